/*
 * Lets a merchant pick a product category three levels deep and returns the picks to the caller
 * with result code 8002. Only category type 2 loads anything. initData fetches the first level.
 * Each tap in onItemClick records the chosen id and name, advances level, empties the shared
 * categories list and requests the next level. That response refills the list and installs a new
 * adapter. A tap at level 3, or a response with no rows at any level, closes the activity with
 * whatever ids and names have been picked so far.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.UploadCategoryAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.Uploadfenleiwangpei;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//采购订单上铺发布分类
public class PurchaseOrderSelectcategoryActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Merchant category type, read from the user in initData; onItemClick only responds when it is
	 * 2.
	 */
	private int categoryType;

	private UploadCategoryAdapter adapter;// 适配器
	/**
	 * Rows of the level currently on screen. The list is cleared on each tap and refilled by the
	 * next response, so a list position always indexes the level being shown.
	 */
	private ArrayList<Uploadfenleiwangpei> categories = new ArrayList<>();
	ListView categoryListView;//所有分类
	TextView titleView;


	/**
	 * Selections made so far. Each stays null until its level is tapped, and all six are sent back
	 * as result extras whichever way the activity closes.
	 */
	private Long firstCategoryId = null;
	private String firstCategoryName = null;
	private Long secondCategoryId = null;
	private String secondCategoryName = null;
	private Long thirdCategoryId = null;
	private String thirdCategoryName = null;

	/**
	 * Which level the list shows, from 1 to 3. It is advanced in onItemClick before the request
	 * for the next level is sent.
	 */
	private int level = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_caigoudingdanshangpufabufeilei;
	}

	@Override
	protected void initView() {
		setupViews();
	}

	@Override
	protected void initData() {
		// Type 1 does nothing, type 3 shows a notice and closes, and any other value leaves the
		// list empty.
		categoryType = user.getCategory();
		switch (categoryType) {
			case 1:
				onFirstCategory();
				break;
			case 2:
				loadFirstLevel();
				break;
			case 3:
				Toast.makeText(this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onHDClick(View v) {
		switch (v.getId()) {
			// Only the back arrow is handled; it closes the screen without setting a result.
			case R.id.iv_cpmmercial_back:
				finish();
				break;
			default:
				break;
		}
	}


	/**
	 * 分类类型为1时不加载数据
	 */
	private void onFirstCategory() {
	}

	/**
	 * 初始化控件
	 */
	private void setupViews() {
		findViewById(R.id.iv_cpmmercial_back).setOnClickListener(
				this);
		categoryListView = (ListView) findViewById(R.id.caifoudiangdanfabulv);

		titleView = (TextView) findViewById(R.id.tv_commercial_title);
		titleView.setText("商品发布");
		categoryListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Taps are ignored for any type other than 2, including the empty list shown for type 1.
		if(categoryType == 2){
			switch (level) {
				case 1:// 一级分类
					// The tapped row must be read before categories is cleared below, because
					// after clearing the position would be out of range.
					titleView.setText("选择商品二级分类");
					//记录用户选择的一级分类
					firstCategoryId = categories.get(position).getId();
					firstCategoryName = categories.get(position).getUploadfenlei();
					level = 2;
					//清除上次分类
					categories.clear();
					categoryListView.setAdapter(null);
					//加载二级分类
					loadSecondLevel();
					// The list shows no rows until the response arrives and sets the new adapter,
					// so no tap can read categories in that gap.
					break;
				case 2:// 二级分类
					titleView.setText("选择商品三级分类");
					secondCategoryId = categories.get(position).getId();
					secondCategoryName = categories.get(position).getUploadfenlei();
					level = 3;
					categories.clear();
					categoryListView.setAdapter(null);
					loadThirdLevel();
					break;
				case 3:// 三级分类
					// The third pick completes the chain, so the result carries all three id and
					// name pairs.
					thirdCategoryId = categories.get(position).getId();
					thirdCategoryName = categories.get(position).getUploadfenlei();
					Intent intent = new Intent();
					// The Long fields resolve to the Serializable overload of putExtra, so an id
					// that is still null is stored as null rather than unboxed.
					intent.putExtra("onecateIdshop", firstCategoryId);
					intent.putExtra("onecateNameshop", firstCategoryName);
					intent.putExtra("twocateIdshop", secondCategoryId);
					intent.putExtra("twocateNameshop", secondCategoryName);
					intent.putExtra("threecateIdshop", thirdCategoryId);
					intent.putExtra("threecateNameshop", thirdCategoryName);
					// Result code 8002 is the same code used when a level comes back empty, so the
					// caller gets one code for every completed selection.
					setResult(8002, intent);
					finish();
					break;
				default:
					break;
			}
		}


	}

	/**
	 * 加载三级分类
	 */
	private void loadThirdLevel() {
		RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();
		// 1.构建数据,查询三级分类
		JSONObject jsonObject = new JSONObject();
		try {
			// Both parent ids narrow the query; they were set by the two taps that led here.
			jsonObject.put("shopId", user.getShopId());
			jsonObject.put("smtId", firstCategoryId);
			jsonObject.put("smttId",secondCategoryId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The query travels only in the URL: the JSON is URL-encoded and appended to the base
		// address, and the POST carries no body.
		String url = Common.three()
				+ URLEncoder.encode(jsonObject.toString());
		Log.v("tester", "商城3级" + url);
		// 2.构建请求信息Request
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// 3.从服务器获取响应信息
						if (null != response
								&& response.length() > 0) {
							try {
								JSONObject object = new JSONObject(response);
								System.out.println(response);
								// Only code 0 fills the list; any other code is printed and the
								// list stays empty.
								if (object.getInt("code") == 0) {
									JSONArray array = object.getJSONArray("data");
									Log.v("tester", "商城3级"+array.length());
									if (array.length() > 0) {
										// Each element needs both id and name. If one lacks
										// either, the exception is caught below; rows added before
										// it stay in categories, but no adapter is set.
										for (int i = 0; i < array
												.length(); i++) {
											JSONObject categoryJSONObject = array.getJSONObject(i);

											Uploadfenleiwangpei category = new Uploadfenleiwangpei();
											category.setId(categoryJSONObject
													.getLong("id"));
											category.setUploadfenlei(categoryJSONObject
													.getString("name"));
											// Rows are appended, which relies on onItemClick
											// having cleared the list. For example, a data array
											// of three entries gives positions 0 to 2.
											categories.add(category);
										}
									}
									// An empty level ends the selection. The else branch returns
									// the picks made so far, so here the third id and name are
									// still null.
									if (categories.size() > 0)// 有三级分类
									{
										// 初始化适配器,使用分类集合里的数据
										adapter = new UploadCategoryAdapter(
												categories,
												PurchaseOrderSelectcategoryActivity.this);
										//设置适配器
										categoryListView.setAdapter(adapter);
									} else
									{
										// 没有子分类,返回已选的分类
										Intent intent = new Intent();
										intent.putExtra("onecateIdshop", firstCategoryId);
										intent.putExtra("onecateNameshop", firstCategoryName);
										intent.putExtra("twocateIdshop", secondCategoryId);
										intent.putExtra("twocateNameshop", secondCategoryName);
										intent.putExtra("threecateIdshop", thirdCategoryId);
										intent.putExtra("threecateNameshop", thirdCategoryName);
										setResult(8002, intent);
										finish();
									}
								} else {

									System.out.println("id为空");
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 5.对错误信息进行具体handler
				System.out.println("PurchaseOrderSelectcategoryActivity,"+error.getLocalizedMessage());
				// On a network or server error only a notice is shown. By this point level has
				// already advanced and categories is empty, so the list shows no rows.
				Toast.makeText(PurchaseOrderSelectcategoryActivity.this, "服务器忙,请重试",
						Toast.LENGTH_SHORT).show();
			}
		});
		// 4.将请求对象添加到Pending集合中
		requestQueue.add(stringRequest);
	}

	/**
	 * 加载二级分类
	 */
	private void loadSecondLevel() {
		RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();
		// 1.构建数据,查询二级分类
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("shopId", user.getShopId());
			// The query is keyed by the shop and by the first-level id chosen in onItemClick.
			jsonObject.put("smtId", firstCategoryId);
			Log.v("tester", "商城2级"+firstCategoryId );
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = Common.two()
				+ URLEncoder.encode(jsonObject.toString());
		Log.v("tester", "商城2级"+url);
		// 2.构建请求信息Request
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// 3.从服务器获取响应信息
						if (null != response
								&& response.length() > 0) {
							try {
								JSONObject object = new JSONObject(response);
								System.out.println(response);
								if (object.getInt("code") == 0) {
									JSONArray array = object.getJSONArray("data");
									Log.v("tester", "商城2级"+array.length());
									if (array.length() > 0) {
										for (int i = 0; i < array
												.length(); i++) {
											JSONObject categoryJSONObject = array.getJSONObject(i);

											Uploadfenleiwangpei category = new Uploadfenleiwangpei();
											category.setId(categoryJSONObject
													.getLong("id"));
											category.setUploadfenlei(categoryJSONObject
													.getString("name"));
											categories.add(category);
										}
									}
									// If the chosen first level has no children, the activity
									// closes with only the first pair set and the other four
									// extras null.
									if (categories.size() > 0)// 有二级分类
									{
										// 初始化适配器,使用分类集合里的数据
										adapter = new UploadCategoryAdapter(
												categories,
												PurchaseOrderSelectcategoryActivity.this);
										//设置适配器
										categoryListView.setAdapter(adapter);
									} else
									{
										// 没有子分类,返回已选的分类
										Intent intent = new Intent();
										intent.putExtra("onecateIdshop", firstCategoryId);
										intent.putExtra("onecateNameshop", firstCategoryName);
										intent.putExtra("twocateIdshop", secondCategoryId);
										intent.putExtra("twocateNameshop", secondCategoryName);
										intent.putExtra("threecateIdshop", thirdCategoryId);
										intent.putExtra("threecateNameshop", thirdCategoryName);
										setResult(8002, intent);
										finish();
									}
								} else {

									System.out.println("id为空");
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 5.对错误信息进行具体handler
				System.out.println("PurchaseOrderSelectcategoryActivity,"+error.getLocalizedMessage());
				Toast.makeText(PurchaseOrderSelectcategoryActivity.this, "服务器忙,请重试",
						Toast.LENGTH_SHORT).show();
			}
		});
		// 4.将请求对象添加到Pending集合中
		requestQueue.add(stringRequest);
	}


	/**
	 * 加载一级分类
	 */
	private void loadFirstLevel() {
		RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();
		// 1.构建数据,查询一级分类
		JSONObject jsonObject = new JSONObject();
		try {
			// The first level needs only the shop id. Categories starts empty here, so nothing has
			// to be cleared before rows are appended.
			jsonObject.put("shopId", user.getShopId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = Common.one()
				+ URLEncoder.encode(jsonObject.toString());
		Log.v("tester", "一级"+url);
		// 2.构建请求信息Request
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// 3.从服务器获取响应信息
						if (null != response
								&& response.length() > 0) {
							try {
								JSONObject object = new JSONObject(response);
								System.out.println(response);
								if (object.getInt("code") == 0) {
									JSONArray array = object.getJSONArray("data");
									Log.v("tester", "一级"+array.length());
									if (array.length() > 0) {
										for (int i = 0; i < array
												.length(); i++) {
											JSONObject categoryJSONObject = array.getJSONObject(i);
											Uploadfenleiwangpei category = new Uploadfenleiwangpei();
											category.setId(categoryJSONObject
													.getLong("id"));
											category.setUploadfenlei(categoryJSONObject
													.getString("name"));
											categories.add(category);
										}
									}
									// An empty first level closes the activity at once with all
									// six extras null.
									if (categories.size() > 0)// 有一级分类
									{
										// 初始化适配器,使用分类集合里的数据
										adapter = new UploadCategoryAdapter(
												categories,
												PurchaseOrderSelectcategoryActivity.this);
										//设置适配器
										categoryListView.setAdapter(adapter);
									} else
									{
										// 没有分类,返回已选的分类
										Intent intent = new Intent();
										intent.putExtra("onecateIdshop", firstCategoryId);
										intent.putExtra("onecateNameshop", firstCategoryName);
										intent.putExtra("twocateIdshop", secondCategoryId);
										intent.putExtra("twocateNameshop", secondCategoryName);
										intent.putExtra("threecateIdshop", thirdCategoryId);
										intent.putExtra("threecateNameshop", thirdCategoryName);
										setResult(8002, intent);
										finish();
									}
								} else {

									System.out.println("id为空");
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 5.对错误信息进行具体handler
				System.out.println("PurchaseOrderSelectcategoryActivity,"+error.getLocalizedMessage());
				Toast.makeText(PurchaseOrderSelectcategoryActivity.this, "服务器忙,请重试",
						Toast.LENGTH_SHORT).show();
			}
		});
		// 4.将请求对象添加到Pending集合中
		requestQueue.add(stringRequest);
	}


}
