/*
 * Binds food items to foods_manage_item rows with picture, price and name, recycling rows through
 * a FoodsManageViewHolder kept in each view's tag. A tap on a row's edit icon passes the whole
 * item and its list position to UpdataFoodsStatusActivity. That activity is started for a result
 * with request code 105 through the hosting FoodsManageActivity, which gets the result back.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.ui.commercial.commodity.FoodsManageActivity;
import com.hd.hdapplzg.ui.commercial.commodity.UpdataFoodsStatusActivity;

import java.util.List;

public class FoodsManageAdapter extends BaseAdapter {
    private int columns = 1; // 列数
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * The caller's list, kept by reference; click listeners index into it when tapped, not when
     * bound.
     */
    private List<FoodsBean.DataBean> foods;

    public FoodsManageAdapter(List<FoodsBean.DataBean> categories, Context context, int columns) {
        super();
        this.context = context;
        this.columns = columns;
        inflater = LayoutInflater.from(context);
        this.foods = categories;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        FoodsManageViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.foods_manage_item, null);
            viewHolder = new FoodsManageViewHolder();
            Log.i("当前列",position+"");
            viewHolder.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            viewHolder.goodsNameText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
            viewHolder.soldText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            viewHolder.editButton = (ImageView) convertView.findViewById(R.id.iv_edit);
            viewHolder.shopCheckBox = (CheckBox) convertView.findViewById(R.id.shop_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FoodsManageViewHolder) convertView.getTag();
        }

        if (foods == null || foods.size() <= 0) {
            return null;
        }


        // Both branches set the image, so a recycled row never keeps the previous item's picture;
        // a null Uri resets the view for items without a path.
        if (foods.get(position).getImgpath() != null) {
            viewHolder.picView.setImageURI(Uri.parse(foods.get(position).getImgpath()));
        } else {
            // The cast selects the Uri overload, since setImageURI also accepts a String and a
            // bare null would be ambiguous.
            viewHolder.picView.setImageURI((Uri) null);
        }
        // Concatenation renders a price of 8.0 as ￥8.0.
        viewHolder.priceText.setText("￥" + foods.get(position).getPrice());
        viewHolder.goodsNameText.setText(foods.get(position).getName());

        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a FoodsManageActivity, because the launch casts it to call
                // startActivityForResult with request code 105.
                Intent intent = new Intent(context, UpdataFoodsStatusActivity.class);
                //商品详情集合
                intent.putExtra("dataBean", foods.get(position));
                intent.putExtra("position", position);
                //开启商家修改商品信息activity
                ((FoodsManageActivity) context).startActivityForResult(intent, 105);
            }
        });


        return convertView;
    }

    /**
     * Widget references found once per inflated row and reused on each rebind.
     */
    public class FoodsManageViewHolder {
        ImageView picView;
        public TextView priceText;
        TextView goodsNameText;
        public TextView tagText;
        TextView soldText;
        ImageView editButton;
        public CheckBox shopCheckBox;
        private View popupView;
        private PopupWindow popupWindow;


    }
}
