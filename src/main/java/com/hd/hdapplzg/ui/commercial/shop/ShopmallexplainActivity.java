/*
 * An edit screen for a store's explanation text. initData reads two ids and the current text from
 * the launching Intent and fills in the field. Save sends whatever is typed, including an empty
 * string, with both ids through ApiClient.queryStoreOperateByKeyword. Status 1 returns result code
 * 101 and closes the screen; any other status shows the server message.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class ShopmallexplainActivity extends BaseActivity {

    private TextView titleText;
    private EditText explainInput;
    private RelativeLayout saveLayout;

    private String initialExplain;
    private Long itemId;
    private Long batchId;

    private String explainText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallexplain;
    }

    @Override
    protected void initView() {

        titleText = findViewById(R.id.tv_head_name);
        titleText.setText("说明");

        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        explainInput = findViewById(R.id.et_explain);
        // This runs before initData sets the text, so it applies to the field as inflated, not to
        // the loaded explanation.
        explainInput.setSelection(explainInput.getText().length());
    }

    @Override
    protected void initData() {
        // Both ids default to 0 when the extras are absent and are passed to the API unchanged.
        itemId = getIntent().getLongExtra("id",0);
        batchId = getIntent().getLongExtra("ids",0);


        // The "explain" extra must be present. The literal string "null" is treated as no
        // explanation and replaced by an empty string.
        if (!getIntent().getStringExtra("explain").equals("null")) {
            initialExplain = getIntent().getStringExtra("explain");
        } else {
            initialExplain = "";
        }
        explainInput.setText(initialExplain);

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:

                // The text is neither trimmed nor checked for emptiness, so clearing the field and
                // saving sends an empty explanation.
                explainText = explainInput.getText().toString();

                ApiClient.queryStoreOperateByKeyword(itemId, batchId, explainText, new ResultCallback<queryHdMallStoreOperate2>() {
                    @Override
                    public void onResult(queryHdMallStoreOperate2 result) {
                        if (result.getStatus() == 1) {
                            // The same 101 result code that the amount and packing screens return
                            // on success.
                            setResult(101);
                            finish();
                            Toast.makeText(ShopmallexplainActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ShopmallexplainActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
