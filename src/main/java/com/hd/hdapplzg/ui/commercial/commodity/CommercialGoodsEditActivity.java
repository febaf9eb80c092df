/*
 * Edits an existing product that has specifications. It fetches the product by the id passed in
 * the intent, hands products without specs to NoSpecGoodEdit, and otherwise fills the form, the
 * four image slots and one editable row per spec entry. Spec rows are inflated into
 * standardContainer from one of three layouts, chosen by how many spec names specNameIds holds,
 * and goodsSpecIds keeps one id per row in the same order. On the up or down button, validateInput
 * stores the description, then isFastDoubleClick reads every row, fills mallGoodsVo and submits it
 * through MallApi. Picked images, the store category and a new spec choice come back through
 * onActivityResult.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FabuGoodsAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.LabelList;
import com.hd.hdapplzg.bean.zqbean.ApiMallGoodsVo;
import com.hd.hdapplzg.bean.zqbean.IntentIdName;
import com.hd.hdapplzg.bean.zqbean.ProDetileBean;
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
 * Views bound in initView register the activity itself with setOnClickListener, and onHDClick
 * switches on the ids of those views. The two AdapterView listener methods at the end open label
 * edit and label delete screens.
 */
public class CommercialGoodsEditActivity extends BaseActivity implements  AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    private ImageView backIcon;
    private TextView titleText;
    private RelativeLayout topLayout;


    private EditText nameEdit;
    private EditText descEdit;
    private EditText brandEdit;
    private EditText ratioEdit;

    private RelativeLayout recommendTitleLayout;
    private RelativeLayout recommendLayout;
    private CheckBox recommendCheck;
    private RelativeLayout ratioLayout;

    /**
     * Slot of the last tapped image, from 1 to 4. onActivityResult uses it to decide which of
     * primaryImage and productImage1 to productImage3 receives a returned picture, so it must be
     * set before the picker opens.
     */
    private int currentImageIndex;
    private ImageView uploadImage1;
    private ImageView uploadImage2;
    private ImageView uploadImage3;
    private ImageView uploadImage4;

    private RelativeLayout noStandardLayout;
    private RelativeLayout categoryLayout;
    private TextView myCategoryText;
    private TextView categoryLabelText;
    private TextView tipsText;

    private RelativeLayout productStandardLayout;
    private RelativeLayout addStandardLayout;
    private LinearLayout standardContainer;

    private WebView detailWebView;

    /**
     * The up button submits with isShow 1 and the down button with isShow 2; otherwise both run
     * the same validation and submit path.
     */
    private Button upButton;
    private Button downButton;

    private ImageView removeImage1;
    private ImageView removeImage2;
    private ImageView removeImage3;
    private ImageView removeImage4;


    /**
     * Sent as a string through setIsShow. Each button sets it right before submitting, so the
     * field only ever holds the value of the last button pressed.
     */
    private int isShow = 1;

    private LayoutTransition layoutTransition;

    /**
     * 公用
     */
    private String primaryImage = "";
    /**
     * Together with primaryImage, these hold full image URLs for slots 2 to 4. An empty string
     * marks a slot as empty, which onHDClick checks to choose between opening the picker and
     * showing the big image; the same strings are sent as the product images on submit.
     */
    private String productImage1 = "";
    private String productImage2 = "";
    private String productImage3 = "";
    private String name;
    /**
     * Filled only by validateInput from descEdit and read by isFastDoubleClick as the product
     * info. validateInput therefore has to run first for the latest text to be sent.
     */
    private String description;
    private String category;
    /**
     * Set from the loaded product and replaced when the category picker comes back with result
     * code 200. It is sent with the goods on submit.
     */
    private long storeCategoryId;
    private String brand;
    private String label;
    private long pendingId;
    /**
     * Number of blank cells found across all spec rows in the last pass of isFastDoubleClick. The
     * request is sent only when it is 0.
     */
    private int emptyCount;
    private String categoryName;
    /**
     * A single instance is reused across submit attempts; each attempt sets its fields again on
     * the same object before sending it.
     */
    private ApiMallGoodsVo mallGoodsVo = new ApiMallGoodsVo();
    private UploudGoodsStandarsBeans uploadStandards;
    private FabuGoodsAdapter goodsHelper;
    private ProDetileBean proDetail;
    private SpecNameByIdBean specNameById;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_goods_edit;
    }

    /**
     * Binds views and wires click handlers. initData, the detail callback and the click handlers
     * all use the fields bound here, so every lookup has to happen before any of them runs.
     */
    @Override
    protected void initView() {
        removeImage1 = (ImageView) findViewById(R.id.iv_remove_img1);
        removeImage1.setOnClickListener(this);
        removeImage2 = (ImageView) findViewById(R.id.iv_remove_img2);
        removeImage2.setOnClickListener(this);
        removeImage3 = (ImageView) findViewById(R.id.iv_remove_img3);
        removeImage3.setOnClickListener(this);
        removeImage4 = (ImageView) findViewById(R.id.iv_remove_img4);
        removeImage4.setOnClickListener(this);

        recommendCheck = (CheckBox) findViewById(R.id.cb_recommend);

        // The WebView shows the product info HTML that loadProductDetail passes to
        // loadDataWithBaseURL.
        detailWebView = (WebView) findViewById(R.id.wv_clowdetile);
        detailWebView.setVerticalScrollbarOverlay(true);
        WebSettings settings = detailWebView.getSettings();
        // JavaScript is enabled so scripts inside the loaded product info can run, and scripts may
        // open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport combined with overview mode lets the page lay out at its own width and
        // then zoom out to fit the screen. The built-in zoom stays usable, but the on-screen zoom
        // buttons are hidden.
        settings.setUseWideViewPort(true);//关键点
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setTextSize(WebSettings.TextSize.LARGEST);//画实际的字幕的大小
        settings.setDefaultTextEncodingName("utf-8");//设置字符编码
        // Picks a default zoom from the screen density: 240 is DisplayMetrics.DENSITY_HIGH, 160
        // DENSITY_MEDIUM and 120 DENSITY_LOW. High, extra-high and TV densities get FAR; any
        // density not listed keeps the WebView default.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int mDensity = mDisplayMetrics.densityDpi;
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        detailWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                CommercialGoodsEditActivity.this.setTitle("商品详情");
                // WebChromeClient reports progress from 0 to 100, while Activity.setProgress takes
                // 0 to 10000, so the value is scaled by 100. At 45 percent the window gets 4500.
                CommercialGoodsEditActivity.this.setProgress(newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }
        });

        noStandardLayout = (RelativeLayout) findViewById(R.id.rl_nostandard);
        brandEdit = (EditText) findViewById(R.id.ed_upload_brand);


        uploadImage1 = (ImageView) findViewById(R.id.iv_upload_img1);
        uploadImage1.setOnClickListener(this);
        uploadImage2 = (ImageView) findViewById(R.id.iv_upload_img2);
        uploadImage2.setOnClickListener(this);
        uploadImage3 = (ImageView) findViewById(R.id.iv_upload_img3);
        uploadImage3.setOnClickListener(this);
        uploadImage4 = (ImageView) findViewById(R.id.iv_upload_img4);
        uploadImage4.setOnClickListener(this);

        productStandardLayout = (RelativeLayout) findViewById(R.id.rl_product_standard);
        productStandardLayout.setOnClickListener(this);

        addStandardLayout = (RelativeLayout) findViewById(R.id.rl_add_morestandard);
        addStandardLayout.setOnClickListener(this);
        // The add-row control starts visible. loadProductDetail hides it when the product has no
        // spec names yet, and onActivityResult shows it again after specs are picked.
        addStandardLayout.setVisibility(View.VISIBLE);

        standardContainer = (LinearLayout) findViewById(R.id.container);

        upButton = (Button) findViewById(R.id.btn_up);
        upButton.setOnClickListener(this);
        downButton = (Button) findViewById(R.id.btn_down);
        downButton.setOnClickListener(this);

        categoryLabelText = (TextView) findViewById(R.id.tv_upload_leibie);
        myCategoryText = (TextView) findViewById(R.id.tv_upload_myleibie);
        tipsText = (TextView) findViewById(R.id.tv_tips);

        backIcon = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleText = (TextView) findViewById(R.id.tv_commercial_title);

        nameEdit = (EditText) findViewById(R.id.ed_upload_names);
        descEdit = (EditText) findViewById(R.id.ed_upload_miaoshu);
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_product_cate);
        categoryLayout.setOnClickListener(this);

        titleText.setText("商品上传");
        // Tapping the title closes the screen just like the back icon; both finish without setting
        // a result.
        titleText.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        recommendLayout = (RelativeLayout) findViewById(R.id.rl_recommend);
        recommendTitleLayout = (RelativeLayout) findViewById(R.id.rl_recommend_t);

        ratioLayout = (RelativeLayout) findViewById(R.id.re_upload_ratio);
        ratioEdit = (EditText) findViewById(R.id.ed_upload_ratio);
    }

    @Override
    protected void initData() {
        // Store id 999 gets a different form: the recommend switch is hidden and the ratio field
        // is shown. isFastDoubleClick then requires a ratio between 0 and 1 for the same store.
        if (user.getStore_id() == 999L) {
            recommendLayout.setVisibility(View.GONE);
            recommendTitleLayout.setVisibility(View.GONE);
            ratioLayout.setVisibility(View.VISIBLE);
        }


        // The product id arrives under the extra "prodidn" and defaults to 0 when it is absent. It
        // must be set before loadProductDetail, which sends it to the server.
        prodId = getIntent().getLongExtra("prodidn", 0);
        Log.i("WoerdprodId", prodId + "");
        loadProductDetail();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {

            case R.id.iv_upload_img1:
                // The slot number is stored before anything else so that onActivityResult can
                // place a newly picked image into the right field.
                currentImageIndex = 1;
                // An empty path means the slot has no picture, so tapping it opens the picker. A
                // filled slot opens BigImage with the full stored URL instead, and tapping it
                // cannot replace the picture until the slot is cleared.
                if("".equals(primaryImage)){
                    openPhotoActivity();
                }else{
                    Intent intent1=new Intent(this, BigImage.class);
                    intent1.putExtra("path",primaryImage);
                    startActivity(intent1);
                }

                break;
            case R.id.iv_remove_img1:
                // Setting the path to "" marks the slot empty for the next tap, and an empty
                // string is what submit sends for it. The placeholder image is restored only for
                // display.
                primaryImage = "";
                uploadImage1.setImageResource(R.mipmap.uploadimgbac);
                break;
            case R.id.iv_upload_img2:
                currentImageIndex = 2;
                if("".equals(productImage1)){
                    openPhotoActivity();
                }else{
                    Intent intent1=new Intent(this, BigImage.class);
                    intent1.putExtra("path",productImage1);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_remove_img2:
                productImage1 = "";
                uploadImage2.setImageResource(R.mipmap.uploadimgbac);
                break;
            case R.id.iv_upload_img3:
                currentImageIndex = 3;
                if("".equals(productImage2)){
                    openPhotoActivity();
                }else{
                    Intent intent1=new Intent(this, BigImage.class);
                    intent1.putExtra("path",productImage2);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_remove_img3:
                productImage2 = "";
                uploadImage3.setImageResource(R.mipmap.uploadimgbac);
                break;
            case R.id.iv_upload_img4:
                currentImageIndex = 4;
                if("".equals(productImage3)){
                    openPhotoActivity();
                }else{
                    Intent intent1=new Intent(this, BigImage.class);
                    intent1.putExtra("path",productImage3);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_remove_img4:
                productImage3 = "";
                uploadImage4.setImageResource(R.mipmap.uploadimgbac);
                break;

            case R.id.btn_up:
                // validateInput runs first because it copies descEdit into description, which the
                // submit reads. isShow is set before that so both buttons share one path.
                isShow = 1;
                validateInput();
                // Double.valueOf and Integer.valueOf inside isFastDoubleClick throw
                // NumberFormatException on text such as "12a" or ".". All parsing happens before
                // the request is built, so the catch turns the error into a toast and nothing is
                // sent.
                try {
                    isFastDoubleClick();
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的商品价格或库存数量", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_down:
                isShow = 2;
                validateInput();
                try {
                    isFastDoubleClick();
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的商品价格或库存数量", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rl_product_standard:
                // onActivityResult recognises the spec picker's answer by the result code 2017 it
                // returns, not by this request code.
                startActivityForResult(new Intent(this, ProductStandard.class), 2017);
                break;
            case R.id.rl_add_morestandard:


                // Adds one blank row with the layout that fits the number of spec names. With no
                // spec names, or more than three, nothing is added. Example: with two names, a
                // standard_item2 row with four empty fields is added and goodsSpecIds gains a 0.
                if (specNameIds.size() == 1) {
                    addStandardRow("", "", "");

                } else if (specNameIds.size() == 2) {
                    addStandardRow("", "", "", "");

                } else if (specNameIds.size() == 3) {
                    addStandardRow("", "", "", "", "");

                }


                break;
            case R.id.rl_product_cate:
                // onActivityResult reads the chosen category when the result code is 200, with the
                // id under "classid" and the name under "classname".
                startActivityForResult(new Intent(this, CommercialChooseMyCateActivity.class), 200);
                break;

            case R.id.iv_cpmmercial_back:

                finish();
                break;

            case R.id.tv_commercial_title:
                finish();
                break;


        }
    }


    /**
     * Fetches the product once and fills the form from it. A status other than 1 only shows a
     * retry toast and leaves the form empty. Products with isSpec 0 go to NoSpecGoodEdit, so only
     * products with isSpec 1 are edited here. Products with any other isSpec value leave the form
     * untouched.
     */
    private void loadProductDetail() {
        MallApi.getProDetile(prodId, new ResultCallback<ProDetileBean>() {
            @Override
            public void onResult(ProDetileBean result) {


                if (result.getStatus() == 1) {
                    if (result.getData().getIsSpec() == 0) {
                        Intent iIntent = new Intent(CommercialGoodsEditActivity.this, NoSpecGoodEdit.class);
                        iIntent.putExtra("prodidn", prodId);
                        startActivity(iIntent);
                        // This screen closes right after starting the other editor, so the other
                        // editor takes its place in the back stack.
                        finish();

                    } else if (result.getData().getIsSpec() == 1) {


                        // Without spec names there are no spec rows to rebuild, so the spec picker
                        // entry is offered instead. The rest of the form is filled as in the
                        // branches below, except that descEdit is not filled here.
                        if (result.getData().getSpecNameValues() == null) {
                            //隐藏增加规格，显示商品规格，隐藏无规格
                            addStandardLayout.setVisibility(View.GONE);
                            productStandardLayout.setVisibility(View.VISIBLE);
                            noStandardLayout.setVisibility(View.GONE);
                            myCategoryText.setText(result.getData().getStoreCategoryName());
                            storeCategoryId = result.getData().getStoreCategoryId();

                            detailWebView.setVisibility(View.VISIBLE);
                            detailWebView.loadDataWithBaseURL(null, result.getData().getInfo(), "text/html", "utf-8", null);
                            nameEdit.setText(result.getData().getName());

                            // Only the values 1 and 0 change the checkbox; any other value leaves
                            // it as the layout set it.
                            if (result.getData().getIsRecommend() == 1) {
                                recommendCheck.setChecked(true);
                            } else if (result.getData().getIsRecommend() == 0) {
                                recommendCheck.setChecked(false);
                            }
                            // The ratio field is filled from getNospecStockPrice. On submit, store
                            // 999 sends the field back through setNospecStockPrice, and other
                            // stores send 0.0.
                            ratioEdit.setText(result.getData().getNospecStockPrice() + "");
                            // The image view gets the URL with a size suffix appended, while the
                            // field keeps the bare URL that is sent back on submit.
                            uploadImage1.setImageURI(Uri.parse(result.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                            primaryImage = result.getData().getPrimaryImage();
                            uploadImage2.setVisibility(View.VISIBLE);
                            uploadImage2.setImageURI(Uri.parse(result.getData().getProductImage1() + "?imageView2/2/h/100"));
                            productImage1 = result.getData().getProductImage1();
                            uploadImage3.setVisibility(View.VISIBLE);
                            uploadImage3.setImageURI(Uri.parse(result.getData().getProductImage2() + "?imageView2/2/h/100"));
                            productImage2 = result.getData().getProductImage2();
                            uploadImage4.setVisibility(View.VISIBLE);
                            uploadImage4.setImageURI(Uri.parse(result.getData().getProductImage3() + "?imageView2/2/h/100"));
                            productImage3 = result.getData().getProductImage3();
                            brandEdit.setText(result.getData().getBrand());

                        } else {
                            // With one spec name, the first goods spec supplies the name id for
                            // specNameIds. This needs at least one entry in getGoodsSpecs, since
                            // get(0) throws on an empty list.
                            if (result.getData().getSpecNameValues().size() == 1) {


                                // specName1 is set before any row is built because addStandardRow
                                // uses it as the hint of the first field of every row.
                                specName1 = result.getData().getSpecNameValues().get(0);
                                specNameIds.add(result.getData().getGoodsSpecs().get(0).getSpecaNameId());
                                // Every existing spec id is queued in deleteIds up front, while
                                // each reloaded row below is given id 0 in goodsSpecIds. On
                                // submit, the server therefore receives all old spec ids in the
                                // delete list and the rows as entries with id 0.
                                for (int i = 0; i <= result.getData().getGoodsSpecs().size() - 1; i++) {
                                    deleteIds.add(result.getData().getGoodsSpecs().get(i).getId());

                                }
                                if (result.getData().getIsRecommend() == 1) {
                                    recommendCheck.setChecked(true);
                                } else if (result.getData().getIsRecommend() == 0) {
                                    recommendCheck.setChecked(false);
                                }
                                ratioEdit.setText(result.getData().getNospecStockPrice() + "");

                                myCategoryText.setText(result.getData().getStoreCategoryName());
                                storeCategoryId = result.getData().getStoreCategoryId();
                                nameEdit.setText(result.getData().getName());
                                detailWebView.setVisibility(View.VISIBLE);
                                detailWebView.loadDataWithBaseURL(null, result.getData().getInfo(), "text/html", "utf-8", null);
                                // descEdit receives the info HTML but is hidden. validateInput
                                // still checks it and copies it into description, so the loaded
                                // info is what submit sends as the product info.
                                descEdit.setText(result.getData().getInfo());
                                descEdit.setVisibility(View.GONE);

                                uploadImage1.setImageURI(Uri.parse(result.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                                primaryImage = result.getData().getPrimaryImage();
                                uploadImage2.setVisibility(View.VISIBLE);
                                uploadImage2.setImageURI(Uri.parse(result.getData().getProductImage1() + "?imageView2/2/h/100"));
                                productImage1 = result.getData().getProductImage1();
                                uploadImage3.setVisibility(View.VISIBLE);
                                uploadImage3.setImageURI(Uri.parse(result.getData().getProductImage2() + "?imageView2/2/h/100"));
                                productImage2 = result.getData().getProductImage2();
                                uploadImage4.setVisibility(View.VISIBLE);
                                uploadImage4.setImageURI(Uri.parse(result.getData().getProductImage3() + "?imageView2/2/h/100"));
                                productImage3 = result.getData().getProductImage3();
                                brandEdit.setText(result.getData().getBrand());

                                // One row per goods spec. Price and inventory are turned into text
                                // by string concatenation, so a price of 12.5 and an inventory of
                                // 30 become "12.5" and "30" in the fields.
                                for (int j = 0; j < result.getData().getGoodsSpecs().size(); j++) {
                                    String specaValue = result.getData().getGoodsSpecs().get(j).getSpecaValue();
                                    String price = result.getData().getGoodsSpecs().get(j).getPlatformPrice() + "";
                                    String stock = result.getData().getGoodsSpecs().get(j).getInventory() + "";

                                    addStandardRow(specaValue, price, stock);

                                }

                            } else if (result.getData().getSpecNameValues().size() == 2) {


                                specName1 = result.getData().getSpecNameValues().get(0);
                                specName2 = result.getData().getSpecNameValues().get(1);
                                // Both name ids come from the first goods spec, a then b. Submit
                                // later maps specNameIds.get(0) to the a column and get(1) to the
                                // b column, so this order must match the field order in each row.
                                specNameIds.add(result.getData().getGoodsSpecs().get(0).getSpecaNameId());
                                specNameIds.add(result.getData().getGoodsSpecs().get(0).getSpecbNameId());

                                for (int i = 0; i <= result.getData().getGoodsSpecs().size() - 1; i++) {
                                    deleteIds.add(result.getData().getGoodsSpecs().get(i).getId());

                                }

                                if (result.getData().getIsRecommend() == 1) {
                                    recommendCheck.setChecked(true);
                                } else if (result.getData().getIsRecommend() == 0) {
                                    recommendCheck.setChecked(false);
                                }

                                ratioEdit.setText(result.getData().getNospecStockPrice() + "");
                                myCategoryText.setText(result.getData().getStoreCategoryName());
                                storeCategoryId = result.getData().getStoreCategoryId();
                                nameEdit.setText(result.getData().getName());
                                detailWebView.setVisibility(View.VISIBLE);
                                detailWebView.loadDataWithBaseURL(null, result.getData().getInfo(), "text/html", "utf-8", null);
                                descEdit.setText(result.getData().getInfo());
                                descEdit.setVisibility(View.GONE);

                                uploadImage1.setImageURI(Uri.parse(result.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                                primaryImage = result.getData().getPrimaryImage();
                                uploadImage2.setVisibility(View.VISIBLE);
                                uploadImage2.setImageURI(Uri.parse(result.getData().getProductImage1() + "?imageView2/2/h/100"));
                                productImage1 = result.getData().getProductImage1();
                                uploadImage3.setVisibility(View.VISIBLE);
                                uploadImage3.setImageURI(Uri.parse(result.getData().getProductImage2() + "?imageView2/2/h/100"));
                                productImage2 = result.getData().getProductImage2();
                                uploadImage4.setVisibility(View.VISIBLE);
                                uploadImage4.setImageURI(Uri.parse(result.getData().getProductImage3() + "?imageView2/2/h/100"));
                                productImage3 = result.getData().getProductImage3();
                                brandEdit.setText(result.getData().getBrand());


                                // Same as the one-name loop, with the b value filling the second
                                // field of each row.
                                for (int j = 0; j < result.getData().getGoodsSpecs().size(); j++) {
                                    String specaValue = result.getData().getGoodsSpecs().get(j).getSpecaValue();
                                    String specbValue = result.getData().getGoodsSpecs().get(j).getSpecbValue();
                                    String price = result.getData().getGoodsSpecs().get(j).getPlatformPrice() + "";
                                    String stock = result.getData().getGoodsSpecs().get(j).getInventory() + "";

                                    addStandardRow(specaValue, specbValue, price, stock);

                                }


                            } else if (result.getData().getSpecNameValues().size() == 3) {


                                specName1 = result.getData().getSpecNameValues().get(0);
                                specName2 = result.getData().getSpecNameValues().get(1);
                                specName3 = result.getData().getSpecNameValues().get(2);
                                // Three name ids in a, b, c order, matching ed_stanname1 to
                                // ed_stanname3 in each row and specNameIds.get(0) to get(2) on
                                // submit.
                                specNameIds.add(result.getData().getGoodsSpecs().get(0).getSpecaNameId());
                                specNameIds.add(result.getData().getGoodsSpecs().get(0).getSpecbNameId());
                                specNameIds.add(result.getData().getGoodsSpecs().get(0).getSpeccNameId());

                                for (int i = 0; i <= result.getData().getGoodsSpecs().size() - 1; i++) {
                                    deleteIds.add(result.getData().getGoodsSpecs().get(i).getId());

                                }
                                if (result.getData().getIsRecommend() == 1) {
                                    recommendCheck.setChecked(true);
                                } else if (result.getData().getIsRecommend() == 0) {
                                    recommendCheck.setChecked(false);
                                }
                                ratioEdit.setText(result.getData().getNospecStockPrice() + "");
                                myCategoryText.setText(result.getData().getStoreCategoryName());
                                storeCategoryId = result.getData().getStoreCategoryId();
                                nameEdit.setText(result.getData().getName());
                                detailWebView.setVisibility(View.VISIBLE);
                                detailWebView.loadDataWithBaseURL(null, result.getData().getInfo(), "text/html", "utf-8", null);
                                descEdit.setText(result.getData().getInfo());
                                descEdit.setVisibility(View.GONE);
                                uploadImage1.setImageURI(Uri.parse(result.getData().getPrimaryImage() + "?imageView2/2/h/100"));
                                primaryImage = result.getData().getPrimaryImage();
                                uploadImage2.setVisibility(View.VISIBLE);
                                uploadImage2.setImageURI(Uri.parse(result.getData().getProductImage1() + "?imageView2/2/h/100"));
                                productImage1 = result.getData().getProductImage1();
                                uploadImage3.setVisibility(View.VISIBLE);
                                uploadImage3.setImageURI(Uri.parse(result.getData().getProductImage2() + "?imageView2/2/h/100"));
                                productImage2 = result.getData().getProductImage2();
                                uploadImage4.setVisibility(View.VISIBLE);
                                uploadImage4.setImageURI(Uri.parse(result.getData().getProductImage3() + "?imageView2/2/h/100"));
                                productImage3 = result.getData().getProductImage3();
                                brandEdit.setText(result.getData().getBrand());


                                // Each row gets the three spec values followed by price and
                                // inventory, five fields in all, the layout standard_item3
                                // provides.
                                for (int j = 0; j < result.getData().getGoodsSpecs().size(); j++) {
                                    String specaValue = result.getData().getGoodsSpecs().get(j).getSpecaValue();
                                    String specbValue = result.getData().getGoodsSpecs().get(j).getSpecbValue();
                                    String speccValue = result.getData().getGoodsSpecs().get(j).getSpeccValue();

                                    String price = result.getData().getGoodsSpecs().get(j).getPlatformPrice() + "";
                                    String stock = result.getData().getGoodsSpecs().get(j).getInventory() + "";

                                    addStandardRow(specaValue, specbValue, speccValue, price, stock);

                                }


                            }
                        }

                    }


                } else {
                    // Shown for any status other than 1; specNameIds and the rows stay empty, so
                    // the add-row button adds nothing until specs are picked.
                    Toast.makeText(CommercialGoodsEditActivity.this, "网络繁忙...请重试", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    //1个规格
    private void addStandardRow(final String standard1, final String standard4, final String standard5) {

        // Each new row appends a 0 to goodsSpecIds, so the list stays one entry per child of
        // standardContainer, in the same order. The remove handler relies on that to find the
        // row's id by position.
        goodsSpecIds.add(0L);

        // Inflated with attachToRoot false, so the container's layout params apply but the row is
        // only attached by the addView call at the end.
        final LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.standard_item1, standardContainer, false);
        final ImageView removeImg = (ImageView) row.findViewById(R.id.iv_remove_standard);
        final EditText standardEdit1 = (EditText) row.findViewById(R.id.ed_stanname1);
        final EditText standardEdit4 = (EditText) row.findViewById(R.id.ed_stanname4);
        final EditText standardEdit5 = (EditText) row.findViewById(R.id.ed_stanname5);
        // The hint comes from specName1 as it is when the row is built. For a fresh spec pick,
        // loadSpecName later writes the names into the first row only.
        standardEdit1.setHint(specName1);
        standardEdit1.setText(standard1);
        // standard4 is the price and standard5 the inventory, matching how isFastDoubleClick reads
        // ed_stanname4 into platformPrices and ed_stanname5 into inventories.
        standardEdit4.setText(standard4);
        standardEdit5.setText(standard5);
        removeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("containerposition", "" + standardContainer.indexOfChild(row));
                // The index is looked up at click time rather than captured when the row was
                // added, because removing earlier rows shifts later ones. Example: rows A, B, C
                // with ids [0, 0, 0]; removing B finds index 1, adds that 0 to deleteIds and
                // leaves [0, 0].
                removeIndex = standardContainer.indexOfChild(row);
                Log.i("index", "" + removeIndex);

                deleteIds.add(goodsSpecIds.get(removeIndex));
                // removeIndex is an int, so List.remove removes by position, not by value.
                goodsSpecIds.remove(removeIndex);


                // The row must still be in the container when indexOfChild runs. After removeView
                // it would return -1 and get(-1) would throw, so the view is removed last.
                standardContainer.removeView(row);
            }
        });
        standardContainer.addView(row);


    }

    //2个规格
    private void addStandardRow(final String standard1, final String standard2, final String standard4, final String standard5) {


        // Follows the same rules as the one-name version: a 0 per row in goodsSpecIds, hints from
        // specName1 and specName2, and a remove handler that moves the row's id into deleteIds.
        goodsSpecIds.add(0L);
        final LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.standard_item2, standardContainer, false);
        final ImageView removeImg = (ImageView) row.findViewById(R.id.iv_remove_standard);
        final EditText standardEdit1 = (EditText) row.findViewById(R.id.ed_stanname1);
        final EditText standardEdit2 = (EditText) row.findViewById(R.id.ed_stanname2);
        final EditText standardEdit4 = (EditText) row.findViewById(R.id.ed_stanname4);
        final EditText standardEdit5 = (EditText) row.findViewById(R.id.ed_stanname5);
        standardEdit1.setHint(specName1);
        standardEdit2.setHint(specName2);
        standardEdit1.setText(standard1);
        standardEdit2.setText(standard2);
        standardEdit4.setText(standard4);
        standardEdit5.setText(standard5);

        removeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("containerposition", "" + standardContainer.indexOfChild(row));
                // As in the one-name row, the position is looked up at the moment of removal, so
                // it stays correct after earlier rows are removed.
                removeIndex = standardContainer.indexOfChild(row);
                Log.i("index", "" + removeIndex);

                deleteIds.add(goodsSpecIds.get(removeIndex));
                goodsSpecIds.remove(removeIndex);


                standardContainer.removeView(row);
            }
        });
        standardContainer.addView(row);
    }


    /**
     * Display names of up to three spec names. They are set from the loaded product or by
     * loadSpecName and used as hints for the value fields of each new row.
     */
    private String specName1, specName2, specName3;

    //3个规格
    private void addStandardRow(final String standard1, final String standard2, final String standard3, final String standard4, final String standard5) {
        // Same rules as the other two versions, with three spec value fields whose hints come from
        // specName1 to specName3.
        goodsSpecIds.add(0L);
        final LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.standard_item3, standardContainer, false);
        final ImageView removeImg = (ImageView) row.findViewById(R.id.iv_remove_standard);
        final EditText standardEdit1 = (EditText) row.findViewById(R.id.ed_stanname1);
        final EditText standardEdit2 = (EditText) row.findViewById(R.id.ed_stanname2);
        final EditText standardEdit3 = (EditText) row.findViewById(R.id.ed_stanname3);
        final EditText standardEdit4 = (EditText) row.findViewById(R.id.ed_stanname4);
        final EditText standardEdit5 = (EditText) row.findViewById(R.id.ed_stanname5);
        standardEdit1.setHint(specName1);
        standardEdit2.setHint(specName2);
        standardEdit3.setHint(specName3);
        standardEdit1.setText(standard1);
        standardEdit2.setText(standard2);
        standardEdit3.setText(standard3);
        standardEdit4.setText(standard4);
        standardEdit5.setText(standard5);

        removeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("containerposition", "" + standardContainer.indexOfChild(row));
                // Position lookup, deleteIds update and list removal happen in the same order as
                // in the other row types, so the list and the container stay aligned.
                removeIndex = standardContainer.indexOfChild(row);
                Log.i("index", "" + removeIndex);

                deleteIds.add(goodsSpecIds.get(removeIndex));
                goodsSpecIds.remove(removeIndex);


                standardContainer.removeView(row);
            }
        });
        standardContainer.addView(row);
    }

    /**
     * Which spec name slot, 1 to 3, the next successful loadSpecName response fills. It is reset
     * to 1 before a new batch of lookups.
     */
    private int specIndex = 1;
    /**
     * Position of the row being removed, computed again in each remove handler.
     */
    private int removeIndex = 0;
    private List<Long> deleteSpecIds = new ArrayList<>();
    /**
     * Ids sent through setDeleteIds: every spec loaded with the product, plus the goodsSpecIds
     * entry of each row removed on screen.
     */
    private List<Long> deleteIds = new ArrayList<>();
    /**
     * One id per row of standardContainer, in the same order, and every row added here gets 0. It
     * is cleared together with the container when new specs are picked, so the two stay aligned.
     */
    private List<Long> goodsSpecIds = new ArrayList<>();
    /**
     * Ids of the chosen spec names. Its size, 1 to 3, picks the row layout, the number of fields
     * read per row and which name ids submit sets.
     */
    private List<Long> specNameIds = new ArrayList<>();


    /**
     * Id of the product being edited, taken from the intent. It is used for the detail request,
     * the NoSpecGoodEdit hand-off and as the id of the submitted goods.
     */
    private long prodId;
    /**
     * Values read from the rows during the last submit attempt, one entry per filled field. Each
     * pass replaces them with fresh lists before reading.
     */
    private List<String> specaValues = new ArrayList<>();
    private List<String> specbValues = new ArrayList<>();
    private List<String> speccValues = new ArrayList<>();
    private List<Double> platformPrices = new ArrayList<>();
    private List<Integer> inventories = new ArrayList<>();

    /**
     * Validates the form, reads every spec row and submits the product. Checks run in a fixed
     * order and stop at the first failure with a toast: name, category, description, brand, then
     * the ratio for store 999. After that, the rows are read according to the number of spec
     * names, mallGoodsVo is filled and sent only when no field was blank. On status 0, the screen
     * returns result 107 and closes.
     */
    private void isFastDoubleClick() {
        Log.i("guigemingchengid.size", "" + specNameIds.size());

        // Reset so that a count from an earlier attempt cannot decide this one.
        emptyCount = 0;
        if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(myCategoryText.getText())) {
            Toast.makeText(this, "请选择店铺分类", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(descEdit.getText())) {
            Toast.makeText(this, "商品描述不能为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(brandEdit.getText())) {
            Toast.makeText(this, "请输入商品品牌", Toast.LENGTH_SHORT).show();


        } else {

            // For store 999, the ratio text must parse to a number from 0 to 1 inclusive: 0.3
            // passes, while 1.5 and -0.2 stop with a toast. Text that is not a number makes
            // Double.valueOf throw, and the click handler catches that.
            if (user.getStore_id() == 999L) {

                if (TextUtils.isEmpty(ratioEdit.getText())) {
                    Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();

                } else if (Double.valueOf(ratioEdit.getText().toString()) < 0) {
                    Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();

                } else if (Double.valueOf(ratioEdit.getText().toString()) > 1) {
                    Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();

                } else {

                    //一级规格
                    if (specNameIds.size() == 1) {
                        // Fresh lists are made each time so values from an earlier attempt are not
                        // sent again.
                        specaValues = new ArrayList<>();
                        inventories = new ArrayList<>();
                        platformPrices = new ArrayList<>();


                        //检查动态添加的规格是否完整
                        emptyCount = 0;


                        // Each row contributes three fields. A blank field adds 1 to emptyCount
                        // and is skipped, while a filled one is appended. Example: two rows where
                        // the second has no price give 2 entries in specaValues, 1 in
                        // platformPrices and 2 in inventories, with emptyCount 1, so nothing is
                        // sent.
                        for (int j = 0; j < standardContainer.getChildCount(); j++) {
                            LinearLayout child = (LinearLayout) standardContainer.getChildAt(j);
                            EditText standard1 = (EditText) child.findViewById(R.id.ed_stanname1);
                            EditText standard4 = (EditText) child.findViewById(R.id.ed_stanname4);
                            EditText standard5 = (EditText) child.findViewById(R.id.ed_stanname5);
                            if ("".equals(standard1.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                specaValues.add(standard1.getText().toString());
                                Log.i("standard1", standard1.getText().toString());
                            }

                            if ("".equals(standard4.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                // Price text is parsed with Double.valueOf, so "9.9" works.
                                // Inventory below uses Integer.valueOf, so "3.0" there throws
                                // NumberFormatException.
                                platformPrices.add(Double.valueOf(standard4.getText().toString()));
                                Log.i("standard4", standard4.getText().toString());
                            }

                            if ("".equals(standard5.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                inventories.add(Integer.valueOf(standard5.getText().toString()));
                                Log.i("standard5", standard5.getText().toString());
                            }


                        }

                        if (emptyCount != 0) {
                            Log.i("isuploud", emptyCount + "");
                            Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                        }
                    }
                    //两级规格
                    else if (specNameIds.size() == 2) {
                        // Same pass as the one-name case but with four fields per row; the extra
                        // field fills specbValues.
                        specaValues = new ArrayList<>();
                        specbValues = new ArrayList<>();
                        inventories = new ArrayList<>();
                        platformPrices = new ArrayList<>();


                        //检查动态添加的规格是否完整
                        emptyCount = 0;


                        // Every row is read, even after a blank field is found, so emptyCount ends
                        // as the total number of blanks across all rows.
                        for (int j = 0; j < standardContainer.getChildCount(); j++) {
                            LinearLayout child = (LinearLayout) standardContainer.getChildAt(j);
                            EditText standard1 = (EditText) child.findViewById(R.id.ed_stanname1);
                            EditText standard2 = (EditText) child.findViewById(R.id.ed_stanname2);

                            EditText standard4 = (EditText) child.findViewById(R.id.ed_stanname4);
                            EditText standard5 = (EditText) child.findViewById(R.id.ed_stanname5);


                            if ("".equals(standard1.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                specaValues.add(standard1.getText().toString());
                                Log.i("standard1", standard1.getText().toString());
                            }
                            if ("".equals(standard2.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                specbValues.add(standard2.getText().toString());
                                Log.i("standard2", standard2.getText().toString());
                            }

                            if ("".equals(standard4.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                platformPrices.add(Double.valueOf(standard4.getText().toString()));
                                Log.i("standard4", standard4.getText().toString());
                            }


                            if ("".equals(standard5.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                inventories.add(Integer.valueOf(standard5.getText().toString()));
                                Log.i("standard5", standard5.getText().toString());
                            }


                        }

                        if (emptyCount != 0) {
                            Log.i("isuploud", emptyCount + "");
                            Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                        }

                    }
                    //三级规格
                    else if (specNameIds.size() == 3) {
                        // Same pass with five fields per row, filling specaValues, specbValues and
                        // speccValues alongside prices and inventories.
                        specaValues = new ArrayList<>();
                        specbValues = new ArrayList<>();
                        speccValues = new ArrayList<>();
                        inventories = new ArrayList<>();
                        platformPrices = new ArrayList<>();


                        //检查动态添加的规格是否完整
                        emptyCount = 0;


                        for (int j = 0; j < standardContainer.getChildCount(); j++) {
                            LinearLayout child = (LinearLayout) standardContainer.getChildAt(j);
                            EditText standard1 = (EditText) child.findViewById(R.id.ed_stanname1);
                            EditText standard2 = (EditText) child.findViewById(R.id.ed_stanname2);
                            EditText standard3 = (EditText) child.findViewById(R.id.ed_stanname3);
                            EditText standard4 = (EditText) child.findViewById(R.id.ed_stanname4);
                            EditText standard5 = (EditText) child.findViewById(R.id.ed_stanname5);


                            if ("".equals(standard1.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                specaValues.add(standard1.getText().toString());
                                Log.i("standard1", standard1.getText().toString());
                            }

                            if ("".equals(standard2.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                specbValues.add(standard2.getText().toString());
                                Log.i("standard2", standard2.getText().toString());
                            }

                            if ("".equals(standard3.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                speccValues.add(standard3.getText().toString());
                                Log.i("standard3", standard3.getText().toString());
                            }

                            if ("".equals(standard4.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                platformPrices.add(Double.valueOf(standard4.getText().toString()));
                                Log.i("standard4", standard4.getText().toString());
                            }


                            if ("".equals(standard5.getText().toString())) {
                                emptyCount = emptyCount + 1;

                            } else {
                                inventories.add(Integer.valueOf(standard5.getText().toString()));
                                Log.i("standard5", standard5.getText().toString());
                            }


                        }

                        if (emptyCount != 0) {
                            Log.i("isuploud", emptyCount + "");
                            Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                        }

                    }

                    uploadStandards = new UploudGoodsStandarsBeans();
                    uploadStandards.setStandardsname1(specaValues);
                    uploadStandards.setStandardsname2(specbValues);
                    uploadStandards.setStandardsname3(speccValues);
                    uploadStandards.setKucun(inventories);
                    uploadStandards.setPreass(platformPrices);

                    // Name and brand are trimmed before sending. Description is taken as
                    // validateInput stored it, without trimming.
                    name = nameEdit.getText().toString().trim();
                    brand = brandEdit.getText().toString().trim();
                    // The goods carry the loaded product's id and this user's store id, with
                    // isSpec fixed at 1, since only products with isSpec 1 stay on this screen.
                    mallGoodsVo.getMallGoods().setId(prodId);
                    mallGoodsVo.getMallGoods().setName(name);
                    mallGoodsVo.getMallGoods().setStoreId(user.getStore_id());
                    mallGoodsVo.getMallGoods().setBrand(brand);
                    mallGoodsVo.getMallGoods().setInfo(description);
                    mallGoodsVo.getMallGoods().setIsShow(isShow + "");
                    mallGoodsVo.getMallGoods().setIsPat("0");
                    mallGoodsVo.getMallGoods().setIsSpec(1);
                    mallGoodsVo.getMallGoods().setPrimaryImage(primaryImage);
                    mallGoodsVo.getMallGoods().setProductImage1(productImage1);
                    mallGoodsVo.getMallGoods().setProductImage2(productImage2);
                    mallGoodsVo.getMallGoods().setProductImage3(productImage3);
                    mallGoodsVo.getMallGoods().setStoreCategoryId(storeCategoryId);
                    mallGoodsVo.getMallGoods().setGoodsType(0);
                    mallGoodsVo.getMallGoods().setUnit("单位");

                    // The checkbox state is sent as 1 or 0. For store 999 the checkbox is hidden,
                    // so it sends whatever state the loaded product gave it.
                    if (recommendCheck.isChecked()) {
                        mallGoodsVo.getMallGoods().setIsRecommend(1);
                    } else {
                        mallGoodsVo.getMallGoods().setIsRecommend(0);
                    }

                    // Store 999 sends the ratio from the field, and other stores send 0.0.
                    if (user.getStore_id() == 999L) {
                        if (TextUtils.isEmpty(ratioEdit.getText())) {
                            Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();

                        } else if (Double.valueOf(ratioEdit.getText().toString()) > 0 || Double.valueOf(ratioEdit.getText().toString()) <= 1) {

                            mallGoodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ratioEdit.getText().toString()));


                        } else {
                            Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        mallGoodsVo.getMallGoods().setNospecStockPrice(0.0);

                    }


                    // Prices and inventories go out as parallel lists. goodsSpecIds and deleteIds
                    // are passed as the activity's own lists.
                    mallGoodsVo.getMallGoodsSpecVo().setInventorys(inventories);
                    mallGoodsVo.getMallGoodsSpecVo().setPlatformPrices(platformPrices);

                    mallGoodsVo.getMallGoodsSpecVo().setGoodsSpecids(goodsSpecIds);
                    mallGoodsVo.getMallGoodsSpecVo().setDeleteIds(deleteIds);


                    // Each spec name id is paired with the values read from its field column:
                    // get(0) with specaValues, get(1) with specbValues and get(2) with
                    // speccValues. The name ids and value lists not covered by the current count
                    // are left unset by this pass.
                    if (specNameIds.size() == 1) {
                        mallGoodsVo.getMallGoodsSpecVo().setSpecaNameId(specNameIds.get(0));
                        mallGoodsVo.getMallGoodsSpecVo().setSpecaValueIds(specaValues);
                    } else if (specNameIds.size() == 2) {
                        mallGoodsVo.getMallGoodsSpecVo().setSpecaNameId(specNameIds.get(0));
                        mallGoodsVo.getMallGoodsSpecVo().setSpecaValueIds(specaValues);

                        mallGoodsVo.getMallGoodsSpecVo().setSpecbNameId(specNameIds.get(1));
                        mallGoodsVo.getMallGoodsSpecVo().setSpecbValueIds(specbValues);
                    } else if (specNameIds.size() == 3) {
                        mallGoodsVo.getMallGoodsSpecVo().setSpecaNameId(specNameIds.get(0));
                        mallGoodsVo.getMallGoodsSpecVo().setSpecaValueIds(specaValues);

                        mallGoodsVo.getMallGoodsSpecVo().setSpecbNameId(specNameIds.get(1));
                        mallGoodsVo.getMallGoodsSpecVo().setSpecbValueIds(specbValues);

                        mallGoodsVo.getMallGoodsSpecVo().setSpeccNameId(specNameIds.get(2));
                        mallGoodsVo.getMallGoodsSpecVo().setSpeccValueIds(speccValues);
                    }


                    Log.i("goods:", mallGoodsVo + "");


                    // The request goes out only when every field of every row was filled. That
                    // also means each value list holds exactly one entry per row, in row order.
                    if (emptyCount == 0) {
                        MallApi.submitMallGoods(mallGoodsVo, new ResultCallback<RemoveMallclass>() {
                            @Override
                            public void onResult(RemoveMallclass removeMallclass) {


                                // Only status 0 ends the screen, returning result code 107 with an
                                // empty intent. Any other status leaves the form open with no
                                // message.
                                if (removeMallclass.getStatus() == 0) {

                                    Intent it = new Intent();
                                    setResult(107, it);
                                    finish();
                                }
                            }
                        });
                    } else {
                        Log.i("isuploud", emptyCount + "");
                        Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                    }


                }

            } else {
                //一级规格
                if (specNameIds.size() == 1) {
                    // Stores other than 999 skip the ratio checks. From here on, the steps match
                    // the store 999 branch above, except that the ratio sent is 0.0.
                    specaValues = new ArrayList<>();
                    inventories = new ArrayList<>();
                    platformPrices = new ArrayList<>();


                    //检查动态添加的规格是否完整
                    emptyCount = 0;


                    // One-name pass: three fields per row, with blanks counted and skipped exactly
                    // as in the store 999 branch.
                    for (int j = 0; j < standardContainer.getChildCount(); j++) {
                        LinearLayout child = (LinearLayout) standardContainer.getChildAt(j);
                        EditText standard1 = (EditText) child.findViewById(R.id.ed_stanname1);
                        EditText standard4 = (EditText) child.findViewById(R.id.ed_stanname4);
                        EditText standard5 = (EditText) child.findViewById(R.id.ed_stanname5);
                        if ("".equals(standard1.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            specaValues.add(standard1.getText().toString());
                            Log.i("standard1", standard1.getText().toString());
                        }

                        if ("".equals(standard4.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            platformPrices.add(Double.valueOf(standard4.getText().toString()));
                            Log.i("standard4", standard4.getText().toString());
                        }

                        if ("".equals(standard5.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            inventories.add(Integer.valueOf(standard5.getText().toString()));
                            Log.i("standard5", standard5.getText().toString());
                        }


                    }

                    if (emptyCount != 0) {
                        Log.i("isuploud", emptyCount + "");
                        Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                    }
                }
                //两级规格
                else if (specNameIds.size() == 2) {
                    specaValues = new ArrayList<>();
                    specbValues = new ArrayList<>();
                    inventories = new ArrayList<>();
                    platformPrices = new ArrayList<>();


                    //检查动态添加的规格是否完整
                    emptyCount = 0;


                    // Two-name pass: four fields per row, with the second field filling
                    // specbValues.
                    for (int j = 0; j < standardContainer.getChildCount(); j++) {
                        LinearLayout child = (LinearLayout) standardContainer.getChildAt(j);
                        EditText standard1 = (EditText) child.findViewById(R.id.ed_stanname1);
                        EditText standard2 = (EditText) child.findViewById(R.id.ed_stanname2);

                        EditText standard4 = (EditText) child.findViewById(R.id.ed_stanname4);
                        EditText standard5 = (EditText) child.findViewById(R.id.ed_stanname5);


                        if ("".equals(standard1.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            specaValues.add(standard1.getText().toString());
                            Log.i("standard1", standard1.getText().toString());
                        }
                        if ("".equals(standard2.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            specbValues.add(standard2.getText().toString());
                            Log.i("standard2", standard2.getText().toString());
                        }

                        if ("".equals(standard4.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            platformPrices.add(Double.valueOf(standard4.getText().toString()));
                            Log.i("standard4", standard4.getText().toString());
                        }


                        if ("".equals(standard5.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            inventories.add(Integer.valueOf(standard5.getText().toString()));
                            Log.i("standard5", standard5.getText().toString());
                        }


                    }

                    if (emptyCount != 0) {
                        Log.i("isuploud", emptyCount + "");
                        Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                    }

                }
                //三级规格
                else if (specNameIds.size() == 3) {
                    specaValues = new ArrayList<>();
                    specbValues = new ArrayList<>();
                    speccValues = new ArrayList<>();
                    inventories = new ArrayList<>();
                    platformPrices = new ArrayList<>();


                    //检查动态添加的规格是否完整
                    emptyCount = 0;


                    // Three-name pass: five fields per row, with the value lists filled in row
                    // order.
                    for (int j = 0; j < standardContainer.getChildCount(); j++) {
                        LinearLayout child = (LinearLayout) standardContainer.getChildAt(j);
                        EditText standard1 = (EditText) child.findViewById(R.id.ed_stanname1);
                        EditText standard2 = (EditText) child.findViewById(R.id.ed_stanname2);
                        EditText standard3 = (EditText) child.findViewById(R.id.ed_stanname3);
                        EditText standard4 = (EditText) child.findViewById(R.id.ed_stanname4);
                        EditText standard5 = (EditText) child.findViewById(R.id.ed_stanname5);


                        if ("".equals(standard1.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            specaValues.add(standard1.getText().toString());
                            Log.i("standard1", standard1.getText().toString());
                        }

                        if ("".equals(standard2.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            specbValues.add(standard2.getText().toString());
                            Log.i("standard2", standard2.getText().toString());
                        }

                        if ("".equals(standard3.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            speccValues.add(standard3.getText().toString());
                            Log.i("standard3", standard3.getText().toString());
                        }

                        if ("".equals(standard4.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            platformPrices.add(Double.valueOf(standard4.getText().toString()));
                            Log.i("standard4", standard4.getText().toString());
                        }


                        if ("".equals(standard5.getText().toString())) {
                            emptyCount = emptyCount + 1;

                        } else {
                            inventories.add(Integer.valueOf(standard5.getText().toString()));
                            Log.i("standard5", standard5.getText().toString());
                        }


                    }

                    if (emptyCount != 0) {
                        Log.i("isuploud", emptyCount + "");
                        Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                    }

                }

                uploadStandards = new UploudGoodsStandarsBeans();
                uploadStandards.setStandardsname1(specaValues);
                uploadStandards.setStandardsname2(specbValues);
                uploadStandards.setStandardsname3(speccValues);
                uploadStandards.setKucun(inventories);
                uploadStandards.setPreass(platformPrices);

                // The goods are built the same way as in the store 999 branch, from the current
                // field values and the image paths.
                name = nameEdit.getText().toString().trim();
                brand = brandEdit.getText().toString().trim();
                mallGoodsVo.getMallGoods().setId(prodId);
                mallGoodsVo.getMallGoods().setName(name);
                mallGoodsVo.getMallGoods().setStoreId(user.getStore_id());
                mallGoodsVo.getMallGoods().setBrand(brand);
                mallGoodsVo.getMallGoods().setInfo(description);
                mallGoodsVo.getMallGoods().setIsShow(isShow + "");
                mallGoodsVo.getMallGoods().setIsPat("0");
                mallGoodsVo.getMallGoods().setIsSpec(1);
                mallGoodsVo.getMallGoods().setPrimaryImage(primaryImage);
                mallGoodsVo.getMallGoods().setProductImage1(productImage1);
                mallGoodsVo.getMallGoods().setProductImage2(productImage2);
                mallGoodsVo.getMallGoods().setProductImage3(productImage3);
                mallGoodsVo.getMallGoods().setStoreCategoryId(storeCategoryId);
                mallGoodsVo.getMallGoods().setGoodsType(0);
                mallGoodsVo.getMallGoods().setUnit("单位");

                if (recommendCheck.isChecked()) {
                    mallGoodsVo.getMallGoods().setIsRecommend(1);
                } else {
                    mallGoodsVo.getMallGoods().setIsRecommend(0);
                }

                if (user.getStore_id() == 999L) {
                    if (TextUtils.isEmpty(ratioEdit.getText())) {
                        Toast.makeText(this, "请输入红包返利比率", Toast.LENGTH_SHORT).show();

                    } else if (Double.valueOf(ratioEdit.getText().toString()) > 0 || Double.valueOf(ratioEdit.getText().toString()) <= 1) {

                        mallGoodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ratioEdit.getText().toString()));


                    } else {
                        Toast.makeText(this, "请输入红包返利比率(0-1)", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    mallGoodsVo.getMallGoods().setNospecStockPrice(0.0);

                }


                // Lists are attached by reference, so they are the ones filled by the pass above.
                mallGoodsVo.getMallGoodsSpecVo().setInventorys(inventories);
                mallGoodsVo.getMallGoodsSpecVo().setPlatformPrices(platformPrices);

                mallGoodsVo.getMallGoodsSpecVo().setGoodsSpecids(goodsSpecIds);
                mallGoodsVo.getMallGoodsSpecVo().setDeleteIds(deleteIds);


                if (specNameIds.size() == 1) {
                    mallGoodsVo.getMallGoodsSpecVo().setSpecaNameId(specNameIds.get(0));
                    mallGoodsVo.getMallGoodsSpecVo().setSpecaValueIds(specaValues);
                } else if (specNameIds.size() == 2) {
                    mallGoodsVo.getMallGoodsSpecVo().setSpecaNameId(specNameIds.get(0));
                    mallGoodsVo.getMallGoodsSpecVo().setSpecaValueIds(specaValues);

                    mallGoodsVo.getMallGoodsSpecVo().setSpecbNameId(specNameIds.get(1));
                    mallGoodsVo.getMallGoodsSpecVo().setSpecbValueIds(specbValues);
                } else if (specNameIds.size() == 3) {
                    mallGoodsVo.getMallGoodsSpecVo().setSpecaNameId(specNameIds.get(0));
                    mallGoodsVo.getMallGoodsSpecVo().setSpecaValueIds(specaValues);

                    mallGoodsVo.getMallGoodsSpecVo().setSpecbNameId(specNameIds.get(1));
                    mallGoodsVo.getMallGoodsSpecVo().setSpecbValueIds(specbValues);

                    mallGoodsVo.getMallGoodsSpecVo().setSpeccNameId(specNameIds.get(2));
                    mallGoodsVo.getMallGoodsSpecVo().setSpeccValueIds(speccValues);
                }


                Log.i("goods:", mallGoodsVo + "");


                // Sent only when no row had a blank field. Otherwise the toast repeats the message
                // to complete prices or stock.
                if (emptyCount == 0) {
                    MallApi.submitMallGoods(mallGoodsVo, new ResultCallback<RemoveMallclass>() {
                        @Override
                        public void onResult(RemoveMallclass removeMallclass) {


                            // Only status 0 closes the screen, with result code 107.
                            if (removeMallclass.getStatus() == 0) {

                                Intent it = new Intent();
                                setResult(107, it);
                                finish();
                            }
                        }
                    });
                } else {
                    Log.i("isuploud", emptyCount + "");
                    Toast.makeText(appContext, "请填写完整商品价格或库存数量", Toast.LENGTH_SHORT).show();

                }


            }


        }
    }

    /**
     * Opens the photo screen. Its RESULT_OK answer carries the file name under "names", which is
     * placed into the slot given by currentImageIndex.
     */
    private void openPhotoActivity() {
        startActivityForResult(new Intent(this, CommercialGoodsUploadPaizhaoActivity.class), 2000);
    }


    /**
     * Spec choice returned by ProductStandard, replaced each time that screen returns.
     */
    private IntentIdName idNameBean = new IntentIdName();

    /**
     * 非空输入验证
     */

    private void validateInput() {
        // Checks name and description and, when both are present, copies descEdit into
        // description. It returns nothing; the click handler calls isFastDoubleClick next either
        // way, and that method checks name and description again itself.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(descEdit.getText())) {
            Toast.makeText(this, "商品描述不能为空", Toast.LENGTH_SHORT).show();

        } else {
            description = descEdit.getText().toString();
            if (primaryImage == "") {
                Toast.makeText(this, "最少添加一张商品图片", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Branches on the result code, not the request code: RESULT_OK is taken as a picked image, 200
     * as a chosen category and 2017 as a spec choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // The stored value is the image base from Common.getimgsrc() followed by the returned
            // name; the view adds the size suffix only for display. Example: name "a.jpg" with
            // currentImageIndex 3 sets productImage2 to that base plus "a.jpg".
            if (currentImageIndex == 1) {
                primaryImage = Common.getimgsrc() + data.getStringExtra("names");
                uploadImage1.setImageURI(Uri.parse(primaryImage + "?imageView2/2/h/100"));
            } else if (currentImageIndex == 2) {
                productImage1 = Common.getimgsrc() + data.getStringExtra("names");
                uploadImage2.setImageURI(Uri.parse(productImage1 + "?imageView2/2/h/100"));
            } else if (currentImageIndex == 3) {
                productImage2 = Common.getimgsrc() + data.getStringExtra("names");
                uploadImage3.setImageURI(Uri.parse(productImage2 + "?imageView2/2/h/100"));
            } else if (currentImageIndex == 4) {
                productImage3 = Common.getimgsrc() + data.getStringExtra("names");
                uploadImage4.setImageURI(Uri.parse(productImage3 + "?imageView2/2/h/100"));
            }

        } else if (resultCode == 200) {
            // Without data the category stays as it was. A missing "classid" falls back to 0.
            if (data != null) {
                storeCategoryId = data.getLongExtra("classid", 0);
                categoryName = data.getStringExtra("classname");
                myCategoryText.setText(categoryName);

            }
        } else if (resultCode == 2017) {

            if (data != null) {
                idNameBean = new IntentIdName();
                // After a spec pick, the add-row control is offered and both the picker entry and
                // the no-spec block are hidden.
                addStandardLayout.setVisibility(View.VISIBLE);
                productStandardLayout.setVisibility(View.GONE);
                noStandardLayout.setVisibility(View.GONE);
                data.getBundleExtra("ff");
                if (data.getBundleExtra("ff") != null) {

                    idNameBean = (IntentIdName) data.getBundleExtra("ff").getSerializable("ff");
                    // get(0) needs at least one id in the returned list.
                    Long id = idNameBean.getIds().get(0);
                    Log.i("guigeid1", id + "");
                    // specIndex goes back to 1 so the first name response fills slot 1. The
                    // container and goodsSpecIds are emptied together to keep one id per row.
                    specIndex = 1;
                    // specNameIds is cleared first, so it holds only the ids of this pick and the
                    // branches that check the size see the count of this pick.
                    specNameIds.clear();
                    standardContainer.removeAllViews();
                    goodsSpecIds.clear();
                    // Each id is stored and its display name is requested. Every successful answer
                    // writes one name as a hint into the first row.
                    for (int i = 0; i <= idNameBean.getIds().size() - 1; i++) {
                        specNameIds.add(idNameBean.getIds().get(i));
                        loadSpecName(idNameBean.getIds().get(i));
                    }

                    // One blank row is added with the layout for the number of picked ids, so the
                    // name responses have a row to write hints into.
                    if (idNameBean.getIds().size() == 1) {
                        addStandardRow("", "", "");

                    } else if (idNameBean.getIds().size() == 2) {
                        addStandardRow("", "", "", "");

                    } else if (idNameBean.getIds().size() == 3) {
                        addStandardRow("", "", "", "", "");

                    } else if (idNameBean.getIds().size() > 3) {
                        Toast.makeText(appContext, "超出规格数量上限", Toast.LENGTH_SHORT).show();
                        addStandardLayout.setVisibility(View.GONE);
                        productStandardLayout.setVisibility(View.VISIBLE);
                    }


                }
            }
        }
    }

    /**
     * Looks up one spec name by id and writes it as a hint into the first row. The slot is chosen
     * by specIndex, which advances once per response with status 0, so names land in slots in the
     * order the answers arrive. Responses with other statuses are ignored and do not advance
     * specIndex.
     */
    private void loadSpecName(Long id) {


        MallApi.getSpecNameById(id, new ResultCallback<SpecNameByIdBean>() {
            @Override
            public void onResult(SpecNameByIdBean specNameBean) {
                if (specNameBean.getStatus() == 0) {
                    // Only the first row is updated. Rows added later get their hints from
                    // specName1 to specName3 through addStandardRow.
                    LinearLayout child = (LinearLayout) standardContainer.getChildAt(0);
                    EditText specEdit1 = (EditText) child.findViewById(R.id.ed_stanname1);
                    EditText specEdit2 = (EditText) child.findViewById(R.id.ed_stanname2);
                    EditText specEdit3 = (EditText) child.findViewById(R.id.ed_stanname3);


                    // The name is also kept in the matching specName field, so blank rows added
                    // later with the add-row button show the same hint.
                    if (specIndex == 1) {
                        specName1 = specNameBean.getData().getName();
                        specEdit1.setHint(specName1);

                    } else if (specIndex == 2) {
                        specName2 = specNameBean.getData().getName();
                        specEdit2.setHint(specName2);

                    } else if (specIndex == 3) {
                        specName3 = specNameBean.getData().getName();
                        specEdit3.setHint(specName3);

                    }

                    specIndex = specIndex + 1;
                    Log.i("guigename", specNameBean.getData().getName());
                }

            }
        });
    }

    /**
     * Opens the label edit screen with request code 102, passing the item's id and name, except
     * for the item whose position equals the last child index. The position is compared with
     * parent.getChildCount(), the number of child views parent holds at that moment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != parent.getChildCount() - 1) {
            LabelList.DataBean label = (LabelList.DataBean) parent.getAdapter().getItem(position);
            startActivityForResult(new Intent(this, MemberlabelupdateActivity.class)
                            .putExtra("id", label.getId())
                            .putExtra("name", label.getName()),
                    102);

        }
    }

    /**
     * Opens the label delete screen with request code 101, passing the pressed item's id and name.
     * Returning true consumes the long press, so no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LabelList.DataBean label = (LabelList.DataBean) parent.getAdapter().getItem(position);

        startActivityForResult(new Intent(this, MemberlabeldelActivity.class)
                        .putExtra("id", label.getId())
                        .putExtra("name", label.getName()),
                101);

        return true;
    }


}
