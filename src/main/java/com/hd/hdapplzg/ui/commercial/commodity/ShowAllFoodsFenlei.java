/*
 * Lists the store's goods categories. Each onResume empties classes and calls loadClasses, which
 * fetches the categories for the logged-in store through MallApi.getOderClass, fills classes and
 * binds a new OrderClassAdapter, or shows the no-data text. The header right text opens
 * CommercialCaipinFenleiActivity to add a category, and the reload on return shows it; back and
 * title finish.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderClassAdapter;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

/**
 * 显示所有分类信息
 */
public class ShowAllFoodsFenlei extends NewBaseActivity implements View.OnClickListener {

	private int count;
	private ImageView backView;
	private TextView titleView,rightView;
	private AppContext appContext;
	private User user;
	private ListView classList;
	private OrderClassAdapter adapter;
	private ArrayList<ShopClass.DataBean> shopClasses = new ArrayList<ShopClass.DataBean>();// 商家分类集合
	private ArrayList<OderClass.DataBean> classes = new ArrayList<OderClass.DataBean>();// 分类集合
	private TextView emptyView;
	private Long selectedId = null;// 选择的分类的id
	private String keyword = null;// 选择的分类的关键字
	private long lastId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commercial_show_all_fenlei);
		appContext = (AppContext) getApplicationContext();
		user = appContext.getLoginUser();
		initViews();
	}
	private void loadClasses() {
		// 加载本店的分类
		MallApi.getOderClass(user.getStore_id(), new ResultCallback<OderClass>() {
			@Override
			public void onResult(OderClass oc) {
				// Here success is status 1, while the other screens in this package check for 0;
				// any other status shows the no-data text.
				if (oc.getStatus() == 1) {
					for (int i = 0; i < oc.getData().size(); i++) {
						OderClass.DataBean dataBean = oc.getData().get(i);
						// Items are only appended, so classes must be emptied before each call,
						// which onResume does.
						classes.add(dataBean);
					}

					if (classes.size() > 0) {
						// INVISIBLE rather than GONE, so the hidden view keeps its space in the
						// layout.
						emptyView.setVisibility(View.INVISIBLE);
						classList.setVisibility(View.VISIBLE);
						adapter = new OrderClassAdapter(classes, ShowAllFoodsFenlei.this);
						classList.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						emptyView.setVisibility(View.VISIBLE);
						classList.setVisibility(View.INVISIBLE);
						
					}
				} else {
					emptyView.setVisibility(View.VISIBLE);
					classList.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	private void initViews() {
		emptyView=(TextView)findViewById(R.id.tv_nodata);
		classList = (ListView) findViewById(R.id.lv_fenlei);
		titleView = (TextView) findViewById(R.id.tv_head_name);
		titleView.setText("分类管理");
		titleView.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(this);
		rightView=(TextView)findViewById(R.id.tv_head_right);
		rightView.setText("添加分类");
		rightView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back://返回
			finish();
			break;
		case R.id.tv_head_name:
			finish();
			break;
		case R.id.tv_head_right:
			startActivity(new Intent(ShowAllFoodsFenlei.this, CommercialCaipinFenleiActivity.class));
			break;

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		// Clearing before the request keeps a second resume from listing every category twice.
		classes.clear();
		loadClasses();
		super.onResume();
	}
}
