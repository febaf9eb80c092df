package com.hd.hdapplzg.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.common.CommonApi;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.logingoods;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.bean.zqbean.GetVersionCodeBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.ui.commercial.set.CheckVersionActivity;
import com.hd.hdapplzg.utils.CountNumberView;
import com.hd.hdapplzg.utils.MyServiceTime;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {
    public static ReceiptInfo receiptInfo;
    public static final String TITLE_KEY = "title";
    public static final int REQUEST_CODE = 252;
    public static ImageView headerImage2;
    public static MyServiceTime.TimeListener timeListener;
    /**
     * This is static so that code outside the activity can check whether the index screen is
     * visible. It is set false in onPause.
     */
    public static boolean isForeground = false;
    public static String cachedText = "";
    public static GpService printerService = null;
    public static int printerId = 0;

    private SimpleDraweeView ivHeaderIcon;

    private CountNumberView tvDayOrderNumber;
    private CountNumberView tvAllGoodsNumber;
    private CountNumberView tvAllOrderNumber;

    private String title;

    private LinearLayout ll_menu_one;
    private LinearLayout ll_menu_panel_two;

    private ImageView iv_menu_menopause, iv_menu_order_number, iv_menu_popularity, iv_menu_refund, iv_menu_bill;

    private List<loginshop.DataBean.Power> loginShopPowers;
    private List<logingoods.DataBean.Power> loginGoodsPowers;

    private TextView tv_order;

    private LinearLayout ll_menu_three, ll_menu_four;

    private Button btnGrabOrder;
    private Button btnCloseShop;

    private TextView tv_name;
    private TextView tv_menu_member, tv_menu_merchant;

    private LinearLayout ll_menu_two, ll_menu_finance, ll_menu_marketing;

    private ImageView iv_message_signal;

    private List<String> powerList = new ArrayList<>();
    private boolean mIsReceiverRegistered = false;

    private boolean isRefreshing = false;

    /**
     * true makes the timer thread a daemon, so it does not keep the process alive.
     */
    private Timer timer = new Timer(true);

    // 打印服务连接
    class GpServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            printerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The proxy goes into a static field, so every instance of this activity shares the
            // same printer connection.
            printerService = GpService.Stub.asInterface(service);
        }

    }

    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            // Every incoming message posts what=1 to the handler, whatever its content.
            handler.sendEmptyMessage(1);
            return false ;
        }
    }

    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location and a location without a city both count as a failed fix.
            if (location == null || location.getCity() == null) {
                Toast.makeText(CommercialIndexActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            } else {
                appContext = (AppContext) getApplicationContext();
                City city = new City();
                // Province and district are trimmed without a null check, so they are taken to be
                // present whenever the city is.
                city.setProvince(location.getProvince().trim());
                city.setName(location.getCity().trim());
                city.setArea(location.getDistrict().trim());
                city.setLongitude(location.getLongitude());
                city.setLatitude(location.getLatitude());
                Log.v("location", location.getLongitude() + "   " + location.getLatitude());
                appContext.setCity(city);
                // city3 is read back from the application context, so it holds the same City that
                // was just stored.
                city3 = appContext.getCity();
            }
        }
    }

    /**
     * 打印订单
     */
    void printReceipt2() {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // Each enlarged line is set up by this call and then followed by a call with every flag
        // OFF. Leaving out the reset would carry the large mode into the following lines.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("商家留底\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("------------------------------\n");
        //标题字体加粗
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("指令APP订单\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("*" + receiptInfo.getShopName() + "*\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("下单时间： " + receiptInfo.getCreateTime() + "\n");
        esc.addText("*****************************\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("--------购买清单--------\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // A null or empty product list prints the heading with no item lines. Each element is cast
        // to Product and has toString() called on its count and price, so those must be non-null.
        if (receiptInfo.getProList() != null && receiptInfo.getProList().size() > 0) {
            ArrayList proList = receiptInfo.getProList();
            for (int i = 0; i < proList.size(); i++) {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                esc.addText(((Product) (proList.get(i))).getName() + "  *" + ((Product) (proList.get(i))).getCountInOrder().toString() + "\n");
                esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
                esc.addText("￥" + ((Product) (proList.get(i))).getPrice().toString() + "\n");
            }
        }

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("--------其他--------\n");
        // The packing fee is optional. The freight and pay price below are used without a check,
        // so they must be non-null.
        if (receiptInfo.getPackageCost() != null) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
            esc.addText("打包费：   ￥" + receiptInfo.getPackageCost().toString() + "\n");
        }
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        esc.addText("配送费：   ￥" + receiptInfo.getFreight().toString() + "\n");
        esc.addText("*****************************\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        // Pay type 1 is labelled online payment and 2 cash payment. Any other value falls back to
        // a plain amount label.
        if (receiptInfo.getPayType() == 1) {
            esc.addText("（在线支付）" + receiptInfo.getPayPrice().toString() + "元\n");
        } else if (receiptInfo.getPayType() == 2) {
            esc.addText("*（现金支付）" + receiptInfo.getPayPrice().toString() + "元\n");
        } else {
            esc.addText("支付金额：" + receiptInfo.getPayPrice().toString() + "元\n");
        }
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("------------------------------\n");

        // Address, phone and name are joined into the text directly, so a null field prints as the
        // word null.
        esc.addText(receiptInfo.getReceiverAddress() + "\n");
        esc.addText(receiptInfo.getReceiverPhone() + "\n");
        esc.addText(receiptInfo.getRealName() + "\n");
        esc.addText("==============================\n");
        esc.addText("==============================\n");
        // This two-line feed is the only gap between the shop copy and the customer copy. The
        // second copy below repeats the body of the first, but without the double rule at the end.
        esc.addPrintAndFeedLines((byte) 2);
        //打印第二份（给顾客）

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("给顾客\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("------------------------------\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("指令APP订单\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("*" + receiptInfo.getShopName() + "*\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("下单时间： " + receiptInfo.getCreateTime() + "\n");
        esc.addText("*****************************\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("--------购买清单--------\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        if (receiptInfo.getProList() != null && receiptInfo.getProList().size() > 0) {
            ArrayList proList = receiptInfo.getProList();
            for (int i = 0; i < proList.size(); i++) {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                esc.addText(((Product) (proList.get(i))).getName() + "  *" + ((Product) (proList.get(i))).getCountInOrder().toString() + "\n");
                esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
                esc.addText("￥" + ((Product) (proList.get(i))).getPrice().toString() + "\n");
            }
        }

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("--------其他--------\n");
        if (receiptInfo.getPackageCost() != null) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
            esc.addText("打包费：   ￥" + receiptInfo.getPackageCost().toString() + "\n");
        }
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        esc.addText("配送费：   ￥" + receiptInfo.getFreight().toString() + "\n");
        esc.addText("*****************************\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        if (receiptInfo.getPayType() == 1) {
            esc.addText("（在线支付）" + receiptInfo.getPayPrice().toString() + "元\n");
        } else if (receiptInfo.getPayType() == 2) {
            esc.addText("*（现金支付）" + receiptInfo.getPayPrice().toString() + "元\n");
        } else {
            esc.addText("支付金额：" + receiptInfo.getPayPrice().toString() + "元\n");
        }
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("------------------------------\n");

        esc.addText(receiptInfo.getReceiverAddress() + "\n");
        esc.addText(receiptInfo.getReceiverPhone() + "\n");
        esc.addText(receiptInfo.getRealName() + "\n");

        esc.addPrintAndFeedLines((byte) 3);
        // The status query is the last command in the buffer, after the final feed, so it runs
        // once both copies are printed.
        esc.addQueryPrinterStatus();

        Vector<Byte> datas = esc.getCommand(); //发送数据
        // sendEscCommand takes a String, so the raw ESC command bytes are sent as Base64 text.
        String str = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        int rs;
        try {
            // printerService is set only by GpServiceConnection and goes back to null on
            // disconnect. This call needs the service bound, and receiptInfo must already be
            // filled in before printReceipt2 runs.
            rs = printerService.sendEscCommand(printerId, str);
            // The returned int is used as an index into GpCom.ERROR_CODE.values(), so the enum
            // order must match the codes the print service returns. Only a result other than
            // SUCCESS shows a toast.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void checkAppVersion() {
        CommonApi.getVersionCode(2, new ResultCallback<GetVersionCodeBean>() {
            @Override
            public void onResult(GetVersionCodeBean getVersionCodeBean) {
                // A status other than 1 or missing data leaves isRefreshing as it was and opens
                // nothing.
                if (getVersionCodeBean.getStatus() == 1 && getVersionCodeBean.getData() != null) {
                    // The check is for trimmed string equality, not for which version is newer.
                    // Any difference from the local version code opens the update screen.
                    if (getVersionCodeBean.getData().trim().equals(Common.getmVersionCode().trim())) {
                        isRefreshing = false;
                    } else {
                        isRefreshing = true;
                    }
                    openUpdateActivity();
                }
            }
        });
    }

    /**
     * This does nothing unless the last version check found a different version.
     */
    private void openUpdateActivity() {
        if (isRefreshing) {
            Intent intent = new Intent(this, CheckVersionActivity.class);
            // This extra is always true here, because the activity is started only when
            // isRefreshing is set.
            intent.putExtra("isneedupdate", isRefreshing);
            startActivity(intent);
        }
    }

    /**
     * --------------------------------------
     * 改变目录背景函数
     * ---------------------------------------
     */
    private void resetTabColors() {
        // This restores each tab's default background and text color. Menu four only has its
        // background reset.
        ll_menu_one.setBackgroundResource(R.color.gray_outshop_bag);
        tv_order.setTextColor(getResources().getColor(R.color.activity_main_text_color));
        ll_menu_two.setBackgroundResource(R.mipmap.ic_main_scan);

        ll_menu_panel_two.setBackgroundResource(R.color.gray_outshop_bag);
        tv_menu_merchant.setTextColor(getResources().getColor(R.color.activity_main_text_color));
        ll_menu_marketing.setBackgroundResource(R.mipmap.ic_main_marketing);

        ll_menu_three.setBackgroundResource(R.color.gray_outshop_bag);
        tv_menu_member.setTextColor(getResources().getColor(R.color.activity_main_text_color));
        ll_menu_finance.setBackgroundResource(R.mipmap.ic_main_finance);

        ll_menu_four.setBackgroundResource(R.mipmap.ic_main_token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request-code-109 branches are checked first, so result codes 1000 and 1001 with that
        // request never reach the result-only branches below.
        if (requestCode == 109 && resultCode == 1000) {
            // The powers are appended to powerList, which is cleared only in logout. A second
            // login result without a logout adds its ids again as duplicates.
            loginShopPowers = (List<loginshop.DataBean.Power>) data.getExtras().get("data");
            if (loginShopPowers != null) {
                for (int i = 0; i < loginShopPowers.size(); i++) {
                    powerList.add(String.valueOf(loginShopPowers.get(i).getPowerId()));
                }
            }
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();
            if (user == null) {
                Log.e("user", "user==null");
            } else {
                refreshUi();
            }

            // This runs even when user is null, so the menu is updated from powerList whatever the
            // login state.
            updatePowerMenu();
        } else if (requestCode == 109 && resultCode == 1001) {
            loginGoodsPowers = (List<logingoods.DataBean.Power>) data.getExtras().get("data");
            if (loginGoodsPowers != null) {
                for (int i = 0; i < loginGoodsPowers.size(); i++) {
                    powerList.add(String.valueOf(loginGoodsPowers.get(i).getPowerId()));
                }
            }
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();
            if (user == null) {
                Log.e("user", "user==null");
            } else {
                refreshUi();
            }

            updatePowerMenu();
        } else if (requestCode == 110 && resultCode == 1002) {
        } else if (resultCode == 109) {
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();

            refreshUi();
        } else if (resultCode == 101) {
            boolean extra = data.getBooleanExtra("exit", false);
            if (extra) {
                logout();
            }
        } else if (resultCode == 124) {
            // user is used here without a null check, so this result code assumes someone is
            // logged in.
            tv_name.setText(user.getShopName());
        } else if (resultCode == 201) {
            if (user.getCategory_type() == 3){
                // Category 3 stores are updated through findGoodsByIdRange and all others through
                // updateStoreInfo. In both cases, success sends the user to the home screen and
                // finishes this activity.
                ApiClient.findGoodsByIdRange(user.getStore_id(), user.getOpen_status(), 0, new ResultCallback<FindGoodsById>() {
                    @Override
                    public void onResult(FindGoodsById findGoodsById) {
                        if (findGoodsById.getStatus() == 1){
                            user.setGrab(0);
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                            finish();
                        }else {
                            Toast.makeText(CommercialIndexActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else {
                ApiClient.updateStoreInfo(user.getCategory_type(), user.getStore_id().longValue(), user.getIsgrab(), user.getOpen_status(), 0, new ResultCallback<updateStore>() {
                    @Override
                    public void onResult(updateStore updateStore) {
                        if (updateStore.getStatus() == 1) {
                            mIsReceiverRegistered = true;
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(CommercialIndexActivity.this, "" + updateStore.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        } else if (resultCode == 2001){
            iv_message_signal.setVisibility(View.GONE);
        }else if (resultCode == 100) {
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();
            refreshUi();

        }
        // super is called after every branch, including the empty one for request 110 with result
        // 1002.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void logout() {
        // An empty alias with null tags clears this device's JPush alias and tags.
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        tv_name.setText("未登录");
        ivHeaderIcon.setImageResource(R.mipmap.onclick_login);
        iv_menu_bill.setVisibility(View.GONE);
        iv_menu_refund.setVisibility(View.GONE);
        iv_menu_popularity.setVisibility(View.GONE);
        iv_menu_order_number.setVisibility(View.GONE);
        iv_menu_menopause.setVisibility(View.GONE);

        tvDayOrderNumber.setText("0");
        tvAllGoodsNumber.setText("0");
        tvAllOrderNumber.setText("0");
        btnGrabOrder.setBackgroundResource(R.mipmap.bt_commercial_index_juling);
        btnGrabOrder.setText("拒令");
        btnCloseShop.setBackgroundResource(R.mipmap.bt_commercial_index_juling);
        btnCloseShop.setText("打烊");
        // The list must be cleared before updatePowerMenu so that the menu reflects having no
        // powers.
        powerList.clear();
        updatePowerMenu();

        // A cancelled java.util.Timer cannot schedule new tasks. This field is created only once,
        // so after logout it stays unusable for the life of the activity.
        timer.cancel();
    }

    @Override
    protected void onPause() {

        isForeground = false;

        super.onPause();
    }

    @Override
    protected void onResume() {
        // This clears the flag that is set after a successful store update.
        if (mIsReceiverRegistered){
            mIsReceiverRegistered = false;
        }
        //当主页被打开时初始化数据
        if(user!=null){
            // Category 1 loads store counts and category 2 loads order counts. Other categories
            // load nothing.
            if (user.getCategory_type() == 1){
                loadStoreOrderCount1();
                loadStoreOrderCount7();
                loadStoreOrderCount5();
            } else if(user.getCategory_type() == 2){
                loadOrderCount1();
                loadOrderCount7();
                loadOrderCount5();
            }

        }else{
            // When there is no user yet, it is only fetched here. The counts are not loaded until
            // the next resume.
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();
        }

        // The name is recorded before super.onResume.
        currentActivityName = this.getClass().getSimpleName();
        super.onResume();

    }
}
