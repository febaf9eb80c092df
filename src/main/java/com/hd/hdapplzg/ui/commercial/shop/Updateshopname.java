/*
 * Renames the store. The field starts with user.getName(), and confirming sends the new name to
 * the server; on status 1 it stores the name in the shared user object, shows a success toast and
 * closes. Blank input is rejected locally before any request is made. The category type picks the
 * endpoint: type 3 uses updateGoodsStoreName, and every other type uses updateStoreName, which
 * also carries the store's isgrab and open_status values.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 更改店铺名称
 */
public class Updateshopname extends BaseActivity {

    private EditText nameEdit;
    private TextView titleView;
    private RelativeLayout confirmLayout;
    private String pendingName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updateshopname;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_head_name);
        titleView.setText("更改店铺名称");
        findViewById(R.id.iv_back).setOnClickListener(this);
        confirmLayout = findViewById(R.id.updateshopname_quedi);
        confirmLayout.setOnClickListener(this);
        nameEdit = findViewById(R.id.updateshopname);
        nameEdit.setText(user.getName());
        nameEdit.setSelection(nameEdit.getText().length());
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
            case R.id.updateshopname_quedi:
                // The check trims first, so "   " is rejected with a toast and no request, while "
                // Shop " passes.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    Toast.makeText(this, "店铺名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The untrimmed text is what gets sent and saved, so " Shop " keeps its
                    // surrounding spaces.
                    pendingName = nameEdit.getText().toString();
                    if (user.getCategory_type() == 3) {
                        // Both branches key the update on store_id, whereas the QQ and contact
                        // screens use the user id.
                        ApiClient.updateGoodsStoreName(user.getStore_id(), pendingName, new ResultCallback<FindGoodsById>() {
                            @Override
                            public void onResult(FindGoodsById findGoodsById) {
                                if (findGoodsById.getStatus() == 1) {
                                    user.setName(pendingName);
                                    Toast.makeText(Updateshopname.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // Type 3 failures show a fixed text instead of the server's
                                    // message.
                                    Toast.makeText(Updateshopname.this, "修改失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        ApiClient.updateStoreName(user.getCategory_type(), user.getStore_id(),
                                user.getIsgrab(), user.getOpen_status(), pendingName,
                                new ResultCallback<updateStore>() {
                            @Override
                            public void onResult(updateStore updateStore) {
                                if (updateStore.getStatus() == 1) {
                                    user.setName(pendingName);
                                    Toast.makeText(Updateshopname.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // On failure the screen stays open with the server message, so
                                    // the user can correct the name and confirm again; the new tap
                                    // then overwrites pendingName.
                                    Toast.makeText(Updateshopname.this, updateStore.getMsg() + "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }
}
