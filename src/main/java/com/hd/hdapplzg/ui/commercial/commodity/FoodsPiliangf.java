/*
 * Shows a store's dishes in pages of ten under an on-shelf or off-shelf tab, lets the user tick
 * several rows, and sends the ticked ids in one request to change their shelf state or to delete
 * them. The starting tab comes from the "prostatus" intent extra, and initData relies on the views
 * that initView looks up. initData builds the popup before loadGroups, so the group list view
 * exists when the groups arrive. The handler rebuilds selectedIdList from the loaded beans, and
 * the batch actions join that list into a comma-separated string. A batch request whose reply has
 * status 1 closes the screen with result code 107.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FoodsBatchAdapter;
import com.hd.hdapplzg.adapter.GroupAdapter;
import com.hd.hdapplzg.adapter.ShopClassAdapter3;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.utils.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class FoodsPiliangf extends BaseActivity
		implements View.OnClickListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener{
	/**
	 * Next 1-based page to request; reset to 1 on a tab or group change and advanced only after a
	 * page returns rows.
	 */
	private int page = 1;
	/**
	 * Set when a loadFoods request starts and cleared when its callback runs; while set, a scroll
	 * to the bottom starts no second load.
	 */
	private boolean isLoading = false;
	/**
	 * Handed to each new FoodsBatchAdapter; true on the on-shelf tab.
	 */
	public boolean onShelf = true;
	private ArrayList<OderClass.DataBean> groupList = new ArrayList<>();
	private ArrayList<FoodsBean.DataBean> foodList = new ArrayList<>();
	private FoodsBatchAdapter  foodsAdapter;
	/**
	 * Count shown in the header; onItemClick raises or lowers it by one per tick and
	 * clearSelection zeroes it.
	 */
	private int selectedCount;
	/**
	 * Ids the batch actions send; only the handler fills it, and row clicks do not touch it
	 * directly.
	 */
	private List<Long> selectedIdList = new ArrayList<>();
	private PopupWindow popupWindow;
	private PopupHelper commonUtils;
	private ListView foodsListView;
	private RelativeLayout deleteLayout;
	private LinearLayout loadMoreFooter;
	private RelativeLayout allOnlineLayout;
	private RelativeLayout allOfflineLayout;
	private ListView groupListView;
	private GroupAdapter groupAdapter;
	private TextView selectedCountText;
	private String selectedIds;
	private TextView groupText;
	private RelativeLayout noDataLayout;
	private String groupName;
	/**
	 * Group filter sent with the food query; 0 is the id given to the leading 全部 entry.
	 */
	private long groupId = 0;
	private ImageView backButton;
	private TextView headName;
	private TextView offerTab;
	private TextView unofferTab;
	/**
	 * Shelf filter sent with the food query: 0 on the on-shelf tab, 1 on the off-shelf tab.
	 */
	private int status = 0;
	private View onlineLine;
	private View offlineLine;
	private boolean initialized = true;
	private ShopClassAdapter3 listLoader;
	/**
	 * Code sent by updateShelf: 0 from the bulk button shown on the off-shelf tab, 1 from the one
	 * shown on the on-shelf tab.
	 */
	private int targetStatus = 1;
	// 1 while the on-shelf tab is shown, 0 for the off-shelf tab
	private int shelfFlag = 1;
	private ListView goodsManageListView;
	private LinearLayout goodsManageLayout;
	/**
	 * Each FoodsBatchAdapter receives this handler. On a message with what 10 it clears
	 * selectedIdList and refills it from every loaded bean whose isChoosed() is true, so the list
	 * covers all pages loaded so far. It ignores any other message code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 10){
				selectedIdList.clear();
				for(FoodsBean.DataBean f : foodList){
					if(f.isChoosed()) selectedIdList.add(f.getId());
				}
			}
			}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_foods_piliangf;
	}

	@Override
	protected void initView() {
		deleteLayout = (RelativeLayout)findViewById(R.id.ll_delete);
		deleteLayout.setOnClickListener(this);
		allOnlineLayout = (RelativeLayout)findViewById(R.id.rl_all_shangjia);
		allOnlineLayout.setOnClickListener(this);
		allOfflineLayout = (RelativeLayout)findViewById(R.id.rl_all_xiajia);
		allOfflineLayout.setOnClickListener(this);
		selectedCountText = (TextView)findViewById(R.id.tv_show);
		loadMoreFooter = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.widget_loadmore, null);
		groupText = (TextView)findViewById(R.id.tv_food_fenzuguanli);
		groupText.setOnClickListener(this);
		goodsManageListView = (ListView)findViewById(R.id.lv_goods_manage);
		onlineLine = findViewById(R.id.line_shangjia);
		offlineLine = findViewById(R.id.line_xiajia);
		goodsManageLayout = (LinearLayout)findViewById(R.id.ll_Shangpin_Guanli);
		offerTab = (TextView)findViewById(R.id.tv_foodmanage_offer);
		unofferTab = (TextView)findViewById(R.id.tv_foodmanage_unoffer);
		offerTab.setOnClickListener(this);
		unofferTab.setOnClickListener(this);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
		foodsListView = (ListView)findViewById(R.id.lv_foodsmanager);
		headName = (TextView)findViewById(R.id.tv_head_name);
		backButton = (ImageView)findViewById(R.id.iv_back);
		foodsListView.setOnItemClickListener(this);
		foodsListView.setOnScrollListener(this);
		headName.setText("批量管理");
		backButton.setOnClickListener(this);
		headName.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// A prostatus other than 0 or 1 selects no tab and loads no foods, but the popup and the
		// groups are still set up.
		status = getIntent().getIntExtra("prostatus",0);
		if(status==0){
			shelfFlag = 1;
			// The active tab's listener is removed so that tapping it again does not reload; only
			// the other tab stays clickable.
			offerTab.setOnClickListener(null);
			unofferTab.setOnClickListener(this);
			onShelf = true;
			page = 1;

			offerTab.setTextColor(getResources().getColor(R.color.orange));
			unofferTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
			onlineLine.setVisibility(View.VISIBLE);
			offlineLine.setVisibility(View.INVISIBLE);

			// Only the bulk button that sends targetStatus 1 is visible here; the other bulk
			// button and delete are hidden.
			allOfflineLayout.setVisibility(View.VISIBLE);
			allOnlineLayout.setVisibility(View.INVISIBLE);
			deleteLayout.setVisibility(View.INVISIBLE);

			loadFoods();
		}else if(status==1){
			shelfFlag = 0;
			offerTab.setOnClickListener(this);
			unofferTab.setOnClickListener(null);
			onShelf = false;
			page = 1;

			offerTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
			unofferTab.setTextColor(getResources().getColor(R.color.orange));
			offlineLine.setVisibility(View.VISIBLE);
			onlineLine.setVisibility(View.INVISIBLE);
			allOfflineLayout.setVisibility(View.INVISIBLE);
			allOnlineLayout.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.VISIBLE);
			loadFoods();
		}
		// The popup must exist before the loadGroups callback gives its adapter to groupListView.
		initPopupWindow();
		loadGroups();
	}

	@Override
	public void onHDClick(View v) {
		switch (v.getId()) {
			case R.id.rl_all_shangjia:
				targetStatus = 0;
				updateShelf();
				break;
			case R.id.rl_all_xiajia:
				targetStatus = 1;
				updateShelf();
				break;
			case R.id.tv_food_fenzuguanli:
				// Rebinding before the popup shows picks up groupAdapter, which is created only
				// once the group request succeeds.
				groupListView.setAdapter(groupAdapter);
				popupWindow.showAsDropDown(groupText, 0, 8);
				break;
			case R.id.tv_foodmanage_offer:
				// Drops the previous tab's count and collected ids before its rows are replaced.
				clearSelection();
				shelfFlag = 1;
				status =0;
				offerTab.setOnClickListener(null);
				unofferTab.setOnClickListener(this);
				onShelf = true;
				page = 1;

				offerTab.setTextColor(getResources().getColor(R.color.orange));
				unofferTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
				onlineLine.setVisibility(View.VISIBLE);
				offlineLine.setVisibility(View.INVISIBLE);

				allOfflineLayout.setVisibility(View.VISIBLE);
				allOnlineLayout.setVisibility(View.INVISIBLE);
				deleteLayout.setVisibility(View.INVISIBLE);

				loadFoods();
				break;
			case R.id.tv_foodmanage_unoffer:
				clearSelection();
				shelfFlag = 0;
				status = 1;
				offerTab.setOnClickListener(this);
				unofferTab.setOnClickListener(null);
				onShelf = false;
				page = 1;

				offerTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
				unofferTab.setTextColor(getResources().getColor(R.color.orange));
				offlineLine.setVisibility(View.VISIBLE);
				onlineLine.setVisibility(View.INVISIBLE);

				allOfflineLayout.setVisibility(View.INVISIBLE);
				allOnlineLayout.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.VISIBLE);

				loadFoods();
				break;
			case R.id.ll_delete:
				deleteSelected();
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_head_name:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Sends the joined ids with the fixed code 1. On a reply with status 1 it returns result 107
	 * and closes; any other status leaves the screen open with no message.
	 */
	private void deleteSelected() {
		selectedIds = joinIds(selectedIdList);
		MallApi.removeMallclassByNameVariant(1, selectedIds, new ResultCallback<RemoveMallclass>() {
			@Override
			public void onResult(RemoveMallclass t) {
				if(t.getStatus()==1){
					Intent intent = new Intent();
					setResult(107,intent);
					finish();
				}
			}
		});
	}

	/**
	 * With no ids collected it only shows a toast matching targetStatus. Otherwise it sends
	 * targetStatus with the ids and closes with result 107 when the reply status is 1.
	 */
	private void updateShelf(){
		selectedIds = joinIds(selectedIdList);
		if("".equals(selectedIds)){
			if(targetStatus==0){
				Toast.makeText(this, "请选择要上架的菜品", Toast.LENGTH_SHORT).show();
			}else if(targetStatus==1){
				Toast.makeText(this,"请选择要下架的菜品",Toast.LENGTH_SHORT).show();
			}
		}else{
			MallApi.removeMallclassByName(targetStatus, selectedIds, new ResultCallback<RemoveMallclass>() {
				@Override
				public void onResult(RemoveMallclass t) {
					if(t.getStatus()==1){
						Intent intent = new Intent();
						setResult(107,intent);
						finish();
					}
				}
			});
		}
	}

	private void clearSelection(){
		selectedIdList.clear();
		selectedCount = 0;
		selectedCountText.setText("已选（"+selectedCount+"）项");
	}

	/**
	 * Redraws the rows and the header count without changing either.
	 */
	private void refreshSelectedCount(){
		foodsAdapter.notifyDataSetChanged();
		selectedCountText.setText("已选（"+selectedCount+"）项");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Toggles the checkbox through the ViewHolder stored as the row view's tag and records the new
	 * state by position in the adapter's checked map. It then moves selectedCount up or down by
	 * one and leaves selectedIdList to the handler.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FoodsBatchAdapter.ViewHolder holder = (FoodsBatchAdapter.ViewHolder)view.getTag();
		holder.checkBox.toggle();
		FoodsBatchAdapter.getCheckedMap().put(position, holder.checkBox.isChecked());
		if(holder.checkBox.isChecked()){
			selectedCount++;
		}else{
			selectedCount--;
		}
		selectedCountText.setText("已选（"+selectedCount+"）项");
	}

	/**
	 * The list starts with a local 全部 entry of id 0, and the store's groups are appended in reply
	 * order. Because the local entry is always present, the size check passes on every status-1
	 * reply. The popup's item click reads entries by this list's positions.
	 */
	private void loadGroups() {
		groupList.clear();
		OderClass.DataBean groupBean = new OderClass.DataBean();
		groupBean.setGroupname("全部");
		groupBean.setId(0L);
		groupList.add(groupBean);
		MallApi.getOderClass(user.getStore_id(), new ResultCallback<OderClass>() {
			@Override
			public void onResult(OderClass t) {
				if (t.getStatus() == 1) {
					for(int i=0;i<t.getData().size();i++){
						OderClass.DataBean databean = t.getData().get(i);
							groupList.add(databean);
					}
					if (groupList.size() > 0) {
						groupAdapter = new GroupAdapter(groupList, FoodsPiliangf.this);
						groupListView.setAdapter(groupAdapter);
					}
				}
			}
		});
	}

	/**
	 * 选中菜品的id，以逗号分隔拼接成字符串
	 */
	public String joinIds(List<Long> ids) {
		// Each id gets a trailing comma, and the last comma is removed after the loop. For
		// example, ids [3, 7] give "3,7". An empty list returns "", which updateShelf treats as
		// nothing selected.
		String answerIds = "";
		if (ids.size() > 0) {
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < ids.size(); i++) {
				sb.append(String.valueOf(ids.get(i)) + ",");
			}
			sb.deleteCharAt(sb.length() - 1);
			answerIds = sb.toString();
		}
		return answerIds;
	}

	/**
	 * Asks for one page of 10 rows filtered by groupId, status and the user's store. Page 1
	 * replaces foodList and builds a fresh adapter; later pages append and notify the existing
	 * adapter.
	 */
	private void loadFoods() {
		Log.e("belongType","belongType="+groupId);
		isLoading = true;
		MallApi.getFoodsByCount(page, 10, groupId, status,
				user.getStore_id(), new ResultCallback<FoodsBean>() {
					@Override
					public void onResult(FoodsBean t) {
						isLoading = false;
						Log.e("菜品批量", "size=" + t.getData().size());
						if (t.getStatus() == 1) {
							// The old rows are cleared only when the page-1 reply arrives, so they
							// stay on screen during the request.
							if (page == 1) {
								foodList.clear();
							}
							ArrayList<FoodsBean.DataBean> temp = new ArrayList<>();
							temp.clear();
							for (int i = 0;i<t.getData().size();i++) {
								FoodsBean.DataBean datatBean = t.getData().get(i);
								foodList.add(datatBean);
								temp.add(datatBean);
							}
							// An empty first page shows the no-data layout and leaves page at 1.
							if (page == 1) {
								if (foodList.size() > 0) {
									foodsAdapter = new FoodsBatchAdapter(foodList, FoodsPiliangf.this, handler,onShelf);
									foodsListView.setAdapter(foodsAdapter);

									noDataLayout.setVisibility(View.GONE);
									foodsListView.setVisibility(View.VISIBLE);
									foodsAdapter.notifyDataSetChanged();
									page++;
								} else {
									noDataLayout.setVisibility(View.VISIBLE);
									foodsListView.setVisibility(View.INVISIBLE);
								}
							} else if (temp.size() > 0) {
								// A later page with rows advances page. An empty one leaves page
								// unchanged, so the next idle scroll at the bottom asks for the
								// same page again.
								foodsAdapter.notifyDataSetChanged();
								page++;
							} else if (foodList.size()>10) {

							}
						}
					}
				});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case SCROLL_STATE_IDLE:
				// Loads the next page once scrolling stops with the last row visible, unless a
				// page request is still pending.
				if(!isLoading && view.getLastVisiblePosition() == view.getCount()-1){
					loadFoods();
				}
				break;
			case SCROLL_STATE_TOUCH_SCROLL:

				break;
			case SCROLL_STATE_FLING:

				break;
		}
	}
	/**
	 * Builds the full-screen group popup. Tapping its bottom area dismisses it, and the
	 * outside-touchable and focusable settings also let touches outside it close it.
	 */
	private void initPopupWindow() {
		View popView = View.inflate(this, R.layout.popwin_supplier_list,
				null);
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimTop);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		groupListView = (ListView)popView.findViewById(R.id.popwin_supplier_list_lv);
		View ll_bottom = popView.findViewById(R.id.popwin_supplier_list_bottom);
		ll_bottom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismisses the popup, takes the name and id at the clicked position, shows the
				// name and reloads from page 1 under that group filter.
				popupWindow.dismiss();
				groupName = groupList.get(position).getGroupname();
				groupId = groupList.get(position).getId();
				groupText.setText(groupName);
				page = 1;
				foodList.clear();
				loadFoods();
			}
		});
	}
}
