/*
 * Searches the merchant's own goods by name. The search button trims the input, stores it in
 * sortMark and calls searchGoods, which resets paging, clears the shown goods and asks
 * MallApi.findAboutGoods for up to 80 matches with category id 0 for the logged-in store. Results
 * fill goods and back a GoodsManageAdapter2. onResume runs the same search again, so returning to
 * the screen repeats the last keyword.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsManageAdapter2;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.zqbean.AboutFindGoodsBean;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;
import java.util.List;

public class Shangpinsousuo extends NewBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView emptyView;
	private AppContext appContext;// 全局context
	private User user;// 用户实体类
	private ImageView backView;// 返回
	private ListView resultList;// 搜索结果列表
	private EditText searchInput;// 搜索框
	private Button searchButton;// 点击搜索
	private GoodsManageAdapter2 adapter;// 商品列表适配器
	private boolean pickMode = false;// 选择模式
	/**
	 * Passed to every adapter that searchGoods builds.
	 */
	private boolean showStock = true;
	private void initViews() {
		searchInput = (EditText) findViewById(R.id.et_shangpin_intent_sousuo);
		backView = (ImageView) findViewById(R.id.iv_cpmmercial_goodsmanage_back);
		backView.setOnClickListener(this);// 退出
		searchButton = (Button) findViewById(R.id.btn_shangpin_sousuo);//点击搜索
		searchButton.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.mListViewGoodsSousuo);
		emptyView=(TextView)findViewById(R.id.tv_nodata);
		resultList.setOnItemClickListener(this);

	}
	private UpGoodsListBean upRequest;
	private int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpinsousuo);
		appContext = (AppContext) getApplicationContext();
		user = appContext.getLoginUser();
		initViews();
	}

	/**
	 * The keyword sent as the goods name. It starts as ▲, so the first onResume, which runs before
	 * any input, searches with that value.
	 */
	private String sortMark = "▲";// 搜索关键字
	private ArrayList<GoodsBean.DataBean> goods = new ArrayList<GoodsBean.DataBean>();
	/**
	 * searchGoods always sends page 1; a non-empty first response moves the counter to 2.
	 */
	private int pageNum = 1;
	private AboutFindGoodsBean request;
	/**
	 * 搜索商品
	 */
	private void searchGoods() {
		// Clearing goods and notifying the old adapter empties the visible list at once, before
		// the response arrives.
		pageNum = 1;
		goods.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		request = new AboutFindGoodsBean();
		// One page of at most 80 items; nothing here asks for later pages.
		request.setNumPerPage(80);
		request.setPageNum(pageNum);
		request.setStoreCategoryId(0);
		request.setGoodName(sortMark);
		request.setStoreId(user.getStore_id());
		Log.i("goods:", "16842798");
		MallApi.findAboutGoods(request,new ResultCallback<GoodsBean>() {
			@Override
			public void onResult(GoodsBean bean) {
				// Each item goes into goods, which backs the adapter, and into list, which only
				// counts what this response added.
				if (bean.getStatus() == 0) {
					ArrayList<GoodsBean.DataBean> list = new ArrayList<GoodsBean.DataBean>();
					list.clear();
					if (bean.getData() != null) {
						for (int i = 0; i < bean.getData().size(); i++) {
							GoodsBean.DataBean bean1 = bean.getData().get(i);
							goods.add(bean1);
							list.add(bean1);
						}
					}
					// On page 1 a new adapter is built; once pageNum has moved past 1, items are
					// appended to goods and the existing adapter is only notified, and only if
					// this response added any.
					if (pageNum == 1) {
						// 适配列表
						if (goods.size() > 0) {
							adapter = new GoodsManageAdapter2(goods,
									Shangpinsousuo.this, showStock);
							resultList.setAdapter(adapter);
							resultList.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
							pageNum++;
						}else{
							// An empty first page hides the list and shows the no-data text.
							emptyView.setVisibility(View.VISIBLE);
							resultList.setVisibility(View.GONE);
						}
					} else {
						if (list.size() > 0) {
							adapter.notifyDataSetChanged();
							pageNum++;
						}
					}
				} else {
					// Any non-zero status shows a busy-network toast and leaves the list as it was
					// cleared.
					Toast.makeText(Shangpinsousuo.this, "网络繁忙...请稍后重试",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Opens goods management with ispai=true; the tapped position and id are not passed on.
		if (pickMode) {// 选择模式下跳转至商品管理界面
			Intent intent = new Intent(this,
					CommercialGoodsManageActivity.class);
			intent.putExtra("ispai", true);
			startActivity(intent);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cpmmercial_goodsmanage_back:// 返回
			finish();
			break;
		case R.id.btn_shangpin_sousuo:
			// Blank or whitespace-only input shows a toast and keeps the previous keyword and
			// results.
			if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
				Toast.makeText(this, "请输入有效文字", Toast.LENGTH_SHORT).show();
				return;
			} else {
				sortMark = searchInput.getText().toString().trim();
		    	searchGoods();
			}
			break;
		default:
			break;
		}
	}
	List<Product> products = new ArrayList<Product>();// 商品列表

	@Override
	protected void onResume() {
		// Runs on first display and after every return from another screen, reusing sortMark.
		searchGoods();
		super.onResume();
	}
}
