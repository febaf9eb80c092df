/*
 * Replaces the store's withdrawal card. The merchant types holder, bank, card number and a
 * six-character pay password, and the server checks the password and swaps the card. The card
 * fields are validated by BankCardAddActivity.checkedCardNumber, so both screens accept the same
 * numbers. On success the returned card is written into EWalletActivity's static fields. This
 * screen reads those fields for its current-card line, and other finance screens read them after
 * it closes.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindBanks;
import com.hd.hdapplzg.bean.yzxbean.modifyWithdrawBankCard;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 更换提现银行卡（需支付密码）
 */
public class EWChangeBankCardActivity extends BaseActivity implements View.OnClickListener {

    //声明控件
    private TextView currentCardView;
    private EditText personEdit;
    private EditText bankEdit;
    private EditText numberEdit;
    private EditText payPwdEdit;

    //数据
    private int accountType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ewchange_bank_card;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("更换提现银行卡");
        mHeadName.setOnClickListener(this);

        currentCardView = (TextView) findViewById(R.id.tv_currentcard);
        personEdit = (EditText) findViewById(R.id.et_person);
        bankEdit = (EditText) findViewById(R.id.et_bank);
        numberEdit = (EditText) findViewById(R.id.et_cardnumber);
        payPwdEdit = (EditText) findViewById(R.id.et_paypwd);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Same account type as EWalletActivity.
        switch (user.getCategory_type()) {
            // Category 1 gives account type 2, category 2 gives 3 and category 3 gives 4. Other
            // categories leave 0, which changeCard then sends.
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
        // The current card comes only from EWalletActivity's static fields, read once here and
        // never reloaded from the server.
        currentCardView.setText("当前提现银行卡：" + EWalletActivity.bankName + "(" + EWalletActivity.bankNumberTail + ")");
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_confirm:
                // The card checks run before the password check, so the first missing card field
                // is the one reported.
                String number = BankCardAddActivity.checkedCardNumber(this, personEdit, bankEdit, numberEdit);
                if (number == null) {
                    break;
                }
                // Only the length is checked here. Five or seven characters are refused on the
                // device, while any six characters, digits or not, go to the server.
                if (payPwdEdit.getText().toString().length() != 6) {
                    Toast.makeText(this, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                changeCard(number);
                break;
        }
    }

    /**
     * Replaces the withdrawal card, checked against the pay password. On status 1 the card the
     * server returns goes into EWalletActivity's static fields, which MoneyOutActivity shows and
     * withdraws to on return; otherwise the server's message (e.g. a wrong pay password) is shown.
     */
    private void changeCard(String number) {
        ApiClient.modifyWithdrawBankCard(accountType, user.getStore_id(), personEdit.getText().toString().trim(),
                bankEdit.getText().toString().trim(), number, payPwdEdit.getText().toString(), new ResultCallback<modifyWithdrawBankCard>() {
                    @Override
                    public void onResult(modifyWithdrawBankCard result) {
                        // Status 1 alone is not enough: with no card data, the else branch runs,
                        // clearing the password and showing the message.
                        if (result.getStatus() == 1 && result.getData() != null) {
                            FindBanks.DataBean card = result.getData();
                            EWalletActivity.bankId = card.getId();
                            EWalletActivity.bankPerson = card.getPerson();
                            EWalletActivity.bankName = card.getBank();
                            EWalletActivity.bankNumber = card.getNumber();
                            // The tail is derived from the number the server returns, not from
                            // what was typed, so all the static fields describe the server's
                            // record.
                            EWalletActivity.bankNumberTail = BankCardActivity.tail(card.getNumber());
                            EWalletActivity.bankBranchCode = card.getBankBranchCode();
                            Toast.makeText(EWChangeBankCardActivity.this, "更换成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // The password is cleared so that a retry needs it typed again.
                            payPwdEdit.setText("");
                            Toast.makeText(EWChangeBankCardActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
