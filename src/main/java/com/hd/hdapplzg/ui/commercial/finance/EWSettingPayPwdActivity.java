/*
 * Lets a logged-in user set a six-character pay password by typing it twice. onCreate loads the
 * login user and wires the views. onClick checks both fields, and submitPayPassword sends the
 * value with the store id through ApiClient.setupPayPassword, closing the screen when the reply
 * status is 1. The payPwd field carries the entered text from onClick to both submit methods, so
 * it must be set before either runs. setPayPassword is a separate Volley path that POSTs the shop
 * id and password as URL-encoded JSON and counts code 0 as success.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.yzxbean.setupPayPassword;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;

import org.json.JSONObject;

public class EWSettingPayPwdActivity extends NewBaseActivity implements View.OnClickListener {

    //总控
    private AppContext appContext;
    /**
     * Read once in onCreate; the submit methods take the store id and shop id from it.
     */
    private User user;

    //控件
    private EditText payPwdEdit;
    private EditText rePwdEdit;
    private ImageView clearPwdButton;
    private ImageView clearRePwdButton;
    private Button nextButton;

    //数据
    String payPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewsetting_pay_pwd);

        // The cast requires the application class to be AppContext; any other class throws
        // ClassCastException here.
        appContext=(AppContext)this.getApplicationContext();
        user=appContext.getLoginUser();

        // Must follow setContentView, because findViewById only searches the layout that is
        // already inflated.
        initView();
    }

    //初始化控件
    private void initView(){
        // The back arrow and the title text both route to the same finish case in onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("设置支付密码");
        mHeadName.setOnClickListener(this);

        payPwdEdit=(EditText)findViewById(R.id.et_pwd);
        rePwdEdit=(EditText)findViewById(R.id.et_repwd);
        clearPwdButton=(ImageView)findViewById(R.id.cleartext);
        clearRePwdButton=(ImageView)findViewById(R.id.recleartext);
        nextButton=(Button)findViewById(R.id.btn_next);

        // Only these three buttons and the two header views reach onClick, so the switch needs no
        // default case.
        clearPwdButton.setOnClickListener(this);
        clearRePwdButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;

            case R.id.cleartext:
                payPwdEdit.setText("");
                break;

            case R.id.recleartext:
                rePwdEdit.setText("");
                break;

            case R.id.btn_next:

                // Each empty field gets its own prompt; break leaves the switch before any length
                // or match check runs.
                if(TextUtils.isEmpty(payPwdEdit.getText())){
                    Toast.makeText(EWSettingPayPwdActivity.this,"请输入支付密码",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(rePwdEdit.getText())){
                    Toast.makeText(EWSettingPayPwdActivity.this,"需再次输入密码",Toast.LENGTH_SHORT).show();
                    break;
                }

                // Stored in the field rather than passed on, because submitPayPassword and
                // setPayPassword read payPwd directly.
                payPwd=payPwdEdit.getText().toString();
                String rePwd = rePwdEdit.getText().toString();
                // Only the length is tested, and it must be exactly 6 in both fields. For example,
                // "12345" gives the six-digit prompt, two identical six-character entries submit,
                // and two different six-character entries clear both fields.
                if(payPwd.length()==6&&rePwd.length()==6){
                    if(payPwd.equals(rePwd)){
                        submitPayPassword();
                    }else {
                        // Both fields are cleared on a mismatch, so the user has to re-enter both
                        // values.
                        payPwdEdit.setText("");
                        rePwdEdit.setText("");
                        Toast.makeText(EWSettingPayPwdActivity.this,"两次输入不一致，请重试",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(EWSettingPayPwdActivity.this,"请输入6位支付密码",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    private void submitPayPassword(){
        // Sends the store id from the login user, while setPayPassword uses the shop id instead.
        ApiClient.setupPayPassword(payPwd, user.getStore_id(), new ResultCallback<setupPayPassword>() {
            @Override
            public void onResult(setupPayPassword setupPayPassword) {
                Log.v("devlog","EWSettingPayPwdActivity----"+setupPayPassword.getStatus());
                // Only status 1 has a visible effect; any other status leaves the screen open with
                // no message.
                if(setupPayPassword.getStatus()==1){
                    finish();
                    // finish() only schedules the close, so a toast shown right after it still
                    // appears.
                    Toast.makeText(EWSettingPayPwdActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Puts the data in the request URL: the JSON object with shopId and newPassword is URL-encoded
     * and appended to the address from Common.shezhimima().
     */
    private void setPayPassword() {
        RequestQueue mQueue = VolleyManager.getInstance(this).getRequestQueue();
        JSONObject pubs = new JSONObject();
        // If put throws, the error is only printed and the request is still sent with whatever
        // keys were added.
        try {
            pubs.put("shopId", user.getShopId());
            pubs.put("newPassword", payPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The one-argument URLEncoder.encode uses the platform default charset.
        String sendInfo = Common.shezhimima() + URLEncoder.encode(pubs.toString());
        Log.v("devlog", Common.shezhimima());
        Log.v("devlog", user.getShopId() + "");
        StringRequest getRequest = new StringRequest(Request.Method.POST, sendInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty body is ignored without any message to the user.
                if (response != null && response.length() > 0) {
                    try {
                        JSONObject item = new JSONObject(response);
                        System.out.println(response);
                        // This path counts code 0 as success. Any other code shows the busy toast.
                        // A body that is not JSON, or has no "code" key, lands in the catch and is
                        // only printed.
                        if (item.getInt("code") == 0) {
                            finish();
                            Toast.makeText(EWSettingPayPwdActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EWSettingPayPwdActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            System.out.println("id为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server errors from Volley only show a retry toast; the screen stays
                // open.
                System.out.println("EWalletActivity," + volleyError.getLocalizedMessage());
                Toast.makeText(EWSettingPayPwdActivity.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
            }
        });
        // The queue sends the request asynchronously, and Volley calls the listeners on the main
        // thread.
        mQueue.add(getRequest);
    }

}
