/*
 * Shows cloud-library products matching a keyword and lets the user pick one. initView binds the
 * header and list; initData reads the cloudkey extra and calls initDialog, which shows
 * loadingDialog and sends the keyword as the name in a MallApi.requestCloud query. Matches fill
 * items and a CloudAdapter, and tapping one returns its name, brand, info and four images to the
 * caller under result code 8181. A 345 result from a screen started here is passed straight up as
 * 345.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.CloudAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.CloudBaseBean;
import com.hd.hdapplzg.bean.zqbean.RequestCloudBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Yunku;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

/**
 * 该界面的作用是:按关键字显示云库商品信息
 */
public class ShowYunku extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	
	private ImageView backView;		//返回
	private TextView titleView;		//标题
	private ImageView rightIcon;	//右侧图标
	private ListView cloudList;		//云库列表
	private TextView emptyView;		//空界面
	private CloudAdapter adapter;
	
	private int pageNum=1;
	private ArrayList<Yunku> yunkuList;
	private String cloudKey;
	private RequestCloudBean request;
	/**
	 * Backs the adapter, so a list position is also an index into items; it is only appended to,
	 * and initDialog is its only filler.
	 */
	private ArrayList<CloudBaseBean.DataBean> items = new ArrayList<CloudBaseBean.DataBean>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_yunku;
	}

	@Override
	protected void initView() {
		//返回
		backView = (ImageView)findViewById(R.id.iv_cpmmercial_back);
		backView.setOnClickListener(this);
		//标题
		titleView=(TextView)findViewById(R.id.tv_commercial_title);
		titleView.setText("查看云库");
		titleView.setOnClickListener(this);
		//云库列表
		cloudList=(ListView)findViewById(R.id.lv_cloud);
		emptyView=(TextView)findViewById(R.id.tv_nodata);
		cloudList.setOnItemClickListener(this);
		cloudList.setOnScrollListener(this);
		
	}

	@Override
	protected void initData() {
		//接收搜索关键字
		cloudKey = getIntent().getStringExtra("cloudkey");
		//显示加载框并加载云库数据
		initDialog();

	}

	@Override
	public void onHDClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.iv_cpmmercial_back:
			this.finish();
			break;
		case R.id.tv_commercial_title:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	
	private void initDialog(){
		// Uses the base class loadingDialog. Every response branch below dismisses it, so it
		// never stays up once the server answers.
		loadingDialog.show();
		request = new RequestCloudBean();
		request.setName(cloudKey);
		MallApi.requestCloud(request,new ResultCallback<CloudBaseBean>() {
			@Override
			public void onResult(CloudBaseBean bean) {
				// The callback uses cloudList and emptyView, so initView must have bound them
				// before the response arrives.
				if (bean.getStatus() == 0) {
					for (int i = 0; i < bean.getData().size(); i++) {
						CloudBaseBean.DataBean dataBean = bean.getData().get(i);
						items.add(dataBean);
					}

					// Zero matches shows the no-data text instead of the list.
					if (items.size() > 0){
						adapter=new CloudAdapter(items, ShowYunku.this);
						cloudList.setAdapter(adapter);
						emptyView.setVisibility(View.GONE);
						cloudList.setVisibility(View.VISIBLE);
						loadingDialog.dismiss();
					}else {
						emptyView.setVisibility(View.VISIBLE);
						cloudList.setVisibility(View.GONE);
						loadingDialog.dismiss();
					}
				} else {
					// A non-zero status is shown the same way as zero matches.
					loadingDialog.dismiss();
					emptyView.setVisibility(View.VISIBLE);
					cloudList.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Scroll callbacks are registered but empty, so scrolling loads no further pages.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the tapped item from items by position; the third row reads items.get(2).
		String name = items.get(position).getName();
		String brand = items.get(position).getBrand();
		String primaryImage = items.get(position).getPrimaryImage();
		String productImage1 = items.get(position).getProductImage1();
		String productImage2 = items.get(position).getProductImage2();
		String productImage3 = items.get(position).getProductImage3();
		String info = items.get(position).getInfo();
		Intent intent = new Intent();
		// Keys carry a c_ prefix except info; primaryImage maps to c_img0 and productImage1 to
		// productImage3 map to c_img1 to c_img3.
		intent.putExtra("c_name", name);
		intent.putExtra("c_brand",brand);
		intent.putExtra("c_img0",primaryImage);
		intent.putExtra("c_img1",productImage1);
		intent.putExtra("c_img2",productImage2);
		intent.putExtra("c_img3",productImage3);
		intent.putExtra("info",info);
		setResult(8181,intent);
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only 345 is handled: an empty 345 result goes to this screen's own caller and it closes,
		// so a 345 from a deeper screen unwinds through here; other codes leave it open.
		if(resultCode==345){
			setResult(345,new Intent());
			finish();
		}
	}
}
