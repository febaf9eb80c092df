/*
 * Lists the goods of an order detail, one row each, showing the goods' SKU text and its quantity.
 * Rows are reused through a ViewHolder stored in the view's tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.orderDetail;

import java.util.ArrayList;

public class OrderGoodsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<orderDetail.OrderDetailGoodsDTOBean> goodsList;
    public OrderGoodsAdapter(ArrayList<orderDetail.OrderDetailGoodsDTOBean> goodsList, Context context){
        this.goodsList = goodsList;
        this.context = context;
    }
    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The two text views are looked up only when a new row is inflated. After that they come from
     * the holder in the tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // No parent is passed, so the root's XML layout parameters are not applied.
            convertView =  LayoutInflater.from(context).inflate(R.layout.order_purchase, null);

            vh.skuText = (TextView) convertView
                    .findViewById(R.id.sepcstring);

            vh.numText = (TextView) convertView
                    .findViewById(R.id.sepcstringshu);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.skuText.setText(goodsList.get(position).getGoodsSku());
        // The quantity is shown after "x "; for example, a goods number of 3 shows as "x 3".
        vh.numText.setText("x "+goodsList.get(position).getGoodsNum());
        return convertView;
    }

    public class ViewHolder{
        private TextView skuText;
        private TextView numText;
    }
}
