/*
 * Edits an existing goods item that has no spec variants: on start it loads the item by the id in
 * the "prodidn" extra and fills the form fields, four image slots and an HTML preview of the
 * description. Image slots and the store category are changed through child activities. Their
 * results come back in onActivityResult, which writes into the same path and category fields the
 * form was loaded into. The two buttons set showStatus and run one validate-and-submit pass that
 * copies the form into the shared mallGoodsVo and sends it. A status of 0 from the server ends the
 * screen with result code 107.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.commercial.marketing.BigImage;
import com.hd.hdapplzg.ui.commercial.member.MemberlabeldelActivity;
import com.hd.hdapplzg.ui.commercial.member.MemberlabelupdateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing a no-spec goods item. onHDClick switches on the ids of the views this class
 * registers as click listener. The item click and long click handlers open label update and delete
 * screens for entries of a label list.
 */
public class NoSpecGoodEdit extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    private ImageView iv_uploadimg1,iv_uploadimg2,iv_uploadimg3,iv_uploadimg4,iv_removeimg1,
            iv_removeimg2,iv_removeimg3,iv_removeimg4,iv_commercial_back;
    private Button btn_up,btn_down;
    private TextView tv_uploadleibie,tv_uploadmyleibie,tv_tips,tv_commercial_title;
    private LinearLayout container;
    private RelativeLayout rl_nostandard,rl_standard,rl_product_cate,rl_recommend,rl_recommend_t,re_upload_ratio;
    private EditText ed_upload_names,ed_onstandard_precs,ed_onstandard_kucun,ed_upload_miaoshu,ed_upload_brand,ed_upload_ratio;
    private WebView wv_clowdetile;
    private CheckBox cb_recommend;
    /**
     * goodsName, brand and goodsInfo are snapshots read from the form at the start of each submit
     * pass. categoryName holds the name returned by the category picker.
     */
    private String goodsInfo,categoryName,goodsName,specText,specValue,brand,tempText,specUnit;
    private FabuGoodsAdapter goodsManager;
    /**
     * prodId is the id of the item being edited, read once from the intent (0 if the extra is
     * absent) and sent back as the goods id on submit. storeCategoryId is first set from the
     * loaded detail and then replaced by any category the picker returns.
     */
    private long prodId,storeCategoryId; //店铺分类id
    /**
     * showStatus starts at 1 and is overwritten by whichever button starts the submit, then sent
     * as a string through setIsShow. pendingImageIndex (1 to 4) records which slot the next image
     * result fills; it is set on every slot tap, including taps that only open a preview.
     */
    private int showStatus=1,pendingImageIndex; //商品展示状态  1-展示  2-不展示
    /**
     * An empty string marks an empty slot: tapping an empty slot opens capture, tapping a filled
     * one opens the big image view. primaryImagePath must be non-empty to submit. The paths are
     * stored without the preview suffix that is added when they are shown.
     */
    private String primaryImagePath="",productImage1Path="",productImage2Path="",productImage3Path="",specName;
    private LayoutTransition layoutTransition;
    private IntentIdName intentIdName=new IntentIdName();
    private List<Long> productClassIdList=new ArrayList<>();
    /**
     * submitState is reset to 0 at the start of every submit pass and is checked just before the
     * request is sent.
     */
    private int pageNum=1,submitState=0;
    private UploudGoodsStandarsBeans uploadStandardsBean;
    /**
     * A single instance is reused across submit passes. Each pass overwrites fields through
     * getMallGoods(), so any field a later pass does not set keeps the value from the earlier
     * pass.
     */
    private ApiMallGoodsVo mallGoodsVo=new ApiMallGoodsVo();
    /**
     * Only its size is logged, at the start of a submit pass.
     */
    private List<Long> goodsStandardIds=new ArrayList<>(); //规格名称ids
    private SpecNameByIdBean specNameBean;
    private long timestamp;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_spec_good_edit;
    }

    /**
     * Binds every view, wires click listeners and configures the WebView that renders the item
     * description.
     */
    @Override
    protected void initView() {
        iv_removeimg1=findViewById(R.id.iv_remove_img1);
        iv_removeimg1.setOnClickListener(this);
        iv_removeimg2=findViewById(R.id.iv_remove_img2);
        iv_removeimg2.setOnClickListener(this);
        iv_removeimg3=findViewById(R.id.iv_remove_img3);
        iv_removeimg3.setOnClickListener(this);
        iv_removeimg4=findViewById(R.id.iv_remove_img4);
        iv_removeimg4.setOnClickListener(this);
        cb_recommend=findViewById(R.id.cb_recommend);
        rl_recommend=findViewById(R.id.rl_recommend);
        rl_recommend_t=findViewById(R.id.rl_recommend_t);
        re_upload_ratio=findViewById(R.id.re_upload_ratio);
        ed_upload_ratio=findViewById(R.id.ed_upload_ratio);
        wv_clowdetile=findViewById(R.id.wv_clowdetile);//设置 显示WebView
        wv_clowdetile.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = wv_clowdetile.getSettings();
        // JavaScript and JS-opened windows are enabled for the description HTML that initDialog
        // loads with loadDataWithBaseURL.
        webSettings.setJavaScriptEnabled(true);//支持JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹出窗口
        webSettings.setDisplayZoomControls(false);//不使用缩放控件
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Picks a default zoom by exact densityDpi match. 240, XHIGH and TV get FAR, 160 gets
        // MEDIUM and 120 gets CLOSE. Any other density, for example 480, keeps the WebView
        // default.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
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
        // Activity.setProgress works on a 0 to 10000 scale, so the WebView's 0 to 100 progress is
        // multiplied by 100; 50 percent becomes 5000.
        wv_clowdetile.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                NoSpecGoodEdit.this.setTitle("商品详情");
                NoSpecGoodEdit.this.setProgress(newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }
        });
        ed_onstandard_precs=findViewById(R.id.ed_onstandard_precs);
        ed_onstandard_kucun=findViewById(R.id.ed_onstandard_kucun);
        rl_nostandard=findViewById(R.id.rl_nostandard);
        ed_upload_brand=findViewById(R.id.ed_upload_brand);
        iv_uploadimg1=findViewById(R.id.iv_upload_img1);
        iv_uploadimg1.setOnClickListener(this);
        iv_uploadimg2=findViewById(R.id.iv_upload_img2);
        iv_uploadimg2.setOnClickListener(this);
        iv_uploadimg3=findViewById(R.id.iv_upload_img3);
        iv_uploadimg3.setOnClickListener(this);
        iv_uploadimg4=findViewById(R.id.iv_upload_img4);
        iv_uploadimg4.setOnClickListener(this);
        container=(LinearLayout) findViewById(R.id.container);
        btn_up=findViewById(R.id.btn_up);
        btn_up.setOnClickListener(this);
        btn_down=findViewById(R.id.btn_down);
        btn_down.setOnClickListener(this);
        tv_uploadleibie=findViewById(R.id.tv_upload_leibie);
        tv_uploadmyleibie=findViewById(R.id.tv_upload_myleibie);
        tv_tips=findViewById(R.id.tv_tips);
        iv_commercial_back=findViewById(R.id.iv_cpmmercial_back);
        tv_commercial_title=findViewById(R.id.tv_commercial_title);
        ed_upload_names=findViewById(R.id.ed_upload_names);
        ed_upload_miaoshu=findViewById(R.id.ed_upload_miaoshu);
        rl_product_cate=findViewById(R.id.rl_product_cate);
        rl_product_cate.setOnClickListener(this);
        // The title reads "商品上传" even on this edit screen, and tapping it finishes the activity
        // just as the back icon does.
        tv_commercial_title.setText("商品上传");
        tv_commercial_title.setOnClickListener(this);
        iv_commercial_back.setOnClickListener(this);
    }

    /**
     * For store id 999 the recommend rows are hidden and the ratio row is shown. This matches the
     * submit branch that requires a ratio for that store.
     */
    @Override
    protected void initData() {
        if (  user.getStore_id() == 999){
            rl_recommend.setVisibility(View.GONE);
            rl_recommend_t.setVisibility(View.GONE);
            re_upload_ratio.setVisibility(View.VISIBLE);
        }
        // When the extra is missing the id is 0, and that 0 is still passed to getProDetile.
        prodId=getIntent().getLongExtra("prodidn",0);
        Log.i("WoerdprodId",prodId+"");
        // initDialog does not show a dialog; it loads the item detail and fills the form.
        initDialog();
    }

    /**
     * Each upload slot follows the same pattern: record its index, then open capture if its path
     * is empty or a full-size preview otherwise.
     */
    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upload_img1:
                pendingImageIndex=1;
                if ("".equals(primaryImagePath)){
                    openPhotoCapture();
                }else {

                    Intent intent=new Intent(this, BigImage.class);
                    intent.putExtra("path",primaryImagePath);
                    startActivity(intent);
                }
                break;
            // Clearing a slot resets its path to "" and restores the placeholder. The next tap
            // then opens capture again, and submit sends an empty path for that slot. Clearing the
            // first slot blocks submit until it is refilled.
            case R.id.iv_remove_img1:
                primaryImagePath="";
                iv_uploadimg1.setImageResource(R.mipmap.uploadimgbac);
                break;
            case R.id.iv_upload_img2:
                pendingImageIndex=2;
                if ("".equals(productImage1Path)){
                    openPhotoCapture();
                }else {

                    Intent intent=new Intent(this, BigImage.class);
                    intent.putExtra("path",productImage1Path);
                    startActivity(intent);
                }
                break;
            case R.id.iv_remove_img2:
                productImage1Path="";
                iv_uploadimg2.setImageResource(R.mipmap.uploadimgbac);
                break;
            case R.id.iv_upload_img3:
                pendingImageIndex=3;
                if ("".equals(productImage2Path)){
                    openPhotoCapture();
                }else {

                    Intent intent=new Intent(this, BigImage.class);
                    intent.putExtra("path",productImage2Path);
                    startActivity(intent);
                }
                break;
            case R.id.iv_remove_img3:
                productImage2Path="";
                iv_uploadimg3.setImageResource(R.mipmap.uploadimgbac);
                break;
            case R.id.iv_upload_img4:
                pendingImageIndex=4;
                if ("".equals(productImage3Path)){
                    openPhotoCapture();
                }else {

                    Intent intent=new Intent(this, BigImage.class);
                    intent.putExtra("path",productImage3Path);
                    startActivity(intent);
                }

                break;
            case R.id.iv_remove_img4:
                productImage3Path="";
                iv_uploadimg4.setImageResource(R.mipmap.uploadimgbac);
                break;
            // Both buttons run the same submit pass and differ only in showStatus. For example,
            // btn_down sends isShow "2".
            case R.id.btn_up:
                showStatus=1;
                isFastDoubleClick();
                break;
            case R.id.btn_down:
                showStatus=2;
                isFastDoubleClick();
                break;
            // Opened with request code 200. onActivityResult recognises the reply by result code
            // 200, not by the request code.
            case R.id.rl_product_cate: //商品分类  店铺分类
                startActivityForResult(new Intent(this, CommercialChooseMyCateActivity.class),200);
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
     * Fetches the item detail by prodId and copies it into the form only when the status is 1.
     */
    private void initDialog() {//商品编辑
        MallApi.getProDetile(prodId
                ,new ResultCallback<ProDetileBean>() {
                    @Override
                    public void onResult(ProDetileBean proDetileBean) {

                        if (proDetileBean.getStatus() ==1){
                            // A no-spec item keeps its price and inventory in the first entry of
                            // goodsSpecs, so both fields read index 0.
                            ed_onstandard_precs.setText(proDetileBean.getData().getGoodsSpecs().get(0).getPlatformPrice()+""); //无规格商品的成本价
                            ed_onstandard_kucun.setText(proDetileBean.getData().getGoodsSpecs().get(0).getInventory()+""); //无规格商品的库存
                            tv_uploadmyleibie.setText(proDetileBean.getData().getStoreCategoryName()); //商品分类
                            storeCategoryId=proDetileBean.getData().getStoreCategoryId(); //商品分类id
                            ed_upload_names.setText(proDetileBean.getData().getName());
                            // The description is rendered as HTML in the WebView. The same text is
                            // copied into the hidden description EditText, so the submit pass
                            // validates and sends it unchanged.
                            wv_clowdetile.setVisibility(View.VISIBLE);
                            wv_clowdetile.loadDataWithBaseURL(null,proDetileBean.getData().getInfo(),"text/html","utf-8",null);
                            ed_upload_miaoshu.setText(proDetileBean.getData().getInfo());
                            ed_upload_miaoshu.setVisibility(View.GONE);
                            // The preview URI gets a suffix appended, while the path field keeps
                            // the plain value. Submit therefore sends URLs without the suffix.
                            iv_uploadimg1.setImageURI(Uri.parse(proDetileBean.getData().getPrimaryImage()+ "?imageView2/2/h/100"));
                            primaryImagePath=proDetileBean.getData().getPrimaryImage();
                            iv_uploadimg2.setVisibility(View.VISIBLE);
                            iv_uploadimg2.setImageURI(Uri.parse(proDetileBean.getData().getProductImage1()+ "?imageView2/2/h/100"));
                            productImage1Path=proDetileBean.getData().getProductImage1();
                            iv_uploadimg3.setVisibility(View.VISIBLE);
                            iv_uploadimg3.setImageURI(Uri.parse(proDetileBean.getData().getProductImage2()+ "?imageView2/2/h/100"));
                            productImage2Path=proDetileBean.getData().getProductImage2();
                            iv_uploadimg4.setVisibility(View.VISIBLE);
                            iv_uploadimg4.setImageURI(Uri.parse(proDetileBean.getData().getProductImage3()+ "?imageView2/2/h/100"));
                            productImage3Path=proDetileBean.getData().getProductImage3();
                            ed_upload_brand.setText(proDetileBean.getData().getBrand()); //品牌
                            // A value other than 0 or 1 leaves the checkbox as it was.
                            if ( proDetileBean.getData().getIsRecommend() == 1){ //推荐
                                cb_recommend.setChecked(true);
                            }else if (proDetileBean.getData().getIsRecommend() == 0){
                                cb_recommend.setChecked(false);
                            }
                            // The ratio is loaded into its field even when the row is hidden. For
                            // stores other than 999 submit ignores this field and sends 0.0.
                            ed_upload_ratio.setText(proDetileBean.getData().getNospecStockPrice()+""); //绑定 红包返利


                        }else {
                            // On any status other than 1 only a toast is shown, and the form stays
                            // unfilled.
                            Toast.makeText(NoSpecGoodEdit.this,"网络繁忙...请重试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });



    }

    /**
     * Validates the form in a fixed order and shows a toast for the first failing check only.
     * Checked in turn are name, category, first image, price, inventory, description and brand. If
     * all pass, it builds mallGoodsVo and submits it.
     */
    private void isFastDoubleClick() {
        Log.i("guigemingchengid.size",""+goodsStandardIds.size());
        submitState=0;
        goodsName=ed_upload_names.getText().toString().trim(); //商品名称
        brand=ed_upload_brand.getText().toString().trim(); //商品品牌
        goodsInfo=ed_upload_miaoshu.getText().toString(); //商品描述

        if (TextUtils.isEmpty(ed_upload_names.getText())){
            Toast.makeText(NoSpecGoodEdit.this,"商品名称不能为空",Toast.LENGTH_SHORT).show();

        }else if (TextUtils.isEmpty(tv_uploadmyleibie.getText())){
            Toast.makeText(NoSpecGoodEdit.this,"请选择店铺分类",Toast.LENGTH_SHORT).show();
        }else if ("".equals(primaryImagePath)){
            Toast.makeText(NoSpecGoodEdit.this,"至少添加一张商品图片",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(ed_onstandard_precs.getText())){
            Toast.makeText(NoSpecGoodEdit.this,"请输入商品价格",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(ed_onstandard_kucun.getText())){
            Toast.makeText(NoSpecGoodEdit.this,"请输入商品库存",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(ed_upload_miaoshu.getText())){
            Toast.makeText(NoSpecGoodEdit.this,"商品描述不能为空",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(ed_upload_brand.getText())){
            Toast.makeText(NoSpecGoodEdit.this,"请输入商品品牌",Toast.LENGTH_SHORT).show();
        }else {
            // For store 999 the ratio must be present and between 0 and 1 inclusive. For example,
            // -0.1 fails the first range check and 1.5 the second, while 0 and 1 both pass.
            if ( user.getStore_id() == 999){
                if (TextUtils.isEmpty(ed_upload_ratio.getText())){
                    Toast.makeText(NoSpecGoodEdit.this,"请输入红包返利比率",Toast.LENGTH_SHORT).show();
                }else if ((Double.valueOf(ed_upload_ratio.getText().toString()) <0) ){
                    Toast.makeText(NoSpecGoodEdit.this,"请输入红包返利比率(0-1)",Toast.LENGTH_SHORT).show();
                }else if ((Double.valueOf(ed_upload_ratio.getText().toString()) >1) ){
                    Toast.makeText(NoSpecGoodEdit.this,"请输入红包返利比率(0-1)",Toast.LENGTH_SHORT).show();
                }else{
                    mallGoodsVo.getMallGoods().setId(prodId);
                    mallGoodsVo.getMallGoods().setName(goodsName);
                    mallGoodsVo.getMallGoods().setStoreId(user.getStore_id());
                    mallGoodsVo.getMallGoods().setBrand(brand);
                    mallGoodsVo.getMallGoods().setInfo(goodsInfo);
                    // showStatus is sent as text, for example "1" for btn_up. isPat is always "0"
                    // in this screen.
                    mallGoodsVo.getMallGoods().setIsShow(showStatus+"");
                    mallGoodsVo.getMallGoods().setIsPat("0");
                    mallGoodsVo.getMallGoods().setPrimaryImage(primaryImagePath);
                    mallGoodsVo.getMallGoods().setProductImage1(productImage1Path);
                    mallGoodsVo.getMallGoods().setProductImage2(productImage2Path);
                    mallGoodsVo.getMallGoods().setProductImage3(productImage3Path);
                    mallGoodsVo.getMallGoods().setStoreCategoryId(storeCategoryId);
                    // goodsType 0 and the fixed unit text are sent on every edit. The form has no
                    // field for either.
                    mallGoodsVo.getMallGoods().setGoodsType(0);
                    mallGoodsVo.getMallGoods().setUnit("单位"); //商品单位
                    // Price is parsed as a double and inventory as an int from the trimmed text.
                    // These are the values that initDialog loaded from the first spec entry.
                    mallGoodsVo.getMallGoods().setNoSpecGoodsPrice(Double.parseDouble(ed_onstandard_precs.getText().toString().trim())); //无规格商品的成本价
                    mallGoodsVo.getMallGoods().setNoSpecGoodsInventory(Integer.parseInt(ed_onstandard_kucun.getText().toString().trim())); //无规格商品的库存

                    if ( cb_recommend.isChecked()){
                        mallGoodsVo.getMallGoods().setIsRecommend(1);
                    }else {
                        mallGoodsVo.getMallGoods().setIsRecommend(0);
                    }
                    // The ratio has already passed the range checks above, so on this path it is
                    // stored as nospecStockPrice.
                    if ( user.getStore_id() == 999){
                        if (TextUtils.isEmpty(ed_upload_ratio.getText())){
                            Toast.makeText(NoSpecGoodEdit.this,"请输入红包返利比率",Toast.LENGTH_SHORT).show();
                        }else if (!( (Double.valueOf(ed_upload_ratio.getText().toString()) >0)|| (Double.valueOf(ed_upload_ratio.getText().toString()) <=1))) {
                            Toast.makeText(NoSpecGoodEdit.this,"请输入红包返利比率(0-1)",Toast.LENGTH_SHORT).show();
                        }else{
                            mallGoodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ed_upload_ratio.getText().toString()));
                        }

                    }else {
                        mallGoodsVo.getMallGoods().setNospecStockPrice(0.0); //红包返利率
                    }

                    Log.i("goods:",mallGoodsVo+"");
                    // On status 0 the screen returns result code 107 with an empty intent and
                    // finishes. Any other status leaves the screen open without a message.
                    if (submitState==0){
                        MallApi.submitMallGoods(mallGoodsVo
                                ,new ResultCallback<RemoveMallclass>() {
                                    @Override
                                    public void onResult(RemoveMallclass removeMallclass) {
                                        if (removeMallclass.getStatus() ==0){
                                            Intent intent = new Intent();
                                            setResult(107, intent);
                                            finish();
                                        }
                                    }
                                });
                    }

                }

            }else {
                // Stores other than 999 build the same fields but skip ratio validation. The check
                // at the store test below takes its else branch and sends 0.0; for example, store
                // 12 always submits nospecStockPrice 0.0.
                mallGoodsVo.getMallGoods().setId(prodId);
                mallGoodsVo.getMallGoods().setName(goodsName);
                mallGoodsVo.getMallGoods().setStoreId(user.getStore_id());
                mallGoodsVo.getMallGoods().setBrand(brand);
                mallGoodsVo.getMallGoods().setInfo(goodsInfo);
                mallGoodsVo.getMallGoods().setIsShow(showStatus+"");
                mallGoodsVo.getMallGoods().setIsPat("0");
                mallGoodsVo.getMallGoods().setPrimaryImage(primaryImagePath);
                mallGoodsVo.getMallGoods().setProductImage1(productImage1Path);
                mallGoodsVo.getMallGoods().setProductImage2(productImage2Path);
                mallGoodsVo.getMallGoods().setProductImage3(productImage3Path);
                if ( cb_recommend.isChecked()){ //是否推荐 商品
                    mallGoodsVo.getMallGoods().setIsRecommend(1);
                }else {
                    mallGoodsVo.getMallGoods().setIsRecommend(0);
                }
                if ( user.getStore_id() == 999){
                    if (TextUtils.isEmpty(ed_upload_ratio.getText())){
                        Toast.makeText(NoSpecGoodEdit.this,"请输入红包返利比率",Toast.LENGTH_SHORT).show();
                    }else if (!( (Double.valueOf(ed_upload_ratio.getText().toString()) >0)|| (Double.valueOf(ed_upload_ratio.getText().toString()) <=1))) {
                        Toast.makeText(NoSpecGoodEdit.this,"请输入红包返利比率(0-1)",Toast.LENGTH_SHORT).show();
                    }else{
                        mallGoodsVo.getMallGoods().setNospecStockPrice(Double.valueOf(ed_upload_ratio.getText().toString()));
                    }

                }else {
                    mallGoodsVo.getMallGoods().setNospecStockPrice(0.0); //红包返利率
                }

                // These setters are independent of one another, so setting them after the
                // recommend and ratio fields gives the same object as the order used in the 999
                // branch.
                mallGoodsVo.getMallGoods().setStoreCategoryId(storeCategoryId);
                mallGoodsVo.getMallGoods().setGoodsType(0);
                mallGoodsVo.getMallGoods().setUnit("单位"); //商品单位
                mallGoodsVo.getMallGoods().setNoSpecGoodsPrice(Double.parseDouble(ed_onstandard_precs.getText().toString().trim())); //无规格商品的成本价
                mallGoodsVo.getMallGoods().setNoSpecGoodsInventory(Integer.parseInt(ed_onstandard_kucun.getText().toString().trim())); //无规格商品的库存

                Log.i("goods:",mallGoodsVo+"");
                // Same submit and result handling as in the store 999 branch: status 0 returns 107
                // and finishes.
                if (submitState==0){
                    MallApi.submitMallGoods(mallGoodsVo
                            ,new ResultCallback<RemoveMallclass>() {
                                @Override
                                public void onResult(RemoveMallclass removeMallclass) {
                                    if (removeMallclass.getStatus() ==0){
                                        Intent intent = new Intent();
                                        setResult(107, intent);
                                        finish();
                                    }
                                }
                            });
                }

            }


        }

    }

    /**
     * Uses request code 2000. The reply is matched only by RESULT_OK together with
     * pendingImageIndex.
     */
    private void openPhotoCapture() {
        startActivityForResult(new Intent(NoSpecGoodEdit.this, CommercialGoodsUploadPaizhaoActivity.class),2000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply is treated as an image pick for the slot in pendingImageIndex. The
        // stored path is Common.getimgsrc() followed by the "names" extra; for prefix P and name n
        // the path is P + n, and the preview shows P + n with the suffix.
        if (resultCode == RESULT_OK) { //商品上传图片
            if (pendingImageIndex==1){
                primaryImagePath=Common.getimgsrc()+ data.getStringExtra("names");
                iv_uploadimg1.setImageURI(Uri.parse(primaryImagePath+ "?imageView2/2/h/100"));
            }else if (pendingImageIndex==2){
                productImage1Path=Common.getimgsrc()+ data.getStringExtra("names");
                iv_uploadimg2.setImageURI(Uri.parse(productImage1Path+ "?imageView2/2/h/100"));
            }else if (pendingImageIndex==3){
                productImage2Path=Common.getimgsrc()+ data.getStringExtra("names");
                iv_uploadimg3.setImageURI(Uri.parse(productImage2Path+ "?imageView2/2/h/100"));
            }else if (pendingImageIndex==4){
                productImage3Path=Common.getimgsrc()+ data.getStringExtra("names");
                iv_uploadimg4.setImageURI(Uri.parse(productImage3Path+ "?imageView2/2/h/100"));
            }
        }else if (resultCode==200){ //选择 店铺分类
            if (data!=null){
                storeCategoryId=data.getLongExtra("classid",0);
                categoryName=data.getStringExtra("classname");
                Log.v("classid",""+storeCategoryId);
                Log.v("guileiname",""+categoryName);
                tv_uploadmyleibie.setText(categoryName);
            }
        }
    }

    /**
     * Items are cast to LabelList.DataBean. A position equal to the last visible child index is
     * skipped. Any other item opens the update screen with its id and name under request code 102.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position != (parent.getChildCount()-1)){
            LabelList.DataBean labelBean=(LabelList.DataBean)parent.getAdapter().getItem(position);
            Intent intent = new Intent(NoSpecGoodEdit.this, MemberlabelupdateActivity.class).putExtra("id",labelBean.getId()).putExtra("name",labelBean.getName());
            startActivityForResult(intent,102);
        }
    }

    /**
     * Opens the delete screen for the pressed label under request code 101. Returning true
     * consumes the long press, so no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LabelList.DataBean labelBean=(LabelList.DataBean)parent.getAdapter().getItem(position);
        Intent intent = new Intent(NoSpecGoodEdit.this, MemberlabeldelActivity.class).putExtra("id",labelBean.getId()).putExtra("name",labelBean.getName());
        startActivityForResult(intent,101);
        return true;
    }
}
