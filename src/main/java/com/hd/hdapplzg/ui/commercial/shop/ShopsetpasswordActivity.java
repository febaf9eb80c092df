/*
 * Sets a new password for the account identified by the phone, verification code and type passed
 * in through the Intent, then signs the user out. The confirm click runs initDialog, which checks
 * both fields locally and calls resetLostPassword. On status 1 it clears the push alias, the
 * "userData" preferences, the in-memory user and the chat session, then returns result 101 with an
 * "exit" extra. The loading dialog is shown on every confirm click and dismissed on every path.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.hd.hdapplzg.bean.yzxbean.lostPwd;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.LoadingDialog;
import com.hd.hdapplzg.utils.NetworkUtils;

import io.rong.imkit.RongIM;

import java.util.Set;

public class ShopsetpasswordActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvHeadName;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private RelativeLayout confirmLayout;
    private LoadingDialog loadingDialog;
    /**
     * phone, code and type are read from the launching Intent in initData and sent unchanged with
     * the reset request.
     */
    private String phone;
    private String code;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsetpassword;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        tvHeadName.setOnClickListener(this);
        tvHeadName.setText("密码设置");
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_aggren_password);
        confirmLayout = (RelativeLayout) findViewById(R.id.re_queding);
        confirmLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);
        // The "phone" and "code" extras must be present, because trim() is called on them directly
        // and a missing extra throws here. A missing "type" extra becomes 0.
        phone = getIntent().getStringExtra("phone").trim();
        code = getIntent().getStringExtra("code").trim();
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.re_queding:
                initDialog();
                break;
        }
    }

    private void initDialog() {
        // Shown before validation, so both the rejected path and the submitted path end with a
        // dismiss.
        loadingDialog.show();
        String s = newPasswordEdit.getText().toString().trim();
        String s1 = confirmPasswordEdit.getText().toString().trim();
        // Both values are trimmed and must each be at least 6 characters: "abc123" passes, while
        // "abc12" shows the minimum-length toast. Equality is not checked here; a mismatch reaches
        // the server and comes back as status 6.
        if (s.length() >= 6 && s1.length() >= 6) {
            // The confirmation value is passed before the new password, followed by the phone from
            // the Intent.
            ApiClient.resetLostPassword(type,code, s1, s, phone, new ResultCallback<lostPwd>() {
                @Override
                public void onResult(lostPwd result) {
                    switch (result.getStatus()) {
                        case 1:
                            // Same sign-out sequence as the phone-change screen: empty push alias,
                            // cleared preferences, a null user handed to appContext, then chat
                            // logout.
                            JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);
                            SharedPreferences sp1 = getSharedPreferences("userData", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.clear();
                            editor.commit();
                            user = null;
                            appContext.setUser(user);
                            RongIM.getInstance().logout();

                            // Result 101 with exit=true tells the caller that the user is now
                            // signed out.
                            setResult(101, new Intent().putExtra("exit", true));
                            finish();
                            loadingDialog.dismiss();
                            Toast.makeText(ShopsetpasswordActivity.this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                            break;
                        // Statuses 2 to 10 only show a message and keep the screen open. Statuses
                        // 7 and 9 show the same text, and so do 8 and 10.
                        case 2:
                            Toast.makeText(ShopsetpasswordActivity.this, "手机号为空", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(ShopsetpasswordActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(ShopsetpasswordActivity.this, "密码为空", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(ShopsetpasswordActivity.this, "重复密码为空", Toast.LENGTH_SHORT).show();
                            break;
                        case 6:
                            Toast.makeText(ShopsetpasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                            break;
                        case 7:
                            Toast.makeText(ShopsetpasswordActivity.this, "账号不存在", Toast.LENGTH_SHORT).show();
                            break;
                        case 8:
                            Toast.makeText(ShopsetpasswordActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                            break;
                        case 9:
                            Toast.makeText(ShopsetpasswordActivity.this, "账号不存在", Toast.LENGTH_SHORT).show();
                            break;
                        case 10:
                            Toast.makeText(ShopsetpasswordActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(ShopsetpasswordActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    // Reached after every status, including the success branch, which has already
                    // dismissed the dialog.
                    loadingDialog.dismiss();
                }
            });
        } else {
            loadingDialog.dismiss();
            Toast.makeText(ShopsetpasswordActivity.this, "密码最低为6位", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only logs the JPush outcome of clearing the alias. On a 6002 timeout it also calls
     * hideLoading and logs when the network is down.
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
}
