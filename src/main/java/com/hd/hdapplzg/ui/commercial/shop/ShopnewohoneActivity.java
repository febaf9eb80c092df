/*
 * Lets a shop user replace the bound phone number: a code is requested for the new number, then
 * verified, then the number is saved and the user is signed out. The get-code click checks the
 * number locally, starts the on-screen countdown and calls sendPhoneCode. The next click runs
 * initDialog, which chains verifyEmailAndCode into one of two update calls, picked by the user's
 * category type. On a successful update the push alias, the stored "userData" preferences, the
 * in-memory user and the chat session are cleared, and result 102 with an "exit" extra is returned
 * so that the calling screens can close too.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.checkEmailAndCode;
import com.hd.hdapplzg.bean.yzxbean.phonecode;
import com.hd.hdapplzg.bean.yzxbean.updateStoreUser;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.CodeCountDownTimer;
import com.hd.hdapplzg.utils.NetworkUtils;
import com.hd.hdapplzg.utils.PhoneUtils;

import io.rong.imkit.RongIM;

import java.util.Set;

public class ShopnewohoneActivity extends BaseActivity {
    private ImageView ivBack;
    private EditText codeEdit;
    private EditText phoneEdit;
    private TextView tvHeadName;
    private RelativeLayout nextLayout;
    /**
     * Built in initData with a 61000 ms total and a 1000 ms tick and bound to getCodeView; it is
     * started on each accepted get-code click, before the server has answered.
     */
    private CodeCountDownTimer codeTimer;
    private TextView getCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopnewohone;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        nextLayout = (RelativeLayout) findViewById(R.id.re_next);
        nextLayout.setOnClickListener(this);
        getCodeView = (TextView) findViewById(R.id.re_get_verification_code);
        getCodeView.setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.et_mail_verification_code);
        // Holds the new number. It is read again both when a code is sent and when the code is
        // verified, so editing it between the two steps sends the changed number for verification.
        phoneEdit = (EditText) findViewById(R.id.editText3);
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        tvHeadName.setText("修改手机号");
        tvHeadName.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        codeTimer = new CodeCountDownTimer(61000, 1000, getCodeView);
    }

    @Override
    public void onHDClick(View view) {
        // The back icon and the title both close the screen without setting a result.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.re_next:
                // Only the code field is checked here; an empty phone field still reaches
                // initDialog and is sent as an empty string.
                if (TextUtils.isEmpty(codeEdit.getText())){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else {
                    initDialog();
                }
                break;
            case R.id.re_get_verification_code:
                if (TextUtils.isEmpty(phoneEdit.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // A locally valid number starts the countdown first and then requests the
                    // code, so the timer runs even if the server later rejects the number.
                    if (PhoneUtils.isPhoneNumber(phoneEdit.getText().toString())){
                        codeTimer.start();
                        // isFastDoubleClick performs the sendPhoneCode request for the trimmed
                        // number and reports the outcome by toast.
                        isFastDoubleClick();
                    }else {
                        Toast.makeText(this, "输入正确的手机格式", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed code and number to verifyEmailAndCode with type 1. Only status 1 continues
     * to an update call; any other status shows the wrong-code toast. Both values are trimmed, so
     * a code typed as " 1234 " is sent as "1234".
     */
    private void initDialog() {
        String s = codeEdit.getText().toString().trim();
        final String phone = phoneEdit.getText().toString().trim();
        ApiClient.verifyEmailAndCode(1,s,phone, new ResultCallback<checkEmailAndCode>() {
            @Override
            public void onResult(checkEmailAndCode result) {
                if (result.getStatus() == 1){
                    // Category type 3 goes through findGoodsByIdAndPair with the user's id. Every
                    // other type goes through updateStoreUserInfo, which also receives the
                    // category type. Both calls get the new number in both of their string
                    // arguments, and both map their status codes to the same toasts.
                    if (user.getCategory_type() == 3){
                        ApiClient.findGoodsByIdAndPair(user.getId(), phone, phone,new ResultCallback<FindGoodsById>() {
                            @Override
                            public void onResult(FindGoodsById result) {
                                switch (result.getStatus()) {
                                    case 1:
                                        // Registering an empty alias with no tags detaches this
                                        // device from the user's push alias; the outcome is only
                                        // logged by aliasCallback.
                                        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);
                                        SharedPreferences sp1 = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp1.edit();
                                        // clear() followed by commit() erases every key in
                                        // "userData" synchronously, before the activity finishes.
                                        editor.clear();
                                        editor.commit();
                                        // The user is set to null and handed to appContext so the
                                        // rest of the app sees no signed-in user; any user.getX()
                                        // call in this activity after this point would throw.
                                        user = null;
                                        appContext.setUser(user);
                                        // This branch calls logout on RongIM, while the other
                                        // update branch calls disconnect.
                                        RongIM.getInstance().logout();

                                        // Result 102 with exit=true is the value
                                        // ShopupdatebindphoneActivity forwards to its own caller,
                                        // so a stack of these screens closes for a fresh login.
                                        setResult(102, new Intent().putExtra("exit", true));
                                        finish();
                                        Toast.makeText(ShopnewohoneActivity.this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                                        break;
                                    // Statuses 3 to 8 only show a toast and leave the screen open
                                    // for another try. Status 2 and any other unlisted value fall
                                    // through to the default server-failure message.
                                    case 3:
                                        Toast.makeText(ShopnewohoneActivity.this, "手机号格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 4:
                                        Toast.makeText(ShopnewohoneActivity.this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 5:
                                        Toast.makeText(ShopnewohoneActivity.this, "手机号已存在!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 6:
                                        Toast.makeText(ShopnewohoneActivity.this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 7:
                                        Toast.makeText(ShopnewohoneActivity.this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 8:
                                        Toast.makeText(ShopnewohoneActivity.this, "手机号已存在!", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Toast.makeText(ShopnewohoneActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
                    }else {
                        // The non-type-3 path passes the category type, the user id and the new
                        // number twice. Its status handling mirrors the branch above.
                        ApiClient.updateStoreUserInfo(user.getCategory_type(),user.getId(),phone, phone,new ResultCallback<updateStoreUser>() {
                            @Override
                            public void onResult(updateStoreUser result) {
                                switch (result.getStatus()) {
                                    case 1:
                                        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);
                                        SharedPreferences sp1 = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp1.edit();
                                        editor.clear();
                                        editor.commit();
                                        user = null;
                                        appContext.setUser(user);
                                        
                                        RongIM.getInstance().disconnect();

                                        setResult(102, new Intent().putExtra("exit", true));
                                        finish();
                                        Toast.makeText(ShopnewohoneActivity.this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 3:
                                        Toast.makeText(ShopnewohoneActivity.this, "手机号格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 4:
                                        Toast.makeText(ShopnewohoneActivity.this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 5:
                                        Toast.makeText(ShopnewohoneActivity.this, "手机号已存在!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 6:
                                        Toast.makeText(ShopnewohoneActivity.this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 7:
                                        Toast.makeText(ShopnewohoneActivity.this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 8:
                                        Toast.makeText(ShopnewohoneActivity.this, "手机号已存在!", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Toast.makeText(ShopnewohoneActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });

                    }

                }else {
                    Toast.makeText(ShopnewohoneActivity.this,"验证码输入错误",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared by both success branches. Code 0 logs success. Code 6002, a timeout, is logged, calls
     * hideLoading and also logs when no network is available. Any other code is logged as an
     * error. Nothing is retried.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("JPush", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("JPush", logs);
                    hideLoading();
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        logs = "No network";
                        Log.i("JPush", logs);
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("JPush", logs);
            }
        }
    };

    /**
     * Posts the trimmed number to sendPhoneCode and maps statuses 1 to 5 to toasts; only status 1
     * means the code was sent. A failure does not stop the countdown the caller has already
     * started.
     */
    private void isFastDoubleClick(){
        ApiClient.sendPhoneCode(phoneEdit.getText().toString().trim(), new ResultCallback<phonecode>() {
            @Override
            public void onResult(phonecode result) {
                if (result.getStatus() == 1){
                    Toast.makeText(ShopnewohoneActivity.this,"验证码已发至您的手机",Toast.LENGTH_SHORT).show();
                }else if(result.getStatus() == 2){
                    Toast.makeText(ShopnewohoneActivity.this,"手机号为空",Toast.LENGTH_SHORT).show();
                }else if(result.getStatus() == 3){
                    Toast.makeText(ShopnewohoneActivity.this,"手机号格式不正确",Toast.LENGTH_SHORT).show();
                }else if(result.getStatus() == 4){
                    Toast.makeText(ShopnewohoneActivity.this,"手机号已存在",Toast.LENGTH_SHORT).show();
                }else if(result.getStatus() == 5){
                    Toast.makeText(ShopnewohoneActivity.this,"手机号不存在",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ShopnewohoneActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
