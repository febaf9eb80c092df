/*
 * Lists goods for batch operations: each row shows a picture, name and price, a check box for
 * choosing the item and an edit icon. Ticking a box writes the choice into the row's DataBean and
 * sends message 10 to the caller's handler, carrying the id of the last chosen item in list order.
 * The edit icon opens UpdateProdsStatusActivity for that item's id. A static position-to-Boolean
 * map is reset to all false by each constructor and shared by every instance, while the check
 * state on screen comes from each bean's own isChoosed flag.
 */
package com.hd.hdapplzg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.ui.commercial.commodity.UpdateProdsStatusActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 商品批量操作adapter
 */
@SuppressLint("HandlerLeak")
public class FoodsBatchAdapter extends BaseAdapter {

    private int viewMode = 1;
    private Context context;
    private List<FoodsBean.DataBean> foods;
    private LayoutInflater inflater = null;
    private Handler handler;
    /**
     * Static, so one map is shared by all instances of this class; creating any adapter replaces
     * it.
     */
    private static HashMap<Integer, Boolean> checkedMap;
    Boolean allChecked;
    private int sortIndex, selection;
    private Boolean isShell, editable;


    @SuppressLint("UseSparseArrays")
    public FoodsBatchAdapter(List<FoodsBean.DataBean> foods, Context context, Handler
            handler, Boolean
                                     isShell) {
        this.context = context;
        this.isShell = isShell;
        this.foods = foods;
        inflater = LayoutInflater.from(context);
        checkedMap = new HashMap<>();
        this.handler = handler;
        initCheckedMap();

    }

    /**
     * 初始化商品选择情况，默认是未选中
     */
    private void initCheckedMap() {
        // Keys run from 0 to foods.size()-1; e.g. three foods give {0=false, 1=false, 2=false},
        // and an empty list leaves the map empty.
        for (int i = 0; i < foods.size(); i++) {
            getCheckedMap().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public static void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        FoodsBatchAdapter.checkedMap = checkedMap;
    }

    @Override
    public int getCount() {
        return foods.size();
    }

    @Override
    public Object getItem(int position) {
        return foods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.foods_piliang_item, null);
            viewHolder = new ViewHolder();
            viewHolder.picture = (ImageView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            viewHolder.listView = (ListView) convertView.findViewById(R.id.lv_goods_manage);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
            viewHolder.sold = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            viewHolder.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.shop_check);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The tag must be updated before setChecked below. setChecked on a recycled box fires the
        // listener, which reads this tag, so a stale tag would write the new state into the
        // previously shown item.
        viewHolder.checkBox.setTag(position);
        viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener());
        convertView.setTag(viewHolder);
        if (foods == null || foods.size() <= 0) {
            convertView = null;

        } else {
            if (foods.get(position).getImgpath() != null){
                viewHolder.picture.setImageURI(Uri.parse(foods.get(position).getImgpath()));
            } else {
                // A null URI clears any picture left on a recycled row.
                viewHolder.picture.setImageURI((Uri) null);
            }

            viewHolder.price.setText("￥" + foods.get(position).getPrice());
            viewHolder.name.setText(foods.get(position).getName());
            viewHolder.checkBox.setChecked(foods.get(position).isChoosed());
            viewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when tapped, using the position this row was last bound with.
                    long prodid = foods.get(position).getId();
                    Intent intent = new Intent(context, UpdateProdsStatusActivity.class);
                    intent.putExtra("isshell", isShell);
                    intent.putExtra("prodid", prodid);
                    context.startActivity(intent);
                }


            });

        }

        return convertView;
    }


    public class ViewHolder {
        public CheckBox checkBox;
        TextView name, sold;
        TextView price;
        ImageView picture;
        ListView listView;
        ImageView editIcon;
    }

    /**
     * Scans the whole list and overwrites the result at each chosen item, so it returns the id of
     * the last chosen item, or 0 when none is chosen; e.g. ids 5, 7, 9 with 5 and 9 chosen give 9.
     */
    private Long getChosenId() {
        Long ids = 0l;
        ;
        for (int i = 0; i < foods.size(); i++) {
            FoodsBean.DataBean data = foods.get(i);
            ids = data.isChoosed() == true ? (Long) data.getId() : ids;
        }
        return ids;
    }

    private final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Position comes from the tag set in getView; the bean is updated before getChosenId
            // scans, so the message already reflects this change.
            int position = (int) buttonView.getTag();
            foods.get(position).setChoosed(isChecked);
            handler.sendMessage(handler.obtainMessage(10, getChosenId()));
        }

    }
}
