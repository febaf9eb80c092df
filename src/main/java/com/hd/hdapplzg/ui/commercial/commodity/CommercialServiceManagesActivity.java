/*
 * Shows a store's services as a paged list with pull-to-refresh and load-more on scrolling to the
 * bottom. initDialog fetches the page at pageIndex for the user's store, appends it to allItems
 * and advances pageIndex. The refresh handler and onActivityResult reset paging to page 1 and
 * reload. Tapping a row opens a detail screen with the row's position. The result codes it returns
 * either reload the list (200), edit that row in place (201) or remove it (202).
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.ServiceManageAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindserviceShopid;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.ListStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list state across pages: allItems is the adapter's backing list, and pageIndex is the
 * next page to fetch.
 */
public class CommercialServiceManagesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Message code the refresh handler uses to tell a pull-to-refresh from any other message.
     */
    private static final int MSG_REFRESH = 0X110;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout footerView;
    private TextView titleView;
    private ImageView backButton;
    private ListView listView;
    private TextView emptyView;
    /**
     * pageIndex starts at 1 and goes up by one after each non-empty page. pageSize is the page
     * size sent to the server and the threshold for showing the footer.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * Guards load-more: it is set false when a bottom-scroll load starts and back to true when any
     * response arrives, so scrolling can't fire a second load while one is pending.
     */
    private Boolean loading = true;
    private ListStateHelper dialogHelper;
    /**
     * Rows of the most recent page only; allItems keeps every page.
     */
    private List<FindserviceShopid.DataBean> pageItems;
    private ServiceManageAdapter adapter;
    private List<FindserviceShopid.DataBean> allItems = new ArrayList<>();
    private RelativeLayout addLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_service_manages;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_head_name);
        titleView.setOnClickListener(this);
        titleView.setText("商品管理");
        listView = (ListView) findViewById(R.id.servicemanageslistview);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        refreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressViewEndTarget(true, 100);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // Load-more footer, inflated once and added to or removed from the list as paging needs
        // it.
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.widget_loadmore, null);
        listView.setOnScrollListener(this);
        addLayout = (RelativeLayout) findViewById(R.id.add_service_manages);
        addLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initDialog();
    }

    /**
     * Loads the page at pageIndex and merges it into the list. Every response branch dismisses the
     * loading dialog and resets loading to true.
     */
    private void initDialog() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (pageIndex == 1) {
            loadingDialog.show();
        }
        loadingDialog.show();
        ApiClient.findServiceByShopId(user.getStore_id(), pageIndex, pageSize, new ResultCallback<FindserviceShopid>() {
            @Override
            public void onResult(FindserviceShopid findserviceShopid) {
                // Status 1 is success; any other status shows a "failed to connect" toast and
                // changes nothing but the dialog and the loading flag.
                if (findserviceShopid.getStatus() == 1) {
                    if (findserviceShopid.getData() != null && findserviceShopid.getData().size() > 0) {
                        pageItems = new ArrayList<FindserviceShopid.DataBean>();
                        pageItems.clear();
                        for (int i = 0; i < findserviceShopid.getData().size(); i++) {
                            FindserviceShopid.DataBean dataBean = findserviceShopid.getData().get(i);
                            pageItems.add(dataBean);
                            allItems.add(dataBean);
                        }
                        // The first page creates the adapter over allItems; later pages only
                        // append to allItems and notify the existing adapter.
                        if (pageIndex == 1) {
                            if ((allItems.size() > 0)) {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                // A full first page (10 or more rows with pageSize 10) suggests
                                // more pages exist, so the footer is added, marked unselectable so
                                // taps on it are ignored.
                                if (allItems.size() > pageSize - 1) {
                                    listView.addFooterView(footerView, null, false);
                                }
                                adapter = new ServiceManageAdapter(allItems, CommercialServiceManagesActivity.this);
                                listView.setAdapter(adapter);
                                // Example with 23 services: page 1 brings 10 and pageIndex becomes
                                // 2, page 2 brings 10 and it becomes 3, page 3 brings 3 and it
                                // becomes 4, and the next bottom scroll gets an empty page 4.
                                pageIndex++;
                            } else {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reaching this branch requires a non-empty data list, so the page
                            // rows are cleared only after being copied into allItems, which the
                            // adapter shows.
                            if ((pageItems.size() > 0)) {
                                pageItems.clear();
                                adapter.notifyDataSetChanged();
                                pageIndex++;
                            } else {
                                if (allItems.size() > pageSize) {
                                    listView.removeFooterView(footerView);
                                }
                            }
                        }
                        loadingDialog.dismiss();
                    } else {
                        // An empty answer on page 1 means the store has no services, so the
                        // placeholder text replaces the list.
                        if (pageIndex == 1) {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                        } else {
                            // An empty later page means the end was reached, so the footer goes
                            // away.
                            listView.removeFooterView(footerView);
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    Toast.makeText(appContext, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
                loading = true;
            }
        });
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.add_service_manages:
                startActivityForResult(new Intent(this, CommerciaServiceAddManagesActivity.class), 2000);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is handled through the handler rather than inline; the reload runs when
        // the handler processes MSG_REFRESH.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    // Resets everything paging depends on before reloading, so the refreshed data
                    // starts at page 1 with no stale rows or footer.
                    loading = true;
                    listView.removeFooterView(footerView);
                    pageIndex = 1;
                    allItems.clear();
                    initDialog();
                    // The spinner stops right after the request is issued; the loading dialog
                    // stays up until the response arrives.
                    refreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only one load-more runs at a time: while loading is false, scroll events are ignored
        // until the current response resets it.
        if (loading) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    // The last visible position equals count minus 1 once the final row, or the
                    // footer if one is attached, is on screen; e.g. 10 rows plus footer give count
                    // 11 and trigger at position 10.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        loading = false;
                        initDialog();
                    }
                    break;
                case SCROLL_STATE_FLING:
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the list's own adapter, so no header offset applies and position also
        // matches the index in allItems, which onActivityResult relies on.
        FindserviceShopid.DataBean item = (FindserviceShopid.DataBean) parent.getAdapter().getItem(position);
        startActivityForResult(new Intent(this, CommerciaDescriptionActvity.class).putExtra("dataBean", item).putExtra("position", position), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 means the data changed in a way that needs a full reload from page 1.
        if (resultCode == 200) {
            listView.removeFooterView(footerView);
            pageIndex = 1;
            allItems.clear();
            initDialog();
            refreshLayout.setRefreshing(false);
        } else if (resultCode == 201) {
            // 201 carries an edited row: the position passed to the detail screen comes back so
            // the matching allItems entry can be updated without a reload.
            int position = data.getIntExtra("position", 0);
            String proName = data.getStringExtra("pro_name");
            String proIntro = data.getStringExtra("str_miaoshu");
            // A missing price extra falls back to 0.
            Float price = data.getFloatExtra("pro_jiage", 0);
            allItems.get(position).setName(proName);
            allItems.get(position).setContent(proIntro);
            allItems.get(position).setPrice(price);
            adapter.notifyDataSetChanged();
        } else if (resultCode == 202) {
            int position = data.getIntExtra("position", 0);
            // 202 means the row was deleted, so it is dropped locally by the returned position
            // instead of reloading.
            allItems.remove(position);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
