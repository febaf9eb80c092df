/*
 * Collects a card holder, bank, optional branch and card number, checks them, and sends them to
 * the server as a personal card for the signed-in store. initData turns the user's category into
 * an account type before any submit can use it. The submit button runs checkedCardNumber first and
 * calls addCard only with the digits it returns. On success the screen finishes with RESULT_OK, so
 * the screen that opened it can tell that a card was added.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.Addbank;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 添加银行卡
 */
public class BankCardAddActivity extends BaseActivity implements View.OnClickListener {

    /** Card type sent under "type": a personal card (对私卡). */
    private static final int PERSONAL_CARD = 1;

    //声明控件
    private EditText personEdit;
    private EditText bankEdit;
    private EditText branchEdit;
    private EditText numberEdit;

    //数据
    private int accountType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("添加银行卡");
        mHeadName.setOnClickListener(this);

        personEdit = (EditText) findViewById(R.id.et_person);
        bankEdit = (EditText) findViewById(R.id.et_bank);
        branchEdit = (EditText) findViewById(R.id.et_branch);
        numberEdit = (EditText) findViewById(R.id.et_cardnumber);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Same account type as EWalletActivity uses for findBanks.
        switch (user.getCategory_type()) {
            // Category 1 gives account type 2, category 2 gives 3 and category 3 gives 4. Any
            // other category leaves accountType at its default 0, which addCard then sends.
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
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_submit:
                // When checkedCardNumber returns null it has already shown the reason, so nothing
                // more is said here. The number it returns has its spaces removed, and that is the
                // form addCard sends.
                String number = checkedCardNumber(this, personEdit, bankEdit, numberEdit);
                if (number == null) {
                    break;
                }
                addCard(number);
                break;
        }
    }

    /**
     * The card number typed, without spaces, once holder, bank and number are filled in and the
     * number has 12 to 19 digits; otherwise the merchant is told what is missing and null comes back.
     */
    static String checkedCardNumber(Activity screen, EditText personEdit, EditText bankEdit, EditText numberEdit) {
        if (TextUtils.isEmpty(personEdit.getText().toString().trim())) {
            Toast.makeText(screen, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(bankEdit.getText().toString().trim())) {
            Toast.makeText(screen, "请输入开户银行", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Only plain spaces are stripped, so a number typed in groups such as "6222 0212 3456
        // 7890" becomes the 16 digits "6222021234567890". Holder and bank above are trimmed, so a
        // field holding only whitespace counts as empty.
        String number = numberEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(screen, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return null;
        }
        // EWalletActivity shows the last four digits, so a number shorter than that must
        // never be stored.
        if (!number.matches("\\d{12,19}")) {
            // Reached when the whole string is not 12 to 19 digits. An 11-digit or 20-digit number
            // lands here, as does one with a dash or letter left after the spaces are removed.
            Toast.makeText(screen, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
            return null;
        }
        return number;
    }

    /**
     * Binds the card to the store. Status 1 closes the screen with RESULT_OK; otherwise the
     * server's message is shown.
     */
    private void addCard(String number) {
        // The branch is optional: a blank branch goes out as null rather than as an empty string.
        String branch = branchEdit.getText().toString().trim();
        ApiClient.addbankFull(PERSONAL_CARD, accountType, user.getStore_id(), personEdit.getText().toString().trim(),
                bankEdit.getText().toString().trim(), TextUtils.isEmpty(branch) ? null : branch, number,
                null, null, null, null, new ResultCallback<Addbank>() {
                    @Override
                    public void onResult(Addbank addbank) {
                        // Only status 1 counts as success. In the else branch, prefixing "" turns
                        // the message into a String, so a null message shows as the text "null".
                        if (addbank.getStatus() == 1) {
                            Toast.makeText(BankCardAddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            // RESULT_OK is set before finish so that the opening screen receives
                            // it.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(BankCardAddActivity.this, "" + addbank.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
