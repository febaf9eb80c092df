/*
 * Lists goods with name, minimum price and main picture, the picture loaded by Fresco's
 * SimpleDraweeView from a URI string. Each row is inflated once, and its three views are kept in a
 * ViewHolder stored as the view's tag. A recycled row only gets the current item's values written
 * into those views.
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
import com.hd.hdapplzg.bean.zqbean.GoodsBean;

import java.util.List;

/**
 * The mall goods chosen to push to a customer (PickProdsActivity); ChosenProductAdapter is the
 * same list for dishes.
 */
public class GoodsAdapter4 extends BaseAdapter {
    /**
     * Read on every call, so changes to this list appear once the adapter is told to redraw.
     */
    private List<GoodsBean.DataBean> goods;
    private Context context;

    public GoodsAdapter4(List<GoodsBean.DataBean> goods, Context context) {
        this.goods = goods;
        this.context = context;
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
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.choosed_prods_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_pro_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.niv_pro_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(goods.get(position).getName());
        holder.priceText.setText("￥" + goods.get(position).getMinprice());
        // The picture is fetched from the primary image URI; all three views are rewritten for
        // every row, so nothing from a recycled row's previous item remains.
        holder.picView.setImageURI(goods.get(position).getPrimaryImage());
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView priceText;
        SimpleDraweeView picView;
    }
}
