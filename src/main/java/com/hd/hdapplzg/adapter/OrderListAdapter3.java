/*
 * Shows purchase orders with order number, goods name, price and a status label worked out from
 * two status codes. getView fills a cached row holder from the order at that position and asks
 * statusText for the label. statusText maps the order status to fixed Chinese text and, for paid
 * orders, also reads the delivery status.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.orderList;

import java.util.ArrayList;

/**
 * 采购订单列表：订单号、商品、金额和订单状态
 */
public class OrderListAdapter3 extends BaseAdapter {

    private Context context;
    private ArrayList<orderList.OrderListDTOBean> orders;

    public OrderListAdapter3(ArrayList<orderList.OrderListDTOBean> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_order, null);
            vh.orderNoText = (TextView) convertView.findViewById(R.id.tv_purchase_order_no);
            vh.statusText = (TextView) convertView.findViewById(R.id.tv_purchase_order_status);
            vh.goodsNameText = (TextView) convertView.findViewById(R.id.tv_purchase_order_goods);
            vh.priceText = (TextView) convertView.findViewById(R.id.tv_purchase_order_price);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        orderList.OrderListDTOBean order = orders.get(position);
        vh.orderNoText.setText("订单号：" + order.getOrderNo());
        // The label is recomputed for every row, so a recycled row never keeps another order's
        // status.
        vh.statusText.setText(statusText(order));
        vh.goodsNameText.setText(order.getGoodsName());
        vh.priceText.setText("￥" + order.getOrderPrice());
        return convertView;
    }

    //订单状态：1待付款，2已付款（按发货状态分待发货/待收货），6已完成，7已关闭
    private String statusText(orderList.OrderListDTOBean order) {
        String status = order.getOrderStatus();
        // Comparing with the literal first keeps a null status from throwing; a null simply
        // matches no case.
        if ("1".equals(status)) {
            return "待付款";
        } else if ("2".equals(status)) {
            // Within status "2", only delivery status "2" gives 待收货; any other value, null
            // included, gives 待发货. So status "2" with delivery "1" shows 待发货.
            return "2".equals(order.getDeliveryStatus()) ? "待收货" : "待发货";
        } else if ("6".equals(status)) {
            return "已完成";
        } else if ("7".equals(status)) {
            return "已关闭";
        }
        // Any other code, or null, leaves the status view blank.
        return "";
    }

    public class ViewHolder {
        TextView orderNoText;
        TextView statusText;
        TextView goodsNameText;
        TextView priceText;
    }
}
