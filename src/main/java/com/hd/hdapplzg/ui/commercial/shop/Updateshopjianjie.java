/*
 * Edits the store introduction kept in user.getInfo() and saves it with a single updateStoreInfo
 * call. The field is pre-filled with the current text and the cursor placed at its end. On save,
 * the text is held in pendingIntro until the reply arrives, then copied into user on status 1
 * before the screen closes.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 修改店铺简介
 */
public class Updateshopjianjie extends BaseActivity {

    private EditText introEdit;
    private TextView titleView;
    private RelativeLayout saveLayout;
    private String pendingIntro;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updateshopjianjie;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_head_name);
        titleView.setText("修改店铺简介");
        introEdit = findViewById(R.id.updateshopjianjie_etjianjie);
        saveLayout = findViewById(R.id.updateshopjianjie_baocun);
        saveLayout.setOnClickListener(this);
        introEdit.setText(user.getInfo());
        introEdit.setSelection(introEdit.getText().length());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            // Either id closes the screen without saving.
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.updateshopjianjie_baocun:
                pendingIntro = introEdit.getText().toString();
                // There is no branch on category type here: the current store id, isgrab and
                // open_status are taken from user and sent alongside the new text.
                ApiClient.updateStoreInfo(user.getCategory_type(), user.getStore_id(),
                                user.getIsgrab(), user.getOpen_status(), pendingIntro, new ResultCallback<updateStore>() {
                        @Override
                        public void onResult(updateStore updateStore) {
                            if (updateStore.getStatus()==1) {
                                Log.v("jdoe",pendingIntro);
                                user.setInfo(pendingIntro);
                                finish();
                                Toast.makeText(Updateshopjianjie.this, "修改成功", Toast.LENGTH_SHORT).show();
                            }else {
                                // A failed save keeps the screen open and shows the server's
                                // message, and a null message appears as "null".
                                Toast.makeText(Updateshopjianjie.this, updateStore.getMsg()+"", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                break;
            default:
                break;
        }
    }


}
