/*
 * Lets a merchant build a new mall product and submit it through MallApi.submitMallGoodsVariant.
 * The form holds a name, description, brand, store category, up to four image URLs, and either a
 * single price and stock or rows of spec values. It can also be prefilled from the cloud search
 * screen or the scan screen. Sub-screens report back through onActivityResult, which switches on
 * the result code each one returns. Choosing specs puts the form into spec mode, marked by the
 * stock field holding "0", which sends the shelve buttons through checkAndUpload and uploadGoods;
 * store 999 must also give a ratio from 0 to 1.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FabuGoodsAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.LabelList;
import com.hd.hdapplzg.bean.zqbean.ApiMallGoodsVo;
import com.hd.hdapplzg.bean.zqbean.IntentIdName;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.bean.zqbean.SpecNameByIdBean;
import com.hd.hdapplzg.bean.zqbean.UploudGoodsStandarsBeans;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.ui.commercial.marketing.BigImage;
import com.hd.hdapplzg.ui.commercial.member.MemberlabeldelActivity;
import com.hd.hdapplzg.ui.commercial.member.MemberlabelupdateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品上传
 */
public class CommercialGoodsUploadActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * The four image slots and their remove icons. onActivityResult makes the next slot visible
     * after a slot receives an image, so the slots fill in order.
     */
    private ImageView closeView, image1View, image2View, image3View, image4View, scanCodeView,removeImage1View,removeImage2View,removeImage3View,removeImage4View;
    /**
     * Trimmed copies of the name, description and brand, set only by uploadGoods when it builds a
     * spec product.
     */
    private String nameText, descText, brandText;
    /**
     * Display names of the chosen spec dimensions. loadSpecName fills them in asynchronously, and
     * each newly added row uses them as field hints, so they may still be null when a row is
     * created.
     */
    private String standardName1;
    private String standardName2;
    private String standardName3;
    private TextView titleText, tipsText, categoryLabelText, categoryText;
    /**
     * Shows the HTML description that comes back from the cloud search or scan screens, in place
     * of the plain description field.
     */
    private WebView detailWebView;
    /**
     * Holds the spec rows inflated by addStandardItem1/2/3; checkAndUpload reads every child back
     * as a LinearLayout.
     */
    private LinearLayout standardContainer;
    private CheckBox recommendCheck;
    private FabuGoodsAdapter uploadHelper;
    private Dialog dialog3;
    private Button downButton, upButton, cloudBaseButton;
    /**
     * priceEdit and stockEdit are the single price and stock fields of no-spec mode; stockEdit
     * also carries the "0" marker that means spec mode.
     */
    private EditText priceEdit, stockEdit, nameEdit, descEdit, brandEdit;
    private RelativeLayout recommendLayout, ratioLayout, recommendTitleLayout, categoryLayout, productStandardLayout, noStandardLayout, addMoreStandardLayout;
    /**
     * Red-packet rebate ratio input, shown only for store 999; the shelve paths accept only values
     * from 0 to 1, such as "0.25".
     */
    private EditText ratioEdit;
    /**
     * Static, so the 4000 ms repeat-click window is shared by every instance of this activity, not
     * reset when a new one opens.
     */
    private static long lastClickTime4 = 0;
    /**
     * Image fields hold full URLs, and the empty string means the slot has no image. Both the slot
     * tap handlers and the primary-image checks test for that empty string.
     */
    private String categoryName, goodsDescription, primaryImage = "", productImage1 = "", productImage2 = "", productImage3 = "", tempString, cloudName;
    /**
     * isShow is 1 for the shelve button and 2 for the unshelve button, and is sent as a string.
     * emptyStandardCount tallies invalid spec fields. specIndex picks which name slot the next
     * loadSpecName reply fills.
     */
    private int isShow = 1,emptyStandardCount,pendingIndex,specIndex=1,removeIndex;
    /**
     * Category id from the category chooser; it defaults to 0 when the result carries no
     * "classid".
     */
    private long categoryId;
    /**
     * Slot 1–4 tapped last. It is read when the capture screen returns, to decide which URL field
     * and view receive the new image.
     */
    private int currentImageIndex;
    private UploudGoodsStandarsBeans standardsBeans;
    private  LayoutTransition layoutTransition;
    /**
     * Parallel per-row lists built by checkAndUpload. Entry i of each list comes from spec row i,
     * and this holds only when every field was valid.
     */
    private List<String> standardValues1, standardValues2, standardValues3;
    private List<Double> prices;
    private List<Integer> stocks;
    private List<Long> idList = new ArrayList<>();
    private ApiMallGoodsVo goodsVo;
    /**
     * Spec name ids returned by the ProductStandard screen. A count of 1–3 picks the row layout
     * and how many spec name/value pairs uploadGoods fills in.
     */
    private IntentIdName specIds=new IntentIdName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_goods_edit;
    }

    /**
     * Binds every view, registers this activity as click listener for the interactive ones, and
     * sets up detailWebView to show HTML product descriptions at a readable size.
     */
    @Override
    protected void initView() {
        //商品详情WebView
        detailWebView = (WebView) findViewById(R.id.wv_clowdetile);
        detailWebView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = detailWebView.getSettings();
        //WebView设置支持JS
        webSettings.setJavaScriptEnabled(true);
        //推荐 checkbox
        recommendCheck = (CheckBox) findViewById(R.id.cb_recommend);
        recommendCheck.setOnClickListener(this);
        // 是否允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//图片等比例缩放到适合屏幕的大小
        webSettings.setBuiltInZoomControls(true);//这一句打开缩放功能
        webSettings.setSupportZoom(true);
        // Uses the largest text size so description text stays readable once the page is zoomed
        // out.
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 按屏幕密度设置默认缩放
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Picks the default zoom by screen density. For example, 240 dpi gets FAR, 160 gets MEDIUM
        // and 120 gets CLOSE, while XHIGH and TV also get FAR. Any other density, such as 480,
        // keeps the WebView default.
        int mDensity = mDisplayMetrics.densityDpi;
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        //覆盖WebView默认通过第三方或是系统浏览器打开网页的行为，使网页用WebView打开
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the clicked link into this same WebView, so following links inside the
                // description never leaves the screen.
                detailWebView.loadUrl(url); //访问Url
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        //加载进度变化时设置标题和进度
        detailWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setTitle("商品详情");
                // Activity progress runs from 0 to 10000 while WebView reports 0 to 100, so the
                // value is scaled. For example, 50 becomes 5000.
                setProgress(newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }
        });

        //无规格RelativeLayout
        noStandardLayout = (RelativeLayout) findViewById(R.id.rl_nostandard);
        // Scan icon; it opens the scan screen, whose answer prefills the name, description and
        // images.
        scanCodeView = (ImageView) findViewById(R.id.iv_scan_code);
        scanCodeView.setOnClickListener(this);
        priceEdit = (EditText) findViewById(R.id.ed_onstandard_precs);
        stockEdit = (EditText) findViewById(R.id.ed_onstandard_kucun);
        //外部添加图片 取消按钮
        removeImage1View=(ImageView)findViewById(R.id.iv_remove_img1);
        // Each remove icon clears only its own slot; the later slots keep their images.
        removeImage1View.setOnClickListener(this);
        removeImage2View=(ImageView)findViewById(R.id.iv_remove_img2);
        removeImage2View.setOnClickListener(this);
        removeImage3View=(ImageView)findViewById(R.id.iv_remove_img3);
        removeImage3View.setOnClickListener(this);
        removeImage4View=(ImageView)findViewById(R.id.iv_remove_img4);
        removeImage4View.setOnClickListener(this);


        brandEdit = (EditText) findViewById(R.id.ed_upload_brand);
        // The slots are SimpleDraweeView views kept in ImageView fields. setImageURI on them later
        // loads the remote image URLs.
        image1View = (SimpleDraweeView) findViewById(R.id.iv_upload_img1);
        image1View.setOnClickListener(this);
        image2View = (SimpleDraweeView) findViewById(R.id.iv_upload_img2);
        image2View.setOnClickListener(this);
        image3View = (SimpleDraweeView) findViewById(R.id.iv_upload_img3);
        image3View.setOnClickListener(this);
        image4View = (SimpleDraweeView) findViewById(R.id.iv_upload_img4);
        image4View.setOnClickListener(this);

        //商品规格RelativeLayout
        productStandardLayout = (RelativeLayout) findViewById(R.id.rl_product_standard);
        productStandardLayout.setOnClickListener(this);
        // The spec-picker entry starts visible. It is hidden once specs are chosen and shown again
        // when the first spec row is removed.
        productStandardLayout.setVisibility(View.VISIBLE);
        //添加更多规格RelativeLayout
        addMoreStandardLayout = (RelativeLayout) findViewById(R.id.rl_add_morestandard);
        // Adds another spec row with the same number of value fields as the chosen spec count.
        addMoreStandardLayout.setOnClickListener(this);

        //规格项容器
        standardContainer = (LinearLayout) findViewById(R.id.container);
        //上架商品按钮
        upButton = (Button) findViewById(R.id.btn_up);
        upButton.setOnClickListener(this);
        //下架商品按钮
        downButton = (Button) findViewById(R.id.btn_down);
        downButton.setOnClickListener(this);
        //搜索云库
        cloudBaseButton = (Button) findViewById(R.id.btn_cloudbase);
        cloudBaseButton.setOnClickListener(this);

        categoryLabelText = (TextView) findViewById(R.id.tv_upload_leibie);
        categoryText = (TextView) findViewById(R.id.tv_upload_myleibie);
        // 分类Layout
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_product_cate);
        categoryLayout.setOnClickListener(this);

        tipsText = (TextView) findViewById(R.id.tv_tips);
        closeView = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        nameEdit = (EditText) findViewById(R.id.ed_upload_names);
        descEdit = (EditText) findViewById(R.id.ed_upload_miaoshu);

        // The title is clickable and, like the back icon, opens the leave-confirmation dialog.
        titleText.setText("商品上传");
        titleText.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The form starts in no-spec mode, showing the single price and stock fields.
        noStandardLayout.setVisibility(View.VISIBLE);

        //商铺ID==999 活动店铺显示红包返利比率，其他隐藏
        recommendLayout = (RelativeLayout) findViewById(R.id.rl_recommend);
        recommendTitleLayout = (RelativeLayout) findViewById(R.id.rl_recommend_t);
        // The ratio views stay in the layout's default state here; only initData switches them on
        // for store 999.
        ratioLayout = (RelativeLayout) findViewById(R.id.re_upload_ratio);
        ratioEdit = (EditText) findViewById(R.id.ed_upload_ratio);
    }

    /**
     * For store 999, swaps the recommend option for the rebate ratio field; other stores keep the
     * layout as inflated.
     */
    @Override
    protected void initData() {
        //商铺ID==999 隐藏推荐，显示红包返利比率
        if (StoreInfo.getStore_id() == 999) {
            recommendLayout.setVisibility(View.GONE);
            recommendTitleLayout.setVisibility(View.GONE);
            ratioLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows a leave-confirmation dialog. Confirm dismisses it and finishes the activity
     * without submitting, and cancel only dismisses it. Each call builds a fresh dialog and
     * overwrites dialog3.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.activity__set_lose_dialog, null);
        builder.setView(v);
        RelativeLayout q = (RelativeLayout) v.findViewById(R.id.bt_quedin);
        RelativeLayout q1 = (RelativeLayout) v.findViewById(R.id.bt_quxiao);

        q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
                finish();
            }
        });
        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
            }
        });

        builder.create();
        // builder.show() creates and shows the dialog itself. The shown instance is stored in
        // dialog3 because both button listeners dismiss it through that field.
        dialog3 = builder.show();
    }

    /**
     * Dispatches taps by view id to the image slots, the scan and cloud screens, the spec and
     * category pickers, the shelve buttons and the leave dialog.
     */
    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cloudbase:
                //从云库呼入详情页
                cloudName = nameEdit.getText().toString();
                // Cloud search needs a non-empty product name, which is passed as "cloudkey". The
                // screen's answer is handled in onActivityResult under result code 8181.
                if (!cloudName.equals("")) {
                    Intent intent = new Intent(this, ShowYunku.class);
                    intent.putExtra("cloudkey", cloudName);
                    startActivityForResult(intent, 8181);
                } else {
                    if (cloudName.equals("")) {
                        Toast.makeText(this, "请输入商品名称", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_scan_code:
                //扫码上传
                Intent intent = new Intent(this, ScamaClodGoods.class);
                // The scan screen's answer is handled under result code 2009.
                startActivityForResult(intent, 2009);
                break;
            case R.id.iv_upload_img1:
                // Remembers the tapped slot so that onActivityResult writes the returned image
                // into the right URL field and view.
                currentImageIndex = 1;
                // An empty slot opens the capture screen; a filled slot opens BigImage with the
                // stored URL as "path".
                if ("".equals(primaryImage)) {
                    // Any exception thrown while starting the capture screen is swallowed, so the
                    // tap then simply does nothing.
                    try {
                        openCamera();
                    } catch (Exception e) {
                    }
                } else {
                    Intent intent1 = new Intent(this, BigImage.class);
                    intent1.putExtra("path", primaryImage);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_remove_img1:
                //remove img1
                primaryImage="";
                // With primaryImage empty again, the next tap on slot 1 opens the capture screen,
                // and both shelve paths will reject the form until a new primary image is added.
                image1View.setImageResource(R.mipmap.uploadimgbac);
                removeImage1View.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_upload_img2:
                // The slot number runs one ahead of the field suffix: slot 2 reads and writes
                // productImage1.
                currentImageIndex = 2;
                if ("".equals(productImage1)) {
                    try {
                        openCamera();
                    } catch (Exception e) {
                    }
                } else {
                    Intent intent2 = new Intent(this, BigImage.class);
                    intent2.putExtra("path", productImage1);
                    startActivity(intent2);
                }
                break;
            case R.id.iv_remove_img2:
                //remove img2
                productImage1="";
                // Clears only productImage1; slots 3 and 4 stay visible with their images.
                image2View.setImageResource(R.mipmap.uploadimgbac);
                removeImage2View.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_upload_img3:
                // Slot 3 maps to productImage2.
                currentImageIndex = 3;
                if ("".equals(productImage2)) {
                    try {
                        openCamera();
                    } catch (Exception e) {
                    }
                } else {

                    Intent intent3 = new Intent(this, BigImage.class);
                    intent3.putExtra("path", productImage2);
                    startActivity(intent3);
                }
                break;
            case R.id.iv_remove_img3:
                //remove img3
                productImage2="";
                image3View.setImageResource(R.mipmap.uploadimgbac);
                removeImage3View.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_upload_img4:
                // Slot 4 maps to productImage3 and is the last slot, so filling it reveals nothing
                // further.
                currentImageIndex = 4;
                if ("".equals(productImage3)) {
                    try {
                        openCamera();
                    } catch (Exception e) {
                    }
                } else {
                    Intent intent4 = new Intent(this, BigImage.class);
                    intent4.putExtra("path", productImage3);
                    startActivity(intent4);
                }
                break;
            case R.id.iv_remove_img4:
                //remove img4
                productImage3="";
                image4View.setImageResource(R.mipmap.uploadimgbac);
                removeImage4View.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_up:
                // 上架 商品显示ID标示 1
                if (!isRepeatClick()) {
                    // A stock of exactly "0" is the spec-mode marker written when specs are
                    // chosen, so the spec rows are validated in checkAndUpload instead. Any other
                    // stock text takes the single price/stock path below.
                    if (stockEdit.getText().toString().equals("0")) {
                        isShow = 1;
                        checkAndUpload();
                    } else {
                        isShow = 1;
                        // parseStock and parsePrice turn unreadable text into 0 and null so the
                        // chain below can reject it. For example, stock "abc" becomes 0 and fails
                        // the stock<=0 test, and price "1.2.3" becomes null and fails the price
                        // test.
                        int stock = parseStock(stockEdit.getText().toString());
                        Double price = parsePrice(priceEdit.getText().toString());
                        // The first failing check shows its toast and stops. The order is name,
                        // category, primary image, price, stock, description, brand, positive
                        // stock, then a readable price.
                        if (TextUtils.isEmpty(nameEdit.getText())) {
                            Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(categoryText.getText())) {
                            Toast.makeText(this, "请选择店铺分类", Toast.LENGTH_SHORT).show();
                        } else if ("".equals(primaryImage)) {
                            Toast.makeText(this, "至少添加一张商品图片", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(priceEdit.getText())) {
                            Toast.makeText(this, "请输入商品价格", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(stockEdit.getText())) {
                            Toast.makeText(this, "请输入商品库存", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(descEdit.getText())) {
                            Toast.makeText(this, "商品描述不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(brandEdit.getText())) {
                            Toast.makeText(this, "请输入商品品牌", Toast.LENGTH_SHORT).show();
                        }else if (stock<=0){
                            Toast.makeText(this, "请输入商品库存", Toast.LENGTH_SHORT).show();
                        } else if (price == null) {
                            Toast.makeText(this, "请输入商品价格", Toast.LENGTH_SHORT).show();
                        } else {

                        // Store 999 must give a ratio between 0 and 1 inclusive. For example,
                        // "0.3" passes, while "1.5" and "-0.1" show the range toast and nothing is
                        // sent.
                        if (StoreInfo.getStore_id() == 999) {
                            if (TextUtils.isEmpty(ratioEdit.getText())) {
                                Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
                            } else {
                                if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                                    Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Builds a no-spec product: isSpec 0, goodsType 0, isPat
                                        // "0" and the fixed unit text. Each empty image slot is
                                        // sent as an empty string.
                                        goodsVo = new ApiMallGoodsVo();
                                        goodsVo.getMallGoods().setName(nameEdit.getText().toString());
                                        goodsVo.getMallGoods().setInfo(descEdit.getText().toString());
                                        goodsVo.getMallGoods().setStoreId(StoreInfo.getStore_id());
                                        goodsVo.getMallGoods().setBrand(brandEdit.getText().toString());
                                        goodsVo.getMallGoods().setIsShow("" + isShow);
                                        goodsVo.getMallGoods().setIsPat("0");
                                        goodsVo.getMallGoods().setPrimaryImage(primaryImage);
                                        goodsVo.getMallGoods().setProductImage1(productImage1);
                                        goodsVo.getMallGoods().setProductImage2(productImage2);
                                        goodsVo.getMallGoods().setProductImage3(productImage3);
                                        goodsVo.getMallGoods().setStoreCategoryId(categoryId);
                                        goodsVo.getMallGoods().setGoodsType(0);
                                        goodsVo.getMallGoods().setUnit("单位");
                                        goodsVo.getMallGoods().setIsSpec(0);

                                        // The recommend checkbox maps to 1 or 0.
                                        if (recommendCheck.isChecked()) {
                                            goodsVo.getMallGoods().setIsRecommend(1);
                                        } else {
                                            goodsVo.getMallGoods().setIsRecommend(0);
                                        }

                                        //商铺ID==999 活动店铺显示红包返利比率，其他隐藏
                                        if (StoreInfo.getStore_id() == 999) {
                                            if (TextUtils.isEmpty(ratioEdit.getText())) {
                                                Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                                                    Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                                                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        goodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ratioEdit.getText().toString()));
                                                    }
                                                }
                                            }
                                        } else {
                                            goodsVo.getMallGoods().setNospecStockPrice(0.0);
                                        }
                                        // 设置非规格商品库存
                                        goodsVo.getMallGoods().setNoSpecGoodsInventory(Integer.parseInt(stockEdit.getText().toString()));
                                        // 设置商品底价
                                        goodsVo.getMallGoods().setNoSpecGoodsPrice(price);
                                        //提交商品到服务器
                                        MallApi.submitMallGoodsVariant(goodsVo, new ResultCallback<RemoveMallclass>() {
                                            @Override
                                            public void onResult(RemoveMallclass response) {
                                                // Status 0 means the upload succeeded: this reports
                                                // result 200 to the caller and closes. Any other
                                                // status shows the busy toast and leaves the form
                                                // filled in, so the user can retry after the
                                                // repeat-click window.
                                                int s = response.getStatus();
                                                if (s == 0) {
                                                    Toast.makeText(CommercialGoodsUploadActivity.this, "商品上传成功", Toast.LENGTH_SHORT).show();
                                                    Intent data = new Intent();
                                                    // The caller receives result code 200 with an empty
                                                    // Intent.
                                                    setResult(200, data);
                                                    finish();
                                                } else {
                                                    Toast.makeText(CommercialGoodsUploadActivity.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            goodsVo = new ApiMallGoodsVo();
                            goodsVo.getMallGoods().setName(nameEdit.getText().toString());
                            goodsVo.getMallGoods().setInfo(descEdit.getText().toString());
                            goodsVo.getMallGoods().setStoreId(StoreInfo.getStore_id());
                            goodsVo.getMallGoods().setBrand(brandEdit.getText().toString());
                            goodsVo.getMallGoods().setIsShow("" + isShow);
                            goodsVo.getMallGoods().setIsPat("0");
                            goodsVo.getMallGoods().setPrimaryImage(primaryImage);
                            goodsVo.getMallGoods().setProductImage1(productImage1);
                            goodsVo.getMallGoods().setProductImage2(productImage2);
                            goodsVo.getMallGoods().setProductImage3(productImage3);
                            goodsVo.getMallGoods().setStoreCategoryId(categoryId);
                            goodsVo.getMallGoods().setGoodsType(0);
                            goodsVo.getMallGoods().setUnit("单位");
                            goodsVo.getMallGoods().setIsSpec(0);

                            if (recommendCheck.isChecked()) {
                                goodsVo.getMallGoods().setIsRecommend(1);
                            } else {
                                goodsVo.getMallGoods().setIsRecommend(0);
                            }

                            //商铺ID==999 活动店铺显示红包返利比率，其他隐藏
                            if (StoreInfo.getStore_id() == 999) {
                                if (TextUtils.isEmpty(ratioEdit.getText())) {
                                    Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                                            Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                        } else {
                                            goodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ratioEdit.getText().toString()));
                                        }
                                    }
                                }
                            } else {
                                // This branch runs only when the store id is not 999, so the ratio
                                // field is always sent as 0.0.
                                goodsVo.getMallGoods().setNospecStockPrice(0.0);
                            }
                            // 设置非规格商品库存
                            goodsVo.getMallGoods().setNoSpecGoodsInventory(Integer.parseInt(stockEdit.getText().toString()));
                            // 设置商品底价
                            goodsVo.getMallGoods().setNoSpecGoodsPrice(price);

                            //提交商品到服务器
                            MallApi.submitMallGoodsVariant(goodsVo, new ResultCallback<RemoveMallclass>() {
                                @Override
                                public void onResult(RemoveMallclass response) {
                                    // Same response handling as the store-999 branch: status 0
                                    // finishes with result 200, and anything else keeps the form.
                                    int s = response.getStatus();
                                    if (s == 0) {
                                        Toast.makeText(CommercialGoodsUploadActivity.this, "商品上传成功", Toast.LENGTH_SHORT).show();
                                        Intent data = new Intent();
                                        setResult(200, data);
                                        finish();
                                    } else {
                                        Toast.makeText(CommercialGoodsUploadActivity.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                        }
                    }
                }
                break;
            case R.id.btn_down:
                // 下架 商品显示ID标示 2
                if (!isRepeatClick()) {
                    if (stockEdit.getText().toString().equals("0")) {
                        isShow = 2;
                        checkAndUpload();
                    } else {
                        isShow = 2;
                        int stock = parseStock(stockEdit.getText().toString());
                        Double price = parsePrice(priceEdit.getText().toString());
                        if (TextUtils.isEmpty(nameEdit.getText())) {
                            Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(categoryText.getText())) {
                            Toast.makeText(this, "请选择店铺分类", Toast.LENGTH_SHORT).show();
                        } else if ("".equals(primaryImage)) {
                            Toast.makeText(this, "至少添加一张商品图片", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(priceEdit.getText())) {
                            Toast.makeText(this, "请输入商品价格", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(stockEdit.getText())) {
                            Toast.makeText(this, "请输入商品库存", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(descEdit.getText())) {
                            Toast.makeText(this, "商品描述不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(brandEdit.getText())) {
                            Toast.makeText(this, "请输入商品品牌", Toast.LENGTH_SHORT).show();
                        } else if (stock<=0){
                            Toast.makeText(this, "请输入商品库存", Toast.LENGTH_SHORT).show();
                        } else if (price == null) {
                            Toast.makeText(this, "请输入商品价格", Toast.LENGTH_SHORT).show();
                        } else {
                            // Same store-999 ratio rule as the shelve path: the value must be
                            // readable and lie between 0 and 1.
                            if (StoreInfo.getStore_id() == 999) {
                                if (TextUtils.isEmpty(ratioEdit.getText())) {
                                    Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                                            Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                        } else {
                                            goodsVo = new ApiMallGoodsVo();
                                            goodsVo.getMallGoods().setName(nameEdit.getText().toString());
                                            goodsVo.getMallGoods().setInfo(descEdit.getText().toString());
                                            goodsVo.getMallGoods().setStoreId(StoreInfo.getStore_id());
                                            goodsVo.getMallGoods().setBrand(brandEdit.getText().toString());
                                            goodsVo.getMallGoods().setIsShow("" + isShow);
                                            goodsVo.getMallGoods().setIsPat("0");
                                            goodsVo.getMallGoods().setPrimaryImage(primaryImage);
                                            goodsVo.getMallGoods().setProductImage1(productImage1);
                                            goodsVo.getMallGoods().setProductImage2(productImage2);
                                            goodsVo.getMallGoods().setProductImage3(productImage3);
                                            goodsVo.getMallGoods().setStoreCategoryId(categoryId);
                                            goodsVo.getMallGoods().setGoodsType(0);
                                            goodsVo.getMallGoods().setUnit("单位");
                                            goodsVo.getMallGoods().setIsSpec(0);
                                            if (recommendCheck.isChecked()) {
                                                goodsVo.getMallGoods().setIsRecommend(1);
                                            } else {
                                                goodsVo.getMallGoods().setIsRecommend(0);
                                            }

                                            //商铺ID==999 活动店铺显示红包返利比率，其他隐藏
                                            if (StoreInfo.getStore_id() == 999) {
                                                if (TextUtils.isEmpty(ratioEdit.getText())) {
                                                    Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                                                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                                                            Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // Already range-checked in the enclosing branch, so
                                                            // the ratio is always set here for store 999.
                                                            goodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ratioEdit.getText().toString()));
                                                        }
                                                    }
                                                }
                                            } else {
                                                goodsVo.getMallGoods().setNospecStockPrice(0.0);
                                            }
                                            // 设置非规格商品库存
                                            goodsVo.getMallGoods().setNoSpecGoodsInventory(Integer.parseInt(stockEdit.getText().toString()));
                                            // 设置商品底价
                                            goodsVo.getMallGoods().setNoSpecGoodsPrice(price);

                                            //提交商品到服务器
                                            MallApi.submitMallGoodsVariant(goodsVo, new ResultCallback<RemoveMallclass>() {
                                                @Override
                                                public void onResult(RemoveMallclass response) {
                                                    int s = response.getStatus();
                                                    if (s == 0) {
                                                        Toast.makeText(CommercialGoodsUploadActivity.this, "商品上传成功", Toast.LENGTH_SHORT).show();
                                                        Intent data = new Intent();
                                                        setResult(200, data);
                                                        finish();
                                                    } else {
                                                        Toast.makeText(CommercialGoodsUploadActivity.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                goodsVo = new ApiMallGoodsVo();
                                goodsVo.getMallGoods().setName(nameEdit.getText().toString());
                                goodsVo.getMallGoods().setInfo(descEdit.getText().toString());
                                goodsVo.getMallGoods().setStoreId(StoreInfo.getStore_id());
                                goodsVo.getMallGoods().setBrand(brandEdit.getText().toString());
                                goodsVo.getMallGoods().setIsShow("" + isShow);
                                goodsVo.getMallGoods().setIsPat("0");
                                goodsVo.getMallGoods().setPrimaryImage(primaryImage);
                                goodsVo.getMallGoods().setProductImage1(productImage1);
                                goodsVo.getMallGoods().setProductImage2(productImage2);
                                goodsVo.getMallGoods().setProductImage3(productImage3);
                                goodsVo.getMallGoods().setStoreCategoryId(categoryId);
                                goodsVo.getMallGoods().setGoodsType(0);
                                goodsVo.getMallGoods().setUnit("单位");
                                goodsVo.getMallGoods().setIsSpec(0);
                                if (recommendCheck.isChecked()) {
                                    goodsVo.getMallGoods().setIsRecommend(1);
                                } else {
                                    goodsVo.getMallGoods().setIsRecommend(0);
                                }

                                //商铺ID==999 活动店铺显示红包返利比率，其他隐藏
                                if (StoreInfo.getStore_id() == 999) {
                                    if (TextUtils.isEmpty(ratioEdit.getText())) {
                                        Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                                            Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                                                Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                                            } else {
                                                goodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ratioEdit.getText().toString()));
                                            }
                                        }
                                    }
                                } else {
                                    // Reached only for stores other than 999, which always send
                                    // 0.0 in the ratio field.
                                    goodsVo.getMallGoods().setNospecStockPrice(0.0);
                                }
                                // 设置非规格商品库存
                                goodsVo.getMallGoods().setNoSpecGoodsInventory(Integer.parseInt(stockEdit.getText().toString()));
                                // 设置商品底价
                                goodsVo.getMallGoods().setNoSpecGoodsPrice(price);

                                //提交商品到服务器
                                MallApi.submitMallGoodsVariant(goodsVo, new ResultCallback<RemoveMallclass>() {
                                    @Override
                                    public void onResult(RemoveMallclass response) {
                                        int s = response.getStatus();
                                        if (s == 0) {
                                            Toast.makeText(CommercialGoodsUploadActivity.this, "商品上传成功", Toast.LENGTH_SHORT).show();
                                            Intent data = new Intent();
                                            setResult(200, data);
                                            finish();
                                        } else {
                                            Toast.makeText(CommercialGoodsUploadActivity.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            case R.id.rl_product_standard:
                //设置标准规格
                Intent intent7=new Intent(this,ProductStandard.class);
                // The ProductStandard screen answers with result code 2017, which switches the
                // form into spec mode and adds the first row.
                startActivityForResult(intent7,2017);
                break;
            case R.id.rl_add_morestandard:
                //动态加载商品规格Layout
                if (specIds.getIds().size()==1) {
                    addStandardItem1();
                }else if (specIds.getIds().size()==2){
                    addStandardItem2();
                }else if (specIds.getIds().size()==3){
                    addStandardItem3();
                }
                break;
            case R.id.rl_product_cate:
                //设置店铺类型
                Intent intent4 = new Intent(this, CommercialChooseMyCateActivity.class);
                // The category chooser answers with result code 200, carrying "classid" and
                // "classname".
                startActivityForResult(intent4, 200);
                break;
            case R.id.iv_cpmmercial_back:
                // The back icon, the title and the back key all go through the confirmation dialog
                // rather than leaving at once.
                initDialog();
                break;
            case R.id.tv_commercial_title:
                initDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Adds a one-dimension spec row. It holds a value field ed_stanname1 plus the price and stock
     * fields that checkAndUpload reads as ed_stanname4 and ed_stanname5. The value field's hint is
     * standardName1, which is null until loadSpecName has answered.
     */
    private void addStandardItem1() {

        // Inflating against the container without attaching gives the row the container's layout
        // params; addView below then appends it as the last child.
        final LinearLayout itemLayout=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.standard_item1,standardContainer,false);

        ImageView imageView=(ImageView)itemLayout.findViewById(R.id.iv_remove_standard);
        EditText editText=(EditText)itemLayout.findViewById(R.id.ed_stanname1);
        editText.setHint(standardName1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time because rows above may have been removed
                // since this row was added. A row at position 0 when removed resets the form to
                // no-spec mode and clears the "0" stock marker, whatever rows follow it.
                removeIndex=standardContainer.indexOfChild(itemLayout);
                if (removeIndex==0){
                    addMoreStandardLayout.setVisibility(View.GONE);
                    productStandardLayout.setVisibility(View.VISIBLE);
                    noStandardLayout.setVisibility(View.VISIBLE);
                    stockEdit.setText("");
                }

                // Removing the view is all that is needed to drop its values, because
                // checkAndUpload reads rows straight from the container.
                standardContainer.removeView(itemLayout);

            }
        });

        standardContainer.addView(itemLayout);
    }

    /**
     * Adds a two-dimension spec row: value fields ed_stanname1 and ed_stanname2, with hints from
     * standardName1 and standardName2, plus the same price and stock fields.
     */
    private void addStandardItem2() {
        final LinearLayout itemLayout=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.standard_item2,standardContainer,false);
        ImageView imageView=(ImageView)itemLayout.findViewById(R.id.iv_remove_standard);
        EditText editText1=(EditText)itemLayout.findViewById(R.id.ed_stanname1);
        EditText editText2=(EditText)itemLayout.findViewById(R.id.ed_stanname2);
        editText1.setHint(standardName1);
        editText2.setHint(standardName2);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position-0 reset as the one-dimension row; the price field keeps its text.
                removeIndex=standardContainer.indexOfChild(itemLayout);
                if (removeIndex==0){
                    addMoreStandardLayout.setVisibility(View.GONE);
                    productStandardLayout.setVisibility(View.VISIBLE);
                    noStandardLayout.setVisibility(View.VISIBLE);
                    stockEdit.setText("");
                }
                standardContainer.removeView(itemLayout);

            }
        });
        standardContainer.addView(itemLayout);
    }

    /**
     * Adds a three-dimension spec row with value fields ed_stanname1 to ed_stanname3, hinted by
     * standardName1 to standardName3.
     */
    private void addStandardItem3() {
        final LinearLayout itemLayout=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.standard_item3,standardContainer,false);
        ImageView imageView=(ImageView)itemLayout.findViewById(R.id.iv_remove_standard);
        EditText editText1=(EditText)itemLayout.findViewById(R.id.ed_stanname1);
        EditText editText2=(EditText)itemLayout.findViewById(R.id.ed_stanname2);
        EditText editText3=(EditText)itemLayout.findViewById(R.id.ed_stanname3);
        editText1.setHint(standardName1);
        editText2.setHint(standardName2);
        editText3.setHint(standardName3);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeIndex=standardContainer.indexOfChild(itemLayout);
                if (removeIndex==0){
                    addMoreStandardLayout.setVisibility(View.GONE);
                    productStandardLayout.setVisibility(View.VISIBLE);
                    noStandardLayout.setVisibility(View.VISIBLE);
                    stockEdit.setText("");
                    // Only the three-dimension row also clears the single price field when it
                    // resets the form.
                    priceEdit.setText("");
                }
                standardContainer.removeView(itemLayout);

            }
        });
        standardContainer.addView(itemLayout);
    }


    /**
     * Sends a spec product. It is called only from checkAndUpload after every row passed, so the
     * value, price and stock lists hold one entry per row, in row order.
     */
    private void uploadGoods() {
        standardsBeans = new UploudGoodsStandarsBeans();
        standardsBeans.setStandardsname1(standardValues1);
        standardsBeans.setStandardsname2(standardValues2);
        standardsBeans.setStandardsname3(standardValues3);
        standardsBeans.setKucun(stocks);
        standardsBeans.setPreass(prices);
        // Spec uploads send trimmed name, brand and description, while the no-spec path sends the
        // raw text.
        nameText = nameEdit.getText().toString().trim();
        brandText = brandEdit.getText().toString().trim();
        descText = descEdit.getText().toString().trim();
         goodsVo = new ApiMallGoodsVo();
        goodsVo.getMallGoods().setName(nameText);
        goodsVo.getMallGoods().setInfo(descText);
        goodsVo.getMallGoods().setStoreId(StoreInfo.getStore_id());
        goodsVo.getMallGoods().setBrand(brandText);
        goodsVo.getMallGoods().setIsShow("" + isShow);
        goodsVo.getMallGoods().setIsPat("0");
        goodsVo.getMallGoods().setPrimaryImage(primaryImage);
        goodsVo.getMallGoods().setProductImage1(productImage1);
        goodsVo.getMallGoods().setProductImage2(productImage2);
        goodsVo.getMallGoods().setProductImage3(productImage3);
        goodsVo.getMallGoods().setStoreCategoryId(categoryId);
        goodsVo.getMallGoods().setGoodsType(0);
        goodsVo.getMallGoods().setUnit("单位");
        // isSpec 1 tells the server to read prices and stock from MallGoodsSpecVo rather than the
        // no-spec price and inventory fields.
        goodsVo.getMallGoods().setIsSpec(1);
        if (recommendCheck.isChecked()) {
            goodsVo.getMallGoods().setIsRecommend(1);
        } else {
            goodsVo.getMallGoods().setIsRecommend(0);
        }
        //商铺ID==999 活动店铺显示红包返利比率，其他隐藏
        if (StoreInfo.getStore_id() == 999) {
            if (TextUtils.isEmpty(ratioEdit.getText())) {
                Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
            } else {
                if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                    Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                } else {
                    if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                    } else {
                        goodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ratioEdit.getText().toString()));
                    }
                }
            }
        } else {
            // Stores other than 999 always send 0.0 in the ratio field.
            goodsVo.getMallGoods().setNospecStockPrice(0.0);
        }

        // 设置规格商品库存
        goodsVo.getMallGoodsSpecVo().setInventorys(stocks);
        // 设置规格商品价格
        goodsVo.getMallGoodsSpecVo().setPlatformPrices(prices);
        // Spec name ids pair with the value lists by position. For example, ids [7, 12] send speca
        // name 7 with standardValues1 and specb name 12 with standardValues2, leaving specc unset.
        if (specIds.getIds().size()==1) {
            goodsVo.getMallGoodsSpecVo().setSpecaNameId(specIds.getIds().get(0));
            goodsVo.getMallGoodsSpecVo().setSpecaValueIds(standardValues1);
        }else if (specIds.getIds().size()==2){
            goodsVo.getMallGoodsSpecVo().setSpecaNameId(specIds.getIds().get(0));
            goodsVo.getMallGoodsSpecVo().setSpecaValueIds(standardValues1);
            goodsVo.getMallGoodsSpecVo().setSpecbNameId(specIds.getIds().get(1));
            goodsVo.getMallGoodsSpecVo().setSpecbValueIds(standardValues2);
        }else if (specIds.getIds().size()==3){
            goodsVo.getMallGoodsSpecVo().setSpecaNameId(specIds.getIds().get(0));
            goodsVo.getMallGoodsSpecVo().setSpecaValueIds(standardValues1);
            goodsVo.getMallGoodsSpecVo().setSpecbNameId(specIds.getIds().get(1));
            goodsVo.getMallGoodsSpecVo().setSpecbValueIds(standardValues2);
            goodsVo.getMallGoodsSpecVo().setSpeccNameId(specIds.getIds().get(2));
            goodsVo.getMallGoodsSpecVo().setSpeccValueIds(standardValues3);

        }

        // Logs the whole request as JSON, then through toString.
        Log.i("goods:",""+JSON.toJSONString(goodsVo));
        Log.i("goods:",""+goodsVo);
        //提交商品到服务器，请求期间禁用上下架按钮
        upButton.setOnClickListener(null);
        downButton.setOnClickListener(null);
        MallApi.submitMallGoodsVariant(goodsVo, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass response) {
                int s = response.getStatus();
                if (s == 0) {
                    Toast.makeText(CommercialGoodsUploadActivity.this, "商品上传成功", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    setResult(200, data);
                    finish();
                } else {
                    // Restores both shelve buttons so the user can retry after the busy toast.
                    upButton.setOnClickListener(CommercialGoodsUploadActivity.this);
                    downButton.setOnClickListener(CommercialGoodsUploadActivity.this);
                    Toast.makeText(CommercialGoodsUploadActivity.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the capture screen. Its RESULT_OK answer is routed by currentImageIndex rather than by
     * the request code 2000.
     */
    private void openCamera() {
        Intent intent = new Intent(this, CommercialGoodsUploadPaizhaoActivity.class);
        startActivityForResult(intent, 2000);
    }

    //    检测规格库存
    private void checkAndUpload() {
        // Validates the spec-mode form. It checks the text fields first, then the store-999 ratio,
        // then the primary image, and finally every spec row in standardContainer; it calls
        // uploadGoods only when no field failed.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(categoryText.getText())) {
            Toast.makeText(this, "请选择店铺分类", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(descEdit.getText())) {
            Toast.makeText(this, "商品描述不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(brandEdit.getText())) {
            Toast.makeText(this, "请输入商品品牌", Toast.LENGTH_SHORT).show();
        } else {
            // Store 999 also needs a readable ratio from 0 to 1 before the image and spec rows are
            // checked.
            if (StoreInfo.getStore_id() == 999) {
                if (TextUtils.isEmpty(ratioEdit.getText())) {
                    Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();
                } else {
                    if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                            Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();
                        } else {
                            // Keeps the raw description text in goodsDescription before the spec
                            // rows are read.
                            goodsDescription = descEdit.getText().toString();
                            if (primaryImage != "") {
//                   规格名称3
                                if (specIds.getIds().size()==3) {
                                    // Three-dimension rows: fields 1–3 are spec values, field 4 is
                                    // price and field 5 is stock. The lists are rebuilt on every
                                    // attempt, so values from an earlier failed attempt are
                                    // discarded.
                                    standardValues1 = new ArrayList<String>();
                                    standardValues2 = new ArrayList<String>();
                                    standardValues3 = new ArrayList<String>();
                                    stocks = new ArrayList<Integer>();
                                    prices = new ArrayList<Double>();
                                    // Counts, across all rows, every empty field and every stock
                                    // that is not positive; any non-zero total blocks the upload.
                                    emptyStandardCount=0;
                                    for (int i = 0; i < standardContainer.getChildCount(); i++) {
                                        View childView = standardContainer.getChildAt(i);
                                        LinearLayout parentLayout=(LinearLayout)childView;
                                        EditText editTextGuige1=(EditText) parentLayout.findViewById(R.id.ed_stanname1);
                                        EditText editTextGuige2=(EditText) parentLayout.findViewById(R.id.ed_stanname2);
                                        EditText editTextGuige3=(EditText) parentLayout.findViewById(R.id.ed_stanname3);
                                        EditText editTextGuige4=(EditText) parentLayout.findViewById(R.id.ed_stanname4);
                                        EditText editTextGuige5=(EditText) parentLayout.findViewById(R.id.ed_stanname5);
                                        if ("".equals(editTextGuige1.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            standardValues1.add(editTextGuige1.getText().toString());
                                            Log.i("standard1",editTextGuige1.getText().toString());
                                        }
                                        if ("".equals(editTextGuige2.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            standardValues2.add(editTextGuige2.getText().toString());
                                            Log.i("standard2",editTextGuige2.getText().toString());
                                        }
                                        if ("".equals(editTextGuige3.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            standardValues3.add(editTextGuige3.getText().toString());
                                            Log.i("standard3",editTextGuige3.getText().toString());
                                        }
                                        if ("".equals(editTextGuige4.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            prices.add(Double.valueOf(editTextGuige4.getText().toString()));
                                            Log.i("standard4",editTextGuige4.getText().toString());
                                        }
                                        if ("".equals(editTextGuige5.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                        // Integer.decode reads the trimmed stock. For example,
                                        // "12" is added, while "0" or "-2" shows the stock toast
                                        // and counts as a failure.
                                        if (Integer.decode(editTextGuige5.getText().toString().trim())>0){
                                            stocks.add(Integer.valueOf(editTextGuige5.getText().toString()));
                                            Log.i("standard5",editTextGuige5.getText().toString());
                                        }else {
                                            Toast.makeText(CommercialGoodsUploadActivity.this, "输入库存不正确", Toast.LENGTH_SHORT).show();
                                            emptyStandardCount++;
                                        }
                                        }
                                    }
                                        // For example, with two rows where the second row's price
                                        // is empty the count is 1, so the toast appears and
                                        // nothing is sent.
                                        if (emptyStandardCount==0){
                                            uploadGoods();
                                        }else {

                                            Log.i("isuploud",""+emptyStandardCount);
                                            Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();
                                        }

                                }else if (specIds.getIds().size()==2){
                                    // Two-dimension rows: value fields 1 and 2, with price in
                                    // ed_stanname4 and stock in ed_stanname5. The local names
                                    // shift, so editTextGuige3 is the price field.
                                    standardValues1 = new ArrayList<String>();
                                    standardValues2 = new ArrayList<String>();
                                    stocks = new ArrayList<Integer>();
                                    prices = new ArrayList<Double>();
                                    emptyStandardCount=0;
                                    for (int i = 0; i < standardContainer.getChildCount(); i++) {

                                        View childView = standardContainer.getChildAt(i);
                                        LinearLayout parentLayout=(LinearLayout)childView;
                                        EditText editTextGuige1=(EditText) parentLayout.findViewById(R.id.ed_stanname1);
                                        EditText editTextGuige2=(EditText) parentLayout.findViewById(R.id.ed_stanname2);
                                        EditText editTextGuige3=(EditText) parentLayout.findViewById(R.id.ed_stanname4);
                                        EditText editTextGuige4=(EditText) parentLayout.findViewById(R.id.ed_stanname5);
                                        if ("".equals(editTextGuige1.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            standardValues1.add(editTextGuige1.getText().toString());Log.i("standard1",editTextGuige1.getText().toString());
                                        }
                                        if ("".equals(editTextGuige2.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            standardValues2.add(editTextGuige2.getText().toString());Log.i("standard2",editTextGuige2.getText().toString());
                                        }
                                        if ("".equals(editTextGuige3.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            prices.add(Double.valueOf(editTextGuige3.getText().toString()));Log.i("standard4",editTextGuige3.getText().toString());
                                        }
                                        if ("".equals(editTextGuige4.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            // The same positive-stock rule as for three
                                            // dimensions, applied to the row's ed_stanname5 field.
                                            if (Integer.decode(editTextGuige4.getText().toString().trim())>0){
                                                stocks.add(Integer.valueOf(editTextGuige4.getText().toString()));Log.i("standard5",editTextGuige4.getText().toString());
                                            }else {
                                                Toast.makeText(CommercialGoodsUploadActivity.this, "输入库存不正确", Toast.LENGTH_SHORT).show();
                                                emptyStandardCount++;
                                            }

                                        }
                                    }

                                    // The upload runs only when all four fields on every row were
                                    // valid.
                                    if (emptyStandardCount==0){
                                        uploadGoods();
                                    }else {

                                        Log.i("isuploud",""+emptyStandardCount);
                                        Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();
                                    }

                                }else if (specIds.getIds().size()==1){
                                    // One-dimension rows: value field 1, price in ed_stanname4 and
                                    // stock in ed_stanname5.
                                    standardValues1 = new ArrayList<String>();
                                    stocks = new ArrayList<Integer>();
                                    prices = new ArrayList<Double>();
                                    emptyStandardCount=0;
                                    for (int i = 0; i < standardContainer.getChildCount(); i++) {
                                        View childView = standardContainer.getChildAt(i);
                                        LinearLayout parentLayout=(LinearLayout)childView;
                                        EditText editTextGuige1=(EditText) parentLayout.findViewById(R.id.ed_stanname1);
                                        EditText editTextGuige2=(EditText) parentLayout.findViewById(R.id.ed_stanname4);
                                        EditText editTextGuige3=(EditText) parentLayout.findViewById(R.id.ed_stanname5);
                                        if ("".equals(editTextGuige1.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            standardValues1.add(editTextGuige1.getText().toString());Log.i("standard1",editTextGuige1.getText().toString());
                                        }
                                        if ("".equals(editTextGuige2.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            prices.add(Double.valueOf(editTextGuige2.getText().toString()));Log.i("standard4",editTextGuige2.getText().toString());
                                        }
                                        if ("".equals(editTextGuige3.getText().toString())){
                                            emptyStandardCount++;
                                        }else {
                                            if (Integer.decode(editTextGuige3.getText().toString().trim())>0){
                                                stocks.add(Integer.valueOf(editTextGuige3.getText().toString()));Log.i("standard5",editTextGuige3.getText().toString());
                                            }else {
                                                Toast.makeText(CommercialGoodsUploadActivity.this, "输入库存不正确", Toast.LENGTH_SHORT).show();
                                                emptyStandardCount++;
                                            }

                                        }
                                    }

                                    // The upload runs only when all three fields on every row were
                                    // valid.
                                    if (emptyStandardCount==0){
                                        uploadGoods();
                                    }else {

                                        Log.i("isuploud",""+emptyStandardCount);
                                        Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();
                                    }

                                }else {
                                    // A spec count outside 1–3, such as none chosen at all, stops
                                    // here with the stock toast.
                                    Toast.makeText(this, "库存不能为0", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Spec products also need a primary image before any row is read.
                                Toast.makeText(this, "最少添加一张商品图片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else {
                // Stores other than 999 run the same row checks without the ratio step.
                goodsDescription = descEdit.getText().toString();
                if (primaryImage != "") {
//                   规格名称3
                    if (specIds.getIds().size()==3) {
                        standardValues1 = new ArrayList<String>();
                        standardValues2 = new ArrayList<String>();
                        standardValues3 = new ArrayList<String>();
                        stocks = new ArrayList<Integer>();
                        prices = new ArrayList<Double>();
                        emptyStandardCount=0;
                        for (int i = 0; i < standardContainer.getChildCount(); i++) {
                            View childView = standardContainer.getChildAt(i);
                            LinearLayout parentLayout=(LinearLayout)childView;
                            EditText editTextGuige1=(EditText) parentLayout.findViewById(R.id.ed_stanname1);
                            EditText editTextGuige2=(EditText) parentLayout.findViewById(R.id.ed_stanname2);
                            EditText editTextGuige3=(EditText) parentLayout.findViewById(R.id.ed_stanname3);
                            EditText editTextGuige4=(EditText) parentLayout.findViewById(R.id.ed_stanname4);
                            EditText editTextGuige5=(EditText) parentLayout.findViewById(R.id.ed_stanname5);
                            if ("".equals(editTextGuige1.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                standardValues1.add(editTextGuige1.getText().toString());
                                Log.i("standard1",editTextGuige1.getText().toString());
                            }
                            if ("".equals(editTextGuige2.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                standardValues2.add(editTextGuige2.getText().toString());
                                Log.i("standard2",editTextGuige2.getText().toString());
                            }
                            if ("".equals(editTextGuige3.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                standardValues3.add(editTextGuige3.getText().toString());
                                Log.i("standard3",editTextGuige3.getText().toString());
                            }
                            if ("".equals(editTextGuige4.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                prices.add(Double.valueOf(editTextGuige4.getText().toString()));
                                Log.i("standard4",editTextGuige4.getText().toString());
                            }
                            if ("".equals(editTextGuige5.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                if (Integer.decode(editTextGuige5.getText().toString().trim())>0){
                                    stocks.add(Integer.valueOf(editTextGuige5.getText().toString()));
                                    Log.i("standard5",editTextGuige5.getText().toString());
                                }else {
                                    Toast.makeText(CommercialGoodsUploadActivity.this, "输入库存不正确", Toast.LENGTH_SHORT).show();
                                    emptyStandardCount++;
                                }
                            }
                        }
                        // All five fields on every three-dimension row must pass before upload.
                        if (emptyStandardCount==0){
                            uploadGoods();
                        }else {

                            Log.i("isuploud",""+emptyStandardCount);
                            Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();
                        }

                    }else if (specIds.getIds().size()==2){
                        standardValues1 = new ArrayList<String>();
                        standardValues2 = new ArrayList<String>();
                        stocks = new ArrayList<Integer>();
                        prices = new ArrayList<Double>();
                        emptyStandardCount=0;
                        for (int i = 0; i < standardContainer.getChildCount(); i++) {

                            View childView = standardContainer.getChildAt(i);
                            LinearLayout parentLayout=(LinearLayout)childView;
                            EditText editTextGuige1=(EditText) parentLayout.findViewById(R.id.ed_stanname1);
                            EditText editTextGuige2=(EditText) parentLayout.findViewById(R.id.ed_stanname2);
                            EditText editTextGuige3=(EditText) parentLayout.findViewById(R.id.ed_stanname4);
                            EditText editTextGuige4=(EditText) parentLayout.findViewById(R.id.ed_stanname5);
                            if ("".equals(editTextGuige1.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                standardValues1.add(editTextGuige1.getText().toString());Log.i("standard1",editTextGuige1.getText().toString());
                            }
                            if ("".equals(editTextGuige2.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                standardValues2.add(editTextGuige2.getText().toString());Log.i("standard2",editTextGuige2.getText().toString());
                            }
                            if ("".equals(editTextGuige3.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                prices.add(Double.valueOf(editTextGuige3.getText().toString()));Log.i("standard4",editTextGuige3.getText().toString());
                            }
                            if ("".equals(editTextGuige4.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                if (Integer.decode(editTextGuige4.getText().toString().trim())>0){
                                    stocks.add(Integer.valueOf(editTextGuige4.getText().toString()));Log.i("standard5",editTextGuige4.getText().toString());
                                }else {
                                    Toast.makeText(CommercialGoodsUploadActivity.this, "输入库存不正确", Toast.LENGTH_SHORT).show();
                                    emptyStandardCount++;
                                }

                            }
                        }

                        // All four fields on every two-dimension row must pass before upload.
                        if (emptyStandardCount==0){
                            uploadGoods();
                        }else {

                            Log.i("isuploud",""+emptyStandardCount);
                            Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();
                        }

                    }else if (specIds.getIds().size()==1){
                        standardValues1 = new ArrayList<String>();
                        stocks = new ArrayList<Integer>();
                        prices = new ArrayList<Double>();
                        emptyStandardCount=0;
                        for (int i = 0; i < standardContainer.getChildCount(); i++) {
                            View childView = standardContainer.getChildAt(i);
                            LinearLayout parentLayout=(LinearLayout)childView;
                            EditText editTextGuige1=(EditText) parentLayout.findViewById(R.id.ed_stanname1);
                            EditText editTextGuige2=(EditText) parentLayout.findViewById(R.id.ed_stanname4);
                            EditText editTextGuige3=(EditText) parentLayout.findViewById(R.id.ed_stanname5);
                            if ("".equals(editTextGuige1.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                standardValues1.add(editTextGuige1.getText().toString());Log.i("standard1",editTextGuige1.getText().toString());
                            }
                            if ("".equals(editTextGuige2.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                prices.add(Double.valueOf(editTextGuige2.getText().toString()));Log.i("standard4",editTextGuige2.getText().toString());
                            }
                            if ("".equals(editTextGuige3.getText().toString())){
                                emptyStandardCount++;
                            }else {
                                if (Integer.decode(editTextGuige3.getText().toString().trim())>0){
                                    stocks.add(Integer.valueOf(editTextGuige3.getText().toString()));Log.i("standard5",editTextGuige3.getText().toString());
                                }else {
                                    Toast.makeText(CommercialGoodsUploadActivity.this, "输入库存不正确", Toast.LENGTH_SHORT).show();
                                    emptyStandardCount++;
                                }

                            }
                        }

                        // All three fields on every one-dimension row must pass before upload.
                        if (emptyStandardCount==0){
                            uploadGoods();
                        }else {

                            Log.i("isuploud",""+emptyStandardCount);
                            Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        // Reached when the spec count is outside 1–3.
                        Toast.makeText(this, "库存不能为0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "最少添加一张商品图片", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Merges results from the sub-screens into the form. RESULT_OK comes from the capture screen,
     * and the other screens are told apart by the result code they finish with, not by the request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture screen returns a file name in "names", which is appended to
        // Common.getimgsrc() to form the stored URL of the last tapped slot.
        if (resultCode == Activity.RESULT_OK){
            if (currentImageIndex == 1) {
                //商品图片
                primaryImage = Common.getimgsrc() + data.getStringExtra("names");

                // The stored URL has no suffix; only the URL used for display gets
                // "?imageView2/2/h/100" appended.
                image1View.setImageURI(Uri.parse(primaryImage +"?imageView2/2/h/100"));
                // Reveals the next slot so images are added one after another.
                image2View.setVisibility(View.VISIBLE);
                removeImage1View.setVisibility(View.VISIBLE);
            } else if (currentImageIndex == 2) {
                productImage1 = Common.getimgsrc() + data.getStringExtra("names");
                image2View.setImageURI(Uri.parse(productImage1 +"?imageView2/2/h/100"));
                image3View.setVisibility(View.VISIBLE);
                removeImage2View.setVisibility(View.VISIBLE);
            } else if (currentImageIndex == 3) {
                productImage2 = Common.getimgsrc() + data.getStringExtra("names");
                image3View.setImageURI(Uri.parse(productImage2 +"?imageView2/2/h/100"));
                image4View.setVisibility(View.VISIBLE);
                removeImage3View.setVisibility(View.VISIBLE);
            } else if (currentImageIndex == 4) {
                productImage3 = Common.getimgsrc() + data.getStringExtra("names");
                image4View.setImageURI(Uri.parse(productImage3 +"?imageView2/2/h/100"));
                removeImage4View.setVisibility(View.VISIBLE);
            }
        }
        // Category, cloud, scan and spec results are matched by resultCode, so each of those
        // screens must finish with its own code (200, 8181, 2009 or 2017).
        if (resultCode == 200) {
            if (data != null) {
                // Falls back to 0 when "classid" is missing; categoryText gets whatever
                // "classname" holds.
                categoryId = data.getLongExtra("classid", 0);
                categoryName = data.getStringExtra("classname");
                categoryText.setText(categoryName);
            }
        }else if (resultCode ==8181){
            // The cloud record fills the description, name, brand and all four image slots. The
            // description text is also kept in the hidden descEdit, so the description checks
            // still see it.
            if (data != null){
                // The HTML is wrapped by wrapHtml and loaded with a fixed base URL, so the
                // description is rendered without any network page load.
                detailWebView.loadDataWithBaseURL("x-data://base", wrapHtml(data.getStringExtra("info")), "text/html", "utf-8", null);
                descEdit.setText(data.getStringExtra("info"));
                descEdit.setVisibility(View.GONE);
                detailWebView.setVisibility(View.VISIBLE);

                // All four slots are shown at once because the cloud record may supply all four
                // images.
                image2View.setVisibility(View.VISIBLE);
                image3View.setVisibility(View.VISIBLE);
                image4View.setVisibility(View.VISIBLE);

                String cloudGoodsName = data.getStringExtra("c_name");
                String cloudGoodsBrand = data.getStringExtra("c_brand");
                primaryImage = data.getStringExtra("c_img0");
                productImage1 = data.getStringExtra("c_img1");
                productImage2 = data.getStringExtra("c_img2");
                productImage3 = data.getStringExtra("c_img3");

                nameEdit.setText(cloudGoodsName);
                brandEdit.setText(cloudGoodsBrand);

                image1View.setImageURI(Uri.parse(primaryImage+"?imageView2/2/h/100"));
                image2View.setImageURI(Uri.parse(productImage1+"?imageView2/2/h/100"));
                image3View.setImageURI(Uri.parse(productImage2+"?imageView2/2/h/100"));
                image4View.setImageURI(Uri.parse(productImage3+"?imageView2/2/h/100"));
            }
        }else if (resultCode == 2009) {
            // The scan record fills the name, the HTML description and the four image URLs; the
            // brand is left for the user to type.
            if (data != null) {
                nameEdit.setText(data.getStringExtra("proname"));
                detailWebView.loadDataWithBaseURL("x-data://base", wrapHtml(data.getStringExtra("info")), "text/html", "utf-8", null);
                descEdit.setText(data.getStringExtra("info"));
                descEdit.setVisibility(View.GONE);
                detailWebView.setVisibility(View.VISIBLE);
                primaryImage = data.getStringExtra("primaryImage");
                productImage1 = data.getStringExtra("productImage1");
                productImage2 = data.getStringExtra("productImage2");
                productImage3 = data.getStringExtra("productImage3");
                image1View.setImageURI(Uri.parse(primaryImage+"?imageView2/2/h/100"));
                image2View.setImageURI(Uri.parse(productImage1+"?imageView2/2/h/100"));
                image3View.setImageURI(Uri.parse(productImage2+"?imageView2/2/h/100"));
                image4View.setImageURI(Uri.parse(productImage3+"?imageView2/2/h/100"));
            }
        }else if (resultCode == 2017){
            // The spec picker's answer turns on spec mode: it hides the single price and stock
            // fields, shows add-more, and writes the "0" stock marker.
            if (data != null) {
                // Resets the ids first, so that if the bundle is missing the spec count is 0.
                specIds=new IntentIdName();
                addMoreStandardLayout.setVisibility(View.VISIBLE);
                productStandardLayout.setVisibility(View.GONE);
                noStandardLayout.setVisibility(View.GONE);
                stockEdit.setText("0");
                Bundle bundle3=data.getBundleExtra("ff");
                // Reads the IntentIdName stored as a serializable under key "ff" inside a bundle
                // also named "ff".
                if (data.getBundleExtra("ff")!=null){
                    specIds=(IntentIdName)bundle3.getSerializable("ff");
                    specIds.getIds().get(0);
                    Log.i("guigeid1",""+specIds.getIds().get(0));
                    // Resets the name slot counter so that the first reply fills standardName1.
                    specIndex=1;
                    // Starts one asynchronous name lookup per chosen spec id.
                    for (int i=0;i<=specIds.getIds().size()-1;i++){
                        loadSpecName(specIds.getIds().get(i));
                    }
                    // Adds the first row at once; its hints are filled in as the name lookups
                    // answer.
                    if (specIds.getIds().size()==1){
                        addStandardItem1();
                    }else if (specIds.getIds().size()==2){
                        addStandardItem2();
                    }else if (specIds.getIds().size()==3) {
                        addStandardItem3();
                    }else if (specIds.getIds().size()>3){
                        Toast.makeText(appContext,"超出规格数量上限",Toast.LENGTH_SHORT).show();
                        addMoreStandardLayout.setVisibility(View.GONE);
                        productStandardLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != parent.getChildCount() - 1) {
            LabelList.DataBean dataBean = (LabelList.DataBean) parent.getAdapter().getItem(position);
            startActivityForResult(new Intent(this, MemberlabelupdateActivity.class).
                    putExtra("id", dataBean.getId()).putExtra("name", dataBean.getName()), 102);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LabelList.DataBean dataBean = (LabelList.DataBean) parent.getAdapter().getItem(position);
        startActivityForResult(new Intent(this, MemberlabeldelActivity.class).
                putExtra("id", dataBean.getId()).putExtra("name", dataBean.getName()), 101);
        return true;
    }

    /**
     * Fetches one spec name by id. Each successful reply is written into the name slot given by
     * specIndex and set as a hint on the first row, and specIndex then moves to the next slot.
     */
    private void loadSpecName(Long specId){
        MallApi.getSpecNameById(specId,new ResultCallback<SpecNameByIdBean>() {
            @Override
            public void onResult(SpecNameByIdBean response) {
                if (response.getStatus() == 0) {
                    // Only the row at position 0 gets hints here; rows added later take their
                    // hints from standardName1/2/3 when they are created.
                    LinearLayout parentLayout=(LinearLayout)standardContainer.getChildAt(0);
                    EditText editText1=(EditText)parentLayout.findViewById(R.id.ed_stanname1);
                    EditText editText2=(EditText)parentLayout.findViewById(R.id.ed_stanname2);
                    EditText editText3=(EditText)parentLayout.findViewById(R.id.ed_stanname3);
                    // The slot is chosen by the order in which replies arrive, not by which id was
                    // asked for. With one id, specIndex never exceeds 1, so the missing second and
                    // third fields are never touched.
                    if (specIndex==1) {
                        standardName1=response.getData().getName();
                        editText1.setHint(standardName1);
                    }else if (specIndex==2){
                        standardName2=response.getData().getName();
                        editText2.setHint(standardName2);

                    }else if (specIndex==3){
                        standardName3=response.getData().getName();
                        editText3.setHint(standardName3);

                    }
                    specIndex++;
                    Log.i("guigename",response.getData().getName());
                }
            }
        });
    }

    /**
     * The back key opens the confirmation dialog instead of leaving straight away.
     */
    @Override
    public void onBackPressed() {
        initDialog();
    }


    /**
     * 判断是否重复点击上传按钮
     */
    private boolean isRepeatClick() {
        // Worked case: the first press finds lastClickTime4 at 0 and is accepted, storing its
        // time. A press 1500 ms later is rejected and stores nothing, and a press 4500 ms after
        // the first is accepted again.
        long currentTime = System.currentTimeMillis();
        long time3 = currentTime - lastClickTime4;
        boolean isRepeat = false;
        // A gap of zero or less, for example after the clock is moved back, also counts as a new
        // press.
        if (0 < time3 && time3 < 4000) {
            isRepeat = true;
        } else {
            lastClickTime4 = currentTime;
        }
        return isRepeat;
    }
    /**
     * Parses the stock with Integer.decode on trimmed text and returns 0 for unreadable input, so
     * callers can reject it with a simple <=0 test. For example, " 5 " gives 5 and "abc" gives 0.
     */
    private int parseStock(String text) {
        try {
            return Integer.decode(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Parses the price and returns null for unreadable input, so callers can tell a failed parse
     * apart from a real 0. For example, "12.5" gives 12.5 and "1.2.3" gives null.
     */
    private Double parsePrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
    /**
     * Wraps description HTML in a document that declares UTF-8 and links the Moen.css stylesheet
     * from the app's assets, so descriptions from the cloud and scan screens share one style.
     */
    private String wrapHtml(String info) {

        String html = "<!DOCTYPE html>\n" +
                "<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "\t" + "<meta charset=\"utf-8\" " + "/>" +
                "<link rel=\"stylesheet\" href=\"file:///android_asset/Moen.css\" type=\"text/css\">\n" +
                "</head>\n" +
                info +
                "</body>" +
                "</html>";
        // Logs the complete wrapped HTML before returning it.
        Log.i("MOSS", html);
        return html;
    }
}
