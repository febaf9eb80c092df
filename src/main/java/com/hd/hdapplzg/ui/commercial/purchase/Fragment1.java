/*
 * Shows a grid of goods for one category inside a swipe-to-refresh layout. The category name comes
 * from the "text" argument. The fragment first resolves the logged-in user's region. One findById
 * call gives the region id and its parent id, and a second findById on that parent gives
 * getParentTwo. Only then does initData3 request a page of goods with those three ids, the
 * category name and the store id. Results are appended to a static list that backs the grid
 * adapter, and pageNo tracks the next page. A pull-to-refresh goes through a Handler that clears
 * the list and resets paging.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsGridAdapter;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.findById;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.CommercialGoodsManage;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.myview.MyGridView;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.GoTopScrollView;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;

public class Fragment1 extends Fragment implements NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private TextView text;

    private ImageView gotop;
    private TextView tv_nodata;
    private TextView tv_nodata1;
    private AppContext appContext;
    private User user;
    private GoTopScrollView scrollview1;
    private MyGridView gridView;

    /**
     * Static, so all Fragment1 instances in the process append into this one list. Each successful
     * page adds its items here, and only the refresh message clears it. The grid adapter is built
     * directly on this list.
     */
    public static ArrayList<goodsList.GoodsListDTOBean> datas = new ArrayList<>();

    private ProgressDialog pd;
    private static final int REFRESH_MSG = 0x110;
    private SwipeRefreshLayout srlIndexDatas;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Refresh
     * work is therefore posted back to that thread, not run inside the listener call.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Clears the shared list, returns paging to the first page and stops the spinner.
                // It sends no new request itself.
                case REFRESH_MSG:
                    datas.clear();
                    pageNo = 1;
                    srlIndexDatas.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };
    private GoodsGridAdapter goodsAdapter;
    private CommercialGoodsManage mgoodsManage;
    private ArrayList<goodsList.GoodsListDTOBean> pageItems;
    private RelativeLayout grid_rel;
    private int type = 1;
    private int type2 = 2;
    private int type3 = 3;
    private int type4 = 4;
    private int type5 = 5;
    private int type6 = 1;
    private Long regionId;
    private Long parentRegionId;
    private Long getParentTwo;
    private String merchant_name;
    private LoadingDialog dialog;
    private LinearLayout linearLayout;
    /**
     * The next page number to request, counting from 1. It goes up by one only after a page comes
     * back with items.
     */
    int pageNo = 1;
    private int pagesize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* 获取fragment布局 */

        View view = View.inflate(getActivity(), R.layout.activity_fragement, null);
        appContext = (AppContext) getActivity().getApplicationContext();
        user = appContext.getLoginUser();
        //区域id
        Long id = user.getRegion_id();
        // Two lookups run in a chain. The second one uses the parent id returned by the first. A
        // non-1 status at either step shows "获取信息失败" and stops the chain, so the goods request
        // never runs.
        ApiClient.findById(id, new ResultCallback<findById>() {
            @Override
            public void onResult(findById itemStatus) {
                if (itemStatus.getStatus() == 1) {
                    regionId = itemStatus.getData().getId();
                    parentRegionId = itemStatus.getData().getParentId();
                    //parentRegionId getParentTwo一级二级关系传参
                    ApiClient.findById(itemStatus.getData().getParentId(), new ResultCallback<findById>() {
                        @Override
                        public void onResult(findById itemStatus) {
                            if (itemStatus.getStatus() == 1) {
                                getParentTwo = itemStatus.getData().getId();
                                initData3();
                            } else {
                                Toast.makeText(getActivity(), "获取信息失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Bundle args = getArguments();
        // The category name arrives as the "text" argument. MainActivity puts the tab title there,
        // and it is sent to getGoodsList as merchant_name.
        merchant_name = args.getString("text");
        dialog = new LoadingDialog(getActivity());
        initOnClick(view);
        pageNo = 1;
        // initData3 runs once the region lookups above have set getParentTwo, parentRegionId and
        // regionId, which its toString calls need.

        return view;
    }

    private void initOnClick(View view) {
        initScrollView(view);
        thisgridView(view);
        srlIndexDatas = (SwipeRefreshLayout) view.findViewById(R.id.srl_index_datas);
        srlIndexDatas.setColorSchemeResources(R.color.green_commercial_title, R.color.orange, R.color.red, R.color.gray);//设置进度动画的颜色
        srlIndexDatas.setSize(SwipeRefreshLayout.LARGE);
        srlIndexDatas.setProgressViewEndTarget(true, 100);//第一种是否缩小或放大进入/消失屏幕。第二种：从哪里开始拖动开始
        srlIndexDatas.setOnRefreshListener(this);//监听,动画监听
    }

    /**
     * Loads page pageNo with pagesize items. Page 1 shows the loading dialog and builds a new
     * adapter. Later pages reuse the adapter and only notify it.
     */
    private void initData3() {
        //首次进来显示首页
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        // The loading dialog is only shown for the first page. Every branch of the response
        // dismisses it; a non-"200" status also shows a toast.
        if (pageNo == 1) {
            dialog.show();
        }
        String page = String.valueOf(pageNo);
        String size = String.valueOf(pagesize);

        // Page and size go as strings. The store id is turned into a string by concatenating it
        // with an empty string.
        ApiClient.getGoodsList(getParentTwo.toString(), parentRegionId.toString(), regionId.toString(), merchant_name, page, size, user.getStore_id() + "", new ResultCallback<goodsList>() {
            @Override
            public void onResult(goodsList itemStatus) {
                if (itemStatus.getStatus().equals("200")) {
                    // A null or empty goods list counts as no more data. On page 1 this hides the
                    // grid and shows tv_nodata1. On later pages it just closes the dialog.
                    if (itemStatus.getGoodsListDTO() != null && itemStatus.getGoodsListDTO().size() > 0) {
                        pageItems = new ArrayList<>();
                        pageItems.clear();
                        // Each item goes into both lists: pageItems holds only this response, and
                        // datas holds everything loaded so far.
                        for (int i = 0; i < itemStatus.getGoodsListDTO().size(); i++) {
                            goodsList.GoodsListDTOBean bean = itemStatus.getGoodsListDTO().get(i);
                            pageItems.add(bean);
                            datas.add(bean);
                        }
                        // Example: on page 1 a response with 10 items leaves datas at 10, sets a
                        // new adapter on the grid and moves pageNo to 2.
                        if (pageNo == 1) {
                            if (datas.size() > 0) {
                                gridView.setVisibility(View.VISIBLE);
                                tv_nodata1.setVisibility(View.GONE);
                                goodsAdapter = new GoodsGridAdapter(getActivity(), datas);
                                gridView.setAdapter(goodsAdapter);
                                pageNo++;
                            } else {
                                gridView.setVisibility(View.GONE);
                                tv_nodata1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For later pages the new items are already in datas, so notifying the
                            // existing adapter shows them. Example: page 2 with 10 items takes
                            // datas to 20 and pageNo to 3.
                            if (pageItems.size() > 0) {
                                pageItems.clear();
                                goodsAdapter.notifyDataSetChanged();
                                pageNo++;
                            } else {
                                if (datas.size() > pagesize) {
                                }
                            }
                        }
                        dialog.dismiss();
                    } else {
                        if (pageNo == 1) {
                            gridView.setVisibility(View.GONE);
                            tv_nodata1.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                } else {
                    // Any status other than the string "200" closes the dialog and shows the
                    // server's info text. The grid and pageNo stay unchanged.
                    dialog.dismiss();
                    Toast.makeText(appContext, itemStatus.getInfo() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    @Override
    public void onRefresh() {
        // Hands the reset to the Handler so it runs through the message queue.
        handler.sendEmptyMessage(REFRESH_MSG);

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Only logs the new and old scroll offsets. It changes no state.
        Log.v("xiaoming",scrollX+"    new  x");
        Log.v("xiaoming",scrollY+"     new  y");
        Log.v("xiaoming",oldScrollX+"     old  x");
        Log.v("xiaoming",oldScrollY+"     old  y");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    private void thisgridView(View view) {
        // Inflates the load-more layout and keeps it in linearLayout. It is not attached to the
        // grid here.
        linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_loadmore, null);
        tv_nodata1 = (TextView) view.findViewById(R.id.tv_nodata1);
        gridView = (MyGridView) view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnScrollListener(this);
    }

    private void initScrollView(View view) {
        gotop = (ImageView) view.findViewById(R.id.gotop);
        scrollview1 = (GoTopScrollView) view.findViewById(R.id.scrollview1);
        // Gives the scroll view the go-top image to work with.
        scrollview1.setScrollListener(gotop);
    }
}
