/*
 * Shows the store's delivery addresses page by page from ApiClient.findAddressList and lets the
 * user pick one or open ShopaddresbActivity (request 101) to add or edit one. A chosen address
 * goes back to the caller as a result code. initData loads page 1, and later loads come from
 * scrolling to the bottom, pull-to-refresh and reload results from ShopaddresbActivity. Each load
 * runs through initDialog, which appends the page to addressList, the list the AddressAdapter also
 * reads. onActivityResult records sourceType with selectedPosition or selectedId, and the back
 * paths turn those into result 109, 108 or 110; tapping a row returns 102.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.AddressAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.findAddressList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;

public class purchaseorderpaysaddress extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private TextView titleText, rightButton;

    /**
     * Index into addressList that is reported back under result 109. It is set from the "position"
     * extra of a 109 result and defaults to 0 when that extra is absent.
     */
    private int selectedPosition;
    /**
     * Address id reported back under result 108. It is filled by selectAddressId or by the "id"
     * extra of a 108 or 107 result, and is 0 when that extra is absent.
     */
    private Long selectedId;

    private LoadingDialog loadingDialog21;
    private String inputText;
    private SwipeRefreshLayout refreshLayout;
    private static final int MSG_REFRESH = 0x0110;
    private RelativeLayout headerLayout;
    private EditText inputEdit;
    private ListView listView;
    private TextView emptyView;
    private AddressAdapter adapter;
    /**
     * Rows of the most recent non-empty page. It is rebuilt on each response and is only read to
     * decide whether pageIndex advances.
     */
    ArrayList<findAddressList.DataBean> pageItems;
    /**
     * Next page number to request. It starts at 1, is reset to 1 before every full reload, and
     * moves up by one after each non-empty page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private LinearLayout loadMoreView;
    /**
     * Every row loaded so far across pages. The adapter reads this same list, so appending to it
     * and calling notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<findAddressList.DataBean> addressList = new ArrayList<>();
    /**
     * 0 means nothing was chosen, 1 means a position came back with result 109, and 2 means an id
     * was chosen. Both back paths read it to pick the result code.
     */
    private int sourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchaseorderpaysaddress;
    }

    @Override
    protected void initView() {
        // Despite its name, this call binds the header, list, refresh layout and footer views.
        isFastDoubleClick();
    }

    @Override
    protected void initData() {
        // Starts the first page load. initDialog relies on listView, emptyView and loadingDialog21
        // having been bound by isFastDoubleClick.
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.updatehuiyuanshoujihao_quedi:
                // Finishes without calling setResult, so the caller gets whatever result was last
                // set, or RESULT_CANCELED if none was.
                inputText = inputEdit.getText().toString();
                finish();
                break;
            case R.id.iv_back://后退
                // This is the same choice that onBackPressed makes. Result 110 carries no data and
                // is sent when nothing was chosen. It is also sent when sourceType is 1 but
                // addressList no longer reaches selectedPosition, for example after a reload
                // cleared it and has not refilled it yet.
                if (sourceType == 1 && selectedPosition < addressList.size()) {
                    // Returns 109 only while addressList holds an entry at selectedPosition.
                    setResult(109, new Intent().putExtra("id", addressList.get(selectedPosition).getId())
                            .putExtra("name", addressList.get(selectedPosition).getName())
                            .putExtra("phone", addressList.get(selectedPosition).getPhone())
                            .putExtra("address", addressList.get(selectedPosition).getAddress()));
                    Log.v("wag",addressList.get(selectedPosition).getName());
                } else if (sourceType == 2) {
                    setResult(108, new Intent().putExtra("id", selectedId));
                } else {
                    setResult(110, new Intent());
                }
                finish();
                break;
            case R.id.tv_head_right://右边添加
                // Type 1 is passed to the add screen. Its outcome returns through
                // onActivityResult, where codes 102, 109 and 108 reload the list.
                startActivityForResult(new Intent(this, ShopaddresbActivity.class).putExtra("type",1), 101);
                break;
        }
    }

    private void isFastDoubleClick() {
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("修改收货地址");
        findViewById(R.id.iv_back).setOnClickListener(this);


        loadingDialog21 = new LoadingDialog(this);

        rightButton = (TextView) findViewById(R.id.tv_head_right);
        rightButton.setOnClickListener(this);
        rightButton.setText("添加");
        listView = (ListView) findViewById(R.id.shoulinglistview);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        emptyView = (TextView) findViewById(R.id.tv_nodata);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        refreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.orange, R.color.red, R.color.gray);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressViewEndTarget(true, 100);
        refreshLayout.setOnRefreshListener(this);

        // The footer is inflated with no parent and is attached only when a first page exceeds
        // pageSize. Every reload calls removeFooterView before paging restarts.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.widget_loadmore, null);
    }

    /* 滚动停止且已到列表底部时加载下一页 */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // getCount includes the footer when it is attached. Example: with 10 rows and no
                // footer, the count is 10, so reaching position 9 while idle requests page
                // pageIndex.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    initDialog();
                }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh() {
        // The refresh is posted to refreshHandler, so the reset and reload run as a message on the
        // handler's thread.
        refreshHandler.sendEmptyMessage(MSG_REFRESH);
    }

    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    // addressList is cleared before initDialog so its notifyDataSetChanged blanks
                    // the list at once. Setting pageIndex to 1 makes the response rebuild the
                    // adapter.
                    listView.removeFooterView(loadMoreView);
                    pageIndex = 1;
                    addressList.clear();
                    initDialog();
                    // The spinner stops as soon as the request is issued, while the loading dialog
                    // stays up until the callback dismisses it.
                    refreshLayout.setRefreshing(false);
                    break;

            }
        }
    };

    public void initDialog() {
        // adapter is null until the first page arrives. After that, this call pushes any clearing
        // of addressList to the view before the request goes out.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadingDialog21.show();

        Log.v("wangpei", pageIndex + "");
        ApiClient.findAddressList(pageSize, pageIndex, user.getStore_id(), new ResultCallback<findAddressList>() {
            @Override
            public void onResult(findAddressList result) {
                if (result.getStatus() == 1) {
                    // On page 1, an empty response shows the empty view and opens the add screen.
                    // On later pages it only drops the footer, since there is nothing more to
                    // load.
                    if (result.getData() == null || result.getData().size() <= 0) {
                        if (pageIndex == 1) {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            Toast.makeText(purchaseorderpaysaddress.this, "没有收货地址 请您添加", Toast.LENGTH_SHORT).show();
                            startActivityForResult(new Intent(purchaseorderpaysaddress.this, ShopaddresbActivity.class).putExtra("type",1), 101);
                            loadingDialog21.dismiss();

                        } else {
                            listView.removeFooterView(loadMoreView);
                            loadingDialog21.dismiss();
                        }
                    } else {
                        pageItems = new ArrayList<>();

                        pageItems.clear();

                        for (int i = 0; i < result.getData().size(); i++) {

                            findAddressList.DataBean bean = result.getData().get(i);
                            pageItems.add(bean);
                            addressList.add(bean);
                        }
                        // Page 1 builds a fresh adapter over addressList and moves pageIndex to 2.
                        // Footer example: with pageSize 10, a first page of 10 rows gives size 10,
                        // which is not above 10, so no footer is added.
                        if (pageIndex == 1) {
                            if (addressList.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                if (addressList.size() > pageSize) {
                                    listView.addFooterView(loadMoreView, null, false);
                                }
                                adapter = new AddressAdapter(addressList, purchaseorderpaysaddress.this);
                                listView.setAdapter(adapter); //绑定数据到adapter适配器中
                                pageIndex++;
                            } else {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                Toast.makeText(purchaseorderpaysaddress.this, "没有收货地址 请您添加", Toast.LENGTH_SHORT).show();
                                startActivityForResult(new Intent(purchaseorderpaysaddress.this, ShopaddresbActivity.class).putExtra("type",1), 101);
                            }

                        } else {
                            // Later pages were already appended to addressList above, so one
                            // notify refreshes the list and pageIndex moves on.
                            if (pageItems.size() > 0) {
                                pageItems.clear();
                                adapter.notifyDataSetChanged();
                                pageIndex++;
                            } else if (addressList.size() > pageSize) {
                                listView.removeFooterView(loadMoreView);
                            }
                        }
                        loadingDialog21.dismiss();
                    }
                } else {//返回结果失败
                    loadingDialog21.dismiss();
                    Toast.makeText(appContext, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Public setter for the 108 path. It marks sourceType 2 so that back returns this id.
     */
    public void selectAddressId(Long id) {
        selectedId = id;
        sourceType = 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 102, 109 and 108 all restart paging from page 1. Code 107 only records the id and
        // keeps the current list.
        if (resultCode == 102) {
            listView.removeFooterView(loadMoreView);
            pageIndex = 1;
            addressList.clear();
            initDialog();
        } else if (resultCode == 109) {
            listView.removeFooterView(loadMoreView);
            pageIndex = 1;
            addressList.clear();
            initDialog();
            // The position is stored while the reload is still pending, so it refers to the
            // reloaded list. Both back paths check the list size before indexing.
            selectedPosition = data.getIntExtra("position",0);
            sourceType = 1;
        } else if (resultCode == 108) {
            listView.removeFooterView(loadMoreView);
            pageIndex = 1;
            addressList.clear();
            initDialog();
            selectedId = data.getLongExtra("id", 0);
            sourceType = 2;
        } else if (resultCode == 107) {
            selectedId = data.getLongExtra("id", 0);
            sourceType = 2;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        findAddressList.DataBean state = (findAddressList.DataBean)
                parent.getAdapter().getItem(position);
        // Returns the tapped bean under "addresslist" with result 102, skipping the sourceType
        // choice used by back.
        setResult(102, new Intent().putExtra("addresslist", state));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so this result is
        // the one delivered.
        if (sourceType == 1 && selectedPosition < addressList.size()) {
            setResult(109, new Intent().putExtra("id", addressList.get(selectedPosition).getId())
                    .putExtra("name", addressList.get(selectedPosition).getName())
                    .putExtra("phone", addressList.get(selectedPosition).getPhone())
                    .putExtra("address", addressList.get(selectedPosition).getAddress()));
            Log.v("wag",addressList.get(selectedPosition).getName());
        } else if (sourceType == 2) {
            setResult(108, new Intent().putExtra("id", selectedId));
        } else {
            setResult(110, new Intent());
        }
        super.onBackPressed();

    }
}
