/*
 * Fills a grid with purchase goods, each cell showing the goods logo, name and purchase price.
 * Cells use the view-holder pattern: views are found once when a cell is inflated and stored in
 * the tag. They are refilled from the list item at that position whenever the grid asks for a
 * cell.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.goodsList;

import java.util.ArrayList;

/**
 * 采购商品宫格：图片、名称和采购价
 */
public class GoodsGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list; getCount and getView read it directly, so the adapter must be told to
     * redraw after the list changes.
     */
    private ArrayList<goodsList.GoodsListDTOBean> goods;

    public GoodsGridAdapter(Context context, ArrayList<goodsList.GoodsListDTOBean> goods) {
        this.context = context;
        this.goods = goods;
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
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_goods, null);
            vh.logoImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_purchase_goods_logo);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_purchase_goods_name);
            vh.priceText = (TextView) convertView.findViewById(R.id.tv_purchase_goods_price);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Logo, name and price are all set on every call, so a recycled cell never shows the
        // previous goods; SimpleDraweeView loads the logo from the URI string.
        goodsList.GoodsListDTOBean item = goods.get(position);
        vh.logoImage.setImageURI(item.getGoodsLogo());
        vh.nameText.setText(item.getGoodsName());
        vh.priceText.setText("￥" + item.getGoodsPrice());
        return convertView;
    }

    public class ViewHolder {
        SimpleDraweeView logoImage;
        TextView nameText;
        TextView priceText;
    }
}
