/*
 * Shows the details of one product whose id comes in the "ids" extra. onCreate sets up the views
 * and then loadProduct POSTs to Common.yunkuxiangqi() with the id appended. On code 0 the response
 * fills the fields, sets the name/spec/brand title, builds an image slider from up to four URLs
 * and loads the HTML detail into a WebView. The add button opens dingdanshangpingfabu with the
 * same id. When that screen returns 345, this one returns 345 to its own caller and closes.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.ui.commercial.purchase.dingdanshangpingfabu;
import com.hd.hdapplzg.utils.VolleyManager;

import java.util.HashMap;

import org.json.JSONObject;

public class Yukuxiangqiye extends NewBaseActivity implements
		View.OnClickListener, BaseSliderView.OnSliderClickListener,
		ViewPagerEx.OnPageChangeListener {
	private TextView shopNameView;
	private SliderLayout imageSlider;
	private ImageView backButton;
	private WebView detailWebView;
	private RelativeLayout addButton;
	private Long productId;
	private int goodsId;
	private String name;
	private String specValue;
	private String brand;
	private String imageUrl1;
	private String imageUrl2;
	private String imageUrl3;
	private String imageUrl4;
	private int cartId;
	private int total;
	private int secondLevel;
	private int thirdLevel;
	private String detailHtml;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yukuxiangqiye);
		Intent intent = getIntent();
		// Defaults to 0 when absent; the value is appended to the request URL unchanged.
		productId = intent.getLongExtra("ids", 0L);
		initViews();
		// initViews must run first because the response handler writes into the views it finds.
		loadProduct();
	}

	private void initViews() {
		shopNameView = (TextView) findViewById(R.id.tv_cgshop_name);
		imageSlider = (SliderLayout) findViewById(R.id.sl_sliderimage);
		backButton = (ImageView) findViewById(R.id.img_back_caigou);
		backButton.setOnClickListener(this);
		addButton = (RelativeLayout) findViewById(R.id.tianjia);
		addButton.setOnClickListener(this);
		// 详情
		detailWebView = (WebView) findViewById(R.id.wv_detail);
		// 滚动条
		detailWebView.setVerticalScrollbarOverlay(true);
		// Wide viewport with overview mode fits the page to the screen width; pinch zoom stays
		// enabled but the on-screen zoom buttons are hidden.
		WebSettings webSettings = detailWebView.getSettings();

		webSettings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
		webSettings.setUseWideViewPort(true);// 使用宽视口
		webSettings.setLoadWithOverviewMode(true);// 缩小内容以适应屏幕
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		// 字体大小
		webSettings.setTextSize(WebSettings.TextSize.LARGEST);

		webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
		// 进度交互显示
		detailWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView paramAnonymousWebView,
					int paramAnonymousInt) {
				Yukuxiangqiye.this.setTitle("商品详情");
				Yukuxiangqiye.this.setProgress(paramAnonymousInt * 100);
				super.onProgressChanged(paramAnonymousWebView, paramAnonymousInt);
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_back_caigou:
			finish();
			break;
		// Started with request 250, but onActivityResult looks only at the result code.
		case R.id.tianjia:		
			intent = new Intent(this, dingdanshangpingfabu.class);
			intent.putExtra("ids", productId);
			startActivityForResult(intent, 250);
			break;

		default:
			break;
		}

	}

	private void loadProduct() {
		RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();
		JSONObject data = new JSONObject();
		

		// The id goes straight onto the endpoint; e.g. id 42 is appended as "42".
		String url = Common.yunkuxiangqi() + productId;
		Log.v("lisi", url);

		StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				if (s != null && s.length() > 0) {
					try {
						JSONObject jobj = new JSONObject(s);
						// Code 0 is success. A missing key makes getInt or getString throw, which
						// is caught below, so fields are filled in order and the title, slider and
						// page are skipped.
						if (jobj.getInt("code") == 0) {
							JSONObject listJson = jobj.getJSONObject("data");
							goodsId = listJson.getInt("id");
							name = listJson.getString("name");
							specValue = listJson.getString("bitvalue");
							brand = listJson.getString("brand");
							// A JSON null reads back as the text "null", which bindImages filters
							// out.
							imageUrl1 = listJson.getString("imgsrc");
							imageUrl2 = listJson.getString("imgsrc1");
							imageUrl3 = listJson.getString("imgsrc2");
							imageUrl4 = listJson.getString("imgsrc3");
							cartId = listJson.getInt("cartid");
							total = listJson.getInt("total");
							secondLevel = listJson.getInt("two");
							thirdLevel = listJson.getInt("three");
							detailHtml = listJson.getString("detail");
							shopNameView.setText(name + " " + specValue + " " + brand);
							bindImages();

							// The detail HTML is loaded as UTF-8 text/html with no base URL, after
							// two leading spaces.
							detailWebView.loadDataWithBaseURL(null, "  " + detailHtml, "text/html", "utf-8", null);

							} else {
							// Any non-zero code is only logged; the page stays empty.
							System.out.println("id为空");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				System.out.println("OrdersActivity," + volleyError.getLocalizedMessage());
				Toast.makeText(Yukuxiangqiye.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
			}
		});
		requestQueue.add(req);
	}

	private void bindImages() {
		// HashMap iteration order is unspecified, so slides need not appear in No.1 to No.4 order.
		HashMap<String, String> imageUrls = new HashMap<String, String>();
		// Only the literal text "null" is skipped; an empty URL would still become a slide.
		if (!imageUrl1.equals("null")) {
			imageUrls.put("No.1", imageUrl1);
		}
		if (!imageUrl2.equals("null")) {
			imageUrls.put("No.2", imageUrl2);
		}
		if (!imageUrl3.equals("null")) {
			imageUrls.put("No.3", imageUrl3);
		}
		if (!imageUrl4.equals("null")) {
			imageUrls.put("No.4", imageUrl4);
		}
		for (String name : imageUrls.keySet()) {
			TextSliderView slider = new TextSliderView(this);
			slider.image(imageUrls.get(name)).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
			slider.bundle(new Bundle());
			// Each slide's label goes into its bundle under "extra"; onSliderClick does nothing
			// with it.
			slider.getBundle().putString("extra", name);
			imageSlider.addSlider(slider);
		}
		imageSlider.setPresetTransformer(SliderLayout.Transformer.Default);
		imageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		// Each slide shows for 4000 ms before the slider moves on.
		imageSlider.setDuration(4000);
		imageSlider.addOnPageChangeListener(this);
	}

	@Override
	public void onStop() {
		// Stops the automatic sliding while the page is not visible.
		imageSlider.stopAutoCycle();
		super.onStop();
	}

	@Override
	public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onSliderClick(BaseSliderView slider) {

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 345 from the publish screen is passed up with an empty intent and this page closes;
		// any other code keeps it open.
		if (resultCode == 345) {
			setResult(345, new Intent());
			finish();
		}
	}
	
}
