/*
 * Edits a shop's reduction amount in the same way as the reduction-standard screen. The current
 * amount and two shop ids come from the intent, and the field is prefilled. On save, the text is
 * parsed as a double and posted with the ids via ApiClient.queryStoreOperateByAverage. Status 1
 * returns result code 101 and closes the screen; other statuses show the server message.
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
 * 商城减免金额
 */
public class ShopmallreductioncostActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private EditText costEdit;

    //保存
    private RelativeLayout saveLayout;
    /**
     * reductionCost is the incoming value from the extra "reductioncost" (default 0); costValue
     * holds the parsed input sent on save.
     */
    private Double reductionCost,costValue;
    private Long shopId,shopIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallreductioncost;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("减免金额");
        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = (RelativeLayout) findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        costEdit = (EditText) findViewById(R.id.et_reductioncost);
        costEdit.setText(""+reductionCost);
        costEdit.setSelection(costEdit.getText().length());
    }

    @Override
    protected void initData() {
        reductionCost = getIntent().getDoubleExtra("reductioncost",0);
        shopId = getIntent().getLongExtra("id",0);
        shopIds = getIntent().getLongExtra("ids",0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                try {
                    // The text is not trimmed here, but Double.valueOf ignores leading and
                    // trailing whitespace, so " 12.5 " parses to 12.5; empty text throws and lands
                    // in the catch.
                    costValue = (Double.valueOf(costEdit.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(ShopmallreductioncostActivity.this,"请输入正确的金额",Toast.LENGTH_SHORT).show();
                    // Exits the switch, so the request is skipped.
                    break;
                }
                ApiClient.queryStoreOperateByAverage(shopId, shopIds, costValue, new ResultCallback<queryHdMallStoreOperate2>() {
                    @Override
                    public void onResult(queryHdMallStoreOperate2 data) {
                        if(data.getStatus() == 1){
                            // 101 is the code the caller receives for a saved change; any other
                            // reply leaves the screen open for another try.
                            setResult(101);
                            finish();
                            // The toast still appears after finish() because toasts are shown by
                            // the system, not inside the activity window.
                            Toast.makeText(ShopmallreductioncostActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ShopmallreductioncostActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
