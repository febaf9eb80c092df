/*
 * Shows top-level goods categories, each row holding a name and a nested sub list that is visible
 * only at the selected position. When the selected row binds, getView requests its sub categories
 * through ApiClient.getGoodsCategory. On a status "200" reply with items, it sets a
 * SubClassAdapter on the nested list and stores the same list as that list's tag. The adapter also
 * handles clicks in those nested lists: it reads the tag, stores the clicked sub category's id in
 * COmmerciaPusrchaseclassActivity.secondClassId, clears that activity's goods, resets pageIndex to
 * 1 and reloads. The context must be that activity.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.util.Log;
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
import com.hd.hdapplzg.bean.yzxbean.GetGoodsCategory;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.ui.commercial.purchase.Search_Listview;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.ui.commercial.purchase.COmmerciaPusrchaseclassActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseClassAdapter extends BaseAdapter implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{

	private List<GetGoodsCategory.GoodsTypesBean> categories ;
	private Context context ;
	private SubClassAdapter subAdapter ;
	/**
	 * -1 means no row is selected, so all sub lists stay hidden and all names get the grey
	 * background; callers set it with setSelectedPosition and then notify.
	 */
	private int selectedPosition = -1;
	/**
	 * Sub categories of the last reply that had any; each such reply replaces it with a new list.
	 */
	private ArrayList<GetGoodsCategory.GoodsTypesBean> subItems = new ArrayList<GetGoodsCategory.GoodsTypesBean>() ;
	
	public PurchaseClassAdapter(List<GetGoodsCategory.GoodsTypesBean> list,Context context) {
		categories = list ;
		this.context = context ;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PurchaseClassViewHolder holder ;
		if(null == convertView){
			holder = new PurchaseClassViewHolder() ;
			convertView = LayoutInflater.from(context).inflate(R.layout.purchaseclass, null);
			holder.classNameText = (TextView)convertView.findViewById(R.id.tv_class);
			holder.subListView = (Search_Listview)convertView.findViewById(R.id.lv_class2);
			// Registered once per inflated row; this one adapter handles clicks from every nested
			// list.
			holder.subListView.setOnItemClickListener(PurchaseClassAdapter.this);
			convertView.setTag(holder);
		}else{
			holder = (PurchaseClassViewHolder)convertView.getTag() ;
		}
		
		holder.classNameText.setText(categories.get(position).getGoodsTypeName());

		// Hidden first so a recycled row that showed another category's sub list does not keep it
		// visible.
		holder.subListView.setVisibility(View.GONE);
		
		if (selectedPosition == position) {
			Log.v("wang", "选中了");
			holder.subListView.setVisibility(View.VISIBLE);
			holder.classNameText.setBackgroundColor(context.getResources().getColor(R.color.white));//选中时背景为白色
			{
				final PurchaseClassViewHolder rowHolder1 = holder ;
				// A request goes out each time the selected row binds, including rebinds from
				// scrolling or notify calls, and its reply is applied to the holder captured just
				// above.
				ApiClient.getGoodsCategory(categories.get(position).getGoodsTypeId(),new ResultCallback<GetGoodsCategory>() {
					@Override
					public void onResult(GetGoodsCategory result) {
						// Status is compared as the string "200"; any other status shows the
						// reply's info text in a short toast.
						if (result.getStatus().equals("200")) {
							// An empty reply keeps the old adapter, so the sub list still shows its
							// last items.
							if (result.getGoodsTypes() != null && result.getGoodsTypes().size() > 0) {
								ArrayList<GetGoodsCategory.GoodsTypesBean> replyItems = new ArrayList<GetGoodsCategory.GoodsTypesBean>();
								for (int i = 0; i < result.getGoodsTypes().size(); i++) {
									GetGoodsCategory.GoodsTypesBean subItem = result.getGoodsTypes().get(i);
									replyItems.add(subItem);
								}
								subItems = replyItems;
								subAdapter = new SubClassAdapter(subItems,
										context);
								// The tag carries the list backing the adapter so onItemClick can
								// find the clicked item by its position.
								rowHolder1.subListView.setTag(subItems);
								rowHolder1.subListView.setAdapter(subAdapter);
							}

						} else {
							Toast.makeText(context, "" + result.getInfo(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
				}
			} else {
			holder.subListView.setVisibility(View.GONE);
			holder.classNameText.setBackgroundColor(context.getResources().getColor(R.color.bac_gry));//未选中时为灰色
		}
		
		return convertView;
	}
	
	public class PurchaseClassViewHolder{
		TextView classNameText ;
		ListView subListView ;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/**
	 *  子分类列表的Item点击事件
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes the list held by the clicked sub list.
		@SuppressWarnings("unchecked")
		List<GetGoodsCategory.GoodsTypesBean> shownItems = (List<GetGoodsCategory.GoodsTypesBean>) parent.getTag();
		// secondClassId is static on the activity. Clearing goodsList and setting pageIndex to 1
		// before reloadGoods makes loading start from page 1 of the new sub category.
		COmmerciaPusrchaseclassActivity.secondClassId=shownItems.get(position).getGoodsTypeId();
		((COmmerciaPusrchaseclassActivity)context).goodsList.clear();
		((COmmerciaPusrchaseclassActivity)context).pageIndex=1;
		Log.v("wang","prentId_fc   "+COmmerciaPusrchaseclassActivity.firstClassId);
		Log.v("wang","prentId_sc   "+COmmerciaPusrchaseclassActivity.secondClassId);
		reloadGoods();
	}

	/**
	 * The cast requires the context to be COmmerciaPusrchaseclassActivity; any other context makes
	 * it throw.
	 */
	private void reloadGoods(){
		//重新加载当前采购商分类下的商品
		((COmmerciaPusrchaseclassActivity)context).loadGoods();
	}

}
