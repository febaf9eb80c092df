package com.hd.hdapplzg.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gprinter.aidl.GpService;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.bean.yzxbean.Loginservice;
import com.hd.hdapplzg.bean.yzxbean.findUserById_shop;
import com.hd.hdapplzg.bean.yzxbean.getImgUrl;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.AppPreferences;
import com.hd.hdapplzg.utils.CountNumberView;
import com.hd.hdapplzg.utils.MyServiceTime;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen for a merchant account. Shop and user data load in two steps: login fills the
 * account, then loadShopInfo adds the store details to the same User.
 */
public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {

    /**
     * Message code posted to handler for every RongIM message received.
     */
    private static final int DEFAULT_FLAG = 1;
    public static ImageView headerImage2;
    /**
     * Static, so the binder outlives this activity instance. Disconnecting leaves it set to the
     * last binder.
     */
    public static MyServiceTime.TimerBinder serviceBinder;
    private User currentUser;
    private AppContext appContext10;

    private TextView nameView;
    private TextView titleView;
    /**
     * Boxed, so it stays null rather than false until shop info has loaded once.
     */
    private Boolean goodsLoaded;
    private String rongToken;
    private boolean dataReady = false;
    private CountNumberView countNumberView;
    public static String cachedText = "";
    public static boolean isDataLoaded = false;
    /**
     * Never cleared here, so each successful login appends its power ids after any earlier ones.
     */
    private List<String> powerIds=new ArrayList<String>();
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (MyServiceTime.TimerBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private List<Loginservice.DataBean.Power> powerList;

    /**
     * 登陆
     */
    private void login(final String psw, String id, final int ShopType) {
        // The RongIM token is stored per account under "RY_TOKEN" plus the id. Without a stored
        // token, login sends no request and shows no message.
        rongToken = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + id, null);
        if (rongToken != null) {
            ApiClient.loginService(psw, id, ShopType, new ResultCallback<Loginservice>() {
                @Override
                public void onResult(Loginservice loginService) {
                    switch (loginService.getStatus()) {
                        // Status 1 is the only success value. Any other status shows a
                        // connection-failure toast and leaves currentUser unchanged.
                        case 1:
                            // currentUser and appContext10 are assigned only here, so loadShopInfo
                            // must run after a successful login or it will dereference null.
                            appContext10 = (AppContext) getApplicationContext();
                            currentUser = new User();
                            currentUser.setPassword(psw);
                            currentUser.setShop_type(ShopType);
                            currentUser.setPhone(id);
                            currentUser.setId(loginService.getData().getHdServeStoreUser().getId());
                            currentUser.setEmail(loginService.getData().getHdServeStoreUser().getEmail());
                            currentUser.setRealName(loginService.getData().getHdServeStoreUser().getRealname());
                            currentUser.setSalt(loginService.getData().getHdServeStoreUser().getSalt());
                            currentUser.setPhones(loginService.getData().getHdServeStoreUser().getPhone());
                            currentUser.setUsername(loginService.getData().getHdServeStoreUser().getUsername());
                            currentUser.setType(loginService.getData().getHdServeStoreUser().getType());
                            currentUser.setMobilePhone(loginService.getData().getHdServeStoreUser().getMobilePhone());
                            currentUser.setQq(loginService.getData().getHdServeStoreUser().getQq());
                            currentUser.setWechat(loginService.getData().getHdServeStoreUser().getWechat());
                            currentUser.setStore_id(loginService.getData().getHdServeStoreUser().getStoreId());
                            currentUser.setRegion_id(loginService.getData().getHdServeStoreUser().getRegion_id());
                            powerList = loginService.getData().getPower();
                            // A null power list adds nothing to powerIds.
                            if (powerList != null) {
                                for (int i = 0; i < powerList.size(); i++) {
                                    powerIds.add(String.valueOf(powerList.get(i).getPowerId()));
                                }
                            }

                            // Tab colours are reset before updatePowerMenu, which runs after
                            // powerIds holds this login's ids.
                            resetTabColors();
                            updatePowerMenu();
                            loadServicesInfo(Long.valueOf(loginService.getData().getRegister().getStoreUserid()));
                            break;
                        default:
                            Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Precondition: login has succeeded, so currentUser and appContext10 are set. Shop fields then
     * overwrite the account fields they share, such as store id, phones and region id.
     */
    private void loadShopInfo(Long storeUserId, int ShopType) {
        ApiClient.findUserByShopId(ShopType, storeUserId, new ResultCallback<findUserById_shop>() {
            @Override
            public void onResult(findUserById_shop findUserById_shop) {
                switch (findUserById_shop.getStatus()) {
                    case 1:
                        // Status 1 with no data is a broken account. The toast is shown and
                        // nothing further loads.
                        if (findUserById_shop.getData() == null) {
                            Toast.makeText(CommercialIndexActivity.this, "账号出现问题 请联系相关人员", Toast.LENGTH_SHORT).show();
                        } else {
                            currentUser.setStore_id(findUserById_shop.getData().getId());         //商户ID
                            currentUser.setName(findUserById_shop.getData().getName());           //商户姓名
                            currentUser.setNickname(findUserById_shop.getData().getNickname());
                            currentUser.setDomain(findUserById_shop.getData().getDomain());       //商户域名
                            currentUser.setWechats(findUserById_shop.getData().getWechat());      //商户微信
                            currentUser.setPhones(findUserById_shop.getData().getPhone());
                            currentUser.setNotice(findUserById_shop.getData().getNotice());      //公告
                            currentUser.setInfo(findUserById_shop.getData().getInfo());         //进驻简介
                            currentUser.setStatusss(findUserById_shop.getData().getStatus());       //商户状态
                            currentUser.setId_card_no(findUserById_shop.getData().getIdCardNo());   //身份证号码
                            currentUser.setCompany_member_id(findUserById_shop.getData().getCompanyMemberId());    //公司名成员Id
                            currentUser.setBank_card_no(findUserById_shop.getData().getBankCardNo());              //银行账号
                            currentUser.setOpening_bank(findUserById_shop.getData().getOpeningBank());             //开户行
                            currentUser.setAccount_holder(findUserById_shop.getData().getAccountHolder());          //银行账号开户名
                            currentUser.setView_count(findUserById_shop.getData().getViewCount());                  //浏览次数
                            currentUser.setIs_store_notice(findUserById_shop.getData().getIsStoreNotice());
                            currentUser.setIntegral(findUserById_shop.getData().getIntegral());                     //积分
                            currentUser.setApprove_status(findUserById_shop.getData().getApproveStatus());          //商户申请结果审批状态
                            currentUser.setType(findUserById_shop.getData().getType());                             //商户类型
                            currentUser.setCategoryid(findUserById_shop.getData().getCategoryid());                 //行业ID
                            currentUser.setStatusss(findUserById_shop.getData().getStatus());                           //状态
                            currentUser.setPaypassword(findUserById_shop.getData().getPaypassword());               //财务操作密码
                            currentUser.setOpen_status(findUserById_shop.getData().getOpenStatus());                //营业状态
                            currentUser.setOpentime(findUserById_shop.getData().getOpentime());                     //营业信息（开门时间）
                            currentUser.setClosetime(findUserById_shop.getData().getClosetime());                   //营业信息（关门时间）
                            currentUser.setLongitude(findUserById_shop.getData().getLongitude());                   //定位经度
                            currentUser.setLatitude(findUserById_shop.getData().getLatitude());                     //定位纬度
                            currentUser.setRegion_id(findUserById_shop.getData().getRegionId());                    //商户所在城市Id
                            currentUser.setLogo_img(findUserById_shop.getData().getLogoImg());
                            currentUser.setBack_img(findUserById_shop.getData().getBackImg());
                            currentUser.setBack_img1(findUserById_shop.getData().getBackImg1());
                            currentUser.setBack_img2(findUserById_shop.getData().getBackImg2());
                            currentUser.setBack_img3(findUserById_shop.getData().getBackImg3());
                            currentUser.setBack_img4(findUserById_shop.getData().getBackImg4());
                            currentUser.setAddress(findUserById_shop.getData().getAddress());                       //商户所在地址
                            currentUser.setCredit_level(findUserById_shop.getData().getCreditLevel());              //商户信誉等级
                            currentUser.setGoods_describe(findUserById_shop.getData().getGoodsDescribe());          //商品描述
                            currentUser.setLogistics_describe(findUserById_shop.getData().getLogisticsDescribe());  //物流描述
                            currentUser.setService_attitude(findUserById_shop.getData().getServiceAttitude());      //服务态度
                            currentUser.setComment_count(findUserById_shop.getData().getCommentCount());            //评论次数
                            currentUser.setIsgrab(findUserById_shop.getData().getIsgrab());
                            currentUser.setCategory_type(findUserById_shop.getData().getCategoryType());
                            currentUser.setType_count(findUserById_shop.getData().getTypeCount());
                            currentUser.setIsgrab(findUserById_shop.getData().getIsgrab());
                            currentUser.setKeyword(findUserById_shop.getData().getKeyword());
                            currentUser.setGrab(findUserById_shop.getData().getGrab());
                            currentUser.setPaytype(findUserById_shop.getData().getPaytype());
                            currentUser.setDistributiontype(findUserById_shop.getData().getDistributiontype());
                            currentUser.setQrcode(findUserById_shop.getData().getQrcode());
                            currentUser.setWifiid(findUserById_shop.getData().getWifiid());
                            currentUser.setIsactivity(findUserById_shop.getData().getIsactivity());
                            // The callback writes to the field user, which is reassigned a few
                            // lines below. The image URL therefore lands on whichever User that
                            // field holds when the response is handled.
                            ApiClient.getImgUrl("", new ResultCallback<getImgUrl>() {
                                @Override
                                public void onResult(getImgUrl getimgurl) {
                                    switch (getimgurl.getStatus()) {
                                        case 1:
                                            user.setGetImgurl(getimgurl.getData());
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });

                            // The filled User is stored in the application context and read back
                            // into user. Everything from here on works on that shared instance.
                            appContext10.setUser(currentUser);
                            goodsLoaded = true;
                            appContext = (AppContext) getApplicationContext();
                            user = appContext.getLoginUser();
                            // AppContext.connected is static, so RongIM is connected at most once
                            // per process and not on every reload of shop info.
                            if (!AppContext.connected) {
                                Log.v("wang", "我要连融云了");
                                if (user != null && rongToken != null) {
                                    connectRongIM(rongToken);
                                }
                            }
                            // Push delivery resumes only once the shop's data is in place.
                            JPushInterface.resumePush(getApplicationContext());
                            sendIdMessage();
                            loadLogo();
                            titleView.setText("商品管理");
                            updateStatusButtons();
                            // Assumes the stored user is non-null. Only the RongIM connect above
                            // checks for null.
                            nameView.setText(user.getName());

                            loadStoreOrderCount1();
                            loadStoreOrderCount7();
                            loadStoreOrderCount5();
                            updateIntegralBadges();

                            loadRegionHierarchy();
                            // Set last, after every follow-up request has been issued, not when
                            // those requests have answered.
                            dataReady = true;
                        }
                        break;
                    default:
                        Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    //定位
    private class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without a city counts as failure and leaves the stored city unchanged.
            // Province and district are trimmed without a null check, so they must be present
            // whenever the city is.
            if (location == null || location.getCity() == null) {
                Toast.makeText(CommercialIndexActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            } else {
                appContext = (AppContext) getApplicationContext();
                City city = new City();
                city.setProvince(location.getProvince().trim());
                city.setName(location.getCity().trim());
                city.setArea(location.getDistrict().trim());
                city.setLongitude(location.getLongitude());
                city.setLatitude(location.getLatitude());
                Log.v("wang", location.getLongitude() + "   " + location.getLatitude());
                // The city is stored in the application context, and city3 is read back from it so
                // both refer to the same object.
                appContext.setCity(city);
                city3 = appContext.getCity();
            }
        }
    }

    //融云
    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            // Only signals the handler. The message content and the second argument are not
            // inspected here.
            handler.sendEmptyMessage(DEFAULT_FLAG);

            return false;
        }
    }

    /**
     * Holds the printer service for as long as the connection lasts.
     */
    class GpServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {
            printerService = GpService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            // Cleared on disconnect, so code using printerService must check for null.
            printerService = null;
        }
    }
}
