/*
 * Builds an ad submission form whose fields are filled partly by typing and partly by child pages
 * opened with startActivityForResult. onHDClick starts each picker: image 2000, period 201, count
 * 204, user label 205, ad slot 199. onActivityResult copies each returned extra into fields and
 * matching labels. submitForm then validates those fields in a fixed order, reads the text inputs,
 * and sends everything through one of two MallApi calls chosen by the user's category type. The
 * submit listener is removed while a request is in flight and restored only on a failure status.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FabuGoodsAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.FabuGoods;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsUploadPaizhaoActivity;

import java.util.ArrayList;

/**
 * 添加广告
 */
public class MarketingAddAd extends BaseActivity implements View.OnClickListener {
    private static final int INTENT_REQUEST_CODE_CONTACT = 2000;
    private EditText nameEdit;
    private EditText contentEdit;
    private RelativeLayout tateLayout;
    private TextView positionView;
    private TextView tateView;
    private ImageView adImage;
    private RelativeLayout numberLayout;
    private RelativeLayout typeLayout;
    private EditText requireEdit;

    /**
     * Holds the chosen images; onActivityResult adds one per successful pick and stops adding once
     * more than two are held, and the remove button empties it.
     */
    private ArrayList<FabuGoods> images = new ArrayList<>();
    private FabuGoodsAdapter goodsAdapter;
    private FabuGoods currentGoods;

    private Integer categoryType;

    /**
     * An empty string means no image is shown, so a tap on the image opens the picker; otherwise
     * the tap opens a full-size preview of this path.
     */
    private String imagePath = "";
    /**
     * tate1 and tate2 stay null until the period picker returns, and submitForm refuses to send
     * while either is null.
     */
    private String tate1 = null;
    private String tate2 = null;

    private String adTitle;
    private String adRequirement;
    private String adContent;

    private TextView titleView;
    private ImageView backButton;
    private Button submitButton;

    private RelativeLayout memberLayout;
    private RelativeLayout labelLayout;
    private TextView numberStartView;
    private TextView numberOverView;
    private String numberStart;
    private String numberOver;
    private TextView typeView;
    private String unusedTextOne;
    private String unusedTextTwo;
    private String unusedTextThree;
    private String unusedTextFour;
    private String unusedTextFive;
    private long unusedLongOne;

    private TextView labelView;
    private ImageView removeImgButton;


    private String positionName;
    private double positionCost;
    private int unusedState=0;

