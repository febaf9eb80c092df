/*
 * Lists goods for discount (pat) marking: each row shows a picture, name and price, plus an icon
 * when the item's ispat value is 1. Tapping a row's pat area starts SetGoodsIsPat for result with
 * request code 1, passing the item's id and its current ispat as a string. The result then returns
 * to the hosting activity's onActivityResult. Rows are recycled through a ViewHolder tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.ui.commercial.marketing.SetGoodsIsPat;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 优惠商品adapter
 */
public class PatFoodsAdapter extends BaseAdapter {

    private int mode = 1;
    private Context context;
    private List<FoodsBean.DataBean> foods;
    private LayoutInflater inflater = null;


    public PatFoodsAdapter(List<FoodsBean.DataBean> foods, Context context, int mode) {
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        this.foods = foods;
    }

    ImageLoadingListener loadingListener = new AppImageDownloader();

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
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {

            convertView = LayoutInflater.from(context).inflate(R.layout.pat_foods_item, null);
            viewHolder = new ViewHolder();

            Log.i("当前列", position + "");
            viewHolder.picture = (SimpleDraweeView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            viewHolder.listView = (ListView) convertView.findViewById(R.id.lv_goods_manage);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
            viewHolder.patIcon=(ImageView)convertView.findViewById(R.id.iv_paticong);
            viewHolder.sold = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            viewHolder.patLayout=(RelativeLayout)convertView.findViewById(R.id.rl_foods_pat);
            convertView.setTag(viewHolder);
        }

        // A null or empty list yields null instead of a row; otherwise position indexes foods
        // directly.
        if (foods == null || foods.size() <= 0) {
            convertView = null;

        } else {
            if (foods.get(position).getImgpath() != null){
                viewHolder.picture.setImageURI(Uri.parse(foods.get(position).getImgpath()));
            } else {
                // Clearing with a null URI stops a recycled row from showing the previous item's
                // picture.
                viewHolder.picture.setImageURI((Uri) null);
            }

            viewHolder.price.setText("¥" + foods.get(position).getPrice());
            viewHolder.name.setText(foods.get(position).getName());
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between marked and unmarked rows.
            if (foods.get(position).getIspat()==1) {
                viewHolder.patIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.patIcon.setVisibility(View.INVISIBLE);
            }
            // A new listener replaces the old one on each bind, so a recycled layout always opens
            // the item it currently shows.
            viewHolder.patLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // context must be a FragmentActivity, because it is cast to one to call
                    // startActivityForResult; any other Context throws ClassCastException. The
                    // extras are proid with the id and ispat as a string, e.g. "1" for a marked
                    // item.
                    Intent intent = new Intent(context, SetGoodsIsPat.class);
                    intent.putExtra("proid", foods.get(position).getId());
                    intent.putExtra("ispat",""+foods.get(position).getIspat());
                    Log.i("pid:",""+foods.get(position).getIspat());
                    ((FragmentActivity) context).startActivityForResult(intent, 1);

                }
            });

        }

        return convertView;
    }

    public class ViewHolder {
        public TextView price;
        ImageView picture;
        TextView name, sold;
        ListView listView;
        ImageView patIcon;
        RelativeLayout patLayout;
    }
}
