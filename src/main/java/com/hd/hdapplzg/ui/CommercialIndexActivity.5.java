package com.hd.hdapplzg.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.media.Ringtone;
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
import com.hd.hdapplzg.bean.yzxbean.findUserById_goods;
import com.hd.hdapplzg.bean.yzxbean.findUserById_services;
import com.hd.hdapplzg.bean.yzxbean.foodOrderCountorderday;
import com.hd.hdapplzg.bean.yzxbean.getImgUrl;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.CountNumberView;
import com.hd.hdapplzg.utils.MyServiceTime;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {

    /**
     * The value 1 serves both as the handler message code and as the success status of every API
     * response below.
     */
    private static final int DEFAULT_FLAG = 1;
    public static final int REQUEST_CODE = 252;
    public static final String TITLE_KEY = "title";

    /**
     * These are static, so they are shared by every instance of this activity and outlive any
     * single one.
     */
    public static ImageView headerImage;
    public static Ringtone ringtone;
    public static boolean isRunning = false;
    public static String statusText = "";
    public static GpService gpService = null;
    public static boolean enabled = false;
    public static int counter = 0;

    private String rongToken;
    private int currentIndex;
    private AppContext appContext10;// 获取万能上下文
    private User currentUser;
    private TextView nameView;
    private Integer categoryType;
    private TextView titleView;
    private CountNumberView goodsCountView;
    private CountNumberView dayCountView;
    private boolean dataReady = false;

    /**
     * goodsLoaded stays null until the goods path succeeds, so unboxing it before then throws.
     */
    private Boolean goodsLoaded;
    private CountNumberView countNumberView;
    private Boolean grabConfirmed = false;


    /**
     * 接收消息信息
     */
    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(Message message, int i) {
            // The event is handed to handler as message 1 instead of touching views from this
            // callback.
            handler.sendEmptyMessage(DEFAULT_FLAG);
            return false;
        }
    }

    public static MyServiceTime.ServiceTimeCallback serviceBinder;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // The cast succeeds only when the bound service returns a binder implementing
            // MyServiceTime.ServiceTimeCallback, as a local in-process binder does. Any other
            // binder throws ClassCastException. serviceBinder stays null until this runs.
            serviceBinder = (MyServiceTime.ServiceTimeCallback) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            // gpService goes back to null when the printer service drops, so every user of it must
            // check for null first.
            gpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stub.asInterface returns the local object for an in-process service and a proxy for
            // a remote one.
            gpService = GpService.Stub.asInterface(service);
        }
    }

    /**
     * 百度地图
     */
    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // If the location or its city is missing, the stored city is left unchanged and only a
            // toast is shown.
            if (location == null || location.getCity() == null) {
                Toast.makeText(CommercialIndexActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            } else {
                // appContext is re-read from the application context before the city is stored,
                // and city3 is read back after setCity.
                appContext = (AppContext) getApplicationContext();
                City city = new City();
                city.setProvince(location.getProvince().trim());
                city.setName(location.getCity().trim());
                city.setArea(location.getDistrict().trim());
                city.setLongitude(location.getLongitude());
                city.setLatitude(location.getLatitude());
                Log.v("devlog", location.getLongitude() + "   " + location.getLatitude());
                appContext.setCity(city);
                city3 = appContext.getCity();
            }
        }
    }

    /**
     * A server status of 1 with null data means the account exists but has no store record, so the
     * fields are left as they were. Any other status is treated as a connection failure.
     * currentUser, appContext10 and the views must already be set before the callback fires.
     */
    private void loadGoodsInfo(Long mobile) {
        ApiClient.findUserByIdGoods(
                currentIndex,
                mobile.longValue(),
                new ResultCallback<findUserById_goods>() {
                    @Override
                    public void onResult(findUserById_goods users) {
                        if (users.getStatus() == 1) {
                            if (users.getData() == null) {
                                Toast.makeText(CommercialIndexActivity.this, "账号出现问题 请联系相关人员", Toast.LENGTH_SHORT).show();
                            } else {
                                currentUser.setStore_id(users.getData().getId());
                                currentUser.setName(users.getData().getName());
                                currentUser.setNickname(users.getData().getNickname());
                                currentUser.setDomain(users.getData().getDomain());
                                currentUser.setWechats(users.getData().getWechat());
                                currentUser.setNotice(users.getData().getNotice());
                                currentUser.setInfo(users.getData().getInfo());
                                currentUser.setId_card_no(users.getData().getIdCardNo());
                                currentUser.setStatusss(users.getData().getStatus());
                                currentUser.setCompany_member_id(users.getData().getCompanyMemberId());
                                currentUser.setBank_card_no(users.getData().getBankCardNo());
                                currentUser.setOpening_bank(users.getData().getOpeningBank());
                                currentUser.setAccount_holder(users.getData().getAccountHolder());
                                currentUser.setView_count(users.getData().getViewCount());
                                currentUser.setIs_store_notice(users.getData().getIsStoreNotice());
                                currentUser.setIntegral(users.getData().getIntegral());
                                currentUser.setApprove_status(users.getData().getApproveStatus());
                                currentUser.setType(users.getData().getType());
                                currentUser.setCategoryid(users.getData().getCategoryid());
                                currentUser.setOpen_status(users.getData().getOpenStatus());
                                currentUser.setOpentime(users.getData().getOpentime());
                                currentUser.setIsallday(users.getData().getIsallday());
                                currentUser.setClosetime(users.getData().getClosetime());
                                currentUser.setPhones(users.getData().getPhone());
                                currentUser.setLongitude(users.getData().getLongitude());
                                currentUser.setLatitude(users.getData().getLatitude());
                                currentUser.setRegion_id(users.getData().getRegionId());
                                currentUser.setLogo_img(users.getData().getLogoImg());
                                currentUser.setBack_img(users.getData().getBackImg());
                                currentUser.setBack_img1(users.getData().getBackImg1());
                                currentUser.setBack_img2(users.getData().getBackImg2());
                                currentUser.setBack_img3(users.getData().getBackImg3());
                                currentUser.setBack_img4(users.getData().getBackImg4());
                                currentUser.setAddress(users.getData().getAddress());
                                currentUser.setGoods_describe(users.getData().getGoodsDescribe());
                                currentUser.setLogistics_describe(users.getData().getLogisticsDescribe());
                                currentUser.setService_attitude(users.getData().getServiceAttitude());
                                currentUser.setComment_count(users.getData().getCommentCount());
                                currentUser.setIsgrab(users.getData().getIsgrab());
                                currentUser.setCategory_type(users.getData().getCategoryType());
                                currentUser.setType_count(users.getData().getTypeCount());
                                currentUser.setIsgrab(users.getData().getIsgrab());
                                currentUser.setCategory_type(users.getData().getCategoryType());
                                currentUser.setKeyword(users.getData().getKeyword());
                                currentUser.setGrab(users.getData().getGrab());
                                currentUser.setPaytype(users.getData().getPaytype());
                                currentUser.setDistributiontype(users.getData().getDistributiontype());
                                currentUser.setQrcode(users.getData().getQrcode());
                                currentUser.setWifiid(users.getData().getWifiid());
                                currentUser.setIsactivity(users.getData().getIsactivity());
                                // This request is asynchronous. Its callback writes into whatever
                                // object user refers to when it fires, which is normally the one
                                // assigned at line 199.
                                ApiClient.getImgUrl("", new ResultCallback<getImgUrl>() {
                                    @Override
                                    public void onResult(getImgUrl users) {
                                        if (users.getStatus() == DEFAULT_FLAG) {
                                            user.setGetImgurl(users.getData());
                                        }
                                    }
                                });
                                // user is read back from the application context only after
                                // setUser, so the calls below see the store id copied at line 138.
                                // loadOrderCount1/7/5 send that store id.
                                appContext10.setUser(currentUser);
                                goodsLoaded = true;
                                appContext = (AppContext) getApplicationContext();
                                user = appContext.getLoginUser();
                                // AppContext.connected is a process-wide flag, so the connection
                                // is attempted at most once while it stays true. Unlike the
                                // services path, a missing token here skips the connection instead
                                // of fetching one.
                                if (!AppContext.connected && user != null && rongToken != null) {
                                    Log.v("devlog", "我要连融云了");
                                    connectRongIM(rongToken);
                                }
                                categoryType = user.getCategory_type();


                                // The title is fixed for this path whatever category type the
                                // server returned; refreshUi picks the title by category type
                                // instead.
                                titleView.setText("菜品管理");
                                JPushInterface.resumePush(getApplicationContext());
                                sendIdMessage();
                                loadLogo();
                                updateStatusButtons();
                                nameView.setText(user.getName());
                                loadOrderCount1();
                                loadOrderCount7();
                                loadOrderCount5();
                                updateIntegralBadges();
                                loadRegionHierarchy();
                                // dataReady turns true as soon as the requests are issued. The
                                // counts, logo and image URL may still be in flight.
                                dataReady = true;
                            }
                        } else {
                            Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    /**
     * 生活服务
     */
    private void loadServicesInfo(Long mobile) {
        // This path follows the same rules as loadGoodsInfo, except that a non-1 status is
        // reported as a wrong account or password.
        ApiClient.findUserByIdServices(currentIndex, mobile.longValue(), new ResultCallback<findUserById_services>() {
            @Override
            public void onResult(findUserById_services order) {
                if (order.getStatus() == 1) {
                    if (order.getData() == null) {
                        Toast.makeText(CommercialIndexActivity.this, "账号出现问题 请联系相关人员", Toast.LENGTH_SHORT).show();
                    } else {
                        currentUser.setName(order.getData().getName());
                        currentUser.setWechats(order.getData().getWechat());
                        currentUser.setStatusss(order.getData().getStatus());
                        currentUser.setNotice(order.getData().getNotice());
                        currentUser.setInfo(order.getData().getInfo());
                        currentUser.setId_card_no(order.getData().getIdCardNo());
                        currentUser.setCompany_member_id(order.getData().getCompanyMemberId());
                        currentUser.setApprove_status(order.getData().getApproveStatus());
                        currentUser.setCategoryid(order.getData().getCategoryid());
                        currentUser.setOpen_status(order.getData().getOpenStatus());
                        currentUser.setOpentime(order.getData().getOpentime());
                        currentUser.setClosetime(order.getData().getClosetime());
                        currentUser.setLongitude(order.getData().getLongitude());
                        currentUser.setLatitude(order.getData().getLatitude());
                        currentUser.setRegion_id(order.getData().getRegionId());
                        currentUser.setLogo_img(order.getData().getLogoImg());
                        currentUser.setBack_img1(order.getData().getBackImg1());
                        currentUser.setBack_img2(order.getData().getBackImg2());
                        currentUser.setBack_img3(order.getData().getBackImg3());
                        currentUser.setBack_img4(order.getData().getBackImg4());
                        currentUser.setAddress(order.getData().getAddress());
                        currentUser.setIsgrab(order.getData().getIsgrab());
                        // Category type comes from currentIndex, not from the server response, so
                        // the services path always reports the index this activity was opened
                        // with.
                        currentUser.setCategory_type(currentIndex);
                        currentUser.setType_count(order.getData().getTypeCount());
                        currentUser.setIsgrab(order.getData().getIsgrab());
                        currentUser.setKeyword(order.getData().getKeyword());
                        currentUser.setGrab(order.getData().getGrab());
                        currentUser.setQrcode(order.getData().getQrcode());
                        currentUser.setWifiid(order.getData().getWifiid());
                        appContext.setUser(currentUser);
                        appContext = (AppContext) getApplicationContext();
                        user = appContext.getLoginUser(); // 账号信息
                        // If no token is held yet, it is fetched first. The goods path has no such
                        // fallback.
                        if (!AppContext.connected) {
                            if (rongToken != null) {
                                connectRongIM(rongToken);
                            } else {
                                fetchRongToken();
                            }
                        }
                        categoryType = user.getCategory_type();
                        titleView.setText("服务管理");
                        JPushInterface.resumePush(getApplicationContext());
                        sendIdMessage();
                        loadLogo();
                        updateStatusButtons();
                        nameView.setText(user.getName());
                        loadOrderCount1();
                        loadOrderCount7();
                        loadOrderCount5();
                        updateIntegralBadges();
                        // The power menu is updated only for service accounts.
                        updatePowerMenu();
                        loadRegionHierarchy();
                        dataReady = true;
                    }
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "账号或密码输入错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The second argument selects the period. Period 1 fills dayCountView, 7 fills goodsCountView
     * and 5 fills countNumberView. user and its store id must be set before this is called.
     */
    private void loadOrderCount1() {
        ApiClient.foodOrderCountOrderDay(user.getStore_id(), 1, new ResultCallback<foodOrderCountorderday>() {
            @Override
            public void onResult(foodOrderCountorderday order) {
                if (order.getStatus() == 1) {
                    // "%1$01.0f" prints the number with no decimals and at least one character, so
                    // 12.0 shows as "12" and 0.0 as "0".
                    dayCountView.setCount(order.getData().getNum(), "%1$01.0f");
                } else {
                    // "" + msg turns a null message into the text "null" instead of throwing.
                    Toast.makeText(CommercialIndexActivity.this, "" + order.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadOrderCount7() {
        ApiClient.foodOrderCountOrderDay(user.getStore_id(), 7, new ResultCallback<foodOrderCountorderday>() {
            @Override
            public void onResult(foodOrderCountorderday order) {
                if (order.getStatus() == DEFAULT_FLAG) {
                    goodsCountView.setCount(order.getData().getNum(), "%1$01.0f");
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "" + order.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadOrderCount5() {
        ApiClient.foodOrderCountOrderDay(user.getStore_id(), 5, new ResultCallback<foodOrderCountorderday>() {
            @Override
            public void onResult(foodOrderCountorderday order) {
                if (order.getStatus() == DEFAULT_FLAG) {
                    countNumberView.setCount(order.getData().getNum(), "%1$01.0f");
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "" + order.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * These three mirror loadOrderCount1/7/5 but query the goods-order endpoint, and they update
     * the same three views. Whichever set answers last wins.
     */
    private void loadStoreOrderCount1() {
        ApiClient.goodsOrderCountOrderDay(user.getStore_id(), 1, new ResultCallback<foodOrderCountorderday>() {
            @Override
            public void onResult(foodOrderCountorderday order) {
                if (order.getStatus() == DEFAULT_FLAG) {
                    dayCountView.setCount(order.getData().getNum(), "%1$01.0f");
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "" + order.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadStoreOrderCount7() {
        ApiClient.goodsOrderCountOrderDay(user.getStore_id(), 7, new ResultCallback<foodOrderCountorderday>() {
            @Override
            public void onResult(foodOrderCountorderday order) {
                if (order.getStatus() == DEFAULT_FLAG) {
                    goodsCountView.setCount(order.getData().getNum(), "%1$01.0f");
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "" + order.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadStoreOrderCount5() {
        ApiClient.goodsOrderCountOrderDay(user.getStore_id(), 5, new ResultCallback<foodOrderCountorderday>() {
            @Override
            public void onResult(foodOrderCountorderday order) {
                if (order.getStatus() == DEFAULT_FLAG) {
                    countNumberView.setCount(order.getData().getNum(), "%1$01.0f");
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "" + order.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void refreshUi() {
        // grabConfirmed is set before anything else, even when user turns out to be null.
        grabConfirmed = true;
        sendIdMessage();
        loadLogo();
        updateStatusButtons();
        if (user != null) {
            nameView.setText(user.getName());
            categoryType = user.getCategory_type();
            // categoryType is an Integer, so switching on it unboxes it; a null category type from
            // the server throws NullPointerException here. Values other than 1, 2 and 3 leave the
            // title unchanged.
            switch (categoryType) {
                case 1:
                    titleView.setText("商品管理");
                    break;
                case 2:
                    titleView.setText("菜品管理");
                    break;
                case 3:
                    titleView.setText("商品管理");
                    resetTabColors();
                    break;
                default:
                    break;
            }
            // Category 1 reads counts from the goods-order endpoint and also refreshes store info.
            // Category 2 uses the food-order endpoint. Category 3 fetches no counts at all.
            if (user.getCategory_type() == 1) {
                loadStoreOrderCount1();
                loadStoreOrderCount7();
                loadStoreOrderCount5();
                refreshStoreInfo();
            } else if (user.getCategory_type() == 2) {
                loadOrderCount1();
                loadOrderCount7();
                loadOrderCount5();
            } else if (user.getCategory_type() == 3) {
            }
        }
        // These run even when user is null, so the badges and region data are refreshed without a
        // user.
        updateIntegralBadges();
        loadRegionHierarchy();
        // dataReady is set once the requests have been started, not when they finish; the counts
        // fill in later through their callbacks.
        dataReady = true;
    }
}
