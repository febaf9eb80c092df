/*
 * Lets the user edit the contact QQ stored on the shared user object and saves it to the server.
 * initView pre-fills the field from user.getQq() with the cursor at the end. Tapping the confirm
 * layout copies the text into pendingQq and calls one of two ApiClient endpoints, chosen by the
 * user's category type. When the reply's status is 1, the local user is updated, the screen closes
 * and a toast confirms; any other status leaves the screen open with a failure toast.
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

/**
 * 更改联系人QQ
 */
public class Updatelianxiqq extends BaseActivity {

    private EditText qqEdit;
    private TextView titleView;
    private RelativeLayout confirmLayout;
    private String pendingQq;
    private RelativeLayout extraLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatelianxiqq;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_head_name);
        titleView.setText("更改联系QQ");
        findViewById(R.id.iv_back).setOnClickListener(this);
        qqEdit = findViewById(R.id.updateshoplianxiqq);
        confirmLayout = findViewById(R.id.updateshoplianxiqq_quedi);
        confirmLayout.setOnClickListener(this);
        qqEdit.setText(user.getQq());
        // Placing the selection at the text length puts the cursor after the existing number, so
        // typing appends to it.
        qqEdit.setSelection(qqEdit.getText().length());
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updateshoplianxiqq_quedi:
                // The text is sent as typed, with no trim or empty check. The callbacks read
                // pendingQq when the reply arrives, so after two quick taps they see the latest
                // text.
                pendingQq = qqEdit.getText().toString();
                // Category type 3 goes to updateGoodsStoreQq, which takes no category; every other
                // type is passed to updateStoreUserQq along with the user id.
                if(user.getCategory_type()==3){
                    ApiClient.updateGoodsStoreQq(user.getId(), pendingQq, new ResultCallback<FindGoodsById>() {
                        @Override
                        public void onResult(FindGoodsById findGoodsById) {
                            if (findGoodsById.getStatus() == 1) {
                                //把新得qq号返回修改
                                user.setQq(pendingQq);
                                finish();
                                Toast.makeText(Updatelianxiqq.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Updatelianxiqq.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }else {
                    ApiClient.updateStoreUserQq(user.getCategory_type(), user.getId(), pendingQq, new ResultCallback<updateStoreUser>() {
                        @Override
                        public void onResult(updateStoreUser updateStoreUser) {
                            if (updateStoreUser.getStatus() == 1) {
                                //把新得qq号返回修改
                                user.setQq(pendingQq);
                                finish();
                                Toast.makeText(Updatelianxiqq.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Updatelianxiqq.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
