/*
 * Shows a purchase order's number and its total rounded to two decimals, both read from the
 * launching intent along with the region and type fields. The Alipay button starts a two-step
 * callback chain. payByAlipay requests a raw pay result from the server, and checkPaid then reads
 * the order's pay status. The loading indicator shown at the start is hidden by whichever step
 * ends the chain. Only a detail with status "200" and pay status "2" closes the screen, with
 * result code 1009 and the extras "success" and "resultInfo". Any other outcome leaves the screen
 * open and shows a toast.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.orderDetail;
import com.hd.hdapplzg.callback.ResultCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 采购订单在线支付：选择支付方式（支付宝）并付款，付款成功以 1009 返回 success=true
 */
public class OnlinePayMethodActivity extends BaseActivity {

    private TextView orderNoText, priceText;
    private String orderNo;
    /**
     * Defaults to 0 when the intent carries no "totalprice", so the price line then reads ￥0.00.
     */
    private double totalPrice;
    /**
     * These are used only as arguments to the order detail query in checkPaid.
     */
    private String areaId, cityId, provinceId, type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_pay_method;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("选择支付方式");
        orderNoText = (TextView) findViewById(R.id.tv_pay_order_no);
        priceText = (TextView) findViewById(R.id.tv_pay_price);
        findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderno");
        totalPrice = getIntent().getDoubleExtra("totalprice", 0);
        areaId = getIntent().getStringExtra("areaId");
        cityId = getIntent().getStringExtra("cityId");
        provinceId = getIntent().getStringExtra("provinceId");
        type = getIntent().getStringExtra("type");
        orderNoText.setText("订单号：" + orderNo);
        priceText.setText("￥" + amount());
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay_alipay:
                payByAlipay();
                break;
        }
    }

    /**
     * BigDecimal.valueOf takes the double's shortest decimal form, so 12.345 rounds HALF_UP to
     * "12.35" instead of picking up binary error. toPlainString keeps exponent notation out of the
     * text. The same string is shown on screen and sent to the server.
     */
    private String amount() {
        return BigDecimal.valueOf(totalPrice).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 向服务器取支付宝订单串（payOrder）。本应用没有集成支付宝SDK，付款由支付宝完成后记到服务器上，
     * 所以取到订单串后向服务器确认订单是否已付款。
     */
    private void payByAlipay() {
        showLoading();
        ApiClient.fetchRawResult("采购订单", orderNo, amount(), new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                // A reply beginning with "{" ends the chain and its "info" is toasted. Any other
                // reply, including null, moves on to checkPaid with the loading indicator still
                // shown.
                if (result != null && result.trim().startsWith("{")) {//拒绝时服务器返回 {status, info}
                    hideLoading();
                    JSONObject reply = JSON.parseObject(result);
                    Toast.makeText(OnlinePayMethodActivity.this, "" + reply.getString("info"), Toast.LENGTH_SHORT).show();
                } else {
                    checkPaid();
                }
            }
        });
    }

    private void checkPaid() {
        ApiClient.getOrderDetail(provinceId, cityId, areaId, type, orderNo, new ResultCallback<orderDetail>() {
            @Override
            public void onResult(orderDetail result) {
                hideLoading();
                // All three conditions must hold. A non-"200" status or a missing DTO falls
                // through to the "not finished" toast, just as an unpaid order does.
                if ("200".equals(result.getStatus()) && result.getOrderDetailDTO() != null
                        && "2".equals(result.getOrderDetailDTO().getPayStatus())) {
                    setResult(1009, new Intent().putExtra("success", true).putExtra("resultInfo", "订单" + orderNo + "已付款"));
                    finish();
                } else {
                    Toast.makeText(OnlinePayMethodActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
