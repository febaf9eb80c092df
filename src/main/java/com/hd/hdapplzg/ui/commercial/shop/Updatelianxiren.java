/*
 * Edits the store contact name held in user.getRealName() and pushes the change to the server.
 * initView fills the field with the current name and moves the cursor to its end. On confirm, the
 * text is kept in pendingRealName and sent through one of two ApiClient calls, picked by whether
 * the category type is 3. A reply with status 1 writes the name back into the shared user object,
 * finishes and shows a success toast, so a screen that rereads user sees the new value.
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
 * 更改店铺联系人
 */
public class Updatelianxiren extends BaseActivity {

    private EditText realNameEdit;
    private TextView titleView;
    private RelativeLayout confirmLayout;
    private String pendingRealName;
    private RelativeLayout extraLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatelianxiren;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_head_name);
        titleView.setText("更改店铺联系人");
        findViewById(R.id.iv_back).setOnClickListener(this);
        realNameEdit = findViewById(R.id.updateshoplianxiren);
        confirmLayout = findViewById(R.id.updateshoplianxiren_quedi);
        confirmLayout.setOnClickListener(this);
        realNameEdit.setText(user.getRealName());
        realNameEdit.setSelection(realNameEdit.getText().length());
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
            case R.id.updateshoplianxiren_quedi:
                // No trimming or empty check is done here, so an empty field is submitted as an
                // empty name.
                pendingRealName = realNameEdit.getText().toString();
                // Type 3 calls updateGoodsStoreContact with only the user id and name; all other
                // types also pass the category type to updateStoreUserName.
                if (user.getCategory_type() == 3) {
                    ApiClient.updateGoodsStoreContact( user.getId(), pendingRealName, new ResultCallback<FindGoodsById>() {
                        @Override
                        public void onResult(FindGoodsById updateStoreUser) {
                            // Only status 1 counts as success; on any other value the local user
                            // is left unchanged.
                            if (updateStoreUser.getStatus() == 1) {
                                //把新的联系人返回修改
                                user.setRealName(pendingRealName);
                                finish();
                                Toast.makeText(Updatelianxiren.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                // This branch shows a fixed failure text, while the other branch
                                // shows the server's message.
                                Toast.makeText(Updatelianxiren.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    ApiClient.updateStoreUserName( user.getCategory_type(), user.getId(), pendingRealName,
                            new ResultCallback<updateStoreUser>() {
                                @Override
                                public void onResult(updateStoreUser b2bFindGoodsById) {
                                    if (b2bFindGoodsById.getStatus() == 1) {
                                        //把新的联系人返回修改
                                        user.setRealName(pendingRealName);
                                        finish();
                                        Toast.makeText(Updatelianxiren.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Concatenating with an empty string turns a null message
                                        // into the literal text "null".
                                        Toast.makeText(Updatelianxiren.this, b2bFindGoodsById.getMsg() + "", Toast.LENGTH_SHORT).show();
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
