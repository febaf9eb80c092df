/*
 * Shows the ads for the logged-in user's shop and, when opened with the "ispai" extra set, hands
 * the tapped ad back to the caller. onCreate reads the user's category and queues one Volley
 * request chosen by that category, then binds the views. The request's response listener later
 * fills the shared ads list, builds an AdAdapter4 over it, and switches between the list and the
 * no-data text. In pick mode a row tap returns that Ad with result code 200; the back icon just
 * closes the screen.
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
import com.hd.hdapplzg.adapter.AdAdapter4;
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

public class CommercialYingxiaoAllAd extends NewBaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {

	private AppContext appContext;// 全局变量
	private User user;
	private ImageView backButton;
	private TextView headTitle, emptyView;

	/**
	 * Filled only by the response listener and indexed by onItemClick, so tap positions match the
	 * adapter built over this same list; it is appended to and never cleared.
	 */
	private ArrayList<Ad> ads = new ArrayList<Ad>();

	private ListView listView;
	/**
	 * 1 selects loadPatAds and 2 selects loadAds.
	 */
	private Integer category;// 判断角色的标注符号
	private AdAdapter4 adapter;
	/**
	 * When true, a row tap returns that row to the caller; it is read from the "ispai" extra and
	 * is false if the extra is absent.
	 */
	private boolean isPai=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commercial_yingxiao_all_ad);
		// 获取全局变量
		appContext = (AppContext) getApplicationContext();
		//获取当前登陆用户信息
		user=appContext.getLoginUser();
		category = user.getCategory();
		// The request is only queued here. Its listener uses listView and emptyView, which
		// initViews assigns on the next line, so the listener relies on initViews having run
		// before it fires.
		loadByCategory();
		initViews();
		Intent intent = getIntent();
		isPai = intent.getBooleanExtra("ispai", false);
		

	}

	private void loadByCategory() {
		// Any category other than 1 or 2 sends no request, which leaves the list and the no-data
		// text as the layout sets them.
		switch (category) {
		case 1:
			loadPatAds();
			break;
		case 2:
			loadAds();
			break;
		}

	}

	private void loadAds() {
		RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();

		JSONObject json3 = new JSONObject();
		try {
			json3.put("merchantId", user.getShopId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The JSON body is URL-encoded and appended to the search address, so the parameters
		// travel in the query string; for example, {"merchantId":7} becomes
		// %7B%22merchantId%22%3A7%7D.
		String url = Common.searchad()
				+ URLEncoder.encode(json3.toString());

		requestQueue.add(new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String t) {
						if (t != null && t.length() > 0) {
							try {
								JSONObject json = new JSONObject(t);
								System.out.println(t);
								// Only code 0 counts as success; any other code prints a line and
								// leaves the views unchanged.
								if (json.getInt("code") == 0) {
									JSONArray jsonArray1 = json
											.getJSONObject("data")
											.getJSONArray("rows");
									if (jsonArray1.length() > 0) {
										// Each row needs id, path, named and intro. A missing key
										// throws into the catch, which keeps the rows already
										// added but never sets the adapter.
										for (int i = 0; i < jsonArray1.length(); i++) {
											JSONObject jsonList = jsonArray1
													.getJSONObject(i);
											Ad ad = new Ad();
											ad.setId(jsonList.getLong("id"));
											// getString yields the text "null" for a JSON null, so
											// that text is mapped to a real null picture path; for
											// example, {"id":5,"path":null,...} gives an Ad with
											// id 5 and no picture.
											if (jsonList.getString("path")
													.equals("null")) {
												ad.setPicPath(null);
											} else {
												ad.setPicPath(jsonList
														.getString("path"));
											}
											ad.setName(jsonList
													.getString("named"));
											ad.setIntro(jsonList
													.getString("intro"));
											ads.add(ad);
										}
									}
									// The list is shown only when at least one ad was parsed; an
									// empty rows array shows the no-data text instead.
									if (ads.size() > 0) {
										emptyView.setVisibility(View.GONE);
										listView.setVisibility(View.VISIBLE);
										adapter = new AdAdapter4(CommercialYingxiaoAllAd.this, ads);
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
						// On a network or server failure this logs the message and shows a short
						// "server busy, retry" toast; ads and the views are left as they were.
						System.out.println("CommercialGoodsManageActivity,"
								+ error.getLocalizedMessage());
						Toast.makeText(CommercialYingxiaoAllAd.this,
								"服务器忙,请重试", Toast.LENGTH_SHORT).show();

					}
				}));

	}
	/**
	 * Same request and parsing as loadAds, but with "ispat": true added to the body.
	 */
	private void loadPatAds() {
		RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();

		JSONObject json = new JSONObject();
		try {
			json.put("merchantId", user.getShopId());
			json.put("ispat", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike loadAds, the JSON is appended without URLEncoder, so its braces and quotes go
		// into the URL as they are.
		String url = Common.searchad()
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
								Log.i("OrderOrder", t);
								if (json.getInt("code") == 0) {
									JSONArray jsonArray1 = json
											.getJSONObject("data")
											.getJSONArray("rows");
									if (jsonArray1.length() > 0) {
										for (int i = 0; i < jsonArray1.length(); i++) {
											JSONObject jsonList = jsonArray1
													.getJSONObject(i);
											Ad ad = new Ad();
											ad.setId(jsonList.getLong("id"));
											if (jsonList.getString("path")
													.equals("null")) {
												ad.setPicPath(null);
											} else {
												ad.setPicPath(jsonList
														.getString("path"));
											}
											ad.setName(jsonList
													.getString("named"));
											ad.setIntro(jsonList
													.getString("intro"));
											ads.add(ad);
										}
									}
									if (ads.size() > 0) {
										emptyView.setVisibility(View.GONE);
										listView.setVisibility(View.VISIBLE);
										adapter = new AdAdapter4(CommercialYingxiaoAllAd.this, ads);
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
						Toast.makeText(CommercialYingxiaoAllAd.this,
								"服务器忙,请重试", Toast.LENGTH_SHORT).show();

					}
				}));

	}
	// 初始化各个控件
	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_Yingxiao_guanggao);
		listView.setOnItemClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		headTitle = (TextView) findViewById(R.id.tv_head_name);
		headTitle.setText("已发布的广告");
		// emptyView is looked up here so that the response listener can switch between it and the
		// list.
		emptyView = (TextView) findViewById(R.id.tv_nodata);

	}
	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Outside pick mode a tap does nothing.
		if (isPai) {
			Intent intent = new Intent();
			// The tapped Ad goes back under the key "product", and result code 200 marks it as
			// coming from this ad list.
			intent.putExtra("product", ads.get(position));
			
			setResult(200, intent);
			finish();
		}
		
	}

}
