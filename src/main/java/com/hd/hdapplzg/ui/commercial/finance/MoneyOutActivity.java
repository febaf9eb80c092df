/*
 * Withdraws part of the wallet balance to the default bank card. The balance, card name, card tail
 * and branch code come from EWalletActivity's static fields, and isFastDoubleClick redraws them on
 * every onResume. onHDClick checks the amount against the balance and the limits for the card
 * type, then calls initDialog, which submits through ApiClient.bankDetailsByAmount. On status 1,
 * the amount is subtracted from the shared balance with BigDecimal, EWMoneySuccessActivity opens
 * with type 2, the amount and a timestamp, and this screen finishes. onActivityResult runs the
 * same success step for result code 309.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.DialogHelper;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.BankDetials;
import com.hd.hdapplzg.bean.yzxbean.FindBanks;
import com.hd.hdapplzg.callback.ResultCallback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoneyOutActivity extends BaseActivity implements  View.OnClickListener{

    //声明控件
    private TextView totalMoneyView;
    private TextView allMoneyView;
    private TextView bankView;
    private EditText moneyEdit;
    private LinearLayout changeBankLayout;
    private Button nextButton;

    //数据请求
    private int categoryType = 5;
    private List<FindBanks.DataBean> bankList = new ArrayList<>();
    private DialogHelper bankCardInfo;
    /**
     * Set in onClick just before initDialog. The request callback and onActivityResult both read
     * it again.
     */
    private Double outMoney;
    private Long bankId;

    @Override
    protected  int getLayoutId() {
        return R.layout.activity_money_out;
    }
    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("余额提现");
        mHeadName.setOnClickListener(this);

        totalMoneyView=(TextView)findViewById(R.id.tv_totalmoney);
        allMoneyView=(TextView)findViewById(R.id.tv_outallmoney);
        bankView=(TextView)findViewById(R.id.tv_outbank);
        moneyEdit=(EditText)findViewById(R.id.et_outmoney);
        changeBankLayout=(LinearLayout)findViewById(R.id.ll_changebankcard);
        nextButton=(Button)findViewById(R.id.btn_next);

        allMoneyView.setOnClickListener(this);
        changeBankLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        switch (user.getCategory_type()){
            case 1:
                categoryType=2;
                break;
            case 2:
                categoryType=3;
                break;
            case 3:
                categoryType=4;
                break;
        }

    }
    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;

            case R.id.tv_outallmoney:
                // Copies the whole balance into the field only when it is known and above zero.
                if(EWalletActivity.balance!=null&&EWalletActivity.balance>0){
                    moneyEdit.setText(EWalletActivity.balance.toString());
                    // Moves the cursor to the end of the inserted amount.
                    moneyEdit.setSelection(moneyEdit.getText().length());
                }
                break;
            case R.id.ll_changebankcard:

                startActivity(new Intent(this,EWChangeBankCardActivity.class));
                break;

            case R.id.btn_next:

                if(TextUtils.isEmpty(moneyEdit.getText())){
                    Toast.makeText(MoneyOutActivity.this,"请输入提现金额",Toast.LENGTH_SHORT).show();
                    break;
                }
                Double entered;
                try{
                    // Non-numeric text such as "abc" throws here and gets the invalid-amount
                    // prompt instead of crashing.
                    entered=Double.valueOf(moneyEdit.getText().toString());
                }catch (NumberFormatException e){
                    Toast.makeText(MoneyOutActivity.this,"请输入正确的金额",Toast.LENGTH_SHORT).show();
                    break;
                }
                // A null balance, meaning no account status has loaded yet, is treated as too
                // little money. For example, with a balance of 150.0, entering 200 clears the
                // field.
                if(EWalletActivity.balance==null||entered>EWalletActivity.balance){
                    moneyEdit.setText("");
                    Toast.makeText(MoneyOutActivity.this,"余额不足",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Parses the same text again; it already passed the parse and balance checks
                // above.
                outMoney=Double.valueOf(moneyEdit.getText().toString());
                //判断是对公卡还是对私卡   对公卡(100~1000000)   对私卡(100~200000)
                Log.v("devtag", "     "+EWalletActivity.bankBranchCode);
                // Any non-null branch code counts as a corporate card. Because the static starts
                // at 0L, the corporate limits also apply when no card has been loaded.
                if(EWalletActivity.bankBranchCode!=null){
                    Log.v("devtag", "这是一张  对公卡");
                    // Corporate cards allow 100 to 1,000,000 and personal cards allow 100 to
                    // 200,000, both inclusive. For example, 300000 passes only the corporate
                    // check. The zero tests are already covered by outMoney<100.
                    if(outMoney==0||outMoney==0.0||outMoney<100||outMoney>1000000){
                        Toast.makeText(MoneyOutActivity.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    }else{

                        initDialog();
                    }

                }else{
                    Log.v("devtag", "这是一张  对私卡");
                    if(outMoney==0||outMoney==0.0||outMoney<100||outMoney>200000){
                        Toast.makeText(MoneyOutActivity.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    }else{

                        initDialog();
                    }
                }
                break;
        }
    }

    private void initDialog() {

        // Sends the store id, the literal 6, the amount, the region id, and the shared bankId and
        // balance. Only status 1 has an effect; any other status leaves the form open with no
        // message.
        ApiClient.bankDetailsByAmount(user.getStore_id(), 6, outMoney, user.getRegion_id(), EWalletActivity.bankId,EWalletActivity.balance, new ResultCallback<BankDetials>() {
            @Override
            public void onResult(BankDetials bankDetials) {
                if(bankDetials.getStatus()==1){
                    Intent intent=new Intent(MoneyOutActivity.this,EWMoneySuccessActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("outmoney",outMoney);
                    // The time passed on is the device's local time when the reply arrives,
                    // formatted to seconds.
                    intent.putExtra("createtime",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                    if(EWalletActivity.balance!=null){
                        // BigDecimal.valueOf goes through Double.toString, so a balance of 0.3
                        // minus 0.1 stores 0.2 rather than 0.19999999999999998.
                        EWalletActivity.balance= BigDecimal.valueOf(EWalletActivity.balance).subtract(BigDecimal.valueOf(outMoney)).doubleValue();
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Runs on every onResume. Any change to the EWalletActivity statics made while another screen
     * was on top shows up on return. A null static prints as "null".
     */
    private void isFastDoubleClick(){
        //显示几个基本信息
        totalMoneyView.setText("可提现额度"+ EWalletActivity.balance+"元");
        bankView.setText(EWalletActivity.bankName+"("+ EWalletActivity.bankNumberTail+")");
        Log.v("devtag", "     "+EWalletActivity.bankBranchCode);
        if(EWalletActivity.bankBranchCode!=null){
            Log.v("devtag", "这是一张  对公卡");
            // The hint uses the same card-type test as the limit checks in onHDClick.
            moneyEdit.setHint("最低100 最高100w");
        }else{
            Log.v("devtag", "这是一张  对私卡");
            moneyEdit.setHint("最低100 最高20w");
        }
    }
    @Override
    protected void onResume() {

        isFastDoubleClick();

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 309 with non-null data is handled, whatever the request code. A false
        // or missing success extra shows the busy toast.
        if(data!=null&&resultCode==309){
             if(data.getBooleanExtra("success",false)){
                 Intent intent=new Intent(MoneyOutActivity.this,EWMoneySuccessActivity.class);
                 intent.putExtra("type", 2);
                 intent.putExtra("outmoney",outMoney);
                 intent.putExtra("createtime",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                 if(EWalletActivity.balance!=null){
                     EWalletActivity.balance= BigDecimal.valueOf(EWalletActivity.balance).subtract(BigDecimal.valueOf(outMoney)).doubleValue();
                 }
                 startActivity(intent);
                 finish();
             }else {
                 Toast.makeText(this,"网络繁忙，请稍后再试",Toast.LENGTH_SHORT).show();
             }
        }

        // The superclass still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
