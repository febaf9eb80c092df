/*
 * Shows account settings: the bound phone with its middle four characters masked, the bound email
 * if there is one, and rows that open the password, phone and email screens. Each of those screens
 * is started with request code 101. When one returns result code 101 or 102, this screen passes
 * the same code plus "exit"=true to its own caller and closes, which carries the result up one
 * more level. The email row opens its screen only while user has no email; otherwise it shows a
 * toast.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 账号设置
 */
public class CommerciaShopsettingActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleText, phoneText, emailText;
    private RelativeLayout passwordLayout,phoneLayout,mailboxLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercia_shopsetting;
    }

    @Override
    protected void initView() {
        backButton= (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleText= (TextView) findViewById(R.id.tv_head_name);
        titleText.setOnClickListener(this);
        titleText.setText("账户设置");
        passwordLayout= (RelativeLayout) findViewById(R.id.shop_loginpassword);
        passwordLayout.setOnClickListener(this);
        phoneLayout= (RelativeLayout) findViewById(R.id.shop_phone);
        phoneLayout.setOnClickListener(this);
        mailboxLayout= (RelativeLayout) findViewById(R.id.shop_mailbox);
        mailboxLayout.setOnClickListener(this);
        phoneText= (TextView) findViewById(R.id.textphone);
        emailText= (TextView) findViewById(R.id.tv_email);


    }

    @Override
    protected void initData() {
        // Concatenation turns the phone value into text, and the masking then reads it back from
        // the view.
        phoneText.setText(""+ user.getPhones());
        String phone=phoneText.getText().toString();
        // Keeps the first 3 characters and everything from index 7 on, e.g. "12345678901" becomes
        // "123****8901". A string shorter than 7 characters is shown unmasked, e.g. "null" for a
        // null phone.
        if(phone.length()>=7){
            phone=phone.substring(0,3)+"****"+phone.substring(7,phone.length());  //隐藏手机号码中间4位
        }
        phoneText.setText(phone);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
//            登录密码修改
            case R.id.shop_loginpassword:
                startActivityForResult(new Intent(this, ShopPhonepasswordActivity.class),101);
                break;
//            修改手机号码
            case R.id.shop_phone:
                startActivityForResult(new Intent(this, ShopupdatebindphoneActivity.class),101);
                break;
//            修改邮箱绑定
            case R.id.shop_mailbox:
                if(user.getEmail() != null){                  //判断是否绑定了邮箱
                    Toast.makeText(this,"验证邮箱已被绑定",Toast.LENGTH_SHORT).show();
                }else{
                    startActivityForResult(new Intent(this,ShopMailboxActivity.class),101);
                }
                break;
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so a newly bound email appears. With no email, the
        // label keeps the text from its layout.
        if( user.getEmail()!=null){
            emailText.setText("已绑定邮箱："+ user.getEmail());
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 通知上一个界面任务完成
        if (resultCode == 101) {
            setResult( 101,new Intent().putExtra("exit", true));
            finish();
        }else if(resultCode==102){
            setResult( 102,new Intent().putExtra("exit", true));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
