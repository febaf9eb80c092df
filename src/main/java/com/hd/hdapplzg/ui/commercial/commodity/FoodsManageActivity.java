/*
 * Shows a store's dishes in a paged, pull-to-refresh list with on-shelf and off-shelf tabs,
 * filtered by a group picked from a drop-down popup. initData builds the group popup, then
 * requests the groups and the first page of dishes. Tab switches, group picks and pull-to-refresh
 * reset page to 1, drop the load-more footer and clear foodList before calling loadFoods.
 * loadFoods sends page, groupId and shelfStatus to MallApi, and its callback appends the rows to
 * foodList, moving page forward only when rows arrive. Scrolling to the bottom asks for the next
 * page, guarded by canLoadMore, and results from launched screens edit or reload the list.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FoodsManageAdapter;
import com.hd.hdapplzg.adapter.GroupAdapter;
import com.hd.hdapplzg.adapter.ShopClassAdapter3;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.PopupHelper;

import java.util.ArrayList;

public class FoodsManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {
    private static final int MSG_REFRESH = 0x110;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Footer row shown under the dish list while more pages may exist; it is inflated once and
     * added or removed as the list state changes.
     */
    private LinearLayout loadMoreView;

    private TextView titleView, groupText, offerTab, unofferTab;
    private ImageView backButton;
    private ListView foodsListView, groupListView;
    private Button searchButton, menuButton;
    private PopupHelper popupHelper; // 弹出菜单帮助类
    private FoodsManageAdapter foodsAdapter;
    private GroupAdapter groupAdapter;
    private ArrayList<FoodsBean.DataBean> foodList = new ArrayList<>();
    private RelativeLayout releaseLayout, manageLayout, emptyView;
    private LinearLayout manageContainer;
    private PopupWindow groupPopup;
    /**
     * One-based page index for the next dish request; loadFoods treats 1 as a fresh load and
     * raises it only after a page returns rows.
     */
    private int page = 1;
    public int listState = 1;
    private ArrayList<OderClass.DataBean> groupList = new ArrayList<>();
    /**
     * Group filter sent with every dish request; it starts at 0, which matches the id of the "全部"
     * entry that loadGroups puts first.
     */
    private long groupId;
    private String groupName;
    private long selectedGroupId = 0l;
    /**
     * shelfStatus is sent to the server. sellFlag (1 for the on-shelf tab, 0 for off-shelf) goes
     * to FoodsManageAdapter. The two tab handlers always change them together.
     */
    private int shelfStatus = 0; // 0-上架, 1-下架
    private int sellFlag = 1;

    private ShopClassAdapter3 shopClassAdapter;
    /**
     * Blocks a second bottom-of-list request while one is in flight; cleared in
     * onScrollStateChanged and set back to true at the end of every loadFoods callback.
     */
    private Boolean canLoadMore = true;

    private View offerLine, unofferLine;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_foods_manage;
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        refreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.green_commercial_title,
                R.color.green_commercial_title, R.color.green_commercial_title);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressViewEndTarget(true, 100);
        refreshLayout.setOnRefreshListener(this);
        // Inflated without a parent so it can be passed to addFooterView later.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.widget_loadmore, null);

        menuButton = findViewById(R.id.btn_manage);
        menuButton.setOnClickListener(this);
        groupText = (TextView) findViewById(R.id.tv_food_fenzuguanli);
        groupText.setOnClickListener(this);
        offerLine = findViewById(R.id.line_shangjia);
        unofferLine = findViewById(R.id.line_xiajia);
        manageContainer = (LinearLayout) findViewById(R.id.ll_Shangpin_Guanli);
        offerTab = findViewById(R.id.tv_commercial_goodmanage_offer);
        unofferTab = findViewById(R.id.tv_commercial_goodmanage_unoffer);
        offerTab.setOnClickListener(this);
        unofferTab.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.btn_shangpin_sousuo);
        searchButton.setOnClickListener(this);
        releaseLayout = (RelativeLayout) findViewById(R.id.Rl_foodsmanager_release);
        manageLayout = (RelativeLayout) findViewById(R.id.Rl_foodsmanager_manage);
        emptyView = (RelativeLayout) findViewById(R.id.rl_nodata);
        foodsListView = (ListView) findViewById(R.id.lv_foodsmanager);
        titleView = (TextView) findViewById(R.id.tv_commercial_goodsmanage_title);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_goodsmanage_back);
        foodsListView.setOnScrollListener(this);
        titleView.setText("菜品管理");
        backButton.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        releaseLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initGroupPopup();
        loadGroups();
        loadFoods();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            // Switches to the on-shelf tab: hides and empties the list, restyles the tabs, sets
            // shelfStatus 0 and sellFlag 1, then reloads from page 1. Removing this tab's own
            // listener means tapping the active tab again does not reload; the other tab's
            // listener is restored.
            case R.id.tv_commercial_goodmanage_offer:
                foodsListView.setVisibility(View.GONE);
                foodList.clear();
                loadingDialog.show();
                offerTab.setTextColor(getResources().getColor(R.color.orange));
                unofferTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                offerLine.setVisibility(View.VISIBLE);
                unofferLine.setVisibility(View.INVISIBLE);
                sellFlag = 1;
                offerTab.setOnClickListener(null);
                unofferTab.setOnClickListener(this);
                // The footer is dropped here because the page-1 callback only adds it back when a
                // full page returns.
                foodsListView.removeFooterView(loadMoreView);
                shelfStatus = 0;
                page = 1;
                loadFoods();
                break;
            // Mirror of the on-shelf case with shelfStatus 1 and sellFlag 0.
            case R.id.tv_commercial_goodmanage_unoffer:
                foodsListView.setVisibility(View.GONE);
                foodList.clear();
                loadingDialog.show();
                offerTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                unofferTab.setTextColor(getResources().getColor(R.color.orange));
                unofferLine.setVisibility(View.VISIBLE);
                offerLine.setVisibility(View.INVISIBLE);
                offerTab.setOnClickListener(this);
                unofferTab.setOnClickListener(null);
                foodsListView.removeFooterView(loadMoreView);
                sellFlag = 0;
                shelfStatus = 1;
                page = 1;
                loadFoods();
                break;
            case R.id.tv_food_fenzuguanli:
                groupListView.setAdapter(groupAdapter);
                int[] location = new int[2];
                // On API 24 and up the popup is placed by absolute window position: y is the
                // label's top plus its height plus 8, so a label at y 300 and 40 tall puts the
                // popup at y 348. Older versions anchor it under the label with an 8 pixel offset.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    groupText.getLocationInWindow(location);
                    groupPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + groupText.getHeight() + 8);
                    groupPopup.update();
                } else {
                    groupPopup.showAsDropDown(groupText, 0, 8);
                }
                break;
            case R.id.Rl_foodsmanager_release:
                startActivityForResult(new Intent(this,
                        CommercialFoodUploadActivity.class), 200);
                break;
            case R.id.Rl_foodsmanager_manage:
                Intent intent_manage = new Intent(this,
                        FoodsPiliangf.class);
                // Passes the current tab's shelfStatus so the batch screen works on the same
                // on-shelf or off-shelf set.
                intent_manage.putExtra("prostatus", shelfStatus);
                startActivityForResult(intent_manage, 107);
                break;
            case R.id.iv_cpmmercial_goodsmanage_back:
                finish();
                break;
            case R.id.tv_commercial_goodsmanage_title:
                finish();
                break;
            case R.id.btn_shangpin_sousuo:
                startActivity(new Intent(this,
                        CaipinSousuo.class));
                break;
            case R.id.btn_manage: // 弹出菜单
                showPopupMenu();
                break;
        }
    }

    /**
     * 显示弹出菜单
     */
    private void showPopupMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        bindPopupMenuItems(contentView); // 绑定菜单项
        // The PopupHelper kept here is the one the menu listener dismisses before acting on a tap.
        popupHelper = new PopupHelper.PopupBuilder(this)
                .setContentView(contentView)
                .build().showAsDropDown(menuButton, 0, 10);
    }

    /**
     * 绑定弹出菜单的菜单项
     */
    private void bindPopupMenuItems(View contentView) {
        // One listener serves every menu item: it closes the popup first, then switches on the
        // tapped view's id; only menu1 is bound below.
        View.OnClickListener menuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupHelper != null)
                    popupHelper.dismiss();

                switch (v.getId()) {
                    case R.id.menu1: // 一键全部分类
                        Intent intent = new Intent(FoodsManageActivity.this, ShowAllFoodsFenlei.class);
                        startActivity(intent);
                        break;
                }

            }
        };

        contentView.findViewById(R.id.menu1).setOnClickListener(menuListener);
    }

    /**
     * 获取分组列表
     */
    private void loadGroups() {
        // The list is rebuilt from scratch, so a repeat call (for example from onActivityResult)
        // does not duplicate entries.
        groupList.clear();
        // A local "全部" entry with id 0 always sits at index 0, so list positions in the popup line
        // up with groupList and the server groups follow it.
        OderClass.DataBean all = new OderClass.DataBean();
        all.setGroupname("全部");
        all.setId(0L);
        groupList.add(all);
        MallApi.getOderClass(user.getStore_id(),
                new ResultCallback<OderClass>() {

                    @Override
                    public void onResult(OderClass oc) {
                        // Server groups are appended only when status is 1; otherwise only the
                        // local entry remains and no adapter is created.
                        if (oc.getStatus() == 1) {
                            for (int i = 0; i < oc.getData().size(); i++) {
                                OderClass.DataBean onField = oc.getData().get(i);
                                groupList.add(onField);
                            }
                            if (groupList.size() > 0) {
                                groupAdapter = new GroupAdapter(groupList, FoodsManageActivity.this);
                                groupListView.setAdapter(groupAdapter);
                                groupAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 获取菜品列表
     */
    private void loadFoods() {
        // On a fresh load the spinner shows and old rows are cleared; notifying the adapter right
        // after makes the visible list match the cleared data before the response arrives.
        if (page == 1) {
            loadingDialog.show();
            foodList.clear();
        }
        if (foodsAdapter != null) {
            foodsAdapter.notifyDataSetChanged();
        }

        // Requests 10 dishes per page for the current group and shelf status of this store.
        MallApi.getFoodsByCount(page, 10, groupId, shelfStatus, user.getStore_id(),
                new ResultCallback<FoodsBean>() {
                    @Override
                    public void onResult(FoodsBean fb) {
                        if (fb.getStatus() == 1) {
                            if (fb.getData() != null && fb.getData().size() > 0) {
                                ArrayList<FoodsBean.DataBean> dataBean = new ArrayList<>();
                                dataBean.clear();
                                for (int i = 0; i < fb.getData().size(); i++) {
                                    FoodsBean.DataBean onField = fb.getData().get(i);
                                    // Every returned row goes into foodList, which the adapter
                                    // displays, and also into the local dataBean list used to
                                    // decide whether this page added rows.
                                    foodList.add(onField);
                                    dataBean.add(onField);
                                }

                                if (page == 1) { // 加载第一页数据
                                    if (foodList.size() > 0) {
                                        emptyView.setVisibility(View.GONE);
                                        foodsListView.setVisibility(View.VISIBLE);
                                        // A first page of 10 rows leaves foodList at 10, which is
                                        // more than 9, so the footer is added; a page of 7 rows
                                        // means nothing more to load and no footer.
                                        if (foodList.size() > 9) { // 如果数据刚好显示满一页，则需要加载更多
                                            foodsListView.addFooterView(loadMoreView, null, false);
                                        }
                                        // 首次加载数据
                                        foodsAdapter = new FoodsManageAdapter(foodList, FoodsManageActivity.this, sellFlag);
                                        foodsListView.setAdapter(foodsAdapter);
                                        foodsAdapter.notifyDataSetChanged();
                                        page++; // 页数递增
                                    } else {
                                        emptyView.setVisibility(View.VISIBLE);
                                        foodsListView.setVisibility(View.GONE);
                                    }
                                } else { // 加载更多数据
                                    // Later pages were already appended above, so only a notify
                                    // and a page increment are needed here.
                                    if (dataBean.size() > 0) { // 如果成功返回数据列表
                                        dataBean.clear();
                                        foodsAdapter.notifyDataSetChanged();
                                        page++;
                                    } else {
                                        if (dataBean.size() > 10) {
                                            foodsListView.removeFooterView(loadMoreView);
                                        }
                                    }
                                }
                                loadingDialog.dismiss();
                            } else {
                                // No rows came back: on page 1 the empty view replaces the list,
                                // on later pages the footer is removed because the end has been
                                // reached.
                                if (page == 1) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    foodsListView.setVisibility(View.INVISIBLE);
                                    loadingDialog.dismiss();
                                } else {
                                    foodsListView.removeFooterView(loadMoreView);
                                    loadingDialog.dismiss();
                                }
                            }
                        } else {
                            // Non-success status shows a busy toast and leaves page unchanged, so
                            // the next bottom scroll asks for the same page again.
                            Toast.makeText(FoodsManageActivity.this, "网络繁忙,请稍后再试...", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                        // Re-enabled in every branch so a finished response, empty or failed,
                        // never leaves paging blocked.
                        canLoadMore = true;
                    }
                });
    }

    /**
     * 初始化产品分组弹出菜单
     */
    private void initGroupPopup() {
        View contentView = View.inflate(this, R.layout.popwin_supplier_list, null);
        // Full screen width, content height, so the group list drops down as a band below the
        // label.
        groupPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        groupPopup.setOutsideTouchable(true);// 响应菜单外部点击事件的时候隐藏菜单，注意PopupWindow必须设置背景才能响应外部触摸事件
        groupPopup.setBackgroundDrawable(new BitmapDrawable());
        groupPopup.setFocusable(true); // 获取焦点，如果没有获取焦点，当前PopupWindow创建的时候或者上一个PopupWindow获取焦点的时候无法响应返回键
        groupPopup.setAnimationStyle(R.style.AnimTop);

        groupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        groupListView = (ListView) contentView.findViewById(R.id.popwin_supplier_list_lv);
        // Tapping the area below the list closes the popup without changing the filter.
        contentView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupPopup.dismiss();
            }
        });

        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes groupList directly, so position 0 selects the "全部" entry and
                // sets groupId to 0. The filter then reloads from page 1 with the footer removed.
                groupPopup.dismiss();
                groupName = groupList.get(position).getGroupname();
                groupId = groupList.get(position).getId();
                groupText.setText(groupName);
                foodsListView.removeFooterView(loadMoreView);
                page = 1;
                foodList.clear();
                loadFoods();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Next page is requested only when scrolling stops with the last item visible; getCount
        // includes the footer, so the footer row being on screen is what triggers it.
        if (canLoadMore) {
            switch (i) {
                case SCROLL_STATE_IDLE: // 停止滚动时
                    // 判断是滚动到底部
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        // Set before the call so further idle events at the bottom are ignored
                        // until the callback clears the flag.
                        canLoadMore = false;
                        loadFoods();
                    }
                    break;
            }
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    @Override
    public void onRefresh() {
        // The refresh is posted through mHandler rather than run inline.
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * Handles MSG_REFRESH by reloading from page 1; the spinner is stopped as soon as the request
     * is sent, while loadFoods shows its own loading dialog until the response.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    foodsListView.removeFooterView(loadMoreView);
                    page = 1;
                    foodList.clear();
                    loadFoods();
                    refreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches key on resultCode from the child screen, not on requestCode. 100 and 102 remove
        // the row at the returned "position" extra, which falls back to 0 when absent.
        if (resultCode == 100) {

            if (data != null) {
                foodList.remove(data.getIntExtra("position", 0));
                foodsAdapter.notifyDataSetChanged();


            }

        } else if (resultCode == 101) { //跟新
            if (data != null) {
                FoodsBean.DataBean dataBean = (FoodsBean.DataBean) data
                        .getSerializableExtra("dataBean");

                foodList.get(data.getIntExtra("position", 0)).setName(
                        dataBean.getName());
                foodList.get(data.getIntExtra("position", 0)).setPrice(
                        dataBean.getPrice());
                foodList.get(data.getIntExtra("position", 0)).setMaining(
                        dataBean.getMaining());
                foodList.get(data.getIntExtra("position", 0)).setAccessories(
                        dataBean.getAccessories());
                foodList.get(data.getIntExtra("position", 0)).setImgpath(
                        dataBean.getImgpath());
                foodList.get(data.getIntExtra("position", 0)).setBelongtype(
                        dataBean.getBelongtype());
                foodList.get(data.getIntExtra("position", 0)).setIspackagecost(
                        dataBean.getIspackagecost());
                foodList.get(data.getIntExtra("position", 0)).setStatus(
                        dataBean.getStatus());
                if (dataBean.getStatus() == 0) {
                    foodList.remove(data.getIntExtra("position", 0));
                    foodsAdapter.notifyDataSetChanged();
                }
                foodsAdapter.notifyDataSetChanged();

            }

        } else if (resultCode == 102) {
            if (data != null) {
                foodList.remove(data.getIntExtra("position", 0));
                foodsAdapter.notifyDataSetChanged();
            }

        } else if (resultCode == 107) {
            // 107 refreshes both the group list and the dishes; 200 refreshes only the dishes.
            // Setting page to 1 makes loadFoods clear foodList and rebuild the adapter.
            page = 1;
            loadGroups();
            loadFoods();
        } else if (resultCode == 200) {
            page = 1;
            loadFoods();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
