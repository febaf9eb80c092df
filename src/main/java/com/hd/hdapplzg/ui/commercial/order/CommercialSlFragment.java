/*
 * Shows one store's voice list records in a pull-to-refresh ListView, ten rows per page.
 * onCreateView wires the views and requests page 1. A pull posts REFRESH_MESSAGE, whose handler
 * resets paging and reloads. An idle scroll that ends on the last row requests the next page.
 * loadData keeps the shared paging state: pageNum moves forward only after a non-empty page,
 * allItems collects every page behind one adapter, and loading blocks a second scroll-triggered
 * request until the callback runs.
 */
package com.hd.hdapplzg.ui.commercial.order;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.VoiceManageAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;

public class CommercialSlFragment extends Fragment implements OnRefreshListener, OnScrollListener {


    /**
     * Shown only for page-1 loads and dismissed on every outcome of the callback.
     */
    LoadingDialog loadingDialog;
    private AppContext appContext; //实例对象
    private User user;
    private ListView listView; //列表
    private TextView emptyView; //列表无数据时的提示
    private SwipeRefreshLayout refreshLayout; //刷新
    private LinearLayout footerView; //加载更多
    private VoiceManageAdapter adapter; //适配器

    /**
     * Fixed value passed as the order-type argument of every list request.
     */
    private int orderType = 4;
    private int pageNum = 1;//第几页
    private int pageSize = 10;//一页多少条
    /**
     * Set just before a request and cleared as soon as the callback starts, whatever the status,
     * so an idle scroll while a page is pending does nothing.
     */
    private boolean loading = false;//是否有请求在进行中

    /**
     * Backs the adapter directly, so appending here and calling notifyDataSetChanged shows new
     * rows without building a new adapter.
     */
    private ArrayList<shopVoiceList.DataBean> allItems = new ArrayList<>();// 代表当前所有的数组
    /**
     * Rebuilt on each non-empty response; only its size is read afterwards.
     */
    ArrayList<shopVoiceList.DataBean> pageItems;//每次查询的数组
    private static final int REFRESH_MESSAGE = 0x110;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commercialsl_fragment, null);
        // The login user is cached here and loadData reads its store id, so no load can run before
        // this view is created.
        appContext = (AppContext) getActivity().getApplicationContext();
        user = appContext.getLoginUser();
        loadingDialog = new LoadingDialog(getActivity());
        listView = (ListView) view.findViewById(R.id.shoulinglistview);
        listView.setOnScrollListener(this);
        emptyView = (TextView) view.findViewById(R.id.tv_nodata);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_index_datas);
        refreshLayout.setColorSchemeResources(R.color.green_commercial_title,
                R.color.orange, R.color.red, R.color.gray);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressViewEndTarget(true, 100);
        refreshLayout.setOnRefreshListener(this);

        // Inflated once and reused; it is attached only after a first page larger than pageSize,
        // and removed when a later page is empty or on refresh.
        footerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_loadmore, null);
        loadData();
        return view;
    }


    /**
     * Handler() binds to the looper of the thread that builds the fragment, so refresh work is
     * posted to that queue rather than run inside the swipe callback.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_MESSAGE:
                    // Order matters: the footer is dropped and paging reset before loadData, so
                    // page 1 rebuilds the list from an empty allItems and decides again whether a
                    // footer belongs.
                    listView.removeFooterView(footerView);
                    pageNum = 1;
                    allItems.clear();
                    loadData();
                    // The spinner stops as soon as the request is sent; the loading dialog covers
                    // the wait for page 1.
                    refreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    //下拉刷新列表
    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(REFRESH_MESSAGE);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Loads the next page only once scrolling stops with the last row, footer
                // included, in view, and no page request is still pending.
                if (!loading && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    loadData();//此处加载更多
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }


    public void loadData() {// 加载列表数据

        // Lets the list redraw from allItems before the request, which matters after a refresh has
        // just cleared it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();//刷新
        }
        if (pageNum == 1) {
            loadingDialog.show();
            Log.v("tester",""+pageNum);
        }
        loading = true;
        // Example: after pages 1 and 2 have loaded, pageNum is 3 and this asks for the third block
        // of 10 rows for the user's store.
        ApiClient.shopVoiceList(pageSize, pageNum,orderType, user.getStore_id(), new ResultCallback<shopVoiceList>() {
            @Override
            public void onResult(shopVoiceList baseData) {
                loading = false;
                if (baseData.getStatus() == 1) {
                    if (baseData.getData() != null && baseData.getData().size() > 0) {
                        //更新
                        pageItems = new ArrayList<>();
                        pageItems.clear();
                        for (int i = 0; i < baseData.getData().size(); i++) {
                            shopVoiceList.DataBean listBean = baseData.getData().get(i);
                            pageItems.add(listBean);
                            allItems.add(listBean);
                        }
                        //加载数据
                        if (pageNum == 1) {
                            if (allItems.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                // Example: with pageSize 10, a first response of 11 rows adds the
                                // non-selectable footer, while 10 or fewer leave it off.
                                if (allItems.size() > pageSize) {
                                    listView.addFooterView(footerView, null, false);
                                }
                                adapter = new VoiceManageAdapter(allItems, getActivity());
                                listView.setAdapter(adapter);
                                // pageNum advances only after rows arrive, so a page that fails or
                                // comes back empty is asked for again by the next scroll.
                                pageNum++;
                            } else {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (pageItems.size() > 0) {
                                pageItems.clear();
                                adapter.notifyDataSetChanged();
                                pageNum++;
                            } else {
                                if (allItems.size() > pageSize) {
                                    listView.removeFooterView(footerView);
                                }
                            }
                        }
                        loadingDialog.dismiss();
                    }else {
                        if (pageNum == 1) {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                        } else {
                            listView.removeFooterView(footerView);
                            loadingDialog.dismiss();
                        }
                    }

                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(appContext, "获取信息失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
