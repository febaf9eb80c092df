/*
 * Lists the service shop's orders in pages of ten, adding the next page when the list comes to
 * rest on its last row. loadOrders and the scroll listener share pageNum and canLoadMore.
 * canLoadMore is cleared while a request is out, so scrolling cannot start a second one, and it is
 * set again from the size of what came back. Rows are drawn by the inner adapter straight from
 * orders, and a tap opens the service details screen.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.ServiceOrderBean;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The service shop's orders (home 订单 tile for category 3), a page at a time; a row opens
 * CommerciaServiceDetailsActivity.
 */
public class ServerOrderActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private ListView ordersList;
    private TextView emptyView;
    private ServiceOrderAdapter adapter;
    private List<ServiceOrderBean.DataBean> orders = new ArrayList<>();
    /**
     * The next page to request, starting at 1; it only moves on when a page brings rows.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * False while a request is pending, and after a short or empty page.
     */
    private boolean canLoadMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_order;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_head_name)).setText("我的订单");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ordersList = (ListView) findViewById(R.id.lv_server_orders);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        adapter = new ServiceOrderAdapter();
        ordersList.setAdapter(adapter);
        ordersList.setOnScrollListener(this);
        ordersList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        loadOrders();
    }

    private void loadOrders() {
        // Cleared first so that a scroll event during the request does not load the same page
        // again.
        canLoadMore = false;
        // The loading dialog appears only for the first page; later pages load without it.
        if (pageNum == 1) {
            loadingDialog.show();
        }
        ApiClient.findServiceOrder(user.getStore_id(), pageNum, pageSize, new ResultCallback<ServiceOrderBean>() {
            @Override
            public void onResult(ServiceOrderBean bean) {
                loadingDialog.dismiss();
                if (bean.getStatus() == 1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        orders.addAll(bean.getData());
                        pageNum++;
                        // A full page means more may follow: 10 rows with pageSize 10 keeps paging
                        // on, while 7 rows stops it. An empty page skips this block and leaves
                        // canLoadMore false, so paging stops there too.
                        canLoadMore = bean.getData().size() >= pageSize;
                    }
                    adapter.notifyDataSetChanged();
                    // The list and the empty label are chosen from all the rows held, not from
                    // this page alone.
                    ordersList.setVisibility(orders.size() > 0 ? View.VISIBLE : View.GONE);
                    emptyView.setVisibility(orders.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    // On a failed status, paging is enabled again so that scrolling can ask for
                    // the same page once more.
                    canLoadMore = true;
                    Toast.makeText(ServerOrderActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling has stopped with the last row in view and no request is
        // pending.
        if (canLoadMore && scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadOrders();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the details screen without passing the tapped order or its position.
        startActivity(new Intent(this, CommerciaServiceDetailsActivity.class));
    }

    private class ServiceOrderAdapter extends BaseAdapter {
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
            // No ViewHolder is used here: the four TextViews are looked up on every bind, whether
            // the row is new or recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(ServerOrderActivity.this).inflate(R.layout.server_order_item, null);
            }
            ServiceOrderBean.DataBean order = orders.get(position);
            ((TextView) convertView.findViewById(R.id.tv_server_order_sn)).setText("订单号:" + order.getOrderSn());
            ((TextView) convertView.findViewById(R.id.tv_server_order_name)).setText(order.getServeName() + "   ×" + order.getNum());
            ((TextView) convertView.findViewById(R.id.tv_server_order_buyer)).setText(order.getPurchaser() + "   " + order.getPhone());
            ((TextView) convertView.findViewById(R.id.tv_server_order_amount)).setText("￥ " + order.getOrderAmount());
            return convertView;
        }
    }
}
