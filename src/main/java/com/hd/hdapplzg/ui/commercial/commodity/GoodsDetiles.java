/*
 * Shows one product's details on a read-only screen. initView binds the widgets and sets up the
 * WebView. initData picks rows by store id, reads the product id from the launching intent and
 * calls initDialog. initDialog asks MallApi for the details; its callback fills name, brand,
 * category, four images and the HTML description, and picks a layout by whether the product has
 * specs and how many spec names it has. With specs, one disabled row per spec entry is appended to
 * specContainer by the builder matching that count. Back and title taps both close the screen.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.IntentIdName;
import com.hd.hdapplzg.bean.zqbean.ProDetileBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

public class GoodsDetiles extends BaseActivity implements View.OnClickListener {
    private IntentIdName intentIdName = new IntentIdName();
    private EditText priceEdit;
    private EditText stockEdit;
    private LinearLayout specContainer;
    private ImageView backButton;
    private TextView titleView;
    private EditText nameEdit;
    private EditText descriptionEdit;
    private EditText brandEdit;
    private TextView categoryView;
    private long storeCategoryId;
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    private ImageView image4View;
    /**
     * Read from the "prodidn" intent extra in initData, and 0 when that extra is absent;
     * initDialog passes it to MallApi.getProDetile, so initData must run before the request.
     */
    private long productId;
    private RelativeLayout noStandardLayout;
    private RelativeLayout addMoreStandardLayout;
    private RelativeLayout productStandardLayout;
    private EditText ratioEdit;
    private WebView detailWebView;
    private CheckBox recommendCheckBox;
    private RelativeLayout recommendLayout;
    private RelativeLayout recommendTitleLayout;
    private RelativeLayout ratioLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detiles;
    }

    @Override
    protected void initView() {
        // The WebView renders the product's HTML description, which the result callback loads;
        // descriptionEdit is hidden in every branch that fills the description.
        detailWebView = findViewById(R.id.wv_clowdetile);
        //可使滚动条不占位
        detailWebView.setVerticalScrollbarOverlay(true);
        WebSettings setting = detailWebView.getSettings();

        // 启用JavaScript
        setting.setJavaScriptEnabled(true);

        // 允许脚本自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 是否显示缩放按钮，默认false
        setting.setDisplayZoomControls(false);

        // A wide viewport together with overview mode lays the page out at its own width and then
        // zooms out so that width fits the screen.
        setting.setUseWideViewPort(true);

        setting.setLoadWithOverviewMode(true);

        // Built-in zoom is on while setDisplayZoomControls(false) above hides the on-screen
        // buttons, so users zoom by pinching only.
        setting.setBuiltInZoomControls(true);//显示放大缩小

        setting.setSupportZoom(true);//可以缩放

        // Text is drawn at the largest preset size, on top of whatever zoom the density check
        // below picks.
        setting.setTextSize(WebSettings.TextSize.LARGEST);
        setting.setDefaultTextEncodingName("utf-8");//设置编码格式防止网页文字乱码
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;

        // Picks the default zoom from the screen density in dpi: 240, 320 (XHIGH) and 213 (TV) get
        // FAR, 160 gets MEDIUM and 120 gets CLOSE. Any other density, such as 480, matches no
        // branch and keeps the WebView's default zoom.
        if (mDensity == 240) {

            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == 160) {

            setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else if (mDensity == 120) {

            setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {

            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == DisplayMetrics.DENSITY_TV) {

            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        }

        // Forwards WebView load progress to the activity's own progress indicator and resets the
        // window title on every progress event.
        detailWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Activity和Webview根据加载程度决定进度条的进度大小

                GoodsDetiles.this.setTitle("商品详情");

                // WebView reports progress as 0–100 while Activity.setProgress expects 0–10000, so
                // the value is scaled by 100; for example 45 percent becomes 4500 and 100 becomes
                // the full 10000.
                GoodsDetiles.this.setProgress(progress * 100);

                super.onProgressChanged(view, progress);

            }

        });
        priceEdit = findViewById(R.id.ed_onstandard_precs);
        specContainer = findViewById(R.id.container);
        stockEdit = findViewById(R.id.ed_onstandard_kucun);
        noStandardLayout = findViewById(R.id.rl_nostandard);
        addMoreStandardLayout = findViewById(R.id.rl_add_morestandard);
        productStandardLayout = findViewById(R.id.rl_product_standard);
        categoryView = findViewById(R.id.tv_upload_myleibie);

        backButton = findViewById(R.id.iv_cpmmercial_back);
        nameEdit = findViewById(R.id.ed_upload_names);
        descriptionEdit = findViewById(R.id.ed_upload_miaoshu);
        image1View = findViewById(R.id.iv_upload_img1);
        image2View = findViewById(R.id.iv_upload_img2);
        image3View = findViewById(R.id.iv_upload_img3);
        image4View = findViewById(R.id.iv_upload_img4);
        brandEdit = findViewById(R.id.ed_upload_brand);
        backButton.setOnClickListener(this);

        titleView = findViewById(R.id.tv_commercial_title);
        // The title view is also a click target; onHDClick closes the screen for it just as for
        // the back arrow.
        titleView.setOnClickListener(this);
        titleView.setText("商品详情");
        ratioEdit = findViewById(R.id.ed_upload_ratio);
        recommendCheckBox = findViewById(R.id.cb_recommend);
        recommendLayout = findViewById(R.id.rl_recommend);
        recommendTitleLayout = findViewById(R.id.rl_recommend_t);
        ratioLayout = findViewById(R.id.re_upload_ratio);

    }

    @Override
    protected void initData() {
        // A store id of exactly 999 hides both recommend rows and shows the ratio row; every other
        // id shows the recommend rows and hides the ratio row. The unboxing call throws if the
        // stored id is null.
        if (StoreInfo.getStore_id().longValue() == 999L) {
            recommendLayout.setVisibility(View.GONE);
            recommendTitleLayout.setVisibility(View.GONE);
            ratioLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendTitleLayout.setVisibility(View.VISIBLE);
            ratioLayout.setVisibility(View.GONE);
        }
        productId = getIntent().getLongExtra("prodidn", 0);
        // Logs the product id so a missing extra, which shows up as 0, can be spotted.
        Log.i("WoerdprodId", productId + "");
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        // Both handled ids finish the activity; taps on any other view that routes here fall
        // through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }


    private void initDialog() {
        // Fetches the product and fills the screen only when the response status is 1; any other
        // status shows a retry toast and leaves every field as the layout defined it.
        MallApi.getProDetile(productId, new ResultCallback<ProDetileBean>() {
            @Override
            public void onResult(ProDetileBean proDetileBean) {
                if (proDetileBean.getStatus() == 1) {
                    // The ratio field is filled for every successful response, before the spec
                    // branching, so it is set even when isSpec matches neither 0 nor 1.
                    ratioEdit.setText("红包比率：" + proDetileBean.getData().getNospecStockPrice());
                    // An isRecommend of 1 checks the box and 0 clears it; any other value leaves
                    // the checkbox in its layout default state.
                    if (proDetileBean.getData().getIsRecommend() == 1) {
                        recommendCheckBox.setChecked(true);
                    } else if (proDetileBean.getData().getIsRecommend() == 0) {
                        recommendCheckBox.setChecked(false);
                    }
                    // With isSpec 0 there are no spec rows: the standard-spec panels are hidden
                    // and price and stock come from the first goodsSpecs entry, so the list must
                    // hold at least one entry or get(0) throws.
                    if (proDetileBean.getData().getIsSpec() == 0) {
                        addMoreStandardLayout.setVisibility(View.GONE);
                        productStandardLayout.setVisibility(View.GONE);
                        noStandardLayout.setVisibility(View.VISIBLE);
                        // Price and stock get a label prefix and are shown as plain text, e.g. a
                        // platform price of 12.5 is displayed as "价格:12.5".
                        priceEdit.setText("价格:" + proDetileBean.getData().getGoodsSpecs().get(0).getPlatformPrice());
                        stockEdit.setText("库存:" + proDetileBean.getData().getGoodsSpecs().get(0).getInventory());
                        categoryView.setText(proDetileBean.getData().getStoreCategoryName());
                        storeCategoryId = proDetileBean.getData().getStoreCategoryId();
                        nameEdit.setText(proDetileBean.getData().getName());
                        detailWebView.setVisibility(View.VISIBLE);
                        // A null base URL loads the HTML string as given, decoded as UTF-8 to
                        // match the encoding set in initView.
                        detailWebView.loadDataWithBaseURL(null, proDetileBean.getData().getInfo(),
                                "text/html", "utf-8", null);
                        // The description text is also copied into the hidden edit field, while
                        // the WebView shows the rendered HTML.
                        descriptionEdit.setText(proDetileBean.getData().getInfo());
                        descriptionEdit.setVisibility(View.GONE);
                        // Each of the four images gets the same fixed query suffix appended to its
                        // stored URL before it is parsed into a Uri.
                        image1View.setImageURI(Uri.parse(proDetileBean.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                        image2View.setVisibility(View.VISIBLE);
                        image2View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage1() + "?imageView2/2/h/100"));
                        image3View.setVisibility(View.VISIBLE);
                        image3View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage2() + "?imageView2/2/h/100"));
                        image4View.setVisibility(View.VISIBLE);
                        image4View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage3() + "?imageView2/2/h/100"));
                        brandEdit.setText("品牌:" + proDetileBean.getData().getBrand());
                    } else if (proDetileBean.getData().getIsSpec() == 1) {//有规格
                        // With a null spec-name list only the product-standard panel is made
                        // visible, and goodsSpecs is never read.
                        if (proDetileBean.getData().getSpecNameValues() == null) {//未返回规格名称
                            addMoreStandardLayout.setVisibility(View.GONE);
                            productStandardLayout.setVisibility(View.VISIBLE);
                            noStandardLayout.setVisibility(View.GONE);
                            categoryView.setText(proDetileBean.getData().getStoreCategoryName());
                            storeCategoryId = proDetileBean.getData().getStoreCategoryId();
                            nameEdit.setText(proDetileBean.getData().getName());
                            detailWebView.setVisibility(View.VISIBLE);
                            detailWebView.loadDataWithBaseURL(null, proDetileBean.getData().getInfo(),
                                    "text/html", "utf-8", null);
                            descriptionEdit.setVisibility(View.GONE);
                            image1View.setImageURI(Uri.parse(proDetileBean.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                            image2View.setVisibility(View.VISIBLE);
                            image2View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage1() + "?imageView2/2/h/100"));
                            image3View.setVisibility(View.VISIBLE);
                            image3View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage2() + "?imageView2/2/h/100"));
                            image4View.setVisibility(View.VISIBLE);
                            image4View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage3() + "?imageView2/2/h/100"));
                            brandEdit.setText("品牌:" + proDetileBean.getData().getBrand());
                        } else if (proDetileBean.getData().getSpecNameValues().size() == 1) {//单规格
                            categoryView.setText(proDetileBean.getData().getStoreCategoryName());
                            storeCategoryId = proDetileBean.getData().getStoreCategoryId();
                            detailWebView.setVisibility(View.VISIBLE);
                            detailWebView.loadDataWithBaseURL(null, proDetileBean.getData().getInfo(),
                                    "text/html", "utf-8", null);
                            nameEdit.setText(proDetileBean.getData().getName());
                            descriptionEdit.setText(proDetileBean.getData().getInfo());
                            descriptionEdit.setVisibility(View.GONE);
                            image1View.setImageURI(Uri.parse(proDetileBean.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                            image2View.setVisibility(View.VISIBLE);
                            image2View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage1() + "?imageView2/2/h/100"));
                            image3View.setVisibility(View.VISIBLE);
                            image3View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage2() + "?imageView2/2/h/100"));
                            image4View.setVisibility(View.VISIBLE);
                            image4View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage3() + "?imageView2/2/h/100"));
                            brandEdit.setText("品牌:" + proDetileBean.getData().getBrand());
                            // Rows are appended in goodsSpecs order; an empty list adds no rows.
                            // Nothing clears specContainer first, so a second successful callback
                            // would append a second set after the first.
                            for (int i = 0; i < proDetileBean.getData().getGoodsSpecs().size(); i++) {
                                String name = proDetileBean.getData().getGoodsSpecs().get(i).getSpecaValue();
                                String price = "价格:" + proDetileBean.getData().getGoodsSpecs().get(i).getPlatformPrice() + "";
                                String stock = "库存:" + proDetileBean.getData().getGoodsSpecs().get(i).getInventory() + "";
                                addSingleSpecRow(name, price, stock);
                            }
                        } else if (proDetileBean.getData().getSpecNameValues().size() == 2) {//双规格
                            categoryView.setText(proDetileBean.getData().getStoreCategoryName());
                            storeCategoryId = proDetileBean.getData().getStoreCategoryId();
                            detailWebView.setVisibility(View.VISIBLE);
                            detailWebView.loadDataWithBaseURL(null, proDetileBean.getData().getInfo(),
                                    "text/html", "utf-8", null);
                            nameEdit.setText(proDetileBean.getData().getName());
                            descriptionEdit.setText(proDetileBean.getData().getInfo());
                            descriptionEdit.setVisibility(View.GONE);
                            image1View.setImageURI(Uri.parse(proDetileBean.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                            image2View.setVisibility(View.VISIBLE);
                            image2View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage1() + "?imageView2/2/h/100"));
                            image3View.setVisibility(View.VISIBLE);
                            image3View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage2() + "?imageView2/2/h/100"));
                            image4View.setVisibility(View.VISIBLE);
                            image4View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage3() + "?imageView2/2/h/100"));
                            brandEdit.setText("品牌:" + proDetileBean.getData().getBrand());
                            for (int i = 0; i < proDetileBean.getData().getGoodsSpecs().size(); i++) {
                                String name = proDetileBean.getData().getGoodsSpecs().get(i).getSpecaValue();
                                String name2 = proDetileBean.getData().getGoodsSpecs().get(i).getSpecbValue();
                                String price = "价格:" + proDetileBean.getData().getGoodsSpecs().get(i).getPlatformPrice() + "";
                                String stock = "库存:" + proDetileBean.getData().getGoodsSpecs().get(i).getInventory() + "";
                                addDoubleSpecRow(name, name2, price, stock);
                            }
                        } else if (proDetileBean.getData().getSpecNameValues().size() == 3) {//三规格
                            categoryView.setText(proDetileBean.getData().getStoreCategoryName());
                            storeCategoryId = proDetileBean.getData().getStoreCategoryId();
                            detailWebView.setVisibility(View.VISIBLE);
                            detailWebView.loadDataWithBaseURL(null, proDetileBean.getData().getInfo(),
                                    "text/html", "utf-8", null);
                            nameEdit.setText(proDetileBean.getData().getName());
                            descriptionEdit.setText(proDetileBean.getData().getInfo());
                            descriptionEdit.setVisibility(View.GONE);
                            image1View.setImageURI(Uri.parse(proDetileBean.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                            image2View.setVisibility(View.VISIBLE);
                            image2View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage1() + "?imageView2/2/h/100"));
                            image3View.setVisibility(View.VISIBLE);
                            image3View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage2() + "?imageView2/2/h/100"));
                            image4View.setVisibility(View.VISIBLE);
                            image4View.setImageURI(Uri.parse(proDetileBean.getData().getProductImage3() + "?imageView2/2/h/100"));
                            brandEdit.setText("品牌:" + proDetileBean.getData().getBrand());
                            for (int i = 0; i < proDetileBean.getData().getGoodsSpecs().size(); i++) {
                                String name = proDetileBean.getData().getGoodsSpecs().get(i).getSpecaValue();
                                String name2 = proDetileBean.getData().getGoodsSpecs().get(i).getSpecbValue();
                                String name3 = proDetileBean.getData().getGoodsSpecs().get(i).getSpeccValue();
                                String price = "价格:" + proDetileBean.getData().getGoodsSpecs().get(i).getPlatformPrice() + "";
                                String stock = "库存:" + proDetileBean.getData().getGoodsSpecs().get(i).getInventory() + "";

                                addTripleSpecRow(name, name2, name3, price, stock);

                            }
                        }
                    }
                } else {
                    // Shown for any status other than 1; nothing on screen is changed and no
                    // request is retried.
                    Toast.makeText(GoodsDetiles.this, "网络繁忙...请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 单规格添加
     *
     * @param s1 名称
     * @param s2 价格
     * @param s3 库存
     */
    private void addSingleSpecRow(String s1, String s2, String s3) {
        // Inflating with the container as parent but attachToRoot false gives the row the
        // container's layout params, and the row is attached once by addView at the end.
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.standard_item1, specContainer, false);
        EditText editDis = itemView.findViewById(R.id.ed_stanname1);
        EditText editPrice = itemView.findViewById(R.id.ed_stanname4);
        EditText editStockpile = itemView.findViewById(R.id.ed_stanname5);
        // Unlike the two- and three-name rows, the spec name goes in as a hint, so it shows as
        // hint text while the field's text stays empty.
        editDis.setHint(s1);
        editPrice.setText(s2);
        editStockpile.setText(s3);
        // All fields in the row are disabled, which keeps the screen read-only even though the
        // rows use EditText.
        editDis.setEnabled(false);
        editPrice.setEnabled(false);
        editStockpile.setEnabled(false);
        // The new row goes after any rows already in the container, so rows keep the order of the
        // calls.
        specContainer.addView(itemView);
    }

    /**
     * 双规格添加
     *
     * @param s1 规格名称
     * @param s2 规格名称
     * @param s3 价格
     * @param s4 库存
     */
    private void addDoubleSpecRow(String s1, String s2, String s3, String s4) {
        // Uses a layout with two name fields. Name fields 1 and 2 plus price and stock fields 4
        // and 5 are filled; this layout has no field 3.
        final LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.standard_item2,
                specContainer,
                false
        );
        EditText editTextDis = itemView.findViewById(R.id.ed_stanname1);
        EditText editTextDis1 = itemView.findViewById(R.id.ed_stanname2);
        EditText editPrice = itemView.findViewById(R.id.ed_stanname4);
        EditText editStock = itemView.findViewById(R.id.ed_stanname5);
        // Both spec names are set as real text here, where the single-name row uses a hint.
        editTextDis.setText(s1);
        editTextDis1.setText(s2);
        editPrice.setText(s3);
        editStock.setText(s4);
        editTextDis.setEnabled(false);
        editTextDis1.setEnabled(false);
        editPrice.setEnabled(false);
        editStock.setEnabled(false);
        specContainer.addView(itemView);
    }

    /**
     * 三规格添加
     *
     * @param s1 规格名称
     * @param s2 规格名称
     * @param s3 规格名称
     * @param s4 价格
     * @param s5 库存
     */
    private void addTripleSpecRow(String s1, String s2, String s3, String s4, String s5) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.standard_item3,
                specContainer,
                false
        );
        // Uses a layout with three name fields and fills every field from 1 to 5. Rows are
        // disabled and appended in the same way as the other two builders.
        EditText dis = itemView.findViewById(R.id.ed_stanname1);
        EditText dis2 = itemView.findViewById(R.id.ed_stanname2);
        EditText dis3 = itemView.findViewById(R.id.ed_stanname3);
        EditText price = itemView.findViewById(R.id.ed_stanname4);
        EditText stockpile = itemView.findViewById(R.id.ed_stanname5);
        dis.setText(s1);
        dis2.setText(s2);
        dis3.setText(s3);
        price.setText(s4);
        stockpile.setText(s5);
        dis.setEnabled(false);
        dis2.setEnabled(false);
        dis3.setEnabled(false);
        price.setEnabled(false);
        stockpile.setEnabled(false);
        specContainer.addView(itemView);
    }
}
