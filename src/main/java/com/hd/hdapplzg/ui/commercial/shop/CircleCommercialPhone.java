/*
 * Lets the merchant edit their mobile number and save it to the server. initView pre-fills the
 * field from the inherited user object. On save, the text is sent by one of two ApiClient calls
 * chosen by the user's category type. A reply status of 1 updates the local user, closes the
 * screen and shows a success toast.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.updateStoreUser;
import com.hd.hdapplzg.callback.ResultCallback;

/********
 * 更换手机号码
 */
public class CircleCommercialPhone extends BaseActivity {

    private TextView tvTitle;
    private EditText etPhone;
    private RelativeLayout btnSave;
    private String newPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_commercial_phone;
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_head_name);
        tvTitle.setText("更改手机号码");

        findViewById(R.id.iv_back).setOnClickListener(this);

        btnSave = (RelativeLayout) findViewById(R.id.bt_baocun);
        btnSave.setOnClickListener(this);


        etPhone = (EditText) findViewById(R.id.activity_circle_commercial_etphone);

        // The cursor is moved to the end of the pre-filled number so that typing appends to it.
        etPhone.setText(user.getMobilePhone());
        etPhone.setSelection(etPhone.getText().length());
    }

    @Override
    protected void initData() {
        // When launched with isNotification set, the screen closes at once.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.bt_baocun:
                // The raw field text, even if empty, is what gets sent and later stored on the
                // user.
                newPhone = etPhone.getText().toString();
                // Category type 3 goes through findGoodsByIdAndOrder with the user id and the
                // number. Every other type goes through updateStoreUserPassword, which also
                // receives the category type.
                if (user.getCategory_type() == 3) {
                    ApiClient.findGoodsByIdAndOrder(user.getId(), newPhone, new ResultCallback<FindGoodsById>() {
                        @Override
                        public void onResult(FindGoodsById result) {
                            if (result.getStatus() == 1) {
                                // The local user copy changes only after the server reports status
                                // 1, so a failed save leaves the old number in place.
                                user.setMobilePhone(newPhone);
                                finish();
                                Toast.makeText(CircleCommercialPhone.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CircleCommercialPhone.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    ApiClient.updateStoreUserPassword(user.getCategory_type(), user.getId(), newPhone, new
                            ResultCallback<updateStoreUser>() {
                                @Override
                                public void onResult(updateStoreUser result) {
                                    if (result.getStatus() == 1) {
                                        user.setMobilePhone(newPhone);
                                        finish();
                                        Toast.makeText(CircleCommercialPhone.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Other categories show the server's message.
                                        // Concatenating with an empty string turns a null message
                                        // into the text null.
                                        Toast.makeText(CircleCommercialPhone.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

                break;

            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
