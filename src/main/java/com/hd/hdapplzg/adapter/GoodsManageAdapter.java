/*
 * Lists products with a picture, price, name, check box and edit icon. Ticking a box stores the
 * choice on the item and sends the Handler a message with code 10, carrying the id from
 * findChosenId. Tapping edit opens UpdateProdsStatusActivity with the product id and the shell
 * flag. A static map from position to false is built on each construction and is exposed through
 * static accessors.
 */
package com.hd.hdapplzg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.ui.commercial.commodity.UpdateProdsStatusActivity;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class GoodsManageAdapter extends BaseAdapter {

    private int mode;
    private int index;
    private Boolean shellFlag;
    private int columns = 1;
    private List<FoodsBean.DataBean> dataList;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private Handler handler;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageDownloader = new AppImageDownloader();
    private Boolean flag;
    /**
     * Static, so every instance and caller shares one map. Each new adapter replaces it with a
     * fresh map.
     */
    private static HashMap<Integer, Boolean> checkStates;
    private LayoutInflater inflater = null;
    Boolean selected;
    private Context context;
    @SuppressLint("UseSparseArrays")
    public GoodsManageAdapter(List<FoodsBean.DataBean> dataList, Context context, Handler handler,Boolean shellFlag) {
        this.context = context;
        this.shellFlag =shellFlag;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        // The map must exist before initCheckStates runs, because that method writes into it
        // through getCheckStates.
        checkStates = new HashMap<>();
        this.handler =handler;
        initCheckStates();

    }


    /**
     * Puts a false entry under each key from 0 to size minus one. An empty list leaves the map
     * empty.
     */
    private void initCheckStates() {
        // 初始化数据
        for (int i = 0; i < dataList.size(); i++) {
            getCheckStates().put(i, false);
        }
    }
    public static HashMap<Integer, Boolean>getCheckStates() {
        return checkStates;
    }
    /**
     * Replaces the shared map for every instance at once, since the field is static.
     */
    public static void setCheckStates(HashMap<Integer, Boolean> checkStates) {
        GoodsManageAdapter.checkStates = checkStates;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are inflated once and then reused through the holder in the tag. Position-dependent
     * state, such as the check box tag, the listeners and the texts, is set again on every bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.standard_item3, null);
            vh = new ViewHolder();
            vh.picImage = (ImageView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            vh.listView = (ListView) convertView.findViewById(R.id.lv_goods_manage);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            vh.priceText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
            vh.soldOutText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            vh.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.shop_check);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The tag carries the current position, so the shared listener class can find the item. It
        // has to be reset each bind because a recycled box moves between positions.
        vh.checkBox.setTag(position);
        // The listener is attached before setChecked below. When a recycled box changes state, it
        // fires for the new position, writes the item's own value back and sends a message to the
        // handler.
        vh.checkBox.setOnCheckedChangeListener(new CheckChangeListener());
        convertView.setTag(vh);


        // With an empty list, null is returned in place of a row.
        if(dataList!=null&&dataList.size()>0){
            // A load is started only when the item has a non-null image path.
            if(dataList.get(position).getImgpath()!=null){
                ImageLoader.getInstance().displayImage(dataList.get(position).getImgpath(), vh.picImage, displayOptions, imageDownloader);

            }
            // The price is prefixed with a yen sign; for example, a price of 12.5 shows as ￥12.5.
            vh.priceText.setText("￥"+dataList.get(position).getPrice());
            vh.nameText.setText(dataList.get(position).getName());
            vh.checkBox.setChecked(dataList.get(position).isChoosed());
            vh.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when the icon is tapped, using the position captured when the
                    // row was bound.
                    long id=dataList.get(position).getId();
                    Intent intent=new Intent(context, UpdateProdsStatusActivity.class);
                    intent.putExtra("isshell",shellFlag);
                    intent.putExtra("prodid", id);
                    context.startActivity(intent);
                }
            });
        }else{
            convertView=null;
        }



        return convertView;
    }
    private final class CheckChangeListener implements
            CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked)
        {
            // Recovers the item's position from the tag set in getView.
            int p = (Integer) buttonView.getTag();
            dataList.get(p).setChoosed(isChecked);
            // The message uses code 10, and its obj is the Long returned by findChosenId.
            handler.sendMessage(handler.obtainMessage(10,findChosenId()));

        }
    }
    /**
     * Scans every item in order and keeps overwriting the result, so the id of the last chosen
     * item is returned, or 0 if none is chosen. For example, with ids 5, 7 and 9 and items 5 and 9
     * chosen, it returns 9.
     */
    private Long findChosenId() {
        Long id = 0L;
        for (int i = 0; i < dataList.size(); i++) {
            FoodsBean.DataBean data = dataList.get(i);
            if (data.isChoosed()) {
                id=data.getId();

            }
        }
        return id;
    }
    public class ViewHolder {

        ImageView picImage;
        ListView listView;
        TextView nameText;
        TextView priceText;
        TextView soldOutText;
        ImageView editIcon;
        public CheckBox checkBox;

    }
}
