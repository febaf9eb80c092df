/*
 * Edits a shop's delivery range. The current range and two shop ids come from the intent, and a
 * nonzero range is prefilled in the field. On save, the text must be non-blank and decode to a
 * whole number from 0 to 5 before it is sent via ApiClient.queryStoreOperateByIds. Status 1 in the
 * reply returns result code 101 and closes the screen; other statuses show the server message.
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
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 配送服务范围
 */
public class ShopmallscopeActivity extends BaseActivity {
    private TextView titleText;
    private EditText scopeEdit;

    //保存
    private RelativeLayout saveLayout;
    private String scopeText;
    private Long scope,shopId,shopIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallscope;
    }

    /**
     * Parses with Long.decode, so decimal, hex ("0x5") and octal with a leading zero ("010" is 8)
     * are accepted. Any text that fails to parse maps to -1, which the range check always rejects.
     */
    private static long decodeScope(String text) {
        try {
            return Long.decode(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("配送范围");
        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = (RelativeLayout) findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        scopeEdit = (EditText) findViewById(R.id.et_scope);
    }

    @Override
    protected void initData() {
        // All three extras default to 0 when absent.
        scope = getIntent().getLongExtra("scope",0);
        shopId = getIntent().getLongExtra("id",0);
        shopIds = getIntent().getLongExtra("ids",0);
        // A stored range of 0 is shown as an empty field rather than "0".
        if(scope != 0){
            scopeEdit.setText(""+scope);
            scopeEdit.setSelection(scopeEdit.getText().length());
        }else{
            scopeEdit.setText("");
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                // Blank or whitespace-only input is rejected here, before any parsing.
                if(!(TextUtils.isEmpty(scopeEdit.getText().toString().trim()))){
                    scopeText = scopeEdit.getText().toString();
                    // Inclusive range 0 to 5: "5" passes, while "6" fails and so does "2.5",
                    // because decode gives -1.
                    if (decodeScope(scopeText) >= 0&&decodeScope(scopeText) <= 5){
                        // Decoding again cannot throw here, because the same text already decoded
                        // successfully in the check above.
                        ApiClient.queryStoreOperateByIds(shopId, shopIds, Long.decode(scopeText), new ResultCallback<queryHdMallStoreOperate2>() {
                            @Override
                            public void onResult(queryHdMallStoreOperate2 data) {
                                if(data.getStatus() == 1){
                                    setResult(101);
                                    finish();
                                    Toast.makeText(ShopmallscopeActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(ShopmallscopeActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else {
                        Toast.makeText(this,"请输入 1到5 ",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"配送范围不能为空",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
