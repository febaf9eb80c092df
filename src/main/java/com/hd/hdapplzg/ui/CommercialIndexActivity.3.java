package com.hd.hdapplzg.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gprinter.aidl.GpService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.dialog.ExitDialog;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.logingoods;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.AppPreferences;
import com.hd.hdapplzg.utils.ImageGuideOverlay;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen for merchant accounts. It restores a saved login by account type and styles the menu
 * tiles from the returned power ids. It also toggles the store open and grab states, tracks the
 * printer service, and stores the located city. It serves as RongIM's user info provider.
 */
public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {
    private ImageView customerIcon;
    private LinearLayout panelLayout1;
    private LinearLayout menuLayout1;
    private TextView orderTabLabel;
    private LinearLayout manageIcon;
    private TextView titleView;
    private LinearLayout goodsLayout;
    private LinearLayout marketingButton;
    private TextView marketingLabel;
    private RelativeLayout customerLayout;
    private TextView customerLabel;
    private LinearLayout marketingLayout;
    private LinearLayout panelLayout4;
    private TextView purchaseLabel;
    private LinearLayout menuLayout8;
    private LinearLayout financeButton;
    private TextView financeLabel;
    private LinearLayout financeLayout;

    private SharedPreferences settingsPrefs;
    private String phone;
    private String password;
    private int currentIndex;
    private List<loginshop.DataBean.Power> shopPowers;//店铺绑定权限集合
    private List<logingoods.DataBean.Power> goodsPowers;//商品仓库权限集合
    private List<String> powerIds = new ArrayList<>();
    private User currentUser;
    private AppContext appContext10;
    private String rongToken;
    private SharedPreferences appPrefs;//引导图
    private String Flag;

    private ExitDialog exitDialog;//退出
    public static final String EXTRAS_KEY = "extras";
    public static final String EXTRA_MESSAGE = "message";
    /**
     * Public static state is shared by every instance of this activity and outlives any single
     * one.
     */
    public static boolean isDataLoaded = false;

    private ImageGuideOverlay guideDialog;
    private LinearLayout cashierLayout;
    private RelativeLayout orderLayout;

    public static final int REQUEST_CODE_FIRST = 1001;
    public static final int REQUEST_CODE_SECOND = 1002;

    /**
     * Static, so the receipt settings are shared across instances and held for the process
     * lifetime.
     */
    public static ReceiptInfo receiptInfo;

    //菜单选项随权限
    private void updatePowerMenu() {
        // An empty list and a non-empty list restyle different things. When the list is empty,
        // every tile gets the normal selector, text colour and icon. When it is not empty, only
        // tiles whose power id is absent are grayed; tiles whose id is present keep whatever style
        // they already had. Ids are compared as strings, in the form String.valueOf(getPowerId())
        // produces.
        if (powerIds.size() != 0) {
            if (!powerIds.contains("2")) {
                menuLayout1.setBackgroundResource(R.color.gray_outshop_bag);
                orderTabLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
                panelLayout1.setBackgroundResource(R.mipmap.ic_main_scan);
            }
            if (!powerIds.contains("3")) {
                goodsLayout.setBackgroundResource(R.color.gray_outshop_bag);
                titleView.setTextColor(getResources().getColor(R.color.activity_main_text_color));
                manageIcon.setBackgroundResource(R.mipmap.ic_main_guanli);
            }
            if (!powerIds.contains("5")) {
                customerLayout.setBackgroundResource(R.color.gray_outshop_bag);
                customerLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
                customerIcon.setImageResource(R.mipmap.ic_main_customer);
            }
            if (!powerIds.contains("4")) {
                marketingLayout.setBackgroundResource(R.color.gray_outshop_bag);
                marketingLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
                marketingButton.setBackgroundResource(R.mipmap.ic_main_marketing);
            }
            if (!powerIds.contains("7")) {
                menuLayout8.setBackgroundResource(R.color.gray_outshop_bag);
                purchaseLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
                panelLayout4.setBackgroundResource(R.mipmap.ic_main_purchase);
            }
            if (!powerIds.contains("6")) {
                financeLayout.setBackgroundResource(R.color.gray_outshop_bag);
                financeLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
                financeButton.setBackgroundResource(R.mipmap.ic_main_finance);
            }
            if (!powerIds.contains("9")) {
                orderLayout.setBackgroundResource(R.mipmap.ic_main_order);
            }
            if (!powerIds.contains("8")) {
                cashierLayout.setBackgroundResource(R.mipmap.ic_main_token);
            }
        } else {//权限集合为空
            menuLayout1.setBackgroundResource(R.drawable.linear_selector);
            orderTabLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color_a));
            panelLayout1.setBackgroundResource(R.mipmap.index_saoma4);
            goodsLayout.setBackgroundResource(R.drawable.linear_selector);
            titleView.setTextColor(getResources().getColor(R.color.activity_main_text_color_a));
            manageIcon.setBackgroundResource(R.mipmap.index_goods4);
            customerLayout.setBackgroundResource(R.drawable.linear_selector);
            customerLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color_a));
            customerIcon.setImageResource(R.mipmap.index_member4);
            marketingLayout.setBackgroundResource(R.drawable.linear_selector);
            marketingLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color_a));
            marketingButton.setBackgroundResource(R.mipmap.index_yingxiao4);
            menuLayout8.setBackgroundResource(R.drawable.linear_selector);
            purchaseLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color_a));
            panelLayout4.setBackgroundResource(R.mipmap.index_caigou4);
            financeLayout.setBackgroundResource(R.drawable.linear_selector);
            financeLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color_a));
            financeButton.setBackgroundResource(R.mipmap.index_caiwu4);
            orderLayout.setBackgroundResource(R.mipmap.index_orders4);//订单管理
            cashierLayout.setBackgroundResource(R.mipmap.index_order4);
        }
    }

    //弹出退出对话框
    private void showExitDialog() {
        // The dialog is built once and reused on later calls.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this, "退出");
            exitDialog.setParams(true, Gravity.BOTTOM, R.style.my_dialog_style, 1f);
            exitDialog.setListener(new ExitDialog.ExitDialogListener() {
                @Override
                public void onConfirm() {
                    //退出清空登录信息
                    //极光
                    JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);//清除别名
                    //清空用户数据
                    SharedPreferences.Editor edt = getSharedPreferences("userData", MODE_PRIVATE).edit();
                    // Clearing "userData" removes phone, password and typea, so the next autoLogin
                    // finds no saved account and sends no login request.
                    edt.clear();
                    edt.commit();
                    // The page copy is cleared first and then handed to the application context,
                    // so both hold null after logout.
                    user = null;//消除索引页面登录缓存
                    appContext.setUser(user);//全局退出登录
                    //融云
                    RongIM.getInstance().logout();
                    resetSession();
                }
            });
        } else {
            exitDialog.show();
        }
    }
    //加载引导图片
    private void showGuideOnce() {
        appPrefs = getSharedPreferences("file", MODE_PRIVATE);
        // A missing key reads as 1, so a fresh install counts as the first run. Writing 2
        // afterwards means the guide overlay is created only once per install.
        int isFirst = appPrefs.getInt("int", 1);
        if (isFirst == 1) {
            guideDialog = new ImageGuideOverlay(this, R.mipmap.index_konw3);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putInt("int", 2);
            // commit writes synchronously, so the flag is saved before this method returns.
            editor.commit();
        }
    }
    //获取网络，如果未连接给出提示
    private void autoLogin(){
        //网络连接
        if (!isNetworkUnavailable()) {
            // This activity supplies user info to RongIM. The second argument asks RongIM to cache
            // what it returns.
            RongIM.setUserInfoProvider(this,true);
            initDialog();
            //加载保存的用户信息；
            settingsPrefs = getSharedPreferences("userData", MODE_PRIVATE);
            phone = settingsPrefs.getString("phone", null);
            password = settingsPrefs.getString("password", null);
            currentIndex = settingsPrefs.getInt("typea", 0);
            // A typea of 0 is the default and means no saved login. 1 selects the shop login, 2
            // the goods login and 3 login(). Any other value sends no request, but location still
            // starts.
            if (phone != null && password != null && currentIndex != 0) {
                if (currentIndex == 1) {
                    loginShop(password, phone, currentIndex);
                }else if(currentIndex==2){
                    loginGoods(password, phone, currentIndex);
                }else if(currentIndex==3){
                    login(password, phone, currentIndex);
                }
            }
            // Location starts whenever the network is available, whether or not a saved login was
            // found.
            startLocation();
        }else{Toast.makeText(this,"当前无网路",Toast.LENGTH_SHORT).show();}
    }
    private void toggleOpenStatus(){
        // 将普通的int变量转换为final变量
        final int nextStatus = (user.getOpen_status() == 0) ? 1 : 0;
        int isActivity = user.getIsactivity();
        if(user.getCategory_type()==3){
            // Category type 3 goes through a different endpoint than all other types. Both
            // branches send the store id and the requested status.
            ApiClient.findGoodsByIdAndCount(user.getStore_id(), nextStatus, new ResultCallback<FindGoodsById>() {
                @Override
                public void onResult(FindGoodsById response) {
                    switch (response.getStatus()) {
                        case 1:
                            // The local open status changes only after the server answers with
                            // status 1. Any other status leaves user unchanged and only shows a
                            // toast, so the buttons never show a state the server refused.
                            user.setOpen_status(nextStatus);
                            updateStatusButtons();
                            if (nextStatus==0){
                            }
                            break;
                        default:
                            Toast.makeText(CommercialIndexActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }else {
            // The current isgrab and grab values are passed unchanged, so this request changes
            // only the open status.
            ApiClient.updateStoreStatus(user.getCategory_type(), user.getStore_id(), user.getIsgrab(), user.getGrab(), nextStatus, new ResultCallback<updateStore>() {
                @Override
                public void onResult(updateStore response) {
                    switch (response.getStatus()) {
                        case 1:
                            user.setOpen_status(nextStatus);
                            updateStatusButtons();
                            if(nextStatus==0){
                            }
                            break;
                        default:
                            Toast.makeText(CommercialIndexActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                            break;}
                }
            });
        }
    }
    private void toggleGrabStatus(){
        // Same flip rule as the open status: 0 becomes 1, and any other value becomes 0.
        final int nextGrab = (user.getGrab() == 0) ? 1 : 0;
        if(user.getCategory_type()==3) {
            ApiClient.findGoodsByIdAndPage(user.getStore_id(), nextGrab, new ResultCallback<FindGoodsById>() {
                @Override
                public void onResult(FindGoodsById response) {

                    switch (response.getStatus()) {
                        case 1:
                            // Grab is written locally only when the server returns status 1. A
                            // failure leaves it unchanged.
                            user.setGrab(nextGrab);
                            updateStatusButtons();
                            if(nextGrab==0){

                            }
                            break;
                        default:
                            Toast.makeText(CommercialIndexActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }else{
            // Here the current open status is passed as it is, and the new grab value goes in its
            // place, so only grab changes.
            ApiClient.updateStoreInfo(user.getCategory_type(), user.getStore_id(), user.getIsgrab(), user.getOpen_status(), nextGrab, new ResultCallback<updateStore>() {
                @Override
                public void onResult(updateStore response) {
                    switch (response.getStatus()) {
                        case 1:
                            user.setGrab(nextGrab);
                            updateStatusButtons();
                        if(nextGrab==0){
                         }
                            break;
                        default:
                            Toast.makeText(CommercialIndexActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                           break;
                    }
                }
            });
        }

    }
//*****************************************************自动登陆**************************************************************************
//绑定店铺账号登录
    private void loginShop(final String password, final String phone, final int type) {
        // The cached token is stored per phone under "RY_TOKEN" plus the phone. With no cached
        // token, no login request is sent and rongToken is left null.
        String token = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + phone, null);
        rongToken = token;
        if (token != null) {
            ApiClient.loginShop(password, phone, type, new ResultCallback<loginshop>() {
                @Override
                public void onResult(loginshop response) {
                    switch (response.getStatus()) {
                        case 1:
                            appContext10 = (AppContext) getApplicationContext();
                            currentUser = new User();
                            currentUser.setPassword(password);
                            currentUser.setShop_type(type);
                            currentUser.setPhone(phone);
                            currentUser.setId(response.getData().getStoreUser().getId());
                            currentUser.setPhones(response.getData().getStoreUser().getPhone());
                            currentUser.setEmail(response.getData().getStoreUser().getEmail());
                            currentUser.setRealName(response.getData().getStoreUser().getRealname());
                            currentUser.setSalt(response.getData().getStoreUser().getSalt());
                            currentUser.setStatus(response.getData().getStoreUser().getStatus());
                            currentUser.setUsername(response.getData().getStoreUser().getUsername());
                            currentUser.setType(response.getData().getStoreUser().getType());
                            currentUser.setMobilePhone(response.getData().getStoreUser().getMobilePhone());
                            currentUser.setQq(response.getData().getStoreUser().getQq());
                            currentUser.setWechat(response.getData().getStoreUser().getWechat());
                            currentUser.setRoles(response.getData().getStoreUser().getRoles());
                            currentUser.setOrganization(response.getData().getStoreUser().getOrganization());
                            currentUser.setOrganization_id(response.getData().getStoreUser().getOrganization_id());
                            currentUser.setStore_id(response.getData().getStoreUser().getStore_id());
                            currentUser.setRegion_id(response.getData().getStoreUser().getRegion_id());
                            currentUser.setStype(type);//保存登录类型
                            currentUser.setRegisterId(response.getData().getRegisterId());
                            currentUser.setCredentialsSalt(response.getData().getStoreUser().getCredentialsSalt());

                            Long mid = response.getData().getStoreUser().getId();

                            shopPowers = response.getData().getPower();
                            // A null power list adds nothing. If powerIds is still empty
                            // afterwards, updatePowerMenu shows every tile in its normal style.
                            // Ids are appended to the field list, which this method does not
                            // clear.
                            if(shopPowers!=null) {
                                for (int i = 0; i < shopPowers.size(); i++) {
                                    powerIds.add(String.valueOf(shopPowers.get(i).getPowerId()));

                                }
                            }

                                // This runs before loadShopInfo, so the tiles reflect the powers
                                // as soon as the login response arrives.
                                updatePowerMenu();
                                loadShopInfo(response.getData().getRegister().getStoreUserid(), type);

                            break;
                        default:
                            Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }
    //绑定商品账号登录
    private void loginGoods(final String password, final String phone, final int type) {
        // Same per-phone token rule as loginShop: without a cached token the goods login is
        // skipped.
        String token = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + phone, null);
        rongToken = token;
        if (token != null) {
            ApiClient.loginGoods(password, phone, type, new ResultCallback<logingoods>() {
                @Override
                public void onResult(logingoods response) {
                    switch (response.getStatus()) {
                        case 1:
                            appContext10 = (AppContext) getApplicationContext();
                            currentUser = new User();
                            currentUser.setPassword(password);
                            currentUser.setShop_type(type);
                            currentUser.setPhone(phone);
                            currentUser.setId(response.getData().getHdFoodStoreUser().getId());
                            currentUser.setRegisterId(response.getData().getRegisterId());
                            currentUser.setEmail(response.getData().getHdFoodStoreUser().getEmail());
                            currentUser.setRealName(response.getData().getHdFoodStoreUser().getRealname());
                            currentUser.setSalt(response.getData().getHdFoodStoreUser().getSalt());
                            currentUser.setPhones(response.getData().getHdFoodStoreUser().getPhone());
                            currentUser.setUsername(response.getData().getHdFoodStoreUser().getUsername());
                            currentUser.setType(response.getData().getHdFoodStoreUser().getType());
                            currentUser.setMobilePhone(response.getData().getHdFoodStoreUser().getMobilePhone());
                            currentUser.setQq(response.getData().getHdFoodStoreUser().getQq());
                            currentUser.setWechat(response.getData().getHdFoodStoreUser().getWechat());
                            //进货账号信息保存
                            currentUser.setStore_id(response.getData().getHdFoodStoreUser().getStoreId());//保存仓库id
                            currentUser.setRegion_id(response.getData().getHdFoodStoreUser().getRegionId());//保存区县id
                            currentUser.setOrganization(response.getData().getHdFoodStoreUser().getOrganization());//保存组织id
                            currentUser.setRoles(response.getData().getHdFoodStoreUser().getRoles());//角色
                            // Goods powers feed the same powerIds list as shop powers, so
                            // updatePowerMenu treats both account kinds alike.
                            goodsPowers = response.getData().getPower();
                            if(goodsPowers!=null) {
                                for (int i = 0; i < goodsPowers.size(); i++) {
                                    powerIds.add(String.valueOf(goodsPowers.get(i).getPowerId()));
                                }
                            }
                                updatePowerMenu();
                                loadGoodsInfo(response.getData().getRegister().getStoreUserid());
                            break;
                        default:
                            Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }

class GpServiceConnection implements ServiceConnection {
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("ServiceConnection", "onServiceDisconnected() called");
        // Dropping the reference on disconnect lets other code test printerService for null before
        // using the printer.
        printerService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface turns the raw binder into a GpService proxy for calls to the printer
        // service.
        printerService = GpService.Stub.asInterface(service);
    }
}
    //消息的监听
    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            // Every incoming message posts what 1 to the handler, whatever its content.
            handler.sendEmptyMessage(1);
            return false;
        }
    }
//*********************************************************百度定位************************************
    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a null city shows a toast and returns, leaving the city held by
            // the application context unchanged.
            if (location == null || location.getCity() == null) {
                Toast.makeText(CommercialIndexActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // 得到城市信息
            appContext = (AppContext) getApplicationContext();
            City city = new City();
            city.setProvince(location.getProvince().trim());
            city.setName(location.getCity().trim());
            city.setArea(location.getDistrict().trim());
            city.setLongitude(location.getLongitude());
            city.setLatitude(location.getLatitude());
            Log.v("dev", location.getLongitude() + "   " + location.getLatitude());
            appContext.setCity(city);
            // city3 is read back from the application context, so it is the same object that was
            // just set there.
            city3 = appContext.getCity();
        }
    }
}
