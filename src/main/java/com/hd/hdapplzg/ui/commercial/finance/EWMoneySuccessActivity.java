/*
 * Shows the result of a submitted withdrawal. The title depends on the "type" extra, followed by
 * the amount, the creation time and the receiving card, read from EWalletActivity's static fields.
 * Every button on this screen only closes it.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 提现成功
 */
public class EWMoneySuccessActivity extends BaseActivity implements View.OnClickListener {

    /** The "type" extra MoneyOutActivity sends for a withdrawal. */
    private static final int TYPE_WITHDRAW = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ewmoney_success;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("提现详情");
        mHeadName.setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    /**
     * Shows the extras MoneyOutActivity puts: "type" (2 a withdrawal), "outmoney" (the amount) and
     * "createtime" (when it was sent), with the card the money goes to.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing "type" gives 0, so the generic title "操作成功" shows instead of the withdrawal
        // title.
        int type = intent.getIntExtra("type", 0);
        // A missing amount gives 0 and shows as "￥0.00"; an amount of 150 shows as "￥150.00".
        double outMoney = intent.getDoubleExtra("outmoney", 0);
        ((TextView) findViewById(R.id.tv_success_title)).setText(type == TYPE_WITHDRAW ? "提现申请已提交" : "操作成功");
        ((TextView) findViewById(R.id.tv_outmoney)).setText("￥" + String.format("%.2f", outMoney));
        ((TextView) findViewById(R.id.tv_outbank)).setText(EWalletActivity.bankName + "(" + EWalletActivity.bankNumberTail + ")");
        ((TextView) findViewById(R.id.tv_createtime)).setText(intent.getStringExtra("createtime"));
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
            // Back, title and the finish button all just close the screen, and nothing is returned
            // to the caller.
            case R.id.btn_finish:
                finish();
                break;
        }
    }
}
