/*
 * Shows one purchasable product. It takes the list item passed in the Intent and requests that
 * product's full detail for the given region and type. From the reply it fills an image list, the
 * text views, an image slider, and a total price for the minimum purchase quantity. initData must
 * read the extras before calling initDialog, because the request uses the item's goods code and
 * the region ids. The callback stores the detail in fields, and only then do isFastDoubleClick and
 * setupSlider read them, so both run only after a "200" reply. The spec row and the pay button
 * both open the spec-selection screen with the spec list, the detail bean and the region ids,
 * using request code 101.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.PurchaseImageAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.goodsDetail;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.bean.yzxbean.picturelogo;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class PurchaseofgoodsdetailsActicity extends BaseActivity implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener,ViewPagerEx.OnPageChangeListener {
    /**
     * Its auto-cycle is stopped in onStop.
     */
    private SliderLayout sliderLayout;
    private TextView descriptionTv,transport_conditionTv,shop_nameTv,pifajiaTv,shop_kucunTv,lingshoujiaTv;
    private TextView zongjiaTv,id_qipiTv,id_RetailPriceTv,tv_rongliangTv,tv_zhiliangTv;
    private RelativeLayout payRelayout,re_guige;
    private ImageView img_back;
    private EditText et_shu;
    private Search_Listview innerListView;
    private ScrollView scrollView;
    private String areaId;
    private String cityId;
    private String provinceId;
    private String type;
    /**
     * None of these three is written in the code here.
     */
    private int listCount,pos,kucun;
    private goodsDetail.GoodsDetailDTOBean goodsDetailDTO;
    /**
     * Appended to for each picture in the detail reply; only one request is made per instance,
     * from initData.
     */
    private ArrayList<picturelogo> picturelist=new ArrayList();
    /**
     * Sent as "speclist" through putParcelableArrayList, so its element type must be Parcelable.
     */
    private ArrayList<goodsDetail.GoodsDetailPropertyDTOBean> propertyDTOBeens=new ArrayList();
    /**
     * Quantity taken from et_shu after it is set to minPurchase; it multiplies goodsPrice for the
     * total.
     */
    private int count;
    /**
     * logoUrl2 to logoUrl4 are only ever set to the text "null", which setupSlider treats as
     * absent.
     */
    private String storename,goodsCode,minPurchase,goodsLogo,logoUrl2,logoUrl3,logoUrl4,measurement,transport_condition,valuesllt,valuesllt2;
    private Double goodsPrice,Allgoodprice;
    private String goodsBrand,remarks,manufacturerCode,goodsRetailPrice;
    private int zjiage;
    private int goodsStock;
    private Search_Listview listView_caigou;
    private PurchaseImageAdapter caigouImageAdapte;
    private ImageView jia_img,jian_img;

    private Dialog url_dialog;
    private WebView url_webview;
    private InputMethodManager manager;
    private goodsList.GoodsListDTOBean goodsList;
    private LoadingDialog loadingDialog11;
    private picturelogo picturelogo;
    private int qipiziNumber;
    /**
     * Holds the total shown in zongjiaTv; it stays 0.0 until the detail arrives.
     */
    private BigDecimal bigDecimal = new BigDecimal("0.0");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caigougoumaiyemian;
    }
    @Override
    protected void initView() {
        sliderLayout = (SliderLayout)findViewById(R.id.sl_sliderimage);
        img_back= (ImageView) findViewById(R.id.img_back_caigou);
        jian_img= (ImageView) findViewById(R.id.img_cg_jian);
        jia_img= (ImageView) findViewById(R.id.img_cg_jia);
        img_back.setOnClickListener(this);
        jia_img.setOnClickListener(this);
        jian_img.setOnClickListener(this);
        listView_caigou = (Search_Listview) findViewById(R.id.list);
        descriptionTv = (TextView) findViewById(R.id.wenzi_miaoshu);
        transport_conditionTv = (TextView) findViewById(R.id.tv_yunshutiaojian);
        shop_nameTv = (TextView) findViewById(R.id.tv_cgshop_name);
        pifajiaTv = (TextView) findViewById(R.id.tv_pifajia);
        id_qipiTv = (TextView) findViewById(R.id.id_qipi);
        lingshoujiaTv = (TextView) findViewById(R.id.tv_lingshoujia);
        shop_kucunTv = (TextView) findViewById(R.id.tv_cgshop_kucun);

        zongjiaTv = (TextView) findViewById(R.id.tv_cg_zongji);
        et_shu = (EditText) findViewById(R.id.et_cg_shu);
        // onHDClick has no case for et_shu, so clicking it does nothing.
        et_shu.setOnClickListener(this);
        payRelayout = (RelativeLayout) findViewById(R.id.lijizhifu);
        payRelayout.setOnClickListener(this);
        scrollView= (ScrollView) findViewById(R.id.scrollViewcg);
        re_guige= (RelativeLayout) findViewById(R.id.re_guige);
        re_guige.setOnClickListener(this);
        id_RetailPriceTv = (TextView) findViewById(R.id.tv_RetailPrice);
    }

    @Override
    protected void initData() {
        loadingDialog11 = new LoadingDialog(this);
        // Must be present, because initDialog calls its getGoodsCode.
        goodsList= (goodsList.GoodsListDTOBean) getIntent().getSerializableExtra("goods");
        areaId=getIntent().getStringExtra("areaId");
        cityId=getIntent().getStringExtra("cityId");
        provinceId=getIntent().getStringExtra("provinceId");
        // Passed to the detail request and on to the spec screen.
        type=getIntent().getStringExtra("type");
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        // Unlike the other screen, there is no fast-click guard, so repeated taps can start the
        // spec screen more than once.
        switch (v.getId()){
            case R.id.img_back_caigou:
                finish();
                break;
            case R.id.re_guige:
                Intent intent = new Intent(PurchaseofgoodsdetailsActicity.this, PurchasexuanzheguigeActivity.class);
                Bundle bundle = new Bundle();
                // goodsDetailDTO is still null if this row is tapped before the detail reply
                // arrives.
                bundle.putParcelableArrayList("speclist", propertyDTOBeens);
                intent.putExtras(bundle);
                intent.putExtra("goodsDetail", goodsDetailDTO);
                intent.putExtra("areaId", areaId);
                intent.putExtra("cityId", cityId);
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("type", type);
                startActivityForResult(intent, 101);
                break;
            case R.id.lijizhifu:
                // Same extras and request code as the spec row, so both lead to an identical spec
                // screen.
                Intent intent2 = new Intent(PurchaseofgoodsdetailsActicity.this, PurchasexuanzheguigeActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putParcelableArrayList("speclist", propertyDTOBeens);
                intent2.putExtras(bundle2);
                intent2.putExtra("goodsDetail", goodsDetailDTO);
                intent2.putExtra("areaId", areaId);
                intent2.putExtra("cityId", cityId);
                intent2.putExtra("provinceId", provinceId);
                intent2.putExtra("type", type);
                startActivityForResult(intent2, 101);
                break;
        }
    }

    /**
     * The page and slider callbacks are required by the implemented interfaces and do nothing.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }

    @Override
    public void onStop() {
        // Stopping the cycle here keeps the slider from advancing while the screen is not visible.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }
    private void initDialog() {
        // The loading dialog is dismissed on both branches of the reply.
        loadingDialog11.show();
        ApiClient.getGoodsDetail(provinceId,cityId,areaId,type,goodsList.getGoodsCode(), new ResultCallback<goodsDetail>(){
            @Override
            public void onResult(goodsDetail o) {
                if (o.getStatus().equals("200")){
                    goodsDetailDTO=o.getGoodsDetailDTO();
                    goodsName=o.getGoodsDetailDTO().getGoodsName();
                    goodsCode=o.getGoodsDetailDTO().getGoodsCode();
                    goodsPrice = Double.valueOf(o.getGoodsDetailDTO().getGoodsPrice());
                    goodsBrand=o.getGoodsDetailDTO().getGoodsBrand();
                    try {
                        // A stock that is missing or not an integer is shown as 0.
                        goodsStock = Integer.parseInt(o.getGoodsDetailDTO().getGoodsStock());
                    }catch (Exception e){
                        goodsStock = 0;
                    }

                    measurement=o.getGoodsDetailDTO().getMeasurement();
                    minPurchase=o.getGoodsDetailDTO().getMinPurchase();
                    transport_condition=o.getGoodsDetailDTO().getTransportationCondition();
                    goodsLogo=o.getGoodsDetailDTO().getGoodsLogo();
                    remarks=o.getGoodsDetailDTO().getRemarks();
                    manufacturerCode=o.getGoodsDetailDTO().getManufactorCode();

                    goodsRetailPrice=o.getGoodsDetailDTO().getGoodsRetailPrice();
                    // Only goodsLogo can give a slide, because these three are always the text
                    // "null".
                    logoUrl2="null";
                    logoUrl3="null";
                    logoUrl4="null";
                    // With no pictures, no adapter is set and the image list stays empty.
                    if (o.getGoodsDetailPicDTO()!=null&&o.getGoodsDetailPicDTO().size()>0){
                        for (int i=0;i<o.getGoodsDetailPicDTO().size();i++){
                            picturelogo=new picturelogo();
                            picturelogo.setImg(o.getGoodsDetailPicDTO().get(i).getPicUrl());
                            picturelist.add(picturelogo);
                        }
                        caigouImageAdapte = new PurchaseImageAdapter(PurchaseofgoodsdetailsActicity.this, picturelist);
                        listView_caigou.setAdapter(caigouImageAdapte);
                    }
                    // Properties are copied in reply order into the list handed to the spec
                    // screen.
                    if (o.getGoodsDetailPropertyDTO()!=null&&o.getGoodsDetailPropertyDTO().size()>0){
                        for (int i=0;i<o.getGoodsDetailPropertyDTO().size();i++){
                            goodsDetail.GoodsDetailPropertyDTOBean goodsDetailPropertyDTOBean = o.getGoodsDetailPropertyDTO().get(i);
                            propertyDTOBeens.add(goodsDetailPropertyDTOBean);
                        }
                    }
                    // These steps read the fields set above, so they must stay after all the
                    // assignments.
                    isFastDoubleClick();
                    setupSlider();
                    loadingDialog11.dismiss();
                }else {
                    loadingDialog11.dismiss();
                    Toast.makeText(PurchaseofgoodsdetailsActicity.this,""+o.getInfo(),Toast.LENGTH_SHORT).show();
                    // A failed status shows the server's info and closes this screen.
                    finish();
                }
            }
        });
    }
    /**
     * Set in the detail callback and shown in shop_nameTv.
     */
    private String goodsName;

    // Fills the detail views and the total price for the minimum purchase
    private void isFastDoubleClick() {
        shop_nameTv.setText(goodsName);
        // The quantity box starts at minPurchase.
        et_shu.setText(minPurchase);
        et_shu.setOnClickListener(this);
        et_shu.clearFocus();
        // Not focusable in touch mode, so the user cannot type a quantity here.
        et_shu.setFocusableInTouchMode(false);
        // Parses the minPurchase text just placed in et_shu; for example, "3" gives 3.
        count = Integer.valueOf(et_shu.getText().toString());
        pifajiaTv.setText("商品单价    ： ￥" + goodsPrice + "   " + measurement);
        id_qipiTv.setText("最低购买量： " + minPurchase);
        id_RetailPriceTv.setText("建议零售价： ￥" + goodsRetailPrice);
        // A null retail price overwrites the text above, so "null" is not shown after the ￥.
        if (goodsRetailPrice==null){
            id_RetailPriceTv.setText("建议零售价： ￥");
        }

        lingshoujiaTv.setText(transport_condition);
        shop_kucunTv.setText("" + goodsStock);
        descriptionTv.setText(""+remarks);
        transport_conditionTv.setText(transport_condition);
        long c=this.count;
        // BigDecimal.valueOf uses the double's shortest decimal form, so a price of 0.1 times 3
        // gives 0.3, not 0.30000000000000004. A price of 12.5 times 3 gives 37.5, shown as
        // "总计：￥37.5".
        bigDecimal = BigDecimal.valueOf(this.goodsPrice).multiply(BigDecimal.valueOf(c));
        zongjiaTv.setText("总计：￥" + bigDecimal);
    }

    private void setupSlider(){
        HashMap<String,String> map = new HashMap<>();
        // A fixed suffix is appended to each image URL that is not the text "null".
        if (!goodsLogo.equals("null")){
            map.put("No.1", goodsLogo+"?imageView2/2/h/100");
        }
        if (!logoUrl2.equals("null")){
            map.put("No.2", logoUrl2+"?imageView2/2/h/100");
        }
        if (!logoUrl3.equals("null")){
            map.put("No.3", logoUrl3+"?imageView2/2/h/100");
        }
        if (!logoUrl4.equals("null")){
            map.put("No.4", logoUrl4+"?imageView2/2/h/100");
        }
        // HashMap gives no key order, so slides may not appear in No.1 to No.4 order.
        for (String url : map.keySet()){
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(this);
            textSliderView.image(map.get(url))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            textSliderView.bundle(new Bundle());
            // The map key is kept under "extra" in each slide's bundle.
            textSliderView.getBundle().putString("extra" , url);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Each slide is shown for 4000 ms during the auto-cycle.
        sliderLayout.setDuration(4000);
        sliderLayout.addOnPageChangeListener(this);
    }
}
