/*
 * Lists goods for batch operations with a check box per row, showing picture, name, lowest and
 * highest price, sales volume and inventory, plus a flag icon for recommended goods. Ticking a box
 * stores the choice in that row's DataBean and sends message 10 to the caller's handler with the
 * id of the last chosen item in list order. A static position-to-Boolean map is reset to all false
 * by each constructor and shared by all instances. The check boxes themselves are driven by each
 * bean's isChoosed flag.
 */
package com.hd.hdapplzg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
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
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 商品批量操作adapter
 */
@SuppressLint("HandlerLeak")
public class GoodsBatchAdapter extends BaseAdapter {

    private int viewMode = 1;
    private Context context;
    private List<GoodsBean.DataBean> goods;
    private LayoutInflater inflater = null;
    private Handler handler;
    /**
     * Static: every instance reads and writes the same map, and each new adapter starts it afresh.
     */
    private static HashMap<Integer, Boolean> checkedMap;
    Boolean allChecked;
    private int index, count;


    private Boolean isShell, editable;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;


    @SuppressLint("UseSparseArrays")
    public GoodsBatchAdapter(Context context, List<GoodsBean.DataBean> goods, Handler
            handler, Boolean isShell) {
        this.context = context;
        this.isShell = isShell;
        this.goods = goods;
        checkedMap = new HashMap<>();
        this.handler = handler;
        initCheckedMap();

    }

    /**
     * 初始化商品选择情况，默认是未选中
     */
    private void initCheckedMap() {
        // Fills keys 0 to goods.size()-1 with false; an empty list leaves the map empty.
        for (int i = 0; i < goods.size(); i++) {
            getCheckedMap().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public static void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        GoodsBatchAdapter.checkedMap = checkedMap;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_piliang_item, null);
            viewHolder = new ViewHolder();
            viewHolder.picture = (ImageView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            viewHolder.listView = (ListView) convertView.findViewById(R.id.lv_goods_manage);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            viewHolder.minPrice = (TextView) convertView.findViewById(R.id.tv_minprice);
            viewHolder.maxPrice = (TextView) convertView.findViewById(R.id.tv_maxprice);
            viewHolder.sold = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            viewHolder.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.shop_check);
            viewHolder.patIcon=(ImageView)convertView.findViewById(R.id.iv_paticon);
            viewHolder.sales=(TextView)convertView.findViewById(R.id.tv_sales);
            viewHolder.inventory=(TextView)convertView.findViewById(R.id.tv_inventory);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set before setChecked further down, because setChecked on a recycled box calls the
        // listener, which takes its position from this tag; a stale tag would mark the wrong bean.
        viewHolder.checkBox.setTag(position);
        viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener());
        convertView.setTag(viewHolder);

        /***
         * 若产品被设为推荐产品，则显示标志
         */
        viewHolder.patIcon.setVisibility(View.GONE);
        // The icon shows only when getIsRecommend() is exactly 1; any other value hides it.
        if (goods.get(position).getIsRecommend()==1){
            viewHolder.patIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.patIcon.setVisibility(View.GONE);
        }
        if (goods == null || goods.size() <= 0) {
            convertView = null;

        } else {
            if (goods.get(position).getPrimaryImage() != null){
                // A fixed query suffix is appended to the image URL before parsing; when the
                // primary image is null the picture is not touched.
                viewHolder.picture.setImageURI(Uri.parse(goods.get(position).getPrimaryImage()
                        +"?imageView2/2/h/100"));
            }

            viewHolder.minPrice.setText("￥"+goods.get(position).getMinprice());
            viewHolder.maxPrice.setText("￥"+goods.get(position).getMaxprice());
            viewHolder.checkBox.setChecked(goods.get(position).isChoosed());
            viewHolder.name.setText(goods.get(position).getName());
            // Concatenating with an empty string turns the value into text for setText.
            viewHolder.sales.setText(""+goods.get(position).getSalesVolume());
            viewHolder.inventory.setText(""+goods.get(position).getInventory());
        }

        return convertView;
    }


    public class ViewHolder {
        public CheckBox checkBox;
        TextView name, sold,sales,inventory;
        TextView minPrice,maxPrice;
        ImageView picture;
        private ImageView patIcon;
        ListView listView;
        ImageView editIcon;
    }

    /**
     * Walks every item and overwrites the result at each chosen one, so the last chosen id wins
     * and 0 means none; e.g. ids 3, 8, 12 with 3 and 8 chosen give 8.
     */
    private Long getChosenId() {
        Long ids = 0l;
        ;
        for (int i = 0; i < goods.size(); i++) {
            GoodsBean.DataBean data = goods.get(i);
            ids = data.isChoosed() == true ? (Long) data.getId() : ids;
        }
        return ids;
    }

    private final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The bean is updated first so that getChosenId already sees this change when the
            // message is built.
            int position = (int) buttonView.getTag();
            goods.get(position).setChoosed(isChecked);
            handler.sendMessage(handler.obtainMessage(10, getChosenId()));
        }

    }
}
