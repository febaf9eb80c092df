/*
 * Edits a single rebate-ratio value for the current store and saves it. initData fills the field
 * from the "scope" extra. The save click sends the field text through updateStoreAddress together
 * with the user's category type, store id, isgrab and open_status values. On status 1 the text is
 * stored in the user's domain field and result 102 is returned.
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
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;

public class ShowRecoveryRatio extends BaseActivity {

    private EditText scopeEdit;
    private TextView tvHeadName;
    private RelativeLayout saveLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_recovery_ratio;
    }

    @Override
    protected void initView() {
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        tvHeadName.setText("设置特推返利比率");
        findViewById(R.id.iv_back).setOnClickListener(this);
        scopeEdit = (EditText) findViewById(R.id.et_scope);
        saveLayout = (RelativeLayout) findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The "scope" extra must parse as a float, because Float.valueOf throws on null or
        // non-numeric text. Parsing also changes how the value displays, so "5" is shown as "5.0".
        String stringExtra = getIntent().getStringExtra("scope");
        scopeEdit.setText("" + Float.valueOf(stringExtra));
        // Places the cursor after the last character so typing continues at the end.
        scopeEdit.setSelection(scopeEdit.getText().length());
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                // Blank input after trimming does nothing and shows no message. Otherwise the
                // untrimmed text is what gets sent and stored.
                if (!TextUtils.isEmpty(scopeEdit.getText().toString().trim())) {
                    ApiClient.updateStoreAddress(user.getCategory_type(), user.getStore_id(), user.getIsgrab(), user.getOpen_status(), scopeEdit.getText().toString(), new ResultCallback<updateStore>() {
                        @Override
                        public void onResult(updateStore result) {
                            // Only status 1 is handled; any other status leaves the screen open
                            // with no message. Result 102 is set without an Intent.
                            if (result.getStatus() == 1) {
                                user.setDomain(scopeEdit.getText().toString());
                                setResult(102);
                                finish();
                                Toast.makeText(ShowRecoveryRatio.this, "设置成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }
}