    private String labelName;
    private long labelId;
    /**
     * Stays 0 until the ad-slot picker returns an id, and submitForm treats 0 as "no slot chosen".
     */
    private long positionId=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_add_ad;
    }


    @Override
    protected void initView() {

        removeImgButton = (ImageView) findViewById(R.id.iv_remove_img);
        removeImgButton.setOnClickListener(this);
        numberStartView = (TextView) findViewById(R.id.tv_pull_numberstart);
        numberOverView = (TextView) findViewById(R.id.tv_pull_numberover);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        //标题
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setOnClickListener(this);
        titleView.setText("");
        //推广标题
        nameEdit = (EditText) findViewById(R.id.et_pull_name);
        //投放时段
        tateView = (TextView) findViewById(R.id.tv_pull_tate);
        //广告位
        positionView = (TextView) findViewById(R.id.tv_pull_position);
        //广告图片
        adImage = (SimpleDraweeView) findViewById(R.id.iv_pull_ad);
        //类别费用
        typeView = (TextView) findViewById(R.id.tv_pull_type);
        //目标用户标签
        labelView = (TextView) findViewById(R.id.tv_pull_label);
        adImage.setOnClickListener(this);
        //广告文案
        contentEdit = (EditText) findViewById(R.id.ed_pull_content);
        //投放时段
        tateLayout = (RelativeLayout) findViewById(R.id.rl_pull_tate);
        tateLayout.setOnClickListener(this);
        //投放次数
        numberLayout = (RelativeLayout) findViewById(R.id.rl_pull_number);
        numberLayout.setOnClickListener(this);
        //用户量级
        memberLayout = (RelativeLayout) findViewById(R.id.rl_pull_member);
        memberLayout.setOnClickListener(this);
        //广告类别
        typeLayout = (RelativeLayout) findViewById(R.id.rl_pull_type);
        typeLayout.setOnClickListener(this);
        //用户标签
        labelLayout = (RelativeLayout) findViewById(R.id.rl_pull_label);
        labelLayout.setOnClickListener(this);

        //广告要求
        requireEdit = (EditText) findViewById(R.id.ed_pull_require);
        //提交按钮
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

    }
    @Override
    protected void initData() {
        // Decides which of the two submit calls submitForm uses; only values 1 and 2 lead to a
        // request.
        categoryType = user.getCategory_type();

    }
    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_remove_img:
                // Clearing both imagePath and images resets the image tap back to opening the
                // picker and makes submitForm reject the form again until a new image is picked.
                imagePath = "";
                images.clear();
                adImage.setImageResource(R.mipmap.upload_copy);
                removeImgButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pull_ad://添加图片
                if ("".equals(imagePath)){
                    try {
                        // A failure while starting the picker is caught and reported as a missing
                        // permission instead of crashing the page.
                        openImagePicker();
                    } catch (Exception e) {
                        Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }else{
                    Intent intentBig = new Intent(this,BigImage.class);
                    intentBig.putExtra("path",imagePath);
                    startActivity(intentBig);
                }

                break;
            case R.id.rl_pull_tate://投放期长
                Intent intentSend = new Intent(this, MarketingGetTate.class);
                startActivityForResult(intentSend, 201);
                break;
            case R.id.rl_pull_number://投放次数
                Intent intentnumber = new Intent(this, MarketingGetNumber.class);
                startActivityForResult(intentnumber, 204);
                break;
            case R.id.rl_pull_label://用户标签
                Intent intentlabel = new Intent(this, MarketingMemberLabel.class);
                startActivityForResult(intentlabel, 205);
                break;

            case R.id.rl_pull_type://广告位
                Intent intentPull = new Intent(this, MarketingAdPosition.class);
                // 199 is both this request code and the result code MarketingAdPosition returns,
                // and onActivityResult matches on the request code.
                startActivityForResult(intentPull, 199);
                break;
            case R.id.btn_submit://提交
                // isDoubleClick drops any tap within 4 s of the last accepted one, so rapid taps
                // cannot send the form twice.
                if (!isDoubleClick())
                    this.submitForm();
                break;
            case R.id.iv_cpmmercial_back://返回键
                finish();
                break;
            case R.id.tv_commercial_title://名称
                finish();
                break;
            default:
                break;
        }
    }

    private void submitForm() {
        // Checks run in a fixed order (title, image, slot label, period, slot id), and the first
        // failing one shows a toast and stops the submit.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(MarketingAddAd.this, "", Toast.LENGTH_SHORT).show();
            return;
        }

        if (images.size() < 1) {
            Toast.makeText(MarketingAddAd.this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(positionView.getText())) {
            Toast.makeText(MarketingAddAd.this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tate1 == null || tate2 == null) {
            Toast.makeText(MarketingAddAd.this, "请选择投放期长", Toast.LENGTH_SHORT).show();
            return;
        }
        if (positionId == 0){
            Toast.makeText(MarketingAddAd.this, "", Toast.LENGTH_SHORT).show();
            return;
        }

        adTitle = nameEdit.getText().toString();//推广标题
        adContent = contentEdit.getText().toString();//广告内容
        // After a slot is picked, typeView holds positionCost+"", for example 12.5 becomes "12.5",
        // which parses back to the same number.
        positionCost = Double.parseDouble(typeView.getText().toString());//费用
        adRequirement = requireEdit.getText().toString();//备注
        // The loop leaves imagePath set to the last image's bare name, not the preview URL. For
        // example, with images holding a.jpg and b.jpg, the request sends "b.jpg".
        for (int i = 0; i < images.size(); i++) {
            imagePath  = images.get(i).getImg();
        }
        // The listener is removed so the button ignores taps until the server replies; a failure
        // status puts it back, and success closes the page.
        submitButton.setOnClickListener(null);
        if (categoryType == 1){
            submitAdType1();
        }else if (categoryType ==2){
            submitAdType2();
        }

    }

    private void submitAdType2(){
        // Sends the same form values as submitAdType1 through a different MallApi method, with
        // "1","1" in place of the two empty strings.
        MallApi.addMallclassLongVariant(user.getRegion_id(), adTitle, imagePath, adContent, tate1, tate2, numberStart,numberOver,labelId,
                positionId,Double.parseDouble(typeView.getText().toString()),adRequirement,user.getStore_id(),"1","1",0, new ResultCallback<AddMallclass>() {
                    @Override
                    public void onResult(AddMallclass addMallclass) {
                        // Status 1 means accepted; the toast says the ad goes live once approved,
                        // then the page closes.
                        if (addMallclass.getStatus() == 1 ){
                            Toast.makeText(MarketingAddAd.this,"发布成功，审核通过即可上线", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            submitButton.setOnClickListener(MarketingAddAd.this);
                            Toast.makeText(MarketingAddAd.this,"",Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    private void submitAdType1(){
        MallApi.addMallclassLong(user.getRegion_id(), adTitle, imagePath, adContent, tate1, tate2, numberStart,numberOver,labelId,
                positionId,Double.parseDouble(typeView.getText().toString()),adRequirement,user.getStore_id(),"","",0, new ResultCallback<AddMallclass>() {
                    @Override
                    public void onResult(AddMallclass addMallclass) {
                        if (addMallclass.getStatus() == 1 ){
                            Toast.makeText(MarketingAddAd.this,"发布成功，审核通过即可上线", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            submitButton.setOnClickListener(MarketingAddAd.this);
                            Toast.makeText(MarketingAddAd.this,"",Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }


    /**
     * Open Image Picker Activity
     */
    private void openImagePicker() {

            Intent intent = new Intent(MarketingAddAd.this, CommercialGoodsUploadPaizhaoActivity.class);
            startActivityForResult(intent, INTENT_REQUEST_CODE_CONTACT);

    }


    /**
     * 返回回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch is chosen by result code alone, before any request code is checked. Any
        // child that finishes with RESULT_OK is handled as an image pick, and the other pickers'
        // results reach their branches only with a different result code, such as the 199
        // MarketingAdPosition sets.
        if (resultCode == RESULT_OK) {
            // 获取图片片
            String name = data.getStringExtra("names");
            // The returned "names" value is a bare file name; the display path is that name
            // appended to the base from Common.getimgsrc().
            String pathtwo = Common.getimgsrc() + name;
            // Once three images are held, further picks are ignored. With a size of 3, the check 3
            // > 2 returns before anything is added.
            if (images.size() > 2) {
                return;
            }
            currentGoods = new FabuGoods();
            currentGoods.setImg(name);
            images.add(currentGoods);
            imagePath = pathtwo;
                // The suffix appended to the path requests a resized copy of the image for the
                // small preview.
                adImage.setImageURI(Uri.parse(pathtwo + "?imageView2/2/h/100"));
                removeImgButton.setVisibility(View.VISIBLE);

        }else if (requestCode == 199){//广告位
            if (data != null){
                // The id defaults to 0 when the extra is absent, which submitForm then treats as
                // no slot chosen.
                positionId = data.getLongExtra("positionid",0);
                positionName = data.getStringExtra("positionname");
                positionCost = data.getDoubleExtra("positioncost",0.0d);
                positionView.setText(positionName);

                // The cost is written into typeView as text because submitForm later parses it
                // back from that view, not from the field.
                typeView.setText(positionCost+"");
                Log.i("position",positionName);
                Log.i("pull_cost",positionCost+"");
            }

        }else if (requestCode == 201){
            if (data != null){
                // tate1 and tate2 are the values sent to the server; the two "time" extras are
                // used only for the label and are shown only when both are present.
                tate1 = data.getStringExtra("ad_tate");//投放开始时期
                tate2 = data.getStringExtra("ad_tate2");//投放结束时期
                String sendstarttime = data.getStringExtra("sendstarttime1");
                String sendendtime = data.getStringExtra("sendendtime2");
                if (sendstarttime != null && sendendtime != null){
                    tateView.setText(sendstarttime+""+sendendtime);
                }
            }

        }else if (requestCode == 204){//投放次数
            if (data != null){
                // numberStart and numberOver are passed to the API as returned; null is possible
                // if the picker omits them, since submitForm does not check them.
                numberStart = data.getStringExtra("ad_number");
                numberOver = data.getStringExtra("ad_number2");
                numberStartView.setText(numberStart);
                numberOverView.setText(numberOver);
            }
        }else if (requestCode == 205){//用户标签
            if (data != null){
                labelName = data.getStringExtra("labelname");
                // The label id defaults to 0 when the extra is absent, and that value is sent as
                // is.
                labelId = data.getLongExtra("labelid",0);
                labelView.setText(labelName);
            }
        }
    }

    /**
     * 是否为4秒内的重复点击
     */
    //--------------------------防止重复点击--------------

    private static long lastClickTime = 0L;

    private boolean isDoubleClick() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        // An interval strictly between 0 and 4000 ms counts as a repeat, and a repeat does not
        // move lastClickTime. For example, with an accepted tap at 10 000 ms, a tap at 12 500
        // gives 2500 and is blocked, while a tap at 14 001 gives 4001, is accepted, and becomes
        // the new reference.
        if (0 < interval && interval < 4000) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }
}
