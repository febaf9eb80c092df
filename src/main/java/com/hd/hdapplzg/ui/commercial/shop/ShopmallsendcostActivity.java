/*
 * Edits a shop's delivery fee. The current fee (an int) and two shop ids come from the intent, and
 * a nonzero fee is prefilled. On save, blank text is rejected, and the rest is parsed as a double
 * and sent via ApiClient.queryStoreOperateByMin. Status 1 returns result code 101 and closes the
 * screen; other statuses show the server message.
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
 * 商城配送费
 */
public class ShopmallsendcostActivity extends BaseActivity{
    private TextView titleText;
    private EditText sendCostEdit;

    private RelativeLayout saveLayout;

    /**
     * Whole-number fee from the extra "sendcost"; 0 means there is nothing to prefill.
     */
    private int sendCost;

    private Long shopId;
    private Long shopIds;
    private Double sendCostValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallsendcost;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("配送费");
        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = (RelativeLayout) findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        sendCostEdit = (EditText) findViewById(R.id.et_sendcost);

        // A fee of 0 leaves the field empty instead of showing "0".
        if(sendCost !=0){
            sendCostEdit.setText(""+sendCost);
            sendCostEdit.setSelection(sendCostEdit.getText().length());
        }else {
            sendCostEdit.setText("");
        }
    }

    @Override
    protected void initData() {
        shopId = getIntent().getLongExtra("id",0);
        shopIds = getIntent().getLongExtra("ids",0);
        // Read with getIntExtra, so an extra stored under another type, such as double, comes back
        // as the default 0.
        sendCost = getIntent().getIntExtra("sendcost",0);

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                // Blank input gets its own message; only non-blank text reaches the parser.
                if(!(TextUtils.isEmpty(sendCostEdit.getText().toString().trim()))){
                    try {
                        // Accepts decimals such as "3.5" even though the incoming fee is an int;
                        // non-numeric text throws.
                        sendCostValue = (Double.valueOf(sendCostEdit.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(this,"请输入正确的配送费",Toast.LENGTH_SHORT).show();
                        // Leaves the switch without sending the request.
                        break;
                    }
                    ApiClient.queryStoreOperateByMin(shopId, shopIds, sendCostValue, new ResultCallback<queryHdMallStoreOperate2>() {
                        @Override
                        public void onResult(queryHdMallStoreOperate2 data) {
                            if(data.getStatus() == 1){
                                setResult(101);
                                finish();
                                Toast.makeText(ShopmallsendcostActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(ShopmallsendcostActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }else {
                    Toast.makeText(this,"配送费不能为空",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
