/*
 * Lists a shop's 拍一拍 ads and lets the merchant add or remove them through server calls. onCreate
 * reads the logged-in user's category, which decides how each request URL is built: category 1
 * appends the raw JSON text to the endpoint base, and category 2 URL-encodes it first. Category 3
 * only gets a toast on add and remove, and any other value sends nothing. The ads list is shared
 * state: the lookup fills it, addAd appends to it, removeAd deletes from it, and one AdAdapter
 * shows it. Each change is applied to the local list only after the server answers with code 0.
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

import com.android.volley.Request.Method;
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

/**
 * The activity is its own click and long-click listener, so onClick switches on the view id to
 * tell its three controls apart.
 */
public class CommercialYingXiaoGonggao extends NewBaseActivity
		implements View.OnClickListener, AdapterView.OnItemLongClickListener {
	private ListView listView;
	/**
	 * Null until the first non-empty lookup or the first successful add; callbacks check it to
	 * choose between notifyDataSetChanged and building a new adapter.
	 */
	private AdAdapter adapter;
	/**
	 * Backing list for the adapter; every network callback changes it on the main thread and then
	 * refreshes the adapter or creates one.
	 */
	private ArrayList<Ad> ads = new ArrayList<Ad>();
	/**
	 * Category of the logged-in user, read once in onCreate and compared with 1, 2 and 3 to pick
	 * the request form.
	 */
	private Integer category;
	private User user;
	private AppContext appContext;
	private ImageView backImage;
	private Button publishButton;
	private TextView titleView;
	private TextView emptyView;
	private TextView extraView;
	/**
	 * Set by the duplicate scan in onActivityResult; true means the picked ad id is already in
	 * ads.
	 */
	private boolean added;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commercial_ying_xiao_gonggao);
		appContext = (AppContext) getApplicationContext();
		user = appContext.getLoginUser();
		category = user.getCategory();
		// The lookup is queued before initViews runs; its listener touches listView and emptyView
		// only later, when Volley delivers the response on the main thread after onCreate returns.
		loadAdsByCategory();
		initViews();
	}

	/**
	 * Binds the list, empty label, publish button, back icon and title, and routes the three
	 * tappable controls to onClick.
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_Yingxiao_gonggao);
		listView.setOnItemLongClickListener(this);// 长按移除
		emptyView = (TextView) findViewById(R.id.tv_nodata);
		publishButton = (Button) findViewById(R.id.btn_gonggao);
		publishButton.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.iv_back);
		backImage.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_head_name);
		titleView.setText("拍一拍广告");
		titleView.setOnClickListener(this);
	}

	/**
	 * Category 1 gets the raw-JSON lookup and 2 the encoded one; any other category leaves the
	 * list unloaded and the views at their layout defaults.
	 */
	private void loadAdsByCategory() {
		switch (category) {
		case 1:
			requestAdList();
			break;

		case 2:
			requestAdListEncoded();
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the server for this shop's ads flagged ispat true. The JSON object text is appended
	 * straight to the base from Common.findgonggao(), so shopId 5 gives the base followed by an
	 * object holding shopId 5 and ispat true. It is sent as a POST with no body.
	 */
	private void requestAdList() {
		RequestQueue mQueue = VolleyManager.getInstance(this).getRequestQueue();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("shopId", user.getShopId());
			jsonObject.put("ispat", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = Common.findgonggao() + jsonObject.toString();
		Log.i("ididididid", url);
		StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A null or empty body is ignored without any message. Only code 0 is read
				// further, and a missing key or bad JSON ends in the catch with the list
				// unchanged.
				if (response != null && response.length() > 0) {
					try {
						JSONObject json = new JSONObject(response);
						System.out.println(response);
						Log.i("OrderOrder", response);
						int code = json.getInt("code");
						if (code == 0) {
							// Each row's id, title and contents become the ad's id, name and
							// intro; rows are appended to whatever ads already holds.
							JSONArray objects = json.getJSONObject("data").getJSONArray("rows");
							if (objects.length() > 0) {
								for (int i = 0; i < objects.length(); i++) {
									JSONObject productJson = objects.getJSONObject(i);
									Ad ads_item = new Ad();
									ads_item.setId(productJson.getLong("id"));
									ads_item.setName(productJson.getString("title"));
									ads_item.setIntro(productJson.getString("contents"));
									ads.add(ads_item);
								}

							}
							// Shows either the list or the empty label based on the total size of
							// ads after the append, and sets a fresh adapter over the same list.
							if (ads.size() > 0) {
								emptyView.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								adapter = new AdAdapter(CommercialYingXiaoGonggao.this, ads);
								listView.setAdapter(adapter);
							} else {
								emptyView.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							}
						} else {
							System.out.println("id为空");
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Network or HTTP failures only log and toast; the list and views stay as they
				// were.
				System.out.println("CommercialYingXiaoGuanggao," + arg0.getLocalizedMessage());
				Toast.makeText(CommercialYingXiaoGonggao.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mQueue.add(stringRequest);
	}

	/**
	 * Same lookup as requestAdList, except that the JSON text is URL-encoded with URLEncoder's
	 * one-argument form, which uses the platform default charset, so a brace becomes %7B and a
	 * quote %22. Response handling matches requestAdList.
	 */
	public void requestAdListEncoded() {
		RequestQueue mQueue = VolleyManager.getInstance(this).getRequestQueue();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("shopId", user.getShopId());
			jsonObject.put("ispat", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = Common.findgonggao() + URLEncoder.encode(jsonObject.toString());
		StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (response != null && response.length() > 0) {
					try {
						JSONObject json = new JSONObject(response);
						System.out.println(response);
						int code = json.getInt("code");
						if (code == 0) {
							JSONArray objects = json.getJSONObject("data").getJSONArray("rows");
							if (objects.length() > 0) {
								for (int i = 0; i < objects.length(); i++) {
									JSONObject productJson = objects.getJSONObject(i);
									Ad ads_item = new Ad();
									ads_item.setId(productJson.getLong("id"));
									ads_item.setName(productJson.getString("title"));
									ads_item.setIntro(productJson.getString("contents"));
									ads.add(ads_item);
								}

							}
							if (ads.size() > 0) {
								emptyView.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								adapter = new AdAdapter(CommercialYingXiaoGonggao.this, ads);
								listView.setAdapter(adapter);
							} else {
								emptyView.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							}
						} else {
							System.out.println("id为空");
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				System.out.println("CommercialGoodsManageActivity," + arg0.getLocalizedMessage());
				Toast.makeText(CommercialYingXiaoGonggao.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
			}
		});
		mQueue.add(stringRequest);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("将从拍一拍中移除");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				removeAd(ads.get(position).getId(), position);
			}
		});
		// The cancel handler is empty; the dialog closes by itself when either button is pressed.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create();
		builder.show();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the ad picker with ispai true under request code 200; the pick comes back through
		// onActivityResult.
		case R.id.btn_gonggao:
			Intent it = new Intent(this, CommercialYingxiaoAllGonggao.class);
			it.putExtra("ispai", true);
			startActivityForResult(it, 200);
			break;
		// The back icon and the title both close the screen.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This checks the result code 202 (a notice pick), not the request code, and it needs a returned Intent.
		if (data != null && resultCode == 202) {
			// The extra under the key product must be an Ad, and only its id is used to detect
			// duplicates.
			Ad ad = (Ad) data.getSerializableExtra("product");
			added = false;
			long productId = ad.getId();
			// Scans every entry without stopping at the first hit, so each match shows a toast.
			// For example, with ids 3 and 7 in ads, picking 7 sets added and toasts, while picking
			// 9 leaves added false and calls addAd.
			if (ads.size() > 0) {
				for (int i = 0; i < ads.size(); i++) {
					if (ads.get(i).getId() == productId) {
						added = true;
						Toast.makeText(this, "亲~ 您已添加该广告了哦 ", Toast.LENGTH_SHORT).show();
					}
				}
			}
			if (!added) {
				addAd(ad);
			}
		}
	}

	/**
	 * Sets ispat to 1 for the ad on the server through Common.updatagonggao(), then appends the ad
	 * locally only on code 0. Category 1 sends raw JSON and category 2 encoded JSON; category 3
	 * only toasts and any other value does nothing.
	 */
	private void addAd(final Ad ad) {
		if (category == 1) {
			RequestQueue mQueue = VolleyManager.getInstance(this).getRequestQueue();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", ad.getId());
				jsonObject.put("ispat", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = Common.updatagonggao() + jsonObject.toString();
			StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (response != null && response.length() > 0) {
						try {
							JSONObject json = new JSONObject(response);
							System.out.println(response);
							Log.i("OrderOrder1", ad.getId() + "");
							int code = json.getInt("code");
							if (code == 0) {
								Log.v("jdoe", "添加成功");
								// This success toast shows the ad id as text; the category 2
								// branch has no success toast.
								Toast.makeText(CommercialYingXiaoGonggao.this, ad.getId() + "", Toast.LENGTH_SHORT)
										.show();
								ads.add(ad);
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								} else {
									listView.setVisibility(View.VISIBLE);
									emptyView.setVisibility(View.GONE);
									adapter = new AdAdapter(CommercialYingXiaoGonggao.this, ads);
									listView.setAdapter(adapter);
								}
							} else {
								Toast.makeText(CommercialYingXiaoGonggao.this, "网络繁忙，请稍后再试",
										Toast.LENGTH_SHORT).show();
								System.out.println("id为空");
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					System.out.println("CommercialYingxiaoPaiyipai," + arg0.getLocalizedMessage());
					Toast.makeText(CommercialYingXiaoGonggao.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
				}
			});
			mQueue.add(stringRequest);
		} else if (category == 2) {
			RequestQueue mQueue = VolleyManager.getInstance(this).getRequestQueue();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", ad.getId());
				jsonObject.put("ispat", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = Common.updatagonggao() + URLEncoder.encode(jsonObject.toString());
			StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (response != null && response.length() > 0) {
						try {
							JSONObject json = new JSONObject(response);
							System.out.println(response);
							Log.i("OrderOrder2", response);
							int code = json.getInt("code");
							if (code == 0) {
								ads.add(ad);
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								} else {
									listView.setVisibility(View.VISIBLE);
									emptyView.setVisibility(View.GONE);
									adapter = new AdAdapter(CommercialYingXiaoGonggao.this, ads);
									listView.setAdapter(adapter);
								}
							} else {
								Toast.makeText(CommercialYingXiaoGonggao.this, "网络繁忙，请稍后再试",
										Toast.LENGTH_SHORT).show();
								System.out.println("id为空");
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					System.out.println("CommercialYingxiaoPaiyipai," + arg0.getLocalizedMessage());
					Toast.makeText(CommercialYingXiaoGonggao.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
				}
			});
			mQueue.add(stringRequest);
		} else if (category == 3) {
			// Category 3 sends no request and only reports that service merchants are not
			// supported.
			Toast.makeText(CommercialYingXiaoGonggao.this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sets ispat to 0 for the given id and, on code 0, removes the row at the position captured
	 * when the dialog opened. The id and the position both come from the same ads entry at the
	 * time the dialog was shown.
	 */
	private void removeAd(long id, final int position) {
		if (category == 1) {
			RequestQueue mQueue = VolleyManager.getInstance(this).getRequestQueue();

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", id);
				jsonObject.put("ispat", 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = Common.updatagonggao() + jsonObject.toString();
			Log.i("rsmith", url);
			StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (response != null && response.length() > 0) {
						try {
							JSONObject json = new JSONObject(response);
							System.out.println(response);
							Log.i("OrderOrder3", response);
							int code = json.getInt("code");
							if (code == 0) {
								// Removal is by index, so ads must hold the same entries at that
								// index when the response arrives.
								ads.remove(position);
								Toast.makeText(CommercialYingXiaoGonggao.this, "已移除拍一拍", Toast.LENGTH_SHORT).show();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								} else {
									adapter = new AdAdapter(CommercialYingXiaoGonggao.this, ads);
									listView.setAdapter(adapter);
								}
							} else {
								Toast.makeText(CommercialYingXiaoGonggao.this, "网络繁忙，请稍后再试",
										Toast.LENGTH_SHORT).show();
								System.out.println("id为空");
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					System.out.println("CommercialYingxiaoPaiyipai," + arg0.getLocalizedMessage());
					Toast.makeText(CommercialYingXiaoGonggao.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
				}
			});
			mQueue.add(stringRequest);
		} else if (category == 2) {
			RequestQueue mQueue = VolleyManager.getInstance(this).getRequestQueue();

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", id);
				jsonObject.put("ispat", 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = Common.updatagonggao() + URLEncoder.encode(jsonObject.toString());
			Log.i("hahahahaahaha查看url", url);
			StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (response != null && response.length() > 0) {
						try {
							JSONObject json = new JSONObject(response);
							System.out.println(response);
							Log.i("OrderOrder4", response);
							int code = json.getInt("code");
							if (code == 0) {
								ads.remove(position);
								Toast.makeText(CommercialYingXiaoGonggao.this, "已移除拍一拍", Toast.LENGTH_SHORT).show();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								} else {
									adapter = new AdAdapter(CommercialYingXiaoGonggao.this, ads);
									listView.setAdapter(adapter);
								}
							} else {
								Toast.makeText(CommercialYingXiaoGonggao.this, "网络繁忙，请稍后再试",
										Toast.LENGTH_SHORT).show();
								System.out.println("id为空");
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					// As with the other requests, a failed removal only logs and toasts, and the
					// row stays in the list.
					System.out.println("CommercialYingxiaoPaiyipai," + arg0.getLocalizedMessage());
					Toast.makeText(CommercialYingXiaoGonggao.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
				}
			});
			mQueue.add(stringRequest);
		} else if (category == 3) {
			Toast.makeText(CommercialYingXiaoGonggao.this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
		}
	}

}
