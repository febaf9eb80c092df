/*
 * Lists the shop's bank cards, shows a card in a dialog when tapped, and opens BankCardAddActivity
 * to add another. initData maps the shop's category to an account type once. Every onResume
 * refetches the cards with that type and the inherited user's store id. Each load rebuilds cards
 * and the row labels in the same order, so a tapped position indexes cards. The back arrow and the
 * title both close the screen.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindBanks;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡：列表、查看、添加
 */
public class BankCardActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    //声明控件
    private ListView cardListView;
    private TextView emptyView;

    //数据
    private int accountType;
    /**
     * Holds cards in the same order as the list rows; it is replaced wholesale on every successful
     * load.
     */
    private List<FindBanks.DataBean> cards = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("我的银行卡");
        mHeadName.setOnClickListener(this);

        cardListView = (ListView) findViewById(R.id.lv_bankcard);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.btn_addcard).setOnClickListener(this);
        cardListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Same account type as EWalletActivity uses for findBanks.
        switch (user.getCategory_type()) {
            // Category 1 maps to 2, 2 to 3 and 3 to 4. Any other category leaves accountType at
            // its default of 0.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a card added on BankCardAddActivity shows on return.
        loadCards();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_addcard:
                startActivity(new Intent(this, BankCardAddActivity.class));
                break;
        }
    }

    private void loadCards() {
        // Requests page 1 with a page size of 1000 in a single call; no further pages are fetched.
        ApiClient.findBanks(accountType, user.getStore_id(), 1000, 1, new ResultCallback<FindBanks>() {
            @Override
            public void onResult(FindBanks findBanks) {
                // On failure, the previous list stays on screen and only a toast appears.
                if (findBanks.getStatus() == 1) {
                    cards.clear();
                    List<String> labels = new ArrayList<>();
                    // A null data list is treated as no cards, so the empty view is shown.
                    if (findBanks.getData() != null) {
                        for (FindBanks.DataBean card : findBanks.getData()) {
                            cards.add(card);
                            // For example, number 1234567890 gives the bank name followed by
                            // (7890) on the first line, with the holder on the second line.
                            labels.add(card.getBank() + "(" + tail(card.getNumber()) + ")\n" + card.getPerson());
                        }
                    }
                    cardListView.setAdapter(new ArrayAdapter<>(BankCardActivity.this, android.R.layout.simple_list_item_1, labels));
                    emptyView.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(BankCardActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the tapped card in full.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes cards directly, which relies on the rows and cards being built
        // together.
        FindBanks.DataBean card = cards.get(position);
        new AlertDialog.Builder(this)
                .setTitle("银行卡信息")
                .setMessage("持卡人：" + card.getPerson()
                        + "\n开户银行：" + card.getBank()
                        + "\n卡号：" + card.getNumber()
                        + "\n类型：" + (card.getBankBranchCode() != null ? "对公卡" : "对私卡"))
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * The last four characters of a card number, e.g. "6222020200001234" gives "1234".
     */
    static String tail(String number) {
        if (number == null) {
            return "";
        }
        // Numbers of four characters or fewer come back whole, so "123" stays "123".
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }
}
