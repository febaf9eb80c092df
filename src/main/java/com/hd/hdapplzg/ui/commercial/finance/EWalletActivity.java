/*
 * Shows the wallet balance and decides where the withdraw button leads. On every onResume it
 * redraws any cached balance and calls initDialog. initDialog fetches the account status and, for
 * server status 0 or 2, stores the balance and loads the bound cards through a nested findBanks
 * call. The balance and first card go into public static fields that MoneyOutActivity reads and
 * updates. onHDClick acts on accountStatus and hasBankCard, which only those async callbacks set,
 * so a tap before they return finds the starting values.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindAccounts;
import com.hd.hdapplzg.bean.yzxbean.FindBanks;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.CountNumberView;

import java.util.ArrayList;
import java.util.List;

public class EWalletActivity extends BaseActivity implements View.OnClickListener {

    //卡相关
    public static  Double balance = null;
    public static  Long bankId = 0L;
    /**
     * Starts at 0L rather than null, and is overwritten with the first card's value when findBanks
     * returns cards. MoneyOutActivity treats any non-null value as a corporate card.
     */
    public static  Long bankBranchCode=0L;
    public static  String bankPerson = null;
    public static  String bankName = null;
    public static  String bankNumber = null;
    /**
     * Last four characters of bankNumber, shown next to the bank name on the withdrawal screen.
     */
    public static  String bankNumberTail = null;

    //声明控件
    private CountNumberView balanceView;
    private Button moneyOutButton;
    private Button moneyInButton;
    private Button bankCardButton;
    private TextView accountTipView;


    //数据请求
    private int accountType;


    private boolean isLoaded = false;
    Boolean isReady = false;

    /**
     * Set from the server status: 0 becomes 1, 2 becomes 3, 1 becomes 2, and any other value
     * becomes 0. At 0 the withdraw button does nothing.
     */
    private int accountStatus = 0;	//1 账号可用；  2 账号冻结；  3 账号可用余额（危险）

    public List<FindBanks.DataBean> bankList = new ArrayList<>();
    /**
     * False until a findBanks reply lists at least one card. It decides whether a withdrawal opens
     * MoneyOutActivity or the card-adding screen.
     */
    private Boolean hasBankCard = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ewallet;
    }
    @Override
    protected void initView() {
        // The back arrow and the title close the screen, and the right header text opens the
        // balance details.
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("账户余额");
        mHeadName.setOnClickListener(this);
        TextView headRight = (TextView) findViewById(R.id.tv_head_right);
        headRight.setText("余额明细");
        headRight.setOnClickListener(this);

        balanceView=(CountNumberView)findViewById(R.id.tv_balance);
        accountTipView=(TextView)findViewById(R.id.tv_Accounttip);
        moneyOutButton=(Button)findViewById(R.id.btn_moneyout);
        moneyInButton=(Button)findViewById(R.id.btn_moneyin);
        bankCardButton=(Button)findViewById(R.id.bank_card);


        moneyOutButton.setOnClickListener(this);
        bankCardButton.setOnClickListener(this);
        moneyInButton.setOnClickListener(this);
    }
    /**
     * Maps category 1, 2 and 3 to account types 2, 3 and 4 for the findBanks call. Any other
     * category leaves accountType at its int default of 0.
     */
    @Override
    protected void initData() {

        //初始化账户类型
        switch (user.getCategory_type()){
            case 1:
                accountType=2;
                break;
            case 2:
                accountType=3;
                break;
            case 3:
                accountType=4;
                break;
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.tv_head_right:
                startActivity(new Intent(this,EWBankdetailActivity.class));
                break;
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_moneyout:

                // Statuses 1 and 3 act the same way. Without a card, the card screen opens with
                // request code 200. On return, onResume runs initDialog again, which reloads the
                // card list. Status 0 matches no case and does nothing.
                switch (accountStatus){
                    case 1:
                        if(hasBankCard){
                            startActivity(new Intent(this,MoneyOutActivity.class));
                        }else{
                            startActivityForResult(new Intent(this,BankCardAddActivity.class),200);
                        }
                        break;
                    case 2:
                        // Status 2 only reports that the account is frozen; it never opens another
                        // screen.
                        Toast.makeText(this,"您的账号已冻结,如有疑问,请联系当地运营商",Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        if(hasBankCard){
                            startActivity(new Intent(this,MoneyOutActivity.class));

                        }else{
                            startActivityForResult(new Intent(this,BankCardAddActivity.class),200);
                        }
                        break;
                }
                break;
            case R.id.bank_card:
                Intent bankCardIntent=new Intent(this,BankCardActivity.class);
                startActivity(bankCardIntent);
                break;
        }
    }

    private void initDialog() {
        // The literal 3 and the store id are passed as given. The reply is expected to hold at
        // least one account, because only the entry at index 0 is read.
        ApiClient.findAccounts(3, user.getStore_id(), new ResultCallback<FindAccounts>() {
            @Override
            public void onResult(FindAccounts findAccounts) {

                if(findAccounts.getStatus()==1){
                    // For example, a server status of 2 sets the danger tip and then falls into
                    // case 0. That gives accountStatus 3 and loads the balance and cards. Server
                    // status 1 gives accountStatus 2 with the frozen tip.
                    switch (findAccounts.getData().get(0).getStatus()){
                        case 2:
                            accountTipView.setText("账户可用余额(危险)");
                            // Status 2 continues into case 0 so the balance and cards are loaded too.
                        case 0:
                            // Adding one maps server status 0 to 1 and server status 2 to 3,
                            // matching the cases in onHDClick.
                            accountStatus=findAccounts.getData().get(0).getStatus()+1;
                            balance=findAccounts.getData().get(0).getBalance();
                            Log.v("devtag",""+balance);
                            if(balance!=null){
                                balanceView.setText(balance.toString());
                                // setText shows the raw value first. showNumber then gets the
                                // value as a float with a two-decimal format pattern.
                                balanceView.showNumber(balance.floatValue(), "%1$01.2f");
                            }

                            //获取银行卡列表及bankId
                            ApiClient.findBanks(accountType, user.getStore_id(), 1000, 1, new ResultCallback<FindBanks>() {
                                @Override
                                public void onResult(FindBanks findBanks) {
                                    // Each successful reply appends its cards to bankList. The
                                    // first card in the reply becomes the default used by the
                                    // withdrawal screen.
                                    if(findBanks.getStatus()==1){
                                        if(findBanks.getData()!=null&&findBanks.getData().size()>0){
                                            for (int i = 0; i < findBanks.getData().size(); i++) {
                                                FindBanks.DataBean item=findBanks.getData().get(i);
                                                bankList.add(item);
                                            }
                                            bankId=findBanks.getData().get(0).getId();
                                            bankPerson=findBanks.getData().get(0).getPerson();
                                            bankName=findBanks.getData().get(0).getBank();
                                            bankNumber=findBanks.getData().get(0).getNumber();
                                            bankBranchCode=findBanks.getData().get(0).getBankBranchCode();
                                            Log.v("devtag", "bankBranchCode   "+bankBranchCode);
                                            // Needs a card number of at least four characters. For
                                            // example, "6222001234567890" gives "7890".
                                            bankNumberTail=bankNumber.substring(bankNumber.length()-4,bankNumber.length());
                                            hasBankCard=true;
                                        }else{
                                            Log.v("devtag", "没有银行卡提示去绑定");
                                            hasBankCard=false;
                                        }
                                    }else{
                                        // On a failed card reply, this dismisses the loadingDialog
                                        // inherited from BaseActivity and reports the error
                                        // through the application context.
                                        loadingDialog.dismiss();
                                        Toast.makeText(appContext, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            break;
                        case 1:
                            accountStatus=2;
                            accountTipView.setText("账户已冻结");
                            break;
                        default:
                            accountStatus=0;
                            Toast.makeText(EWalletActivity.this, "服务器链接失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }else{
                    Toast.makeText(EWalletActivity.this, "服务器链接失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {

        // Shows the cached static balance at once, so after a withdrawal the reduced value appears
        // before the fresh reply arrives.
        if(balance!=null){
            balanceView.setText(balance.toString());
            balanceView.showNumber(balance.floatValue(), "%1$01.2f");
        }
        // Reloads the account and cards on every resume, including a return from the card-adding
        // screen.
        initDialog();
        super.onResume();
    }

}
