/*
 * Edits a shop's reduction standard. The current value and two shop ids come from the launching
 * intent, and the value is shown in an editable field. On save, the text is parsed as a double and
 * sent with both ids through ApiClient.queryStoreOperateByTotal. A reply status of 1 sets result
 * code 101 and closes the screen; any other status shows the server message and keeps the screen
 * open.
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
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 商城减免标准
 */
public class ShopmallreductionActivity extends BaseActivity {
    private TextView titleText;
    private EditText reductionEdit;

    //保存
    private RelativeLayout saveLayout;
    /**
     * Incoming value from the extra "reduction", defaulting to 0, shown in the field.
     */
    private Double reduction;
    private Long shopId;
    /**
     * Last parsed input; it is set only when parsing succeeds.
     */
    private Double reductionValue;
    private Long shopIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallreduction;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("减免标准");
        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = (RelativeLayout) findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        reductionEdit = (EditText) findViewById(R.id.et_reduction);
        reductionEdit.setText("" + reduction);
        // Moves the cursor after the prefilled text so typing appends to it.
        reductionEdit.setSelection(reductionEdit.getText().length());
    }

    @Override
    protected void initData() {
        // Both ids default to 0 when the extra is absent and are sent as they are with the
        // request.
        shopId = getIntent().getLongExtra("id", 0);
        shopIds = getIntent().getLongExtra("ids", 0);
        reduction = getIntent().getDoubleExtra("reduction", 0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                try {
                    // Empty or non-numeric text throws here. Double.valueOf also accepts forms
                    // such as "1e2", which gives 100.0.
                    reductionValue = (Double.valueOf(reductionEdit.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    Toast.makeText(ShopmallreductionActivity.this,"请输入正确的减免标准",Toast.LENGTH_SHORT).show();
                    // Leaves the switch, so no request is sent for bad input.
                    break;
                }
                ApiClient.queryStoreOperateByTotal(shopId,shopIds,reductionValue, new ResultCallback<queryHdMallStoreOperate2>() {
                    @Override
                    public void onResult(queryHdMallStoreOperate2 data) {
                        if(data.getStatus() == 1){
                            // Result code 101 tells the launching screen the value was saved; it
                            // is set before finish() so the caller receives it.
                            setResult(101);
                            finish();
                            Toast.makeText(ShopmallreductionActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ShopmallreductionActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
