/*
 * Lists the notices for the logged-in user's shop and, in pick mode, returns the tapped notice to
 * the caller. onCreate reads the user's category, queues one Volley request chosen by that
 * category, binds the views and reads the "ispai" extra. The response listener turns each returned
 * row into an Ad, adds it to the shared notices list, and either shows the list through an
 * AdAdapter or reveals the no-data text. In pick mode a row tap returns that item with result code
 * 202; the back icon and the header title both close the screen.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.AdAdapter;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.Ad;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommercialYingxiaoAllGonggao extends NewBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private AppContext appContext;// 全局变量
	private User user;
	private ImageView backButton;
	private TextView headTitle, emptyView;

	/**
	 * Each notice is held as an Ad whose name holds the title and whose intro holds the contents.
	 * onItemClick indexes this same list, so tap positions match the adapter; the list is appended
	 * to and never cleared.
	 */
	private ArrayList<Ad> notices = new ArrayList<Ad>();
	private ListView listView;
	/**
	 * 1 selects loadPatGonggao and 2 selects loadGonggao; any other value sends no request.
	 */
	private Integer category;// 判断角色的标注符号
	private AdAdapter adapter;
	private boolean isPai=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commercial_yingxiao_gonggao);
		//获取全局变量
		appContext = (AppContext) getApplicationContext();
		//获取当前登陆用户信息
		user = appContext.getLoginUser();
		category = user.getCategory();
		// The request is queued before initViews, and its listener uses listView and emptyView, so
		// it depends on initViews having run before the response arrives.
		loadByCategory();
		initViews();
		Intent intent = getIntent();
		// The default here is true, so a caller that omits the extra still gets the tapped notice
		// back.
		isPai = intent.getBooleanExtra("ispai", true);
		
		// Shows the user's shop id as a long toast each time the screen is created.
		Toast.makeText(this, user.getShopId()+"", Toast.LENGTH_LONG).show();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_Yingxiao_gonggao);
		listView.setOnItemClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		headTitle = (TextView) findViewById(R.id.tv_head_name);
		headTitle.setText("已发布的广告");
		// The title is clickable and, through onClick, closes the screen just as the back icon
		// does.
		headTitle.setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.tv_nodata);

	}
	private void loadByCategory() {
		switch (category) {
		case 1:
			loadPatGonggao();
			break;
		case 2:
			loadGonggao();
			break;
		}

	}
	private void loadGonggao() {
		RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();

		JSONObject json = new JSONObject();
		try {
			// The notice query keys the shop by "shopId", whereas the ad list uses "merchantId".
			json.put("shopId", user.getShopId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The URL-encoded JSON is appended to the notice search address; for example, {"shopId":7}
		// becomes %7B%22shopId%22%3A7%7D.
		String url = Common.findgonggao()
				+ URLEncoder.encode(json.toString());

		requestQueue.add(new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String t) {
						if (t != null && t.length() > 0) {
							try {
								JSONObject json = new JSONObject(t);
								System.out.println(t);
								// Only code 0 counts as success; other codes print a line and
								// leave the views unchanged.
								if (json.getInt("code") == 0) {
									JSONArray jsonArray1 = json
											.getJSONObject("data")
											.getJSONArray("rows");
									if (jsonArray1.length() > 0) {
										// Each row needs id, title and contents. A missing key
										// throws into the catch, which keeps the rows already
										// added but never sets the adapter. No picture path is
										// set, so notices carry none.
										for (int i = 0; i < jsonArray1.length(); i++) {
											JSONObject jsonList = jsonArray1
													.getJSONObject(i);
											Ad notice = new Ad();
											notice.setId(jsonList.getLong("id"));
											
											notice.setName(jsonList
													.getString("title"));
											notice.setIntro(jsonList
													.getString("contents"));
											notices.add(notice);
										}
									}
									// At least one notice shows the list; an empty rows array
									// shows the no-data text.
									if (notices.size() > 0) {
										emptyView.setVisibility(View.GONE);
										listView.setVisibility(View.VISIBLE);
										adapter = new AdAdapter(CommercialYingxiaoAllGonggao.this, notices);
										listView.setAdapter(adapter);
									} else {
										emptyView.setVisibility(View.VISIBLE);
										listView.setVisibility(View.GONE);
									}

								} else {
									System.out.println("id为空");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network or server failure this logs the error and shows a short
						// "server busy, retry" toast; nothing else changes.
						System.out.println("CommercialGoodsManageActivity,"
								+ error.getLocalizedMessage());
						Toast.makeText(CommercialYingxiaoAllGonggao.this,
								"服务器忙,请重试", Toast.LENGTH_SHORT).show();

					}
				}));
		
	}
		/**
		 * Same flow as loadGonggao, with "ispat": true added to the body.
		 */
		private void loadPatGonggao() {
			RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();

			JSONObject json = new JSONObject();
			try {
				json.put("shopId", user.getShopId());
				json.put("ispat", true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Unlike loadGonggao, the JSON is appended without URL encoding.
			String url = Common.findgonggao()
					 + json.toString();
			Log.i("ididididid", url);
			requestQueue.add(new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String t) {
							if (t != null && t.length() > 0) {
								try {
									JSONObject json = new JSONObject(t);
									System.out.println(t);
									Log.i("OrderOrdereeeeee", t);
									if (json.getInt("code") == 0) {
										JSONArray jsonArray1 = json
												.getJSONObject("data")
												.getJSONArray("rows");
										if (jsonArray1.length() > 0) {
											for (int i = 0; i < jsonArray1.length(); i++) {
												JSONObject jsonList = jsonArray1
														.getJSONObject(i);
												Ad notice = new Ad();
												notice.setId(jsonList.getLong("id"));
												
												notice.setName(jsonList
														.getString("title"));
												notice.setIntro(jsonList
														.getString("contents"));
												notices.add(notice);
											}
										}
										if (notices.size() > 0) {
											emptyView.setVisibility(View.GONE);
											listView.setVisibility(View.VISIBLE);
											adapter = new AdAdapter(CommercialYingxiaoAllGonggao.this, notices);
											listView.setAdapter(adapter);
										} else {
											emptyView.setVisibility(View.VISIBLE);
											listView.setVisibility(View.GONE);
										}

									} else {
										System.out.println("id为空");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("CommercialYingXiaoGuanggao,"
									+ error.getLocalizedMessage());
							Toast.makeText(CommercialYingxiaoAllGonggao.this,
									"服务器忙,请重试", Toast.LENGTH_SHORT).show();

						}
					}));

		}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Outside pick mode the tap does nothing.
		if (isPai) {
			Intent intent = new Intent();
			intent.putExtra("product", notices.get(position));
			// The notice goes back under "product" with result code 202, which lets the caller
			// tell it apart from the ad list's 200.
			setResult(202, intent);
			finish();
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
}
