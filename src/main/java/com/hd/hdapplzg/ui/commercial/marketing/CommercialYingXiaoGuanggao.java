/*
 * Shows the shop's ads that carry the ispat flag. The merchant can add an ad picked on another
 * screen or remove one with a long press, and each change is confirmed by the server before the
 * local list is touched. onCreate reads the logged-in user's category, queues the first search
 * request and then binds the views; the Volley callbacks run later and fill the shared ads list
 * and the adapter that wraps it. Adding goes out to CommercialYingxiaoAllAd and comes back through
 * onActivityResult, which drops ids already listed before calling addAd. Category 1 puts the JSON
 * request in the URL unencoded, category 2 URL-encodes it, and category 3 only gets a refusal
 * toast when adding or removing.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.adapter.AdAdapter4;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.Ad;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 营销广告
 */
public class CommercialYingXiaoGuanggao extends NewBaseActivity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {

	private ImageView backView;
	private TextView headName;
	private Button btnGuanggao;
	private ListView adList;
	private TextView noDataView;
	/**
	 * The one list shared by the load, add and remove callbacks; the adapter gets this same list,
	 * so every change is followed by notifyDataSetChanged or a new adapter.
	 */
	private ArrayList<Ad> ads = new ArrayList<Ad>();
	/**
	 * Stays null until a load returns at least one row or the first add succeeds; addAd and
	 * removeAd check it to choose between notifying the adapter and creating one.
	 */
	private AdAdapter4 adAdapter;
	/**
	 * Merchant category of the logged-in user; it picks the request form everywhere: 1 raw JSON, 2
	 * URL-encoded JSON, 3 refused in add and remove, and any other value does nothing.
	 */
	private Integer category;
	private User user5;
	private AppContext appContext5 ;
	/**
	 * Reset at the start of each onActivityResult, so it only describes the ad that just came
	 * back.
	 */
	private boolean duplicateFound;//重复是否找到

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commercial_ying_xiao_guanggao);
		// A logged-in user must exist before this screen opens; its category and shop id are read
		// here and reused by every request.
		appContext5 = (AppContext) getApplicationContext();
		user5 = appContext5.getLoginUser();
		category = user5.getCategory();
		// The request is only queued here; with Volley's main-thread delivery its callback runs
		// after initViews has bound adList and noDataView, which the callback uses.
		loadAds();
		initViews();
	}

	/**
	 * For any category other than 1 or 2 no request is sent and both views keep their layout
	 * defaults.
	 */
	private void loadAds() {
		switch (category) {
		case 1:
			loadAdsPlain();
			break;
		case 2:
			loadAdsEncoded();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends merchantId (the user's shop id) with ispat true to the search URL and turns data.rows
	 * of a code-0 reply into Ad objects appended to ads.
	 */
	private void loadAdsPlain() {

		RequestQueue requestQueue = VolleyManager
				.getInstance(this).getRequestQueue();
		JSONObject requestObject = new JSONObject();
		try {
			requestObject.put("merchantId", user5.getShopId());
			requestObject.put("ispat", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The JSON text is appended to the URL as is, braces and quotes included; loadAdsEncoded
		// is the escaped variant.
		String url = Common.searchad() + requestObject.toString();
		Log.i("ididididid", url);
		requestQueue.add(
				new StringRequest(Request.Method.POST,

				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// An empty body is ignored with no toast, and the views stay as they are.
						if (response == null || response.length() <= 0) {
							return;
						}
						try {
							JSONObject jsonObject_1 = new JSONObject(response);
							System.out.println(response);
							Log.i("OrderOrder", response);
							// If code is missing, getInt throws into the catch below, and like a
							// nonzero code this leaves the views untouched.
							int code = jsonObject_1.getInt("code");
							if (code == 0) {// 成功

								JSONArray jsonArray = jsonObject_1
										.getJSONObject("data").getJSONArray(
												"rows");
								// Rows are appended to ads, not swapped in; a row missing id,
								// path, named or intro throws out of the loop, so earlier rows
								// stay in ads but the view update below is skipped.
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject ooo = jsonArray
												.getJSONObject(i);
										Ad ad = new Ad();// 封装对象
												ad.setId(ooo.getLong("id"));
										// A path read as the text "null" becomes a real null
										// picture path instead of being kept as that string.
										if (ooo.getString("path").equals(
												"null")) {

											ad.setPicPath(null);
										} else {
											ad.setPicPath(ooo
													.getString("path"));
										}
											ad.setName(ooo
													.getString("named"));
											ad.setIntro(ooo
													.getString("intro"));
										ads.add(ad);
									}
								}
								// Decides from the whole ads list after the append: e.g. three
								// rows show the list with an adapter over those three, and zero
								// rows show the empty view.
								if (ads.size() > 0) {
									noDataView.setVisibility(View.GONE);
									adList.setVisibility(View.VISIBLE);
									// Each successful load builds a new adapter over the same ads
									// list, replacing any earlier one.
									adAdapter = new AdAdapter4(
											CommercialYingXiaoGuanggao.this,
											ads);
									adList.setAdapter(adAdapter);
								} else {// 没有数据显示
									noDataView.setVisibility(View.VISIBLE);
									adList.setVisibility(View.GONE);
								}
							} else {
								System.out.println("id为空");
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out
								.println("CommercialYingXiaoGuanggao,"
										+ error.getLocalizedMessage());
						// A network or server error only shows a retry toast; the list is left
						// alone and nothing is retried.
						Toast.makeText(CommercialYingXiaoGuanggao.this,
								"服务器忙,请重试", Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Same query and row parsing as loadAdsPlain, but the JSON payload is URL-encoded before it is
	 * appended.
	 */
	public void loadAdsEncoded() {
		RequestQueue requestQueue = VolleyManager
				.getInstance(this).getRequestQueue();
		JSONObject requestObject = new JSONObject();
		try {
			requestObject.put("merchantId", user5.getShopId());
			requestObject.put("ispat", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// URLEncoder turns braces, quotes, colons and commas into %7B, %22, %3A and %2C, so the
		// pair "ispat":true travels as %22ispat%22%3Atrue.
		String url = Common.searchad()
				+ URLEncoder.encode(requestObject.toString());
		requestQueue.add(
				new StringRequest(Request.Method.POST,

				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (response == null || response.length() <= 0) {
							return;
						}
						try {
							JSONObject jsonObject_1 = new JSONObject(response);
							System.out.println(response);

							int code = jsonObject_1.getInt("code");
							if (code == 0) {// 成功

								JSONArray jsonArray = jsonObject_1
										.getJSONObject("data").getJSONArray(
												"rows");
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject ooo = jsonArray
												.getJSONObject(i);

										Ad ad = new Ad();
										ad.setId(ooo.getLong("id"));
										// Same "null" text check as the unencoded path.
										if (ooo.getString("path").equals(
												"null")) {

											ad.setPicPath(null);
										} else {
											ad.setPicPath(ooo
													.getString("path"));
										}
										ad.setName(ooo
												.getString("named"));
										ad.setIntro(ooo
												.getString("intro"));
										ads.add(ad);
									}
								}
								if (ads.size() > 0) {
									noDataView.setVisibility(View.GONE);
									adList.setVisibility(View.VISIBLE);
									adAdapter = new AdAdapter4(
											CommercialYingXiaoGuanggao.this,
											ads);
									adList.setAdapter(adAdapter);
								} else {// 没有数据显示
									noDataView.setVisibility(View.VISIBLE);
									adList.setVisibility(View.GONE);
								}
							} else {
								System.out.println("id为空");
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Logs and shows the same retry toast as the unencoded path; the list is
						// not changed.
						System.out.println("CommercialGoodsManageActivity,"
								+ error.getLocalizedMessage());
						Toast.makeText(CommercialYingXiaoGuanggao.this,
								"服务器忙,请重试", Toast.LENGTH_SHORT).show();
					}
				}));
	}

	/**
	 * Only resultCode 200 with data is handled; requestCode is not checked, so any activity that
	 * returns 200 with a "product" extra reaches this code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null && resultCode == 200) {
			// The picked ad is expected as a serialized Ad under the "product" extra.
			final Ad ad = (Ad) data.getSerializableExtra("product");
			duplicateFound = false;
			long addId = ad.getId();
			if(ads.size() > 0) {
				// Compares ids against every loaded ad; the loop does not stop at a match, so each
				// matching entry shows its own toast.
				for(int i = 0; i < ads.size(); i ++) {
					if(ads.get(i).getId() == addId) {
						duplicateFound = true;
						Toast.makeText(this, "亲~ 您已添加该广告了哦 ", Toast.LENGTH_SHORT).show();
					}
				}
			}
			// Only a new id goes to the server: e.g. with loaded ids 4 and 9, a returned id 9
			// gives a toast and no request, while id 7 goes to addAd.
			if(!duplicateFound) {
					addAd(ad);
			}

		}

	}
	/**
	 * Sets ispat 1 for the ad on the server, and only after a code-0 reply appends it to ads and
	 * refreshes or creates the adapter; category picks raw or encoded JSON, and 3 is refused with
	 * a toast.
	 */
	private void addAd(final Ad ad) {
		if(category == 1) {
			RequestQueue requestQueue = VolleyManager
					.getInstance(this).getRequestQueue();
			JSONObject requestObject = new JSONObject();
			try {
				requestObject.put("id", ad.getId());
				// ispat is sent here as the integer 1, while the search request sends the boolean
				// true.
				requestObject.put("ispat", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = Common.updataAd() + requestObject.toString();
			requestQueue.add(
					new StringRequest(Request.Method.POST,

					url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (response == null || response.length() <= 0) {
								return;
							}
							try {
								JSONObject jsonObject_1 = new JSONObject(
										response);
								System.out.println(response);
								Log.i("OrderOrder", response);
								int code = jsonObject_1.getInt("code");
								if (code == 0) {// 成功
									Log.v("dev_alpha","添加成功");
									// The local list only changes once the server confirms, so a
									// failed request leaves ads as it was.
									ads.add(ad);
									if (adAdapter != null) {
										adAdapter.notifyDataSetChanged();
									} else {
										// No adapter yet means the first load showed nothing, so
										// the empty view is swapped for the list here.
										adList.setVisibility(View.VISIBLE);
										noDataView.setVisibility(View.GONE);
										adAdapter = new AdAdapter4(
												CommercialYingXiaoGuanggao.this,
												ads);
										adList.setAdapter(adAdapter);
									}
								} else {
									// A nonzero code shows a busy toast and leaves ads unchanged.
									Toast.makeText(
											CommercialYingXiaoGuanggao.this,
											"网络繁忙，请稍后再试",
											Toast.LENGTH_SHORT).show();
									System.out.println("id为空");
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("CommercialYingxiaoPaiyipai,"
									+ error.getLocalizedMessage());
							Toast.makeText(CommercialYingXiaoGuanggao.this,
									"服务器忙,请重试", Toast.LENGTH_SHORT)
									.show();
						}
					}));
		} else if (category == 2) {
			RequestQueue requestQueue = VolleyManager
					.getInstance(this).getRequestQueue();
			JSONObject requestObject = new JSONObject();
			try {
				requestObject.put("id", ad.getId());
				requestObject.put("ispat", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Encoded form of the same id and ispat 1 payload.
			String url = Common.updataAd()
					+ URLEncoder.encode(requestObject.toString());
			requestQueue.add(
					new StringRequest(Request.Method.POST,

					url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (response == null || response.length() <= 0) {
								return;
							}
							try {
								JSONObject jsonObject_1 = new JSONObject(
										response);
								System.out.println(response);
								Log.i("OrderOrder", response);
								int code = jsonObject_1.getInt("code");
								if (code == 0) {// 成功

									ads.add(ad);
									if (adAdapter != null) {
										adAdapter.notifyDataSetChanged();
									} else {
										adList.setVisibility(View.VISIBLE);
										noDataView.setVisibility(View.GONE);
										adAdapter = new AdAdapter4(
												CommercialYingXiaoGuanggao.this,
												ads);
										adList.setAdapter(adAdapter);
									}
								} else {
									Toast.makeText(
											CommercialYingXiaoGuanggao.this,
											"网络繁忙，请稍后再试",
											Toast.LENGTH_SHORT).show();
									System.out.println("id为空");
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("CommercialYingxiaoPaiyipai,"
									+ error.getLocalizedMessage());
							Toast.makeText(CommercialYingXiaoGuanggao.this,
									"服务器忙,请重试", Toast.LENGTH_SHORT)
									.show();
						}
					}));
		} else if(category == 3) {
			// Category 3 never contacts the server; a category other than 1, 2 or 3 does nothing
			// here.
			Toast.makeText(this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Binds the views that the load callbacks and click handlers use; the header title also works
	 * as a back control.
	 */
	private void initViews() {
		adList = (ListView) findViewById(R.id.lv_Yingxiao_guanggao);
		adList.setOnItemLongClickListener(this);
		noDataView = (TextView) findViewById(R.id.tv_nodata);
		btnGuanggao = (Button) findViewById(R.id.btn_guanggao);
		btnGuanggao.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(this);
		headName = (TextView) findViewById(R.id.tv_head_name);
		headName.setText("拍一拍广告");
		headName.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the ad picker with ispai set and request code 200; the chosen ad comes back
		// through onActivityResult with result code 200.
		case R.id.btn_guanggao: {
			Intent intent = new Intent(CommercialYingXiaoGuanggao.this,
					CommercialYingxiaoAllAd.class);
			intent.putExtra("ispai", true);
			startActivityForResult(intent, 200);
		}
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
	 * Asks for confirmation before removing the long-pressed row; position is fixed when the
	 * dialog opens and used unchanged on confirm, and returning true consumes the long press.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("将从拍一拍中移除");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				removeAd(ads.get(position).getId(), position);
			}
		});
		// Cancel leaves the list and the server untouched; the dialog just closes.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {	}
		});
		builder.create();
		builder.show();
		return true;
	}

	/**
	 * Sets ispat 0 for the ad on the server, and on a code-0 reply removes the entry at position
	 * from ads and refreshes the list; category 3 is refused with a toast.
	 */
	private void removeAd(long id, final int position) {	
		if(category == 1) {
			RequestQueue requestQueue = VolleyManager
					.getInstance(this).getRequestQueue();
			JSONObject requestObject = new JSONObject();
			try {
				requestObject.put("id", id);
				requestObject.put("ispat", 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = Common.updataAd() + requestObject.toString();
			Log.i("dev_beta", url);
			requestQueue.add(
					new StringRequest(Request.Method.POST,

					url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (response == null || response.length() <= 0) {
								return;
							}
							try {
								JSONObject jsonObject_1 = new JSONObject(
										response);
								System.out.println(response);
								Log.i("OrderOrder", response);
								int code = jsonObject_1.getInt("code");
								if (code == 0) {// 成功
									// position is an int, so this calls List.remove(int) and
									// removes by index, not by value.
									ads.remove(position);
									Toast.makeText(
											CommercialYingXiaoGuanggao.this,
											"已移除拍一拍", Toast.LENGTH_SHORT).show();
									// The adapter normally exists because a row was long-pressed;
									// the else branch builds one over ads.
									if(adAdapter != null) {
										adAdapter.notifyDataSetChanged();
									} else {
										adAdapter = new AdAdapter4(CommercialYingXiaoGuanggao.this,
												ads);
										adList.setAdapter(adAdapter);
									}
								} else {
									Toast.makeText(
											CommercialYingXiaoGuanggao.this,
											"网络繁忙，请稍后再试",
											Toast.LENGTH_SHORT).show();
									System.out.println("id为空");
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("CommercialYingxiaoPaiyipai,"
									+ error.getLocalizedMessage());
							Toast.makeText(CommercialYingXiaoGuanggao.this,
									"服务器忙,请重试", Toast.LENGTH_SHORT)
									.show();
						}
					}));
		} else if (category == 2) {
			RequestQueue requestQueue = VolleyManager
					.getInstance(this).getRequestQueue();
			JSONObject requestObject = new JSONObject();
			try {
				requestObject.put("id", id);
				requestObject.put("ispat", 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Encoded form of the same id and ispat 0 payload.
			String url = Common.updataAd() + URLEncoder.encode(requestObject.toString());
			Log.i("hahahahaahaha查看url", url);
			requestQueue.add(
					new StringRequest(Request.Method.POST,

					url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (response == null || response.length() <= 0) {
								return;
							}
							try {
								JSONObject jsonObject_1 = new JSONObject(
										response);
								System.out.println(response);
								Log.i("OrderOrder", response);
								int code = jsonObject_1.getInt("code");
								if (code == 0) {// 成功
									// Same removal by index as the unencoded path, done only after
									// the server confirms.
									ads.remove(position);
									Toast.makeText(
											CommercialYingXiaoGuanggao.this,
											"已移除拍一拍", Toast.LENGTH_SHORT).show();
									if(adAdapter != null) {
										adAdapter.notifyDataSetChanged();
									} else {
										adAdapter = new AdAdapter4(CommercialYingXiaoGuanggao.this,
												ads);
										adList.setAdapter(adAdapter);
									}
								} else {
									Toast.makeText(
											CommercialYingXiaoGuanggao.this,
											"网络繁忙，请稍后再试",
											Toast.LENGTH_SHORT).show();
									System.out.println("id为空");
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("CommercialYingxiaoPaiyipai,"
									+ error.getLocalizedMessage());
							Toast.makeText(CommercialYingXiaoGuanggao.this,
									"服务器忙,请重试", Toast.LENGTH_SHORT)
									.show();
						}
					}));
		} else if(category == 3) {
			// Same refusal for category 3 as in addAd.
			Toast.makeText(this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
		}
	}
}
