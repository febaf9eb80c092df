/*
 * Shows the shop's profile rows (door photo, logo, name, intro, address, contact, phone, QQ)
 * filled from the inherited user object, and opens a separate screen when a row is tapped. Only
 * the logo row is started for a result. A reply with result code 122 stores its "ifhuan" extra in
 * logoChangedFlag, and onResume consumes that flag to redraw the logo and set resultFlag. When the
 * user leaves through back, isFastDoubleClick hands resultFlag to the caller as extra "ifhuan2"
 * with result code 123. Every onResume rewrites the text rows from user, so they show whatever
 * user holds at that moment.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 编辑店铺信息
 */
public class CircledShopdetails extends BaseActivity {
    private RelativeLayout      shopImageLayout, logoLayout, nameLayout, introLayout, addressLayout, contactLayout, phoneLayout, qqLayout;
    private TextView            titleText, nameText, addressText, introText, contactText, phoneText, qqText;
    private SimpleDraweeView    logoImage;             //店铺头像
    /**
     * Stays null until onResume sees a "true" logo flag, then holds "true". It is what the caller
     * receives as "ifhuan2".
     */
    private String              resultFlag = null ;
    /**
     * Set in onActivityResult, which Android runs before onResume. That order lets onResume read
     * it on the same return to this screen.
     */
    private String              logoChangedFlag;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_circledianpuxiangqing;
    }

    @Override
    protected void initView() {
        shopImageLayout = (RelativeLayout) findViewById(R.id.shop_byone_img);  //编辑门头照
        shopImageLayout.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("店铺信息");
        logoLayout = (RelativeLayout) findViewById(R.id.dianpulogo);  //编辑头像
        logoLayout.setOnClickListener(this);
        logoImage = (SimpleDraweeView) findViewById(R.id.circle_commercial_shop_touxiang);
        nameLayout = (RelativeLayout) findViewById(R.id.dianpumingcheng);   //编辑店铺名称
        nameLayout.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.dmingcheng);
        introLayout = (RelativeLayout) findViewById(R.id.dianpujianjie);     //编辑店铺简介
        introLayout.setOnClickListener(this);
        addressLayout = (RelativeLayout) findViewById(R.id.dianpuweizhi);     //编辑店铺位置
        addressLayout.setOnClickListener(this);
        contactLayout = (RelativeLayout) findViewById(R.id.dianzhulianxiren);   //编辑店铺联系人
        contactLayout.setOnClickListener(this);
        phoneLayout = (RelativeLayout) findViewById(R.id.dianzhushoujihao);   //编辑店铺手机号码
        phoneLayout.setOnClickListener(this);
        qqLayout = (RelativeLayout) findViewById(R.id.dianzhulianxiqq);     //编辑店铺联系QQ
        qqLayout.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.dweihiz);
        introText = (TextView) findViewById(R.id.dianpujianjiea);
        contactText = (TextView) findViewById(R.id.lianxirena);
        phoneText = (TextView) findViewById(R.id.shoujihaoa);
        qqText = (TextView) findViewById(R.id.lianxiqqa);
        // The logo is loaded before the text rows. Both read from user, so user must already be
        // set when initView runs.
        initDialog();
        nameText.setText(user.getName());
        addressText.setText(user.getAddress());
        introText.setText(user.getInfo());
        contactText.setText(user.getRealName());
        phoneText.setText(user.getMobilePhone());
        qqText.setText(user.getQq());
    }

    @Override
    protected void initData() {
        // Category type 3 hides the intro row, so its click case cannot be reached for those
        // shops.
        if (user.getCategory_type() == 3) {
            introLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.dianpulogo:
                // The request code 122 is not read back; onActivityResult matches only on the
                // result code 122.
                startActivityForResult(new Intent(this, CircleCommercialCameraselection.class), 122);
                break;
            case R.id.shop_byone_img:
                startActivity(new Intent(this, ShopTitleImg.class));
                break;
            case R.id.dianpumingcheng:
                startActivity(new Intent(this,Updateshopname.class));
                break;
            case R.id.dianpujianjie:
                startActivity(new Intent(this,Updateshopjianjie.class));
                break;
            case R.id.dianpuweizhi:
                startActivity(new Intent(this, CircleCommercialShopAddress.class));
                break;
            case R.id.dianzhulianxiren:
                startActivity(new Intent(this,Updatelianxiren.class));
                break;
            case R.id.dianzhushoujihao:
                startActivity(new Intent(this, CircleCommercialPhone.class));
                break;
            case R.id.dianzhulianxiqq:
                startActivity(new Intent(this,Updatelianxiqq.class));
                break;
            case R.id.iv_back:
            case R.id.tv_head_name:
                // The result must be set before finish() for the caller to receive "ifhuan2".
                isFastDoubleClick();
                finish();
                break;
        }
    }


    // 头像UI初始化
    private void initDialog() {
        logoImage.setImageURI(user.getLogo_img() + "?imageView2/2/h/100");
    }

    // 进行刷新
    @Override
    protected void onResume() {
        super.onResume();
        // The logo is redrawn and resultFlag set only when the flag equals "true". Any other
        // value, or null when the logo screen sent no extra, leaves resultFlag as it was.
        if (user != null) {
            if (logoChangedFlag != null && logoChangedFlag.equals("true")) {
                initDialog();
                logoChangedFlag=null;   //重新修改点击图片之后，这一步必须清空
                resultFlag="true";
            }
            nameText.setText(user.getName());
            addressText.setText(user.getAddress());
            introText.setText(user.getInfo());
            contactText.setText(user.getRealName());
            phoneText.setText(user.getMobilePhone());
            qqText.setText(user.getQq());
        }
    }

    //执行返回逻辑
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode rather than requestCode. The returned Intent is read directly, so
        // the logo screen is expected to send one with this code.
        if(resultCode==122){
            logoChangedFlag = data.getStringExtra("ifhuan");
            // Redraws at once; onResume redraws again if the flag reads "true".
            initDialog();
        }
    }


    //把头像是否更换的结果返回给上一个界面
    private void isFastDoubleClick() {
        // Builds a fresh reply on each call. If no logo change was seen, the "ifhuan2" extra is
        // null.
        Intent intent = new Intent();
        intent.putExtra("ifhuan2", resultFlag);
        CircledShopdetails.this.setResult(123, intent);
    }

    @Override
    public void onBackPressed() {
        isFastDoubleClick();
        super.onBackPressed();
    }
}
