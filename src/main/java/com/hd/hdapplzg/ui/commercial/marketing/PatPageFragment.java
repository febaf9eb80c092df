/*
 * Shows one tab of the marketing pager: page 0 lists ads from a named ad position, and page 1
 * lists the store's goods or foods with paged loading. The endpoint used depends on the logged-in
 * user's category type (1 or 2) together with the page index passed through newInstance. Loads
 * start in onCreateView and onResume, continue from the scroll listener when the list end is
 * reached, and restart from page 1 on pull-to-refresh through a Handler message. The paths share
 * pageNum, the loadAllowed flag and the list fields, and every load callback sets loadAllowed back
 * to true.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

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

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.AdAdapter3;
import com.hd.hdapplzg.adapter.GoodsAdapter;
import com.hd.hdapplzg.adapter.PatFoodsAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.zqbean.AdBean;
import com.hd.hdapplzg.bean.zqbean.AdPositionBean;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Pat;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.ListStateHelper;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;

public class PatPageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Bundle key under which newInstance stores the page index that onCreate reads back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Factory used by the pager. Only page indexes 0 and 1 lead to any load, because every switch
     * on pageType handles just those two cases.
     */
    public static PatPageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PatPageFragment fragment = new PatPageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private ArrayList<Pat> pats=new ArrayList<Pat>();
    private ArrayList<Product> products = new ArrayList<Product>();
    /**
     * foodList and goodsList are appended across pages and cleared only when a first-page load or
     * a refresh starts. adList is refilled from scratch by each ad callback.
     */
    private ArrayList<FoodsBean.DataBean> foodList = new ArrayList<>();
    private ArrayList<AdBean.DataBean> adList = new ArrayList<>();
    private AdAdapter3 adAdapter;
    private PatFoodsAdapter foodAdapter;
    private AdAdapter3 spareAdapter;
    private TextView hintView;
    private Integer categoryType;
    private AppContext appContext;
    private User user;
    private int pageType;
    private LinearLayout loadMoreView;
    private TextView emptyView;
    /**
     * Gate for scroll-triggered loads. It is cleared when reaching the list end starts a request,
     * and every load callback sets it back to true, so scrolling starts one request at a time.
     */
    private Boolean loadAllowed = true;
    private boolean hasMore;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Message code posted by onRefresh and matched in messageHandler.
     */
    private static final int MSG_REFRESH = 0x0110;
    private ListView listView;
    private Long storeId;
    private String adPositionId;
    private ListStateHelper utilHelper;
    /**
     * The next page to request, counted from 1. It is reset to 1 on resume and on refresh, and it
     * is incremented only after a page with rows arrives, so an empty page leaves it unchanged.
     */
    private int pageNum = 1;
    private ArrayList<GoodsBean.DataBean> goodsList = new ArrayList<GoodsBean.DataBean>();
    private UpGoodsListBean goodsQuery;
    /**
     * Sent as the isShow filter of every goods query.
     */
    private int isShow = 1;
    private GoodsAdapter goodsAdapter;
    /**
     * Passed to GoodsAdapter when it is built; nothing here changes it from false.
     */
    private boolean selectable=false;
    private LoadingDialog loadingDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        appContext = (AppContext) getActivity().getApplicationContext();
        user = appContext.getLoginUser();
        // Throws if the app context has no user, since getLoginUser() is dereferenced directly.
        storeId = user.getStore_id();
        categoryType = user.getCategory_type();
        // pageType is read here in onCreate so that it is set before the switch in onCreateView
        // uses it.
        pageType = getArguments().getInt(ARG_PAGE);
        switch (pageType) {
            case 0:
                if (categoryType == 1) {
                } else if (categoryType == 2) {
                }
                break;
            case 1:
                if (categoryType == 1) {
                } else if (categoryType == 2) {
                }
                break;
        }


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pat_commercialsl_fragment, null);
        appContext = (AppContext) getActivity().getApplicationContext();
        user = appContext.getLoginUser();
        listView = (ListView) view.findViewById(R.id.shoulinglistview);
        emptyView = (TextView) view.findViewById(R.id.tv_nodata);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_index_datas);
        swipeRefresh.setColorSchemeResources(R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title,
                R.color.green_commercial_title);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setProgressViewEndTarget(true, 100);
        swipeRefresh.setOnRefreshListener(this);
        // The footer is inflated once and reused. The loaders remove it before adding it, so the
        // list never holds two copies.
        loadMoreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_loadmore, null);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());
        // On the ad page this starts the position lookup. The goods and foods page loads nothing
        // here and waits for onResume.
        switch (pageType) {
            case 0:
                if (categoryType == 1) {
                    loadPatAdPositions();
                } else if (categoryType == 2) {
                    loadFoodAdPositions();
                }
                break;
            case 1:
                if (categoryType == 1) {
                } else if (categoryType == 2) {
                }
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Requests page pageNum of goods (10 per page, store category 0, current isShow) for the
     * user's store. For this endpoint a status of 0 means success. The callback appends the rows
     * to goodsList. On the first page it builds a new GoodsAdapter; on later pages it notifies the
     * existing adapter. In both cases pageNum then moves forward.
     */
    private void loadGoods() {
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }

        goodsQuery = new UpGoodsListBean();
        goodsQuery.setNumPerPage(10);
        goodsQuery.setPageNum(pageNum);
        goodsQuery.setStoreCategoryId(0L);
        goodsQuery.setIsShow(isShow);
        goodsQuery.setStoreId(user.getStore_id());
        JSON.toJSONString(goodsQuery);

        // Only the first page shows the loading dialog, but every branch of the callback dismisses
        // it.
        if (pageNum == 1) {
            loadingDialog.show();
            goodsList.clear();
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
        MallApi.upGoodsListVariant(goodsQuery, new ResultCallback<GoodsBean>() {
            @Override
            public void onResult(GoodsBean goodsSlBean) {
                if (goodsSlBean.getStatus() == 0) {
                    if (goodsSlBean.getData() != null && goodsSlBean.getData().size() > 0) {
                        ArrayList<GoodsBean.DataBean> list = new ArrayList<>();
                        list.clear();
                        for (int i = 0; i < goodsSlBean.getData().size(); i++) {
                            GoodsBean.DataBean dataBean = goodsSlBean.getData().get(i);
                            // Rows go into the shared goodsList that the adapter displays. The
                            // local list holds only this page's rows.
                            goodsList.add(dataBean);
                            list.add(dataBean);
                        }
                        Log.e("#####", "" + pageType);
                        Log.e("@@@@", "" + list.size());
                        //商品
                        if (pageNum == 1) {
                            if (goodsList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // A first page of 10 rows (more than 9) may have more pages behind
                                // it, so the load-more footer is attached. With 9 or fewer rows
                                // the footer stays off.
                                if (goodsList.size() > 9) {
                                    listView.removeFooterView(loadMoreView);
                                    listView.addFooterView(loadMoreView, null, false);
                                }
                                goodsAdapter = new GoodsAdapter(goodsList, getActivity(), selectable);
                                listView.setAdapter(goodsAdapter);
                                goodsAdapter.notifyDataSetChanged();
                                // pageNum goes from 1 to 2 here, so the next scroll-triggered call
                                // asks for page 2.
                                pageNum++;
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        } else {
                            // goodsList already holds the new rows, so notifying the existing
                            // adapter shows them.
                            if (list.size() > 0) {
                                list.clear();
                                goodsAdapter.notifyDataSetChanged();
                                pageNum++;
                            } else if (list.size() > 10) {
                                listView.removeFooterView(loadMoreView);
                            }
                        }
                        loadingDialog.dismiss();
                    } else {
                        //商品
                        if (pageNum == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.INVISIBLE);
                            loadingDialog.dismiss();
                        } else {
                            loadingDialog.dismiss();
                            listView.removeFooterView(loadMoreView);
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), "网络繁忙...请稍后重试", Toast.LENGTH_SHORT).show();
                }
                // Set back to true whatever the outcome, so scroll loading can run again.
                loadAllowed = true;
            }
        });
    }

    /**
     * Same paging flow as loadGoods, but for food items via getFoodsByCount (page pageNum, 10 per
     * page, then 0L, 0 and the user's store). On the first page it builds a PatFoodsAdapter with 1
     * as its third argument. Unlike the goods endpoint, a status of 1 means success here.
     */
    private void loadFoods() {
        if (foodAdapter != null) {
            foodAdapter.notifyDataSetChanged();
        }

        if (pageNum == 1) {
            loadingDialog.show();
            foodList.clear();
            if (foodAdapter != null) {
                foodAdapter.notifyDataSetChanged();
            }
        }
        MallApi.getFoodsByCount(pageNum,10,0L,0,user.getStore_id(), new ResultCallback<FoodsBean>() {
            @Override
            public void onResult(FoodsBean foodSlBean) {
                if (foodSlBean.getStatus() == 1) {
                    if (foodSlBean.getData() != null && foodSlBean.getData().size() > 0) {
                        ArrayList<FoodsBean.DataBean> list = new ArrayList<>();
                        list.clear();
                        for (int i = 0; i < foodSlBean.getData().size(); i++) {
                            FoodsBean.DataBean dataBean = foodSlBean.getData().get(i);
                            foodList.add(dataBean);
                            list.add(dataBean);
                        }
                        //商品
                        if (pageNum == 1) {
                            if (foodList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Same rule as for goods: a full first page of 10 rows attaches
                                // the load-more footer.
                                if (foodList.size() > 9) {
                                    listView.removeFooterView(loadMoreView);
                                    listView.addFooterView(loadMoreView, null, false);
                                }
                                foodAdapter = new PatFoodsAdapter(foodList, getActivity(),1);
                                listView.setAdapter(foodAdapter);
                                foodAdapter.notifyDataSetChanged();
                                pageNum++;
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        } else {
                            if (list.size() > 0) {
                                list.clear();
                                foodAdapter.notifyDataSetChanged();
                                pageNum++;
                            } else if (list.size() > 10) {
                                listView.removeFooterView(loadMoreView);
                            }
                        }
                        loadingDialog.dismiss();
                    } else {
                        //商品
                        if (pageNum == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.INVISIBLE);
                            loadingDialog.dismiss();
                        } else {
                            // An empty later page means the end of the data, so the footer is
                            // dropped.
                            listView.removeFooterView(loadMoreView);
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), "网络繁忙,请稍后再试...", Toast.LENGTH_SHORT).show();
                }
                loadAllowed = true;
            }
        });
    }



    /**
     * Fetches the region's ad positions. For each entry whose name equals the constant, it stores
     * the id and calls loadPatAds. Each other entry switches to the empty view, so the final
     * visibility depends on the order of the entries and on when loadPatAds answers. No request is
     * made when the user has no region id.
     */
    private void loadPatAdPositions() {
        if(user.getRegion_id()!=null){
            MallApi.getAdPosition(user.getRegion_id(), new ResultCallback<AdPositionBean>() {
                @Override
                public void onResult(AdPositionBean pats) {
                    if(pats.getStatus()==1){
                        for(int i=0;i<pats.getData().size();i++){
                            AdPositionBean.DataBean pos = pats.getData().get(i);
                            if("拍一拍".equals(pos.getName())){
                                // Kept in a field because loadPatAds reads it from there instead
                                // of taking a parameter.
                                adPositionId=""+pos.getId();
                                loadPatAds();
                            }else {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * Same lookup as loadPatAdPositions, via the variant position endpoint. A matching entry leads
     * to loadPatAdsByType instead of loadPatAds.
     */
    private void loadFoodAdPositions() {
        if(user.getRegion_id()!=null){
            MallApi.getAdPositionVariant(user.getRegion_id(), new ResultCallback<AdPositionBean>() {
                @Override
                public void onResult(AdPositionBean pats) {
                    if(pats.getStatus()==1){
                        for(int i=0;i<pats.getData().size();i++){
                            AdPositionBean.DataBean pos = pats.getData().get(i);
                            if("拍一拍".equals(pos.getName())){
                                adPositionId=""+pos.getId();
                                loadPatAdsByType();
                            }else {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Fetches the ads for adPositionId (with 5 and the store id). On status 1 it refills adList
     * and installs a new AdAdapter3. Any other status only shows a toast and leaves the current
     * list and views as they are.
     */
    private void loadPatAds() {
        MallApi.getAdByName(adPositionId, 5, user.getStore_id(), new ResultCallback<AdBean>() {
            @Override
            public void onResult(AdBean adBean) {
                if (adBean.getStatus() == 1) {
                    adList.clear();
                    // The old adapter is notified right after the clear, so it stops showing rows
                    // that are no longer in adList.
                    if (adAdapter != null) {
                        adAdapter.notifyDataSetChanged();
                    }
                    // When data is null or empty, adList stays cleared and the empty view is shown.
                    if (adBean.getData() != null && adBean.getData().size() > 0) {
                        for (int i = 0; i < adBean.getData().size(); i++) {
                            AdBean.DataBean dataBean = adBean.getData().get(i);
                            adList.add(dataBean);
                        }
                        if(adList.size()>0){
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            adAdapter = new AdAdapter3(adList, getActivity());
                            listView.setAdapter(adAdapter);
                            adAdapter.notifyDataSetChanged();
                        }else {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getActivity(), "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
                loadAllowed = true;
            }
        });
    }

    /**
     * Like loadPatAds, this shows the empty view when there are no ads.
     */
    private void loadPatAdsByType() {
        // Null data is handled inside the loop condition, so adList stays empty and the empty-view
        // branch runs.
        MallApi.getAdByNameKind(adPositionId, 5,user.getStore_id(), new ResultCallback<AdBean>() {
            @Override
            public void onResult(AdBean adBean) {
                if (adBean.getStatus() == 1) {
                    adList.clear();
                    for (int i = 0; adBean.getData() != null && i < adBean.getData().size(); i++) {
                        AdBean.DataBean dataBean = adBean.getData().get(i);
                        adList.add(dataBean);
                    }
                    if (adList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adAdapter = new AdAdapter3(adList, getActivity());
                        listView.setAdapter(adAdapter);
                        adAdapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(getActivity(), "网络繁忙...请稍后重试", Toast.LENGTH_SHORT).show();
                }
                loadAllowed = true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the result code before the default handling.
        Log.v("data", "" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting from page 1 makes every return to the fragment reload the tab from the top.
        // For page 1 the loaders also clear the list before the request.
        pageNum = 1;
        switch (pageType) {
            case 0:
                if (categoryType == 1) {
                    loadPatAdPositions();
                } else if (categoryType == 2) {
                    loadFoodAdPositions();
                }
                break;
            case 1:
                if (categoryType == 1) {
                    loadGoods();
                } else if (categoryType == 2) {
                    loadFoods();
                }
                break;
        }

    }


    @Override
    public void onRefresh() {
        // Posts to messageHandler, so the reload runs in a later message on the Handler's looper
        // rather than inside the listener callback.
        messageHandler.sendEmptyMessage(MSG_REFRESH);
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    // The footer is removed first. The first-page load attaches it again if the
                    // fresh page has 10 rows.
                    listView.removeFooterView(loadMoreView);
                    pageNum = 1;
                    switch (pageType) {
                        case 0:
                            if (categoryType == 1) {
                            } else if (categoryType == 2) {

                            }
                            break;
                        case 1:
                            if (categoryType == 1) {
                                goodsList.clear();
                                loadGoods();
                            } else if (categoryType == 2) {
                                foodList.clear();
                                loadFoods();

                            }
                            break;
                    }
                    // The spinner is hidden as soon as the request is sent, not when it completes.
                    // The loading dialog covers the wait.
                    swipeRefresh.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadAllowed) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Triggers when the last adapter position is visible. getCount includes an
                    // attached footer, so with 10 rows plus the footer the count is 11, and the
                    // footer at position 10 must be on screen.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadAllowed = false;
                        switch (pageType) {
                            case 0:
                                if (categoryType == 1) {

                                } else if (categoryType == 2) {

                                }
                                break;
                            case 1:
                                if (categoryType == 1) {
                                    loadGoods();
                                } else if (categoryType == 2) {
                                    loadFoods();
                                }
                                break;
                        }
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
        return true;
    }

}
