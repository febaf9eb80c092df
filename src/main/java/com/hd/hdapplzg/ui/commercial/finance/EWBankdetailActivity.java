/*
 * Shows the store's withdrawal records as a plain text list, one two-line row per record, with an
 * empty label when there are none. initData derives the account type from the user's category and
 * only then calls loadRecords, because the request sends that type.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.BankDetials;
import com.hd.hdapplzg.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 余额明细（提现记录）
 */
public class EWBankdetailActivity extends BaseActivity implements View.OnClickListener {

    //声明控件
    private ListView recordListView;
    private TextView emptyView;

    //数据
    private int accountType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ewbankdetail;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("余额明细");
        mHeadName.setOnClickListener(this);

        recordListView = (ListView) findViewById(R.id.lv_records);
        emptyView = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void initData() {
        // Same account type as EWalletActivity.
        switch (user.getCategory_type()) {
            // Category 1 gives account type 2, category 2 gives 3 and category 3 gives 4. Any
            // other category leaves 0.
            case 1:
                accountType = 2;
                break;
            case 2:
                accountType = 3;
                break;
            case 3:
                accountType = 4;
                break;
        }
        loadRecords();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
        }
    }

    /**
     * One row per withdrawal, newest first as the server sends them, e.g.
     * "提现 -￥150.00\n中国工商银行(1234)  2024-01-02 10:00:00".
     */
    private void loadRecords() {
        // The call passes 1000 and 1 and is made only once. This screen has no paging, so
        // everything shown comes from this one response.
        ApiClient.bankDetails(accountType, user.getStore_id(), 1000, 1, new ResultCallback<BankDetials>() {
            @Override
            public void onResult(BankDetials bankDetials) {
                if (bankDetials.getStatus() == 1) {
                    List<String> rows = new ArrayList<>();
                    // A new formatter is built for each response, and createTime is read through
                    // new Date(long).
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    if (bankDetials.getData() != null) {
                        for (BankDetials.DataBean record : bankDetials.getData()) {
                            // A record without a createTime gets an empty time instead of failing
                            // on the null.
                            String time = record.getCreateTime() == null ? "" : format.format(new Date(record.getCreateTime()));
                            // "%.2f" follows the default locale, so an amount of 150.5 becomes
                            // "150.50", with the decimal mark chosen by the locale.
                            rows.add("提现 -￥" + String.format("%.2f", record.getPayAmount())
                                    + "\n" + record.getBank() + "(" + BankCardActivity.tail(record.getNumber()) + ")  " + time);
                        }
                    }
                    // Each response replaces the adapter wholesale. Null data gives an empty list,
                    // and the empty label then shows.
                    recordListView.setAdapter(new ArrayAdapter<>(EWBankdetailActivity.this, android.R.layout.simple_list_item_1, rows));
                    emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // On a failed status the list and the empty label are left as they were.
                    Toast.makeText(EWBankdetailActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
