/*
 * Shows one of three order lists for the logged-in user's store and fills it from paged
 * ApiClient.shopVoiceList requests. The page type passed to newInstance picks the status filter
 * sent with each request (0 sends 1, 1 sends 2, 2 sends 4) and the ListView, adapter and loader
 * used. Pull-to-refresh, onResume (page 0) and onCreateView (pages 1 and 2) reset pageIndex to 1
 * and clear dataList before loading. Scrolling to the last position while idle fetches the next
 * page. canLoadMore is cleared before a scroll-triggered load and set again in the callback, so
 * further scroll loads wait for the reply.
 */
package com.hd.hdapplzg.ui.commercial.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.ShopVoiceAdapter;
import com.hd.hdapplzg.adapter.VoiceListAdapter;
import com.hd.hdapplzg.adapter.VoiceManageAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.ListStateHelper;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderPageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * The fragment argument holding the page index.
     */
    public static final String ARG_PAGE_KEY = "ARG_PAGE";
    /**
     * Message code posted by onRefresh and handled by refreshHandler.
     */
    private static final int MSG_REFRESH = 0x110;
    /**
     * Only the list matching pageType is assigned in onCreateView; the other two stay null for
     * this instance.
     */
    private ListView pendingPushList, pendingFinishList, completedList;

    /**
     * Footer shown under the list while more pages may follow; loaders add it with isSelectable
     * false.
     */
    private LinearLayout loadMoreView;
    private SwipeRefreshLayout refreshLayout;
    ///加载handler
    private Handler refreshHandler;
    /**
     * Rows of the latest successful, non-empty response only; rebuilt on each such result.
     */
    private ArrayList<shopVoiceList.DataBean> currentPageData;
    /**
     * Each adapter is created from a page-1 result and wraps dataList itself, so appending to
     * dataList and notifying shows later pages.
     */
    private ShopVoiceAdapter pendingPushAdapter;
    private VoiceListAdapter pendingFinishAdapter;
    private  VoiceManageAdapter completedAdapter;

    private User user;
    private Long storeId;
    /**
     * statusFilter is set from pageType in onCreate; pageIndex is the next page to request,
     * starting at 1 and rising by one after each page with rows; pageSize is both the request
     * length and the row count that adds the footer.
     */
    private int categoryType, pageType, statusFilter = 1, pageIndex = 1, pageSize = 10;

    private AppContext appContext;
    /**
     * False while a scroll-triggered request is pending; every callback path sets it back to true,
     * including failures.
     */
    private Boolean canLoadMore = true;
    /**
     * All rows loaded so far for this page type, across pages; cleared before any reload from page
     * 1.
     */
    private List<shopVoiceList.DataBean> dataList = new ArrayList<>();

    LoadingDialog loadingDialog;

    private ListStateHelper listStateHelper;
    private TextView empty_view;

    /**
     * Stores the page type in the arguments bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static OrderPageFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_KEY, pageType);
        OrderPageFragment orderPageFragment = new OrderPageFragment();
        orderPageFragment.setArguments(args);
        return orderPageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(getActivity());
        appContext = (AppContext) getActivity().getApplicationContext();
        // Store id and category come from the logged-in user held by the application context.
        user = appContext.getLoginUser();
        storeId = user.getStore_id();
        categoryType = user.getCategory_type();
        pageType = getArguments().getInt(ARG_PAGE_KEY);
        // Built in onCreate on the main thread, so refresh work posted by onRefresh runs later on
        // that thread's queue.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_REFRESH:
                        switch (pageType) {
                            case 0:
                                // The footer is removed before restarting at page 1 because a full
                                // first page adds it again.
                                pendingPushList.removeFooterView(loadMoreView);
                                pageIndex = 1;
                                dataList.clear();

                                loadPendingPush();
                                // The spinner stops as soon as the request is sent, not when
                                // results arrive; the loading dialog shown for page 1 covers the
                                // wait.
                                refreshLayout.setRefreshing(false);
                                break;
                            case 1:
                                pendingFinishList.removeFooterView(loadMoreView);
                                pageIndex = 1;
                                dataList.clear();
                                loadPendingFinish();
                                refreshLayout.setRefreshing(false);
                                break;
                            case 2:
                                completedList.removeFooterView(loadMoreView);
                                pageIndex = 1;
                                dataList.clear();
                                loadCompleted();
                                refreshLayout.setRefreshing(false);
                                break;
                        }
                        break;
                }

            }
        };
        // 按页面类型设置请求的状态
        switch (pageType) {
            case 0:
                statusFilter = 1;
                break;
            case 1:
                statusFilter = 2;
                break;
            case 2:
                statusFilter = 4;
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        switch (pageType) {
            case 0:
                // All three pages inflate the same layout and ids; they differ in which list field
                // is set and whether a load starts here.
                view = inflater.inflate(R.layout.commercialsl_fragment, null);
                appContext = (AppContext) getActivity().getApplicationContext();
                user = appContext.getLoginUser();
                pendingPushList = (ListView) view.findViewById(R.id.shoulinglistview);
                empty_view = (TextView) view.findViewById(R.id.tv_nodata);
                refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_index_datas);
                refreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title);
                refreshLayout.setSize(SwipeRefreshLayout.LARGE);
                // Scales the spinner in and stops its pull at an offset of 100 pixels.
                refreshLayout.setProgressViewEndTarget(true, 100);
                refreshLayout.setOnRefreshListener(this);
                // Footer inflated once per view creation and reused by every later load of this
                // page.
                loadMoreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_loadmore, null);
                pendingPushList.setOnScrollListener(this);

                loadingDialog = new LoadingDialog(getActivity());
                break;
            case 1:
                view = inflater.inflate(R.layout.commercialsl_fragment, null);
                appContext = (AppContext) getActivity().getApplicationContext();
                user = appContext.getLoginUser();
                pendingFinishList = (ListView) view.findViewById(R.id.shoulinglistview);
                refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_index_datas);
                refreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title);
                refreshLayout.setSize(SwipeRefreshLayout.LARGE);
                refreshLayout.setProgressViewEndTarget(true, 100);
                refreshLayout.setOnRefreshListener(this);

                pendingFinishList.setOnScrollListener(this);
                loadMoreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_loadmore, null);
                loadingDialog = new LoadingDialog(getActivity());
                empty_view = (TextView) view.findViewById(R.id.tv_nodata);
                // Pages 1 and 2 load here each time the view is created; page 0 loads in onResume
                // instead.
                pageIndex = 1;
                dataList.clear();
                loadPendingFinish();
                break;
            case 2:
                view = inflater.inflate(R.layout.commercialsl_fragment, null);
                appContext = (AppContext) getActivity().getApplicationContext();
                user = appContext.getLoginUser();
                loadingDialog = new LoadingDialog(getActivity());
                completedList = (ListView) view.findViewById(R.id.shoulinglistview);
                completedList.setOnScrollListener(this);
                empty_view = (TextView) view.findViewById(R.id.tv_nodata);
                refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_index_datas);
                refreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title);
                refreshLayout.setSize(SwipeRefreshLayout.LARGE);
                refreshLayout.setProgressViewEndTarget(true, 100);
                refreshLayout.setOnRefreshListener(this);
                loadMoreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_loadmore, null);
                pageIndex = 1;
                dataList.clear();
                loadCompleted();
                break;
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only page 0 acts: result code 101 carries a "position" extra, defaulting to 0, naming
        // the row to drop, e.g. 2 removes the third row; the adapter wraps dataList, so notifying
        // refreshes the list.
        switch (pageType) {
            case 0:
                if (resultCode == 101) {
                    int position = data.getIntExtra("position", 0);
                    dataList.remove(position);
                    pendingPushAdapter.notifyDataSetChanged();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Posting defers the reload to refreshHandler rather than running it inside the listener
        // callback.
        refreshHandler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 0 reloads from page 1 on every resume, including the first after creation; pages 1
        // and 2 keep their rows.
        switch (pageType) {
            case 0:
                pendingPushList.removeFooterView(loadMoreView); //移除底部
                pageIndex = 1;
                dataList.clear(); //清除数据

                loadPendingPush();
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll-state changes are ignored while a scroll-triggered request is pending.
        if (canLoadMore) {
            switch (pageType) {
                case 0:
                    switch (scrollState) {
                        case SCROLL_STATE_IDLE:
                            // getCount includes the footer, so with 10 rows plus footer the count
                            // is 11 and the load starts once position 10, the footer, is visible;
                            // without a footer it starts at the last row.
                            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                                // 表示在底部
                                //底部被激活
                                canLoadMore = false;
                                // canLoadMore was cleared just above; the request callback
                                // restores it.
                                loadPendingPush();
                            }
                            break;
                        case SCROLL_STATE_FLING:
                            break;
                    }
                    break;
                case 1:

                    switch (scrollState) {
                        case SCROLL_STATE_IDLE:
                            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                                // 表示在底部
                                //底部被激活
                                canLoadMore = false;
                                loadPendingFinish();
                            }
                            break;
                        case SCROLL_STATE_FLING:
                            break;
                    }
                    break;
                case 2:
                    switch (scrollState) {
                        case SCROLL_STATE_IDLE:
                            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                                // 表示在底部
                                //底部被激活
                                canLoadMore = false;
                                loadCompleted();
                            }
                            break;
                        case SCROLL_STATE_FLING:
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true marks the long click as handled.
        return true;
    }

    /**
     * 待推送列表
     */
    private void loadPendingPush() {
        // Notifying first makes a dataList just cleared by a refresh show as empty before the
        // reply arrives.
        if (pendingPushAdapter != null) pendingPushAdapter.notifyDataSetChanged();
        // The blocking dialog is shown only for page 1; later pages rely on the footer.
        if (pageIndex == 1) loadingDialog.show();
        // Sends page size, page number, status filter and store id; the callback appends rows to
        // dataList and moves pageIndex on.
        ApiClient.shopVoiceList(pageSize, pageIndex, statusFilter, user.getStore_id(), new ResultCallback<shopVoiceList>() {
            @Override
            public void onResult(shopVoiceList result) {
                // Status 1 counts as success; any other status dismisses the dialog, shows a toast
                // and leaves the list unchanged.
                if (result.getStatus() == 1) {
                    if (result.getData() != null && result.getData().size() > 0) { //判断是否有数据
                        ///获取数据列表
                        currentPageData = new ArrayList<>();
                        currentPageData.clear();
                        // Each row goes into both currentPageData and the shared dataList.
                        for (int i = 0; i < result.getData().size(); i++) {
                            shopVoiceList.DataBean data = result.getData().get(i);
                            currentPageData.add(data);
                            dataList.add(data);
                        }

                        if (pageIndex == 1) { //如果是第一页
                            if (dataList.size() > 0) { //判断是否有数据
                                pendingPushList.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                                // The footer is added when the first page holds at least pageSize
                                // rows: with pageSize 10, 10 rows add it and 7 rows do not, since
                                // a short page means no more.
                                if (dataList.size() > pageSize - 1) {
                                    pendingPushList.addFooterView(loadMoreView, null, false); //添加底栏
                                }
                                // A fresh adapter is built over dataList itself on every page-1
                                // load.
                                pendingPushAdapter = new ShopVoiceAdapter(dataList, getActivity());
                                pendingPushList.setAdapter(pendingPushAdapter);
                                // After a first page pageIndex becomes 2, so the next scroll load
                                // asks for page 2.
                                pageIndex++;
                            } else {
                                pendingPushList.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (currentPageData.size() > 0) {
                                //有下一页数据
                                currentPageData.clear();

                                // The existing adapter already wraps dataList, so notifying shows
                                // the appended rows.
                                pendingPushAdapter.notifyDataSetChanged();
                                pageIndex++;
                            } else {
                                //没有下一页数据
                                if (dataList.size() > pageSize) {
                                    pendingPushList.removeFooterView(loadMoreView);
                                }
                            }
                        }
                        loadingDialog.dismiss();
                    } else {
                        // An empty reply on page 1 shows the empty view; on a later page it
                        // removes the footer, since no more rows follow.
                        if (pageIndex == 1) {
                            pendingPushList.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                        } else {
                            pendingPushList.removeFooterView(loadMoreView);
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(appContext, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
                // Runs on every result path, re-enabling scroll-triggered loads.
                canLoadMore = true;
            }

        });
    }

    /**
     * 待完成列表
     */
    private void loadPendingFinish() {
        // Same flow as loadPendingPush, using pendingFinishList and a VoiceListAdapter; called
        // from onCreateView, refresh and scrolling on page 1.
        if (pendingFinishAdapter != null) pendingFinishAdapter.notifyDataSetChanged();
        if (pageIndex == 1) loadingDialog.show();
        ApiClient.shopVoiceList(pageSize, pageIndex, statusFilter, user.getStore_id(), new ResultCallback<shopVoiceList>() {
            @Override
            public void onResult(shopVoiceList result) {
                if (result.getStatus() == 1) {
                    if (result.getData() != null && result.getData().size() > 0) { //判断是否有数据
                        ///获取数据列表
                        currentPageData = new ArrayList<>();
                        currentPageData.clear();
                        for (int i = 0; i < result.getData().size(); i++) {
                            shopVoiceList.DataBean data = result.getData().get(i);
                            currentPageData.add(data);
                            dataList.add(data);
                        }

                        if (pageIndex == 1) { //如果是第一页
                            if (dataList.size() > 0) { //判断是否有数据
                                pendingFinishList.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                                if (dataList.size() > pageSize - 1) {
                                    pendingFinishList.addFooterView(loadMoreView, null, false); //添加底栏
                                }
                                pendingFinishAdapter = new VoiceListAdapter(dataList, getActivity());
                                pendingFinishList.setAdapter(pendingFinishAdapter);
                                pageIndex++;
                            } else {
                                pendingFinishList.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (currentPageData.size() > 0) {
                                //有下一页数据
                                currentPageData.clear();
                                pendingFinishAdapter.notifyDataSetChanged();
                                pageIndex++;
                            } else {
                                //没有下一页数据
                                if (dataList.size() > pageSize) {
                                    pendingFinishList.removeFooterView(loadMoreView);
                                }
                            }
                        }
                        loadingDialog.dismiss();
                    } else {
                        if (pageIndex == 1) {
                            pendingFinishList.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                        } else {
                            pendingFinishList.removeFooterView(loadMoreView);
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(appContext, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
                canLoadMore = true;
            }

        });
    }

    /**
     * Same flow as loadPendingPush for page 2, using completedList and a VoiceManageAdapter;
     * public, and like the others it reads pageIndex and appends to dataList.
     */
    public void loadCompleted() {
        if (completedAdapter != null) completedAdapter.notifyDataSetChanged();
        if (pageIndex == 1) {
            loadingDialog.show();
            // Logs the page number under the tag "orderdebug" only when a first-page load starts.
            Log.v("orderdebug", "" + pageIndex);
        }
        // The request carries statusFilter 4, set in onCreate for page 2.
        ApiClient.shopVoiceList(pageSize, pageIndex, statusFilter, user.getStore_id(), new ResultCallback<shopVoiceList>() {
            @Override
            public void onResult(shopVoiceList result) {
                if (result.getStatus() == 1) {
                    if (result.getData() != null && result.getData().size() > 0) { //判断是否有数据
                        ///获取数据列表
                        currentPageData = new ArrayList<>();
                        currentPageData.clear();
                        for (int i = 0; i < result.getData().size(); i++) {
                            shopVoiceList.DataBean data = result.getData().get(i);
                            currentPageData.add(data);
                            dataList.add(data);
                        }

                        if (pageIndex == 1) { //如果是第一页
                            if (dataList.size() > 0) { //判断是否有数据
                                completedList.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                                if (dataList.size() > pageSize - 1) {
                                    completedList.addFooterView(loadMoreView, null, false); //添加底栏
                                }
                                completedAdapter = new VoiceManageAdapter(dataList, getActivity());
                                completedList.setAdapter(completedAdapter);
                                pageIndex++;
                            } else {
                                completedList.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (currentPageData.size() > 0) {
                                //有下一页数据
                                currentPageData.clear();
                                // The adapter already holds dataList, so notifying shows the new
                                // page's rows.
                                completedAdapter.notifyDataSetChanged();
                                pageIndex++;
                            } else {
                                //没有下一页数据
                                if (dataList.size() > pageSize) {
                                    completedList.removeFooterView(loadMoreView);
                                }
                            }
                        }
                        loadingDialog.dismiss();
                    } else {
                        if (pageIndex == 1) {
                            completedList.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                        } else {
                            // An empty later page ends paging by removing the footer.
                            completedList.removeFooterView(loadMoreView);
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(appContext, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
                // Restores scroll loading whatever the outcome.
                canLoadMore = true;
            }

        });
    }
}
