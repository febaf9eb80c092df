/*
 * Binds food items to rows of the foods_manage_item_a layout, showing picture, price and name, and
 * recycles rows through a FoodsManageAltViewHolder stored in each view's tag. Tapping a row's edit
 * icon copies that item's fields into separate Intent extras. It then opens
 * UpdataFoodsStatusActivity with a plain startActivity, so no result returns to the host and the
 * context is never cast to a particular activity.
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
import com.hd.hdapplzg.ui.commercial.commodity.UpdataFoodsStatusActivity;

import java.util.List;

public class FoodsManageAltAdapter extends BaseAdapter {
        private int columns = 1; // 列数
        private LayoutInflater inflater = null;
        private Context context;
        /**
         * The caller's list, kept by reference; getCount and getView read it on each call, and
         * click handlers read it when tapped.
         */
        private List<FoodsBean.DataBean> foods;

        public FoodsManageAltAdapter(List<FoodsBean.DataBean> categories, Context context, int columns) {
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
        // The row id equals the position.
        return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

        FoodsManageAltViewHolder viewHolder;

        if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.foods_manage_item_a, null);
        viewHolder = new FoodsManageAltViewHolder();
        Log.i("当前列",position+"");
        viewHolder.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
        viewHolder.goodsNameText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
        viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
        viewHolder.soldText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
        viewHolder.editButton = (ImageView) convertView.findViewById(R.id.iv_edit);
        viewHolder.shopCheckBox = (CheckBox) convertView.findViewById(R.id.shop_check);
        convertView.setTag(viewHolder);
        } else {
        viewHolder = (FoodsManageAltViewHolder) convertView.getTag();
        }

        if (foods == null || foods.size() <= 0) {
        return null;
        }


        // Every bind sets the image, so a recycled row does not keep the last item's picture;
        // items without a path get a null Uri.
        if (foods.get(position).getImgpath() != null) {
        viewHolder.picView.setImageURI(Uri.parse(foods.get(position).getImgpath()));
        } else {
        // The cast selects the Uri overload of setImageURI, since a bare null would match the
        // String overload too.
        viewHolder.picView.setImageURI((Uri) null);
        }
        // With a price of 15.5 the text is ￥15.5; whole values show a trailing .0, such as ￥15.0.
        viewHolder.priceText.setText("￥" + foods.get(position).getPrice());
        viewHolder.goodsNameText.setText(foods.get(position).getName());

        // The listener is replaced on each bind, so the captured final position always matches the
        // row's current item.
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String names=foods.get(position).getName();
                long belongtype=foods.get(position).getBelongtype();
                String maining=foods.get(position).getMaining();
                String accessories=foods.get(position).getAccessories();
                String imgpath=foods.get(position).getImgpath();
                double price=foods.get(position).getPrice();
                int status=foods.get(position).getStatus();
                String isoutshop=foods.get(position).getIsoutshop();
                long prodid=foods.get(position).getId();
                // statust repeats getStatus and is sent as misOnShell alongside status.
                int statust=foods.get(position).getStatus();
                int ispackagecost=foods.get(position).getIspackagecost();
                Intent intent = new Intent(context, UpdataFoodsStatusActivity.class);
                intent.putExtra("name",names);
                intent.putExtra("belongtype",belongtype);
                // classname is always the int 0, and the list position is not among the extras.
                intent.putExtra("classname",0);
                intent.putExtra("maining",maining);
                intent.putExtra("accessories",accessories);
                intent.putExtra("imgpath",imgpath);
                intent.putExtra("price",price);
                intent.putExtra("status",status);
                intent.putExtra("isoutshop",isoutshop);
                intent.putExtra("ispackagecost",ispackagecost);
                intent.putExtra("prodid",prodid);
                intent.putExtra("misOnShell",statust);
                // A plain launch with no request code, so the edit screen delivers no result back
                // to the host.
                context.startActivity(intent);
            }
        });


        return convertView;
        }

    /**
     * Widget references looked up once per inflated row of foods_manage_item_a and reused on each
     * rebind.
     */
    public class FoodsManageAltViewHolder{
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
