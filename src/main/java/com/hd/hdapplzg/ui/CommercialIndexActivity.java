/*
 * Runs the merchant home screen. It restores a saved login from the userData preferences and loads
 * the store profile for one of three store categories. It then shows order counters, level badges,
 * the open and grab buttons, and feature tiles gated by power ids. Push broadcasts reach
 * MessageReceiver and handlePushMessage, which route to voice orders, new orders or open-state
 * changes. A new order is fetched into the static receiptInfo, and the bound printer service is
 * asked for its status with request code 252. printerStatusBroadcastReceiver prints both receipt
 * copies when that status is zero. The click, push and refresh paths all read the shared fields
 * user, powerIds and grabConfirmed.
 */
package com.hd.hdapplzg.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand.ENABLE;
import com.gprinter.command.EscCommand.FONT;
import com.gprinter.command.EscCommand.JUSTIFICATION;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.service.GpPrintService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.bean.OrderDetail;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.Loginservice;
import com.hd.hdapplzg.bean.yzxbean.findById;
import com.hd.hdapplzg.bean.yzxbean.findUserById_goods;
import com.hd.hdapplzg.bean.yzxbean.findUserById_services;
import com.hd.hdapplzg.bean.yzxbean.findUserById_shop;
import com.hd.hdapplzg.bean.yzxbean.findVoiceByIds;
import com.hd.hdapplzg.bean.yzxbean.foodOrderCountorderday;
import com.hd.hdapplzg.bean.yzxbean.getImgUrl;
import com.hd.hdapplzg.bean.yzxbean.getRongToken;
import com.hd.hdapplzg.bean.yzxbean.internet;
import com.hd.hdapplzg.bean.yzxbean.logingoods;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.bean.zqbean.BUserInfo;
import com.hd.hdapplzg.bean.zqbean.CUserInfo;
import com.hd.hdapplzg.bean.zqbean.GetVersionCodeBean;
import com.hd.hdapplzg.bean.zqbean.GoodsShopSetBean;
import com.hd.hdapplzg.bean.zqbean.OderShopSetBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.dialog.ExitDialog;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.myview.InfoDialog;
import com.hd.hdapplzg.myview.NoticeView;
import com.hd.hdapplzg.myview.PickerView;
import com.hd.hdapplzg.myview.ProgressDialog;
import com.hd.hdapplzg.ui.commercial.Index_julingsetbackActivity;
import com.hd.hdapplzg.ui.commercial.QiangDanActivity;
import com.hd.hdapplzg.ui.commercial.code.ScanningBuyActivity;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsManageActivity;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialServiceManagesActivity;
import com.hd.hdapplzg.ui.commercial.commodity.FoodsManageActivity;
import com.hd.hdapplzg.ui.commercial.home.OrderOutShopActivity;
import com.hd.hdapplzg.ui.commercial.marketing.CommercialYingxiao;
import com.hd.hdapplzg.ui.commercial.order.NewCommercialShouLingActivity;
import com.hd.hdapplzg.ui.commercial.orders.NewodresActivity;
import com.hd.hdapplzg.ui.commercial.orders.ServerOrderActivity;
import com.hd.hdapplzg.ui.commercial.purchase.CommerciaPurchaseActivity;
import com.hd.hdapplzg.ui.commercial.purchase.FinancialManagementActivity;
import com.hd.hdapplzg.ui.commercial.set.CheckVersionActivity;
import com.hd.hdapplzg.ui.commercial.set.CommercialSetActivity;
import com.hd.hdapplzg.ui.commercial.shop.CommercialShopActivity;
import com.hd.hdapplzg.utils.AppManager;
import com.hd.hdapplzg.utils.AppPreferences;
import com.hd.hdapplzg.utils.CountNumberView;
import com.hd.hdapplzg.utils.ImageGuideOverlay;
import com.hd.hdapplzg.utils.MyServiceTime;
import com.hd.hdapplzg.utils.NetworkUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONObject;

/**
 * 商家首页
 */
public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {

    /**
     * Used as the success code when checking response statuses. It has the same value as the
     * literal 1 that other callbacks compare against.
     */
    private static final int DEFAULT_FLAG = 0x0001;
    private static final int NOTIFY_TYPE_HIGH = 0x00FE;
    private static final int NOTIFY_TYPE_LOW = 0x00FD;

    public static final int REQUEST_CODE = 0x00FC;
    public static final String KEY_TITLE = "title";
    /**
     * Static flag, set true in initData and false in onPause, so other classes can read it without
     * a reference to this activity.
     */
    public static boolean isForeground = false;
    /**
     * Static holder for the name of the store region's parent. It is filled by the second lookup
     * in loadRegionHierarchy.
     */
    public static String cachedText = "";
    /**
     * Remote printer interface, shared statically. It is null until GpServiceConnection connects
     * and becomes null again on disconnect. handleNewOrder, printReceipt and printReceipt2 all
     * call through it.
     */
    public static GpService printerService = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_index;
    }

    /**
     * Connection for the bind made in bindPrintService. It turns the raw binder into the GpService
     * AIDL interface, stores it in the static printerService, and clears that field when the
     * service disconnects.
     */
    class GpServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            printerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printerService = GpService.Stub.asInterface(service);
        }
    }

    /**
     * Receipt for the latest pushed order. handleNewOrder creates and fills it, the 252 status
     * reply prints it, and printReceipt sets it back to null so an order prints at most once per
     * status reply.
     */
    public static ReceiptInfo receiptInfo;
    public static ImageView headerImage2;
    private TextView titleView;
    /**
     * 抢单、营业
     */
    private Button grabButton;
    private Intent navIntent;
    private Dialog loadingDialog14;
    private ImageGuideOverlay guideDialog;
    /** 定位类，管理定位的开始与结束 **/
    private LocationClient locationClient = null;
    /** 定位监听类，监听位置信息改变 **/
    private BDLocationListener locationListener = new LocationListener();
    /**
     * RongIM token read from preferences under RY_TOKEN plus the phone during auto login. When it
     * is null, the three login methods skip the server call entirely.
     */
    private String rongToken;
    /**
     * Limits the onError path of connectRongIM to one retry. It is set on the first error and
     * cleared again on a successful connect.
     */
    private boolean rongReconnected = false;
    private String accountName;
    private String phone;
    private String password;
    private AppContext appContext10;
    private Button closeShopButton;
    private SharedPreferences appPrefs;//引导图
    private internet internetInfo;
    private City city3;
    /**
     * regionId, endId and grandParentRegionId are the store's region id, its parent and its
     * grandparent. loadRegionHierarchy fills them, and the statistics tile sends them as areaId,
     * cityId and provinceId. All three stay null until the lookups return.
     */
    private Long regionId;
    private Long endId;
    private Long grandParentRegionId;
    private int integral;
    private int tabPosition;
    private User currentUser;
    private ImageView headerImage;
    private ImageView redDotImage;
    private ImageView messageBadge;
    /**
     * 底部按钮条中的:商铺等级icon[5-->1]
     */
    private ImageView badgeOne;
    private ImageView badgeTwo;
    private ImageView badgeThree;
    private ImageView badgeFour;
    private ImageView badgeFive;
    private ImageView statusImage;
    private List<loginshop.DataBean.Power> shopPowers;//店铺绑定权限集合
    private List<logingoods.DataBean.Power> goodsPowers;//商品仓库权限集合
    /**
     * Powers from the service login. As with the other two power lists, only their ids are kept,
     * copied as strings into powerIds.
     */
    private List<Loginservice.DataBean.Power> powerList;
    private ExitDialog exitDialog;//退出
    /**
     * Binder of the timing service, set when the bind in handleVoiceOrder connects. It is static
     * so other screens can reach the running countdown.
     */
    public static MyServiceTime.ServiceTimeCallback serviceBinder;
    //商品管理、客户列表、营销中心、统计中心
    private LinearLayout indexLayout;
    private LinearLayout goodsLayout;
    private LinearLayout marketingLayout;
    private RelativeLayout customerLayout;
    private ImageView customerIcon;
    private TextView customerLabel;
    private LinearLayout manageLayout;
    private LinearLayout cashierLayout;
    private RelativeLayout orderLayout;
    private TextView orderTabLabel;
    private TextView goodsTabLabel;
    private TextView financeTabLabel;
    private TextView hintView;
    private LinearLayout menuLayout5;
    private LinearLayout financeLayout;
    private LinearLayout menuLayout6;
    private LinearLayout menuLayout8;
    private LinearLayout menuLayout10;
    private LinearLayout bottomTabOne;
    private LinearLayout bottomTabTwo;
    private LinearLayout bottomTabThree;
    private LinearLayout bottomTabFour;
    private LinearLayout bottomTabFive;
    private CountNumberView goodsCountView;
    private CountNumberView dayCountView;
    private CountNumberView countNumberView;
    /**
     * Gate for onHDClick: while it is false, each tile click shows only the network-lost toast.
     * The connectivity receiver sets it true when a network is usable and false when none is;
     * refreshUi also sets it true.
     */
    private Boolean grabConfirmed = false;
    /**
     * Boxed copy of the user's category, read by the category switches in the click handler.
     * Switching on it unboxes the value.
     */
    private Integer categoryType;
    /**
     * Login type saved as typea in userData: 1 leads to loginShop, 2 to loginGoods, 3 to the
     * service login. The default 0 blocks auto login. It is also passed as the type to the goods
     * and service profile lookups.
     */
    public static int currentIndex;
    /**
     * Power ids held as strings. When the list is empty every power check passes. Otherwise each
     * feature needs its own id, for example scanning needs 2 and orders need 9. The login
     * callbacks and onActivityResult append to it, and only logout clears it.
     */
    private List<String> powerIds = new ArrayList<>();
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetworkInfo;
    private boolean isNetworkOnline;
    /**
     * Holds the result of isAppInBackground. The connectivity receiver acts only when this is
     * false.
     */
    private Boolean isTopActivity;
    private Boolean shopLoaded;
    private InfoDialog infoDialogView;
    private ProgressDialog progressDialogView;
    private PickerView pickerView;
    private Intent serviceIntent;
    /**
     * Last accepted voice order id and its user id. handleVoiceOrder drops a push whose id equals
     * lastUserVoiceId.
     */
    private Long lastUserVoiceId = 1L;
    private Long lastUserId = 0L;
    /**
     * Time of the last back press that showed the exit toast. handleBackPressed measures the next
     * press against it with a 2000 ms window.
     */
    private long mExitTime;
    public static boolean isDataLoaded = false;
    /**
     * Printer slot passed to each printerService call. It is static and defaults to 0.
     */
    public static int printerId = 0;
    private NoticeView noticeView;
    public static String cityCode;
    private SharedPreferences settingsPrefs;
    /**
     * Holds the name or path of the last accepted voice order. handleVoiceOrder uses it as a
     * second key for spotting a repeated push.
     */
    private String deviceToken = "";
    /**
     * Id of the last order push handled. handleNewOrder ignores a push carrying the same id.
     */
    private long lastOrderId = 0;
    /**
     * Set true once handleVoiceOrder has issued the timing-service bind. The printer receiver logs
     * it.
     */
    private boolean isPrinterReady = false;
    /**
     * Set true at the end of each profile load and at the end of refreshUi.
     */
    private boolean dataReady = false;
    /**
     * Result of checkAppVersion: true when the server version string differs from the local one.
     * openUpdateActivity reads it to decide whether to open the update screen.
     */
    private boolean isRefreshing = false;
    private SimpleDraweeView avatarView;
    /**
     * Reset to false in initData and set true once a shop or goods profile has been stored in
     * AppContext.
     */
    private Boolean goodsLoaded;
    private RatingBar ratingBar;
    private TextView nameView;
    private MessageReceiver messageReceiver;
    private Bundle savedBundle;
    private AudioManager audio;// 音频管理器，用了控制音量
    private int max;// 最大音量
    private int voice;// 当前音量
    /**
     * Time of the last call accepted by isFastDoubleClick. It is static, so the 500 ms window is
     * shared across instances.
     */
    private static long lastClickTime = 0;
    /**
     * Default notification ringtone, loaded in initData and held statically for other classes.
     */
    public static Ringtone notificationRingtone;
    private String updateContentStr;
    private String todayDate;
    /**
     * Set true just before the app is sent to the home screen, from handleBackPressed or the 201
     * result. onResume clears it.
     */
    private boolean isReceiverRegistered = false;
    private ImageView badgeView;
    private LinearLayout menuLayout1;
    public static final int REQUEST_CODE_FIRST = 1001;
    public static final int REQUEST_CODE_SECOND = 1002;
    private TextView financeLabel;
    private TextView purchaseLabel;
    private TextView marketingLabel;
    private LinearLayout panelLayout1;
    private LinearLayout manageIcon;
    private LinearLayout financeButton;
    private LinearLayout panelLayout4;
    private LinearLayout marketingButton;
    private String Flag;
    private String regionName;
    private String title;

    /**
     * Receives Baidu location results. A null result, or one without a city, only shows a toast.
     * Otherwise the trimmed province, city and district plus the coordinates become a City stored
     * in AppContext, and city3 mirrors it.
     */
    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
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
                // The City goes into AppContext so other screens can read it; city3 is then read
                // back from there.
                appContext.setCity(city);
                city3 = appContext.getCity();
            }
        }
    }

    /**
     * 接收推送消息广播
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the custom message action is handled, matching the one action initDialog
            // registers. The message text goes to handlePushMessage, which parses it as JSON.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(EXTRA_MESSAGE);
                /**
                 * 这个地方是主界面接收到的推送过来的数据
                 */
                String extras = intent.getStringExtra(EXTRAS_KEY);
                handlePushMessage(messge);
            }
        }
    }

    /**
     * Action that the receiver registered in initDialog listens for. Pushes reach this screen only
     * as broadcasts carrying this action and a message extra.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.hd.hdappyzx.MESSAGE_RECEIVED_ACTION";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRAS_KEY = "extras";


    // 设置标记
    public static final int MSG_SET_ALIAS = 1001;// 设置别名
    /**
     * Message codes for jpushHandler: MSG_SET_ALIAS (1001) carries an alias string, MSG_SET_TAGS
     * (1002) carries a tag set. sendIdMessage posts 1001 as a literal.
     */
    public static final int MSG_SET_TAGS = 1002;// 设置标签


    // 定义Handler对象
    private final Handler jpushHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Each message applies one half of the alias/tags pair and passes null for the other.
            // The callbacks re-post the same code after a timeout, which brings the work back
            // here.
            switch (msg.what) {
                case MSG_SET_ALIAS://设置别名
                    Log.d("JPush", "RegistrationID :" + JPushInterface.getRegistrationID(getApplicationContext()));
                    Log.d("JPush", (String) msg.obj);
                    // msg.obj must be the alias String for the cast to succeed; sendIdMessage and
                    // aliasCallback both post a String.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    Log.d("JPush", "Set alias in handler.");
                    break;
                case MSG_SET_TAGS://设置标签
                    Log.d("JPush", "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, tagCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };


    /**
     * Result of an alias update. Code 0 is success and is only logged. Code 6002 is the timeout
     * case: if a network is available, MSG_SET_ALIAS is re-posted with the returned alias after a
     * delay, otherwise it is logged. Any other code is logged as an error.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.v("JPush", "...........");
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        // 1000 * 60 is 60 000 ms, the 60 seconds the log message mentions. Each
                        // timeout schedules exactly one further attempt.
                        jpushHandler.sendMessageDelayed(jpushHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;
                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
            }
        }
    };

    /**
     * Same retry rule as aliasCallback, but a timeout re-posts MSG_SET_TAGS with the returned tag
     * set.
     */
    private final TagAliasCallback tagCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        jpushHandler.sendMessageDelayed(jpushHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i("JPush", "No network");
                    }
                    break;
                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
            }

        }
    };

    /**
     * Connection to the timing service bound in handleVoiceOrder. The binder is cast to
     * ServiceTimeCallback and kept in the static serviceBinder. The same connection object is
     * unbound before each rebind.
     */
    ServiceConnection timeServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (MyServiceTime.ServiceTimeCallback) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

        /**
         * Message 1, posted by ReceiveMessageListener for each incoming chat message, shows the
         * new-message badge. The Handler runs that badge update on the thread it was created on.
         */
        private Handler handler = new Handler()
        {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        messageBadge.setVisibility(View.VISIBLE);
                        break;

                }
            }

    }
            ;



    /**
     * 获取定时器对象
     */
    private java.util.Timer refreshTimer = new java.util.Timer(true);

    /**
     * Message 1 marks the store as open locally (open_status 0, shown as 营业) and redraws the
     * buttons. It does not contact the server.
     */
    @SuppressLint("HandlerLeak")
    private Handler statusHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i("====", "执行了");
                    user.setOpen_status(0);
                    updateStatusButtons();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private Long pollStartTime = 0L;
    private Long pollEndTime = 0L;
    private Boolean isPollRunning = false;

    // 监听是否点击了home键将客户端推到后台
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String reasonExtraKey = "reason";
        String homeKeyValue = "homekey";
        String recentAppsValue = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();

            if (intentAction.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                if (TextUtils.equals(reason, homeKeyValue)) {
                    // 按下Home键
                } else if (TextUtils.equals(reason, recentAppsValue)) {
                    // 长按Home键 或者 activity切换键
                }
            }
        }
    };

    /**
     * 打印
     */
    private GpServiceConnection gpConnection = null;
    /**
     * Counter decremented by each receipt-response broadcast in printerStatusBroadcastReceiver.
     */
    private int printRetryCount = 0;

    /**
     * Receives broadcasts from the printer service. Real-status replies carry the request code
     * given to the query. Code 254 shows the decoded status. Code 252 answers the query made in
     * handleNewOrder and starts printing when the status is 0.
     */
    private BroadcastReceiver printerStatusBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG", action + " 首页  action");
            if (action.equals("action.device.real.status")) {
                int requestCode = intent.getIntExtra("printer.request_code", -1);
                if (requestCode == 254) {
                    Log.d("TAGW", requestCode + "   首页  requestCode");
                    // The default 16 sets only the 0x10 bit, so a reply without the status extra
                    // reads as a query timeout.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    // The status is a bit mask, and each set bit appends its phrase. For example,
                    // status 6 has bits 2 and 4 and yields 打印机 缺纸打印机开盖 (out of paper, cover open).
                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        if ((byte) (status & 1) > 0) {
                            str += "脱机";
                        }
                        if ((byte) (status & 2) > 0) {
                            str += "缺纸";
                        }
                        if ((byte) (status & 4) > 0) {
                            str += "打印机开盖";
                        }
                        if ((byte) (status & 8) > 0) {
                            str += "打印机出错";
                        }
                        if ((byte) (status & 0x10) > 0) {
                            str += "查询超时";
                        }
                    }
                    Toast.makeText(getApplicationContext(), "打印机：" + printerId + " 状态：" + str, Toast.LENGTH_SHORT).show();
                } else if (requestCode == 252) {
                    Log.d("TAGW", isPrinterReady + "   首页   status");
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    // Printing needs a zero status, a pending receiptInfo, and no print accepted
                    // in the last 500 ms, so two replies in quick succession print once.
                    if (status == 0) {

                        if (receiptInfo != null) {
                            if (!isFastDoubleClick()) printReceipt();
                        } else {
                            Toast.makeText(CommercialIndexActivity.this, "未能获取到打印机状态", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CommercialIndexActivity.this, "未能连接并获取到打印机，请检查设置", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (action.equals("action.device.receipt.response")) {
                // The counter is decremented before the comparison. A value of 2 becomes 1 and
                // shows a toast; 1 becomes 0 and shows none.
                if (--printRetryCount > 0) {

                    if (receiptInfo != null) {
                        Toast.makeText(CommercialIndexActivity.this, "票据打印机没有准备好", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CommercialIndexActivity.this, "未能获取到打印机状态", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Runs on each connectivity change. With a usable network and the app in the foreground, it
     * re-runs autoLogin and enables clicks. With no network it disables clicks and stops JPush.
     * While the app is in the background, both branches change nothing.
     */
    private BroadcastReceiver networkStateIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                Log.d("mark", "网络状态已经改变");
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                internetInfo = new internet();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    String name = activeNetworkInfo.getTypeName();
                    // isAppInBackground is stored in isTopActivity, and only a false result lets
                    // the branch act.
                    isTopActivity =((AppContext)getApplicationContext()).isAppInBackground(context);
                    Log.v("istopActivity",""+String.valueOf(isTopActivity));
                    if (!isTopActivity) {
                    grabConfirmed = true;
                    // autoLogin re-reads the saved credentials and runs the whole login chain
                    // again, so each reconnect repeats the profile load and the counters.
                    autoLogin();
                    Log.d("mark", "当前网络名称：" + name + String.valueOf(grabConfirmed));
                    // Only a network type name equal to mobile triggers the data-usage toast.
                    if (name.equals("mobile")) {
                        Toast.makeText(context, "当前网路为移动网路，请注意流量使用", Toast.LENGTH_SHORT).show();
                    }
                    }
                } else {
                    isTopActivity =((AppContext)getApplicationContext()).isAppInBackground(context);
                    Log.v("istopActivity",""+String.valueOf(isTopActivity));
                    if (!isTopActivity) {
                    grabConfirmed = false;
                    if (user != null) {
                        JPushInterface.stopPush(getApplicationContext());
                    }
                    // Push delivery is stopped whether or not a user is logged in. The profile
                    // loaders call resumePush again after a successful load.
                    JPushInterface.stopPush(getApplicationContext());
                    Log.d("mark", "没有可用网络" + String.valueOf(grabConfirmed));
                    Toast.makeText(context, "没有可用网络 请检查网络", Toast.LENGTH_SHORT).show();

                    }

                }

            }

        }
    };

    //消息的监听
    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        /**
         * Posts message 1 to handler for each chat message and returns false.
         */
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            handler.sendEmptyMessage(1);
            return false;
        }
    }

    /**
     * Binds the views and registers this activity as click listener for the tiles, buttons and
     * avatar. It must run before anything that touches these fields.
     */
    @Override
    protected void initView() {
        dayCountView = (CountNumberView) findViewById(R.id.tv_index_day);
        goodsCountView = (CountNumberView) findViewById(R.id.tv_index_yesterday);
        countNumberView = (CountNumberView) findViewById(R.id.tv_index_week);
        // headerImage2 starts hidden and is shown only by code outside this screen's visible paths.
        headerImage2 = (ImageView) findViewById(R.id.tv_new);
        headerImage2.setVisibility(View.GONE);
        badgeView = (ImageView) findViewById(R.id.iv_show_home);
        badgeView.setOnClickListener(this);
        avatarView = (SimpleDraweeView) findViewById(R.id.circularImage_index_touxiang);
        avatarView.setOnClickListener(this);
        menuLayout1 = (LinearLayout) findViewById(R.id.ll_commercial_dianpu);
        goodsLayout = (LinearLayout) findViewById(R.id.ll_commercial_shangpin);
        customerLayout = (RelativeLayout) findViewById(R.id.ll_commercial_kefu);
        marketingLayout = (LinearLayout) findViewById(R.id.ll_commercial_yingxiao);
        menuLayout8 = (LinearLayout) findViewById(R.id.ll_commercial_tongji);
        financeLayout = (LinearLayout) findViewById(R.id.ll_commercial_caiwu);
        cashierLayout = (LinearLayout) findViewById(R.id.ll_commercial_shouling);
        orderLayout = (RelativeLayout) findViewById(R.id.ll_commercial_dingdan);
        indexLayout = (LinearLayout) findViewById(R.id.ll_commercial_index);
        grabButton = (Button) findViewById(R.id.commercial_juling);
        closeShopButton = (Button) findViewById(R.id.commercial_yingye);
        nameView = (TextView) findViewById(R.id.rating_commercial_user);


        headerImage = (ImageView) findViewById(R.id.imgshezhia);
        headerImage.setOnClickListener(this);
        grabButton.setOnClickListener(this);
        closeShopButton.setOnClickListener(this);
        menuLayout1.setOnClickListener(this);
        goodsLayout.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        marketingLayout.setOnClickListener(this);
        menuLayout8.setOnClickListener(this);
        financeLayout.setOnClickListener(this);
        cashierLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        redDotImage = (ImageView) findViewById(R.id.img_xiaohongdian);


        // The ids run in reverse: badgeOne is shoplv_5 and badgeFive is shoplv_1.
        // updateIntegralBadges therefore reveals shoplv_1 first and shoplv_5 last.
        badgeOne = (ImageView) findViewById(R.id.shoplv_5);
        badgeTwo = (ImageView) findViewById(R.id.shoplv_4);
        badgeThree = (ImageView) findViewById(R.id.shoplv_3);
        badgeFour = (ImageView) findViewById(R.id.shoplv_2);
        badgeFive = (ImageView) findViewById(R.id.shoplv_1);

        /**
         * 获取设备的注册码
         */
        String JPushKey = JPushInterface.getRegistrationID(getApplicationContext());
        // The registration id is only logged here. A null id is replaced so Log.i receives a
        // non-null message.
        JPushKey = JPushKey == null ? "JPushKey异常" : JPushKey;
        Log.i("JPushKey:", JPushKey);


        avatarView.setImageURI("");

        messageBadge = (ImageView) findViewById(R.id.iv_message_have_new);
        titleView = (TextView) findView(R.id.tv_guanli);
        orderTabLabel = (TextView) findViewById(R.id.tv_scan);
        customerLabel = (TextView) findViewById(R.id.tv_customer);
        financeLabel = (TextView) findViewById(R.id.tv_finance);
        purchaseLabel = (TextView) findViewById(R.id.tv_purchase);
        marketingLabel = (TextView) findViewById(R.id.tv_marketing);
        panelLayout1 = (LinearLayout) findViewById(R.id.layout_scan);
        manageIcon = (LinearLayout) findViewById(R.id.layout_guanli);
        financeButton = (LinearLayout) findViewById(R.id.layout_finance);
        panelLayout4 = (LinearLayout) findViewById(R.id.layout_purchase);
        marketingButton = (LinearLayout) findViewById(R.id.layout_marketing);
        customerIcon = (ImageView) findViewById(R.id.iv);
    }

    /**
     * One-time setup: the volume prompt, the first-run guide, the version check, the connectivity
     * receiver, the chat listener and the printer binding. It then handles the tag and bundle
     * extras of the launching intent.
     */
    @Override
    protected void initData() {

        // 获取系统的默认通知提示音
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The ringtone is kept statically so other classes can play the default notification
        // sound.
        notificationRingtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        voice = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Fraction of the music volume in use. For example, 6 of 15 gives 0.4, which is below 0.5,
        // so the volume prompt screen opens.
        double v = voice * 1.0 / max;
        // Only the music stream is checked, not the notificationRingtone stream the ringtone uses.
        if (v < 0.5) {
            Intent intent = new Intent(this, Index_VolumepromptsActivity.class);
            startActivity(intent);
        }
        setTodayDate();
        Log.v("lisi", todayDate);
        new TimerTask() {
            @Override
            public void run() {
                statusHandler.sendEmptyMessage(1);
            }
        };
        // Shows the guide overlay only on the first launch, tracked in the file preferences.
        showGuideOnce();


        // Asynchronous; the update screen may open after the rest of initData has finished.
        checkAppVersion();
        goodsLoaded = false;
        // autoLogin is reached only through this receiver's onReceive, so the saved login runs
        // when a connectivity broadcast arrives, not directly from here.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//为mFilter添加一些动作

        registerReceiver(networkStateIntentReceiver, mFilter);

        isForeground = true;
        // Each chat message reaching the listener shows the unread badge through handler.
        RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
        // Binds the printer service and registers the printer status receivers. printerService
        // stays null until the bind connects.
        setupConnections();
        int intExtra = getIntent().getIntExtra("tag", 0);

        /**
         * 极光推送
         */
        if (intExtra == 9) {
            JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);
        }
        // Extras from the launching notification: type 2 opens the order list with isboolean true,
        // brought to the front if it already exists. Types 0 and 3 are only logged.
        Bundle bundle = getIntent().getBundleExtra("bundle1");
        if (bundle != null) {
            int type = bundle.getInt("type", 0);
            switch (type) {
                case 0:
                    Log.v("Log", "语音订单");
                    break;
                case 2:
                    Log.v("Log", "有订单");
                    Intent newOrder = new Intent(CommercialIndexActivity.this, NewodresActivity.class).putExtra("isboolean", true).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(newOrder);
                    break;
                case 3:
                    Log.v("Log", "打烊");
                    break;
            }
        }

    }


    /**
     * Handles each tile and button click. Without a user, the avatar opens login selection for
     * request 109 and any other view opens the prompt screen. With a user but grabConfirmed false,
     * a click only shows a toast. Otherwise each feature checks powerIds, and scan, marketing,
     * finance and cashier are refused for category 3 stores.
     */
    @Override
    public void onHDClick(View v) {
        if (user != null) {
            if (grabConfirmed) {
                switch (v.getId()) {
                    /*********************************** ⬇ 首个铺满屏幕团 *****************************************************/
                    case R.id.ll_commercial_dianpu:
                        //扫码
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            // An empty powerIds means no restriction; otherwise scanning needs
                            // power 2. The same empty-or-contains pattern repeats for each tile,
                            // each with its own id.
                            if (powerIds.size() == 0) {
                                navIntent = new Intent(this, ScanningBuyActivity.class);
                                startActivity(navIntent);
                            } else {
                                if (powerIds.contains("2")) {
                                    navIntent = new Intent(this, ScanningBuyActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_shangpin:
                        //商品管理
                        categoryType = user.getCategory_type();
                        Log.v("li",categoryType+"");
                        // Category 1 opens goods management, 2 food management and 3 service
                        // management, all behind power 3. Any other value opens nothing.
                        switch (categoryType) {
                            case 1:
                                if (powerIds.size() == 0) {
                                    navIntent = new Intent(this, CommercialGoodsManageActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    if (powerIds.contains("3")) {
                                        navIntent = new Intent(this, CommercialGoodsManageActivity.class);
                                        startActivity(navIntent);
                                    } else {
                                        Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 2:
                                if (powerIds.size() == 0) {
                                    startActivity(new Intent(this, FoodsManageActivity.class));
                                } else {
                                    if (powerIds.contains("3")) {
                                        startActivity(new Intent(this, FoodsManageActivity.class));
                                    } else {
                                        Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 3:
                                if (powerIds.size() == 0) {
                                    navIntent = new Intent(this, CommercialServiceManagesActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    if (powerIds.contains("3")) {
                                        navIntent = new Intent(this, CommercialServiceManagesActivity.class);
                                        startActivity(navIntent);
                                    } else {
                                        Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                        }

                        break;
                    case R.id.ll_commercial_kefu:
                        //客服列表
                        if (powerIds.size() == 0) {
                            // Opening the conversation list also hides the unread badge that
                            // handler shows.
                            messageBadge.setVisibility(View.GONE);
                            if (RongIM.getInstance() != null)
                                RongIM.getInstance().startConversationList(CommercialIndexActivity.this);
                        } else {
                            if (powerIds.contains("5")) {
                                messageBadge.setVisibility(View.GONE);
                                if (RongIM.getInstance() != null)
                                    RongIM.getInstance().startConversationList(CommercialIndexActivity.this);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.ll_commercial_yingxiao:
                        //营销中心
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            if (powerIds.size() == 0) {
                                startActivity(new Intent(this, CommercialYingxiao.class));
                            } else {
                                if (powerIds.contains("4")) {
                                    startActivity(new Intent(this, CommercialYingxiao.class));
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_tongji:
                        //统计中心
                        if (powerIds.size() == 0) {
                            navIntent = new Intent(this, CommerciaPurchaseActivity.class);
                            // The Long region fields are turned into text. A field still null from
                            // loadRegionHierarchy is sent as the text null.
                            navIntent.putExtra("areaId", regionId + "");
                            navIntent.putExtra("cityId", endId + "");
                            navIntent.putExtra("provinceId", grandParentRegionId + "");
                            startActivity(navIntent);
                        } else {
                            // Power 7 guards the statistics tile. The extras are the same as on
                            // the unrestricted path.
                            if (powerIds.contains("7")) {
                                navIntent = new Intent(this, CommerciaPurchaseActivity.class);
                                navIntent.putExtra("areaId", regionId + "");
                                navIntent.putExtra("cityId", endId + "");
                                navIntent.putExtra("provinceId", grandParentRegionId + "");
                                startActivity(navIntent);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    /*********************************** ⬆ 首个铺满屏幕团 *****************************************************/

                    /*********************************** ⬇ 第二个iconUI团 *****************************************************/
                    case R.id.ll_commercial_caiwu:
                        //财务管理
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            if (powerIds.size() == 0) {
                                navIntent = new Intent(this, FinancialManagementActivity.class);
                                startActivity(navIntent);
                            } else {
                                if (powerIds.contains("6")) {
                                    navIntent = new Intent(this, FinancialManagementActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_shouling:
                        //收银台
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            if (powerIds.size() == 0) {
                                navIntent = new Intent(this, NewCommercialShouLingActivity.class);
                                startActivity(navIntent);
                            } else {
                                if (powerIds.contains("8")) {
                                    navIntent = new Intent(this, NewCommercialShouLingActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_dingdan:
                        //订单管理
                        if (powerIds.size() == 0) {

                            // With no restrictions, categories 1 and 2 open NewodresActivity and
                            // category 3 opens ServerOrderActivity, both with request 2000. With
                            // power 9 the restricted path opens NewodresActivity.
                            switch (user.getCategory_type()) {
                                case 1:
                                case 2:
                                    // Hides the new-order marker that handlePushMessage or
                                    // openNewOrders shows.
                                    headerImage2.setVisibility(View.GONE);
                                    navIntent = new Intent(this, NewodresActivity.class);
                                    navIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    navIntent.putExtra("cate", user.getCategory_type());
                                    startActivityForResult(navIntent, 2000);

                                    break;
                                case 3:
                                    headerImage2.setVisibility(View.GONE);
                                    navIntent = new Intent(this, ServerOrderActivity.class);
                                    navIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    navIntent.putExtra("cate", user.getCategory_type());
                                    startActivityForResult(navIntent, 2000);

                                    break;

                            }
                        } else {
                            if (powerIds.contains("9")) {
                                headerImage2.setVisibility(View.GONE);
                                navIntent = new Intent(this, NewodresActivity.class);
                                navIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                navIntent.putExtra("cate", user.getCategory_type());
                                startActivityForResult(navIntent, 2000);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }


                        break;


                /*********************************** ⬆ 第二个iconUI团 *****************************************************/
                    case R.id.iv_show_home:
                        // Only categories 1 and 2 open the out-of-shop orders screen; other
                        // categories do nothing.
                        categoryType = user.getCategory_type();
                        switch (categoryType) {
                            case 1:
                                startActivity(new Intent(this, OrderOutShopActivity.class));

                                break;
                            case 2:
                                startActivity(new Intent(this, OrderOutShopActivity.class));
                                break;
                        }
                        break;
                    case R.id.circularImage_index_touxiang:
                        if (powerIds.size() == 0) {
                            navIntent = new Intent(this, CommercialShopActivity.class);
                            // A result code 100 coming back from this screen makes
                            // onActivityResult reload the user and run refreshUi.
                            startActivityForResult(navIntent, 100);
                        } else {
                            if (powerIds.contains("1")) {
                                navIntent = new Intent(this, CommercialShopActivity.class);
                                startActivityForResult(navIntent, 100);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.imgshezhia:
                        if (powerIds.size() == 0) {
                            navIntent = new Intent(this, CommercialSetActivity.class);
                            startActivityForResult(navIntent, 100);
                        } else {
                            if (powerIds.contains("1")) {
                                navIntent = new Intent(this, CommercialSetActivity.class);
                                startActivityForResult(navIntent, 100);
                            } else {
                                // Without power 1, the settings icon offers the exit dialog
                                // instead of the settings screen.
                                showExitDialog();
                            }
                        }
                        break;
                    case R.id.commercial_juling:
                        //抢单
                        if (powerIds.size() == 0) {
                            // Power 1 guards both the grab button and the open-state button below.
                            // Each toggle waits for the server before changing the button.
                            toggleGrabStatus();
                        } else {
                            if (powerIds.contains("1")) {
                                toggleGrabStatus();
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }


                        break;
                    case R.id.commercial_yingye:
                        //营业
                        if (powerIds.size() == 0) {
                            toggleOpenStatus();
                        } else {
                            if (powerIds.contains("1")) {
                                toggleOpenStatus();
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;


                }
            } else {
                // Reached whenever grabConfirmed is false, which the connectivity receiver sets
                // when no network is usable.
                Toast.makeText(CommercialIndexActivity.this, "网络连接断开", Toast.LENGTH_SHORT).show();
            }
        } else {
            switch (v.getId()) {
                case R.id.circularImage_index_touxiang:
                    // Request 109: the login screen answers with result 1000 or 1001 and the
                    // powers in a data extra. onActivityResult handles both results.
                    startActivityForResult(new Intent(CommercialIndexActivity.this, LoginSelectActivity.class), 109);
                    break;
                default:
                    startActivity(new Intent(CommercialIndexActivity.this, Index_promptActivity.class));
                    break;
            }
        }
    }


    /**
     * Stores today's date in todayDate in yyyy-MM-dd form, formatted in the device's default zone.
     */
    private void setTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = sdf.format(new Date(System.currentTimeMillis()));
    }

    //菜单选项随权限
    private void updatePowerMenu() {
        // With restrictions, each tile whose power id is missing gets a grey background, a grey
        // label and a grey icon: 2 scan, 3 goods, 5 customer service, 4 marketing, 7 statistics, 6
        // finance, 9 orders, 8 cashier. Tiles whose id is present keep their current look. With no
        // restrictions, each tile gets its normal selector, colour and icon.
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
        // The first call builds the dialog and its confirm action. Later calls reuse the same
        // dialog and call show.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this, "退出");
            exitDialog.setParams(true, Gravity.BOTTOM, R.style.my_dialog_style, 1f);
            exitDialog.setListener(new ExitDialog.ExitDialogListener() {
                // Clears the JPush alias and the saved userData, so autoLogin finds no credentials
                // next time. It then drops the user from this screen and from AppContext, logs out
                // of RongIM, and resets the screen through logout.
                @Override
                public void onConfirm() {
                    //退出清空登录信息
                    //极光
                    JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);//清除别名
                    //清空用户数据
                    SharedPreferences.Editor edt = getSharedPreferences("userData", MODE_PRIVATE).edit();
                    edt.clear();
                    edt.commit();
                    user = null;//消除索引页面登录缓存
                    appContext.setUser(user);//全局退出登录
                    //融云
                    RongIM.getInstance().logout();
                    logout();
                }
            });
        } else {
            exitDialog.show();
        }
    }
    //加载引导图片
    private void showGuideOnce() {
        // The key int in the file preferences defaults to 1. On that first run the guide overlay
        // is built and 2 is written, so later launches skip it.
        appPrefs = getSharedPreferences("file", MODE_PRIVATE);
        int isFirst = appPrefs.getInt("int", 1);
        if (isFirst == 1) {
            guideDialog = new ImageGuideOverlay(this, R.mipmap.index_konw3);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putInt("int", 2);
            editor.commit();
        }
    }
    //获取网络，如果未连接给出提示
    private void autoLogin(){
        //网络连接
        if (!isNetworkUnavailable()) {
            // Registers this activity as RongIM's user info provider, answered by getUserInfo. The
            // true flag asks RongIM to cache the results.
            RongIM.setUserInfoProvider(this,true);
            initDialog();
            //加载保存的用户信息；
            settingsPrefs = getSharedPreferences("userData", MODE_PRIVATE);
            phone = settingsPrefs.getString("phone", null);
            password = settingsPrefs.getString("password", null);
            currentIndex = settingsPrefs.getInt("typea", 0);
            // All three saved values must be present. typea reads 0 when nothing was saved, which
            // skips the login.
            if (phone != null && password != null && currentIndex != 0) {
                if (currentIndex == 1) {
                    loginShop(password, phone, currentIndex);
                }else if(currentIndex==2){
                    loginGoods(password, phone, currentIndex);
                }else if(currentIndex==3){
                    login(password, phone, currentIndex);
                }
            }
            // Location starts whenever the network check passes, whether or not a login ran.
            startLocation();
        }else{Toast.makeText(this,"当前无网路",Toast.LENGTH_SHORT).show();}
    }
    /**
     * Changes open_status on the server first and locally only after success. 0 becomes 1; any
     * other value becomes 0. Category 3 uses findGoodsByIdAndCount, and the other categories use
     * updateStoreStatus with the current isgrab and grab. On a non-1 status the local value is
     * kept and a toast shows.
     */
    private void toggleOpenStatus(){
        // 将普通的int变量转换为final变量
        final int nextStatus = (user.getOpen_status() == 0) ? 1 : 0;
        int isActivity = user.getIsactivity();
        if(user.getCategory_type()==3){
            ApiClient.findGoodsByIdAndCount(user.getStore_id(), nextStatus, new ResultCallback<FindGoodsById>() {
                @Override
                public void onResult(FindGoodsById response) {
                    switch (response.getStatus()) {
                        case 1:
                            // The local state changes only after the server confirms, so the
                            // button never shows a state the server rejected.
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
            // The grab fields are passed unchanged, so only the open state changes on the server.
            ApiClient.updateStoreStatus(user.getCategory_type(), user.getStore_id(), user.getIsgrab(), nextStatus, user.getGrab(), new ResultCallback<updateStore>() {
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
        // Same pattern for grab: 0 becomes 1, any other value 0. Category 3 uses
        // findGoodsByIdAndPage. The other categories use updateStoreStatus with the current
        // open_status passed unchanged.
        final int nextGrab = (user.getGrab() == 0) ? 1 : 0;
        if(user.getCategory_type()==3) {
            ApiClient.findGoodsByIdAndPage(user.getStore_id(), nextGrab, new ResultCallback<FindGoodsById>() {
                @Override
                public void onResult(FindGoodsById response) {

                    switch (response.getStatus()) {
                        case 1:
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
            ApiClient.updateStoreStatus(user.getCategory_type(), user.getStore_id(), user.getIsgrab(), user.getOpen_status(), nextGrab, new ResultCallback<updateStore>() {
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
        // First step of the shop login chain. The server login copies the account fields into a
        // new currentUser and appends its powers to powerIds. It then redraws the tiles, and
        // loadShopInfo fetches the store. Nothing happens when no RongIM token is stored for this
        // phone.
        String token = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + phone, null);
        // The field is overwritten even with null, so a later connectRongIM uses this phone's
        // token.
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
                            // Stype records which login type produced this user.
                            currentUser.setStype(type);//保存登录类型
                            currentUser.setRegisterId(response.getData().getRegisterId());
                            currentUser.setCredentialsSalt(response.getData().getStoreUser().getCredentialsSalt());

                            Long mid = response.getData().getStoreUser().getId();

                            shopPowers = response.getData().getPower();
                            if(shopPowers!=null) {
                                for (int i = 0; i < shopPowers.size(); i++) {
                                    // Ids are appended rather than replaced; logout is what clears
                                    // the list.
                                    powerIds.add(String.valueOf(shopPowers.get(i).getPowerId()));

                                }
                            }

                                updatePowerMenu();
                                // loadShopInfo fills the currentUser and appContext10 set above,
                                // so it must run after them.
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
        // Goods variant of the chain: the same token check and power handling, then loadGoodsInfo
        // with the register's store user id.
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
                            goodsPowers = response.getData().getPower();
                            if(goodsPowers!=null) {
                                for (int i = 0; i < goodsPowers.size(); i++) {
                                    powerIds.add(String.valueOf(goodsPowers.get(i).getPowerId()));
                                }
                            }
                                updatePowerMenu();
                                // The id comes from the register section of the response, not from
                                // the account copied above.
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

    /**
     * 登陆
     */
    private void login(final String psw, String id, final int ShopType) {
        // Service variant: after copying the account and powers, it greys the tiles category 3
        // cannot use, then calls loadServicesInfo.
        rongToken = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + id, null);
        if (rongToken != null) {
            ApiClient.loginService(psw, id, ShopType, new ResultCallback<Loginservice>() {
                @Override
                public void onResult(Loginservice loginService) {
                    switch (loginService.getStatus()) {
                        case 1:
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
                            if (powerList != null) {
                                for (int i = 0; i < powerList.size(); i++) {
                                    powerIds.add(String.valueOf(powerList.get(i).getPowerId()));
                                }
                            }

                            // updatePowerMenu runs after resetTabColors. With an empty powerIds it
                            // restores every tile to its normal look.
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
     * Fetches the store for the shop login and copies it into currentUser. It stores that in
     * AppContext and reads it back as user. It then connects RongIM if needed, resumes push, sets
     * the alias, and fills the header, counters, badges and region ids. Status 1 with null data
     * means the account has no store and only shows a toast.
     */
    private void loadShopInfo(Long storeUserId, int ShopType) {
        ApiClient.findUserByShopId(ShopType, storeUserId, new ResultCallback<findUserById_shop>() {
            @Override
            public void onResult(findUserById_shop findUserById_shop) {
                switch (findUserById_shop.getStatus()) {
                    case 1:
                        if (findUserById_shop.getData() == null) {
                            Toast.makeText(CommercialIndexActivity.this, "账号出现问题 请联系相关人员", Toast.LENGTH_SHORT).show();
                        } else {
                            // Store_id is replaced by the store record's own id, overwriting the
                            // account store id set during login.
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
                            // The store's open status and grab drive updateStatusButtons further
                            // down.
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
                            // The image base URL is requested separately and written to user when
                            // it arrives. That can happen after the rest of the screen has been
                            // filled.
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

                            // From here on, user is whatever AppContext returns, and the calls
                            // below read user rather than currentUser.
                            appContext10.setUser(currentUser);
                            goodsLoaded = true;
                            appContext = (AppContext) getApplicationContext();
                            user = appContext.getLoginUser();
                            // Connects only while AppContext reports chat as not connected, so a
                            // repeated auto login does not reconnect.
                            if (!AppContext.connected) {
                                Log.v("wang", "我要连融云了");
                                if (user != null && rongToken != null) {
                                    connectRongIM(rongToken);
                                }
                            }
                            // Push may have been stopped when the network dropped; a successful
                            // profile load resumes it.
                            JPushInterface.resumePush(getApplicationContext());
                            // Registers the user id as the JPush alias, so pushes address this
                            // store's account.
                            sendIdMessage();
                            loadLogo();
                            titleView.setText("商品管理");
                            updateStatusButtons();
                            nameView.setText(user.getName());

                            // The shop login fills the counters from the goods order endpoint.
                            loadStoreOrderCount1();
                            loadStoreOrderCount7();
                            loadStoreOrderCount5();
                            updateIntegralBadges();

                            // Region ids are needed before the statistics tile can send them.
                            loadRegionHierarchy();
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

    /**
     * Goods variant of loadShopInfo: the same copy-and-store sequence, the title 菜品管理, and the
     * food order counters. It passes currentIndex as the type.
     */
    private void loadGoodsInfo(Long mobile) {
        ApiClient.findUserByGoodsId(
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
                                ApiClient.getImgUrl("", new ResultCallback<getImgUrl>() {
                                    @Override
                                    public void onResult(getImgUrl users) {
                                        if (users.getStatus() == DEFAULT_FLAG) {
                                            user.setGetImgurl(users.getData());
                                        }
                                    }
                                });
                                appContext10.setUser(currentUser);
                                goodsLoaded = true;
                                appContext = (AppContext) getApplicationContext();
                                user = appContext.getLoginUser();
                                // Connects only when chat is not connected yet, a user was read
                                // back and a token is held.
                                if (!AppContext.connected && user != null && rongToken != null) {
                                    Log.v("devlog", "我要连融云了");
                                    connectRongIM(rongToken);
                                }
                                // categoryType is kept for the click handlers.
                                categoryType = user.getCategory_type();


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
        // Service variant. It copies fewer fields and sets the category from currentIndex rather
        // than a server value. It stores the user through appContext and falls back to
        // fetchRongToken when no token is held.
        ApiClient.findUserByServicesId(currentIndex, mobile.longValue(), new ResultCallback<findUserById_services>() {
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
                        // The category is 3 on this path, because the service login runs only when
                        // currentIndex is 3.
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
                        if (!AppContext.connected) {
                            if (rongToken != null) {
                                connectRongIM(rongToken);
                            } else {
                                // Without a stored token, a new one is requested from the server
                                // before connecting.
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
                        // Called here as well as in login, so the power colours are applied once
                        // the profile is in place.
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
     * Food-endpoint counters. The second argument (1, 7 or 5) selects the figure, and the three
     * loaders fill dayCountView, goodsCountView and countNumberView. The format prints the number
     * with no decimals, so 12.0 shows as 12.
     */
    private void loadOrderCount1() {
        ApiClient.foodOrderCountByOrderDay(user.getStore_id(), 1, new ResultCallback<foodOrderCountorderday>() {
            @Override
            public void onResult(foodOrderCountorderday order) {
                if (order.getStatus() == 1) {
                    dayCountView.setCount(order.getData().getNum(), "%1$01.0f");
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "" + order.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Second food counter, argument 7, shown in goodsCountView. A non-success status shows the
     * server message.
     */
    private void loadOrderCount7() {
        ApiClient.foodOrderCountByOrderDay(user.getStore_id(), 7, new ResultCallback<foodOrderCountorderday>() {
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

    /**
     * Third food counter, argument 5, shown in countNumberView.
     */
    private void loadOrderCount5() {
        ApiClient.foodOrderCountByOrderDay(user.getStore_id(), 5, new ResultCallback<foodOrderCountorderday>() {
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
     * The same three counters from the goods endpoint, used for category 1. Each writes the same
     * view as its food counterpart.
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

    /**
     * Re-applies the header after a login or profile result. It enables clicks and sets the alias,
     * logo, buttons, name and a title per category. It loads the counters for categories 1 and 2,
     * with category 1 also checking the shop settings and category 3 getting the greyed tiles.
     */
    private void refreshUi() {
        // Clicks are enabled first, so the tiles respond as soon as a login result arrives.
        grabConfirmed = true;
        sendIdMessage();
        loadLogo();
        updateStatusButtons();
        if (user != null) {
            nameView.setText(user.getName());
            categoryType = user.getCategory_type();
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
        // Badges, region ids and dataReady are updated even when user is null. In that case
        // updateIntegralBadges does nothing.
        updateIntegralBadges();
        loadRegionHierarchy();
        dataReady = true;
    }

    /**
     * Parses the push JSON by type: 0 voice order, 2 new order, 3 store closed, 4 store open. Any
     * parse or handling exception is printed and the push is skipped. Afterwards, whatever the
     * type, a screen that is off is woken for one second.
     */
    private void handlePushMessage(String messge) {
        Log.i("TUISONGINFO", messge);
        try {
            JSONObject jsonObject = new JSONObject(messge);
            switch (jsonObject.getInt("type")) {
                case 0:
                    // All seven fields must be present. A missing one throws JSONException and the
                    // push is dropped.
                    handleVoiceOrder(jsonObject.getLong("userVoiceId"), jsonObject.getInt("size"),
                            jsonObject.getDouble("distance"), jsonObject.getInt("num"), jsonObject.getDouble("latitude"),
                            jsonObject.getDouble("longitude"), jsonObject.getLong("userId"));
                    break;
                case 2:
                    Log.v("SimpleName", "打开提示页面之前    " + currentActivityName);
                    // The order prompt opens unless one of the four order screens is current,
                    // judged by the name onResume records. When one is current, the marker is
                    // hidden instead.
                    if (!currentActivityName.equals("NewodresActivity")&&!currentActivityName.equals("CommercialBookingDetailsActivity")&&!currentActivityName.equals("CommercialBookingDetailsGoutongActivity")&& !currentActivityName.equals("ServerOrderActivity")) {
                         headerImage2.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(CommercialIndexActivity.this, NewodresActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            // REORDER_TO_FRONT brings an existing NewodresActivity forward rather
                            // than stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.inbuttontotop, 0);
                    }
                    else {
                         headerImage2.setVisibility(View.GONE);
                    }
                    // Runs even when the prompt was skipped, so the order detail and receipt are
                    // still prepared.
                    handleNewOrder(jsonObject.getLong("orderId"));
                    break;
                case 3:
                    Log.v("trace", "接受到了修改店铺状态 修改本地  设置为闭店");
                    // Type 3 sets open_status 1, which updateStatusButtons shows as 打烊; type 4
                    // sets 0, shown as 营业.
                    user.setOpen_status(1);
                    updateStatusButtons();
                    break;
                case 4:
                    Log.v("trace", "接受到了修改店铺状态 修改本地  设置为营业");
                    user.setOpen_status(0);
                    updateStatusButtons();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // 屏幕关闭时点亮一秒
        final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
        pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Gank");
        boolean screenOn = pm.isScreenOn();
        // Only a screen that is off gets the lock. A background thread releases it after 1000 ms,
        // so the caller is not held up.
        if (!screenOn) {
            wakeLock.acquire();
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1000);
                        wakeLock.release();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    private void acquireWakeLock() {
        PowerManager mPM = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWL = mPM.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "");
        mWL.acquire();
    }

    /**
     * Shows the marker and opens the new-order list in a new task. A failure to start only shows a
     * busy toast.
     */
    private void openNewOrders() {
        try {
            headerImage2.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, NewodresActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "网络繁忙", Toast.LENGTH_SHORT).show();
        }

    }

    // 按积分显示等级图标
    private void updateIntegralBadges() {
        // Shows zero to five level icons by integral. 0 or less hides all; 1 to 100 shows one; up
        // to 10 000 two; up to 1 000 000 three; up to 100 000 000 four; above that five. For
        // example, 5000 falls in the second range, so badgeFive and badgeFour show.
        if (user != null) {
            integral = user.getIntegral();
            if (integral <= 0) {
                badgeFive.setVisibility(View.GONE);
                badgeFour.setVisibility(View.GONE);
                badgeThree.setVisibility(View.GONE);
                badgeTwo.setVisibility(View.GONE);
                badgeOne.setVisibility(View.GONE);
            }
            // The 0-or-less test is a separate if; positive values go through this else-if chain.
            if (integral > 0 && integral <= 100) {
                badgeFive.setVisibility(View.VISIBLE);
                badgeFour.setVisibility(View.GONE);
                badgeThree.setVisibility(View.GONE);
                badgeTwo.setVisibility(View.GONE);
                badgeOne.setVisibility(View.GONE);
            } else if (integral > 100 && integral <= 10000) {
                badgeFive.setVisibility(View.VISIBLE);
                badgeFour.setVisibility(View.VISIBLE);
                badgeThree.setVisibility(View.GONE);
                badgeTwo.setVisibility(View.GONE);
                badgeOne.setVisibility(View.GONE);
            } else if (integral > 10000 && integral <= 1000000) {
                badgeFive.setVisibility(View.VISIBLE);
                badgeFour.setVisibility(View.VISIBLE);
                badgeThree.setVisibility(View.VISIBLE);
                badgeTwo.setVisibility(View.GONE);
                badgeOne.setVisibility(View.GONE);
            } else if (integral > 1000000 && integral <= 100000000) {
                badgeFive.setVisibility(View.VISIBLE);
                badgeFour.setVisibility(View.VISIBLE);
                badgeThree.setVisibility(View.VISIBLE);
                badgeTwo.setVisibility(View.VISIBLE);
                badgeOne.setVisibility(View.GONE);
            } else if (integral > 100000000) {
                badgeFive.setVisibility(View.VISIBLE);
                badgeFour.setVisibility(View.VISIBLE);
                badgeThree.setVisibility(View.VISIBLE);
                badgeTwo.setVisibility(View.VISIBLE);
                badgeOne.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Reads the goods shop settings. When none exist yet, it creates a record through
     * queryStoreOperateByRange with the store id and fixed defaults, and on success reads again.
     * Existing settings need no action.
     */
    private void refreshStoreInfo() {
        MallApi.getGoodsShopSet(user.getStore_id(), new ResultCallback<GoodsShopSetBean>() {
            @Override
            public void onResult(GoodsShopSetBean goodsShopSetBean) {
                if (goodsShopSetBean.getStatus() == 1) {
                    if (goodsShopSetBean.getData() == null) {
                        ApiClient.queryStoreOperateByRange(user.getStore_id(), 0L, 0.0, 1, 0, 0.0, 0, 0.0, 0.0, 0.0, "", new ResultCallback<queryHdMallStoreOperate2>() {
                            @Override
                            public void onResult(queryHdMallStoreOperate2 queryHdMallStoreOperate2) {
                                if (queryHdMallStoreOperate2.getStatus() == 1) {
                                    // The recursion stops once settings exist or a call fails.
                                    refreshStoreInfo();
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "查询店铺信息失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
                    }
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "查询店铺信息失败", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    //设置店铺状态显示营业或打烊
    private void updateStatusButtons() {
        // open_status 0 shows 营业 and 1 shows 打烊; grab 1 shows 接令 and 0 shows 拒令. Other values
        // leave a button as it was.
        if (user != null) {
            if (user.getOpen_status() == 0) {
                closeShopButton.setBackgroundResource(R.mipmap.bt_commercial_index_yingye);
                closeShopButton.setText("营业");
            } else if (user.getOpen_status() == 1) {
                closeShopButton.setBackgroundResource(R.mipmap.bt_commercial_index_juling);
                closeShopButton.setText("打烊");
            }
            if (user.getGrab() == 1) {
                grabButton.setBackgroundResource(R.mipmap.bt_commercial_index_yingye);
                grabButton.setText("接令");
            } else if (user.getGrab() == 0) {
                grabButton.setBackgroundResource(R.mipmap.bt_commercial_index_juling);
                grabButton.setText("拒令");
            }
        }
    }

    /**
     * Connects only in the main process, where the package name equals the process name. A wrong
     * token leads to fetching a new one. An error logs out and retries once with the held token or
     * a fresh one; a second error only shows a toast.
     */
    private void connectRongIM(String rongToken) {
        if (getApplicationInfo().packageName.equals(AppContext.getProcessName(getApplicationContext()))) {
            RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("YZXIndexActivity", "--onTokenIncorrect");
                    Log.i("test", "重新获取了一次Token，并重连");
                    fetchRongToken();
                }

                @Override
                public void onSuccess(Object o) {
                    String s = (String) o;
                    // Success clears the retry flag, so a later error can retry once again.
                    rongReconnected = false;
                    logConnectSuccess(s);
                }

                public void logConnectSuccess(String integer) {
                    Log.d("YZXIndexActivity", "--onSuccess" + integer);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("CommercialIndexActivity", "--onError" + errorCode);
                    Log.i("test", "融云链接错误，并重连了一次");
                    RongIM.getInstance().logout();
                    // The logout above runs before this check, so a second error also leaves chat
                    // logged out.
                    if (rongReconnected) {
                        Toast.makeText(CommercialIndexActivity.this, "提示：聊天系统维护中,可能无法使用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    rongReconnected = true;
                    // The retry uses the class field, not the parameter, so it reconnects with the
                    // token read at login, or requests a fresh one when none was read.
                    if (CommercialIndexActivity.this.rongToken != null) {
                        connectRongIM(CommercialIndexActivity.this.rongToken);
                    } else {
                        fetchRongToken();
                    }
                }
            });
        }
    }

    /**
     * Requests a new chat token using the store name, or the phone when the name is null, blank or
     * the text null, plus the logo when one is set. Code 200 connects with the returned token; any
     * other code shows a toast.
     */
    private void fetchRongToken() {
        String name;
        String imgurl;
        if (user.getName() != null && !user.getName().equals("") && !user.getName().equals("null"))
            name = user.getName();
        else
            name = user.getPhones();
        if (user.getLogo_img() != null && !user.getLogo_img().equals("") && !user.getLogo_img().equals("null"))
            imgurl = user.getLogo_img();
        else
            imgurl="";
        ApiClient.getRongToken(imgurl , name, user.getId(), new ResultCallback<getRongToken>() {
            @Override
            public void onResult(getRongToken getRongToken) {
                if (getRongToken.getCode() == 200) {
                    connectRongIM(getRongToken.getToken());
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "提示：聊天系统维护中,可能无法使用", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * True when there is no active network at all, as reported by ConnectivityManager.
     */
    private boolean isNetworkUnavailable() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() == null)
            return true;
        return false;
    }

    /**
     * Loads the logo with a fixed image query suffix appended. Without a logo the avatar keeps its
     * current image.
     */
    private void loadLogo() {
        if (user != null && user.getLogo_img() != null) {
            avatarView.setImageURI(user.getLogo_img()+"?imageView2/2/h/100");
        }
    }

    private void initJPush() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * Registers the push receiver once: a non-null messageReceiver marks it as registered, and
     * onDestroy unregisters that same field.
     */
    public void initDialog() {
        //设置极光推送广播接收器
        if (messageReceiver != null) {
            return;
        }
        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority 1000 places this receiver ahead of lower-priority receivers of the same ordered
        // broadcast.
        intentFilter.setPriority(1000);
        intentFilter.addAction("com.hd.hdappyzx.MESSAGE_RECEIVED_ACTION");
        // Broadcasts from other apps are not delivered: from API 33 the receiver is not exported,
        // below it the sender must hold this app's signature permission.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, intentFilter, getPackageName() + ".permission.MESSAGE_RECEIVED", null);
        }
    }

    /**
     * RongIM asks here for a user's name and avatar. The lookups are asynchronous and tried in
     * turn: customer info, then mall merchant, then shop merchant, each only when the previous one
     * returns no data. Results go into Common.userInfo and RongIM's cache. The return value is
     * whatever Common.userInfo held before this call's lookups finish, or null.
     */
    @Override
    public UserInfo getUserInfo(String s) {
        Log.i("test",s);
        ApiClient.getCUserInfo(1, Long.valueOf(s),
                new ResultCallback<CUserInfo>() {
                    @Override
                    public void onResult(CUserInfo cUserInfo) {
                        if (cUserInfo.getStatus() == 1) {
                            if (cUserInfo.getData() != null) {
                                String pictureurl = "";
                                Long Id = cUserInfo.getData().getId();
                                String name = cUserInfo.getData().getNickname();
                                String name1 = cUserInfo.getData().getNickname();
                                // name1 falls back to the phone when the nickname is null.
                                if (name != null)
                                    name1 = cUserInfo.getData().getNickname();
                                else
                                    name1 = cUserInfo.getData().getPhone().toString();
                                // The avatar URL gets the same image query suffix as loadLogo.
                                pictureurl = cUserInfo.getData().getAvatar()+"?imageView2/2/h/100";
                                Log.i("test", "设置用户信息成功");
                                Common.userInfo = new UserInfo(Id.toString(), name1, Uri.parse(pictureurl));
                                RongIM.getInstance().refreshUserInfoCache(Common.userInfo);
                            } else {
                                ApiClient.getBUserInfo(2, Long.valueOf(s), new ResultCallback<BUserInfo>() {
                                    @Override
                                    public void onResult(BUserInfo bUserInfo) {
                                        if (bUserInfo.getStatus() == 1) {
                                            if (bUserInfo.getData() != null) {
                                                String pictureurl = "";
                                                // Merchant entries use the company member id as
                                                // their chat id.
                                                Long Id = bUserInfo.getData().getCompanyMemberId();
                                                String name = bUserInfo.getData().getName();
                                                pictureurl = bUserInfo.getData().getLogoImg()+"?imageView2/2/h/100";
                                                Log.i("test", "设置商城商户信息成功");
                                                Common.userInfo = new UserInfo(Id.toString(), name, Uri.parse(pictureurl));
                                                RongIM.getInstance().refreshUserInfoCache(Common.userInfo);
                                            } else {
                                                ApiClient.getBUserInfoByShop(3, Long.valueOf(s), new ResultCallback<BUserInfo>() {
                                                    @Override
                                                    public void onResult(BUserInfo bUserInfo) {
                                                        if (bUserInfo.getStatus() == 1) {
                                                            if (bUserInfo.getData() != null) {
                                                                String pictureurl = "";
                                                                Long Id = bUserInfo.getData().getCompanyMemberId();
                                                                String name = bUserInfo.getData().getName();
                                                                pictureurl = bUserInfo.getData().getLogoImg()+"?imageView2/2/h/100";
                                                                Log.i("test", "设置美食商户信息成功");
                                                                Common.userInfo = new UserInfo(Id.toString(), name, Uri.parse(pictureurl));
                                                                RongIM.getInstance().refreshUserInfoCache(Common.userInfo);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }

                        }
                    }
                });
        if (Common.userInfo == null) {
            return null;
        } else {
            return Common.userInfo;
        }
    }

    /**
     * 加载所在区域及其上级区域
     */
    private void loadRegionHierarchy() {
        // Does nothing while the user has no region id. Otherwise it looks up the region, then the
        // parent region. The parent id fills endId and drives the second lookup, which gives the
        // grandparent id and the parent's name.
        if (user.getRegion_id() != null) {
            ApiClient.findById(user.getRegion_id(), new ResultCallback<findById>() {
                @Override
                public void onResult(findById findById) {
                    if (findById.getStatus() == 1) {
                        regionId = findById.getData().getId();
                        endId = findById.getData().getParentId();
                        ApiClient.findById(findById.getData().getParentId(),
                                new ResultCallback<findById>() {
                                    @Override
                                    public void onResult(findById findById) {
                                        if (findById.getStatus() == 1) {
                                            grandParentRegionId = findById.getData().getParentId();
                                            cachedText = findById.getData().getName();
                                        } else {
                                            Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    } else {
                        Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 处理订单提示信息
     *
     * @param orderId 订单ID
     */
    private void handleNewOrder(long orderId) {
        // Loads the full pushed order into receiptInfo and asks the printer for its status;
        // printing then continues in the broadcast receiver. Category 2 reads food orders with the
        // order shop settings, and category 1 reads mall orders with the goods shop settings.
        Log.v("wang", orderId + "");//订单号
        Log.v("wang", lastOrderId + "");//上个订单号
        // A new id becomes lastOrderId before any fetch, so a repeat that arrives while the fetch
        // is running is dropped.
        if (orderId != lastOrderId) {
            lastOrderId = orderId;
            AppManager.getInstance().showToast("用户已下单，请及时处理订单。");

            // A category 3 store gets only the toast; no receipt is prepared.
            if (user.getCategory_type() == 2) {
                MallApi.getOderShopSet(user.getStore_id(), new ResultCallback<OderShopSetBean>() {
                    @Override
                    public void onResult(OderShopSetBean oderShopSetBean) {
                        if (oderShopSetBean.getStatus() == 1 && oderShopSetBean.getData() != null) {
                            receiptInfo = new ReceiptInfo();
                            // Adding 0.0 widens the send cost to a double for setFreight.
                            receiptInfo.setFreight(oderShopSetBean.getData().getOpesendcost() + 0.0);
                            // Maps category 1, 2 and 3 to order detail types 3, 1 and 4. Any other
                            // category leaves 0 and skips the fetch.
                            int type = 0;
                            switch (user.getCategory_type()) {
                                case 1:
                                    type = 3;
                                    break;
                                case 2:
                                    type = 1;
                                    break;
                                case 3:
                                    type = 4;
                                    break;
                            }
                            if (type != 0) {
                                ApiClient.getOrderDetailById(type, orderId, new ResultCallback<OrderDetail>() {
                                    @Override
                                    public void onResult(OrderDetail orderDetail) {
                                        if (orderDetail.getStatus() == 1) {
                                            if (orderDetail.getData() != null) {
                                                OrderDetail.DataBean.HdFoodOrderBean foodOrder = orderDetail.getData().getHdFoodOrder();
                                                if (foodOrder != null) {
                                                    receiptInfo.setType_order(foodOrder.getOrderType());
                                                    // Order type 1 clears the packaging and freight and
                                                    // records the room and party size. Type 2 keeps the
                                                    // packaging cost, or 0 when none. Type 3 clears
                                                    // both.
                                                    if (foodOrder.getOrderType() == 1) {
                                                        receiptInfo.setPackageCost(0.0);
                                                        receiptInfo.setFreight(0.0);
                                                        receiptInfo.setAppoint_room(foodOrder.getAppointRoom());
                                                        receiptInfo.setAppoint_person(foodOrder.getAppointPerson());
                                                    } else if (foodOrder.getOrderType() == 2) {
                                                        if (foodOrder.getPackageCost() != null) {
                                                            receiptInfo.setPackageCost(foodOrder.getPackageCost());
                                                        } else {
                                                            receiptInfo.setPackageCost(0.0);
                                                        }
                                                    } else if (foodOrder.getOrderType() == 3) {
                                                        receiptInfo.setPackageCost(0.0);
                                                        receiptInfo.setFreight(0.0);
                                                    }

                                                    // A missing discount is stored as 0.0, so the
                                                    // receipt still prints a discount line showing 0.0.
                                                    if (foodOrder.getFavorableAmount() == null) {
                                                        receiptInfo.setFavorableAmount(0.0);
                                                    } else {
                                                        receiptInfo.setFavorableAmount(foodOrder.getFavorableAmount());
                                                    }
                                                    receiptInfo.setShopName(user.getName());


                                                    // Order times are epoch values, formatted in GMT+8
                                                    // whatever the device's zone.
                                                    Date date = new Date(foodOrder.getCreateTime());
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                                                    // The appointment time is set only when the order
                                                    // carries one.
                                                    if (foodOrder.getAppointTime() != null) {
                                                        Date appointDate = new Date(foodOrder.getAppointTime());
                                                        SimpleDateFormat appointDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        appointDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                                        receiptInfo.setAppointTime(appointDateFormat.format(appointDate));
                                                    }
                                                    receiptInfo.setCreateTime(simpleDateFormat.format(date));

                                                    receiptInfo.setByUserSelfIntoShop(false);
                                                    // isByself 2 marks self pickup: the freight becomes
                                                    // 0 and the receipt prints 用户自取.
                                                    if (foodOrder.getIsByself() != null && foodOrder.getIsByself() == 2) {
                                                        receiptInfo.setFreight(0.0);
                                                        receiptInfo.setByUserSelfIntoShop(true);
                                                    }
                                                    receiptInfo.setPayPrice(foodOrder.getOrderAmount());
                                                    receiptInfo.setPayType(foodOrder.getPaytype());

                                                    receiptInfo.setRealName(foodOrder.getPurchaser());
                                                    receiptInfo.setReceiverPhone(foodOrder.getPurchaserPhone());
                                                    receiptInfo.setReceiverAddress(foodOrder.getAddress());

                                                    // Each food order line pairs a goods entry, giving
                                                    // price and count, with a cookbook entry, giving the
                                                    // name.
                                                    List<OrderDetail.DataBean.CookbookVoListBean> proList = orderDetail.getData().getCookbookVoList();
                                                    if (proList != null && proList.size() > 0) {
                                                        ArrayList<Product> products = new ArrayList<>();
                                                        for (int i = 0; i < proList.size(); i++) {
                                                            OrderDetail.DataBean.CookbookVoListBean.GoodsBean goodsBean = proList.get(i).getGoods();
                                                            OrderDetail.DataBean.CookbookVoListBean.CookbookBean cookbookBean = proList.get(i).getCookbook();
                                                            Product pro = new Product();
                                                            pro.setName(cookbookBean.getName());
                                                            pro.setCountInOrder(goodsBean.getGoodsNum());
                                                            // The line total uses BigDecimal, so a price of 12.5
                                                            // and a count of 3 give 37.5 with no double
                                                            // rounding.
                                                            pro.setSubtotal(BigDecimal.valueOf(goodsBean.getPrice()).multiply(BigDecimal.valueOf(goodsBean.getGoodsNum())));
                                                            products.add(pro);
                                                        }
                                                        receiptInfo.setProList(products);
                                                    }
                                                }

                                                try {
                                                    // Command type 0 is the receipt mode this code
                                                    // accepts. The status query uses a 1000 timeout and
                                                    // request code 252, which the receiver turns into
                                                    // printReceipt.
                                                    if (printerService.getPrinterCommandType(printerId) == 0) {
                                                        printerService.queryPrinterStatus(printerId, 1000, 252);
                                                    } else {
                                                        Toast.makeText(CommercialIndexActivity.this, "打印机处于非票据模式，无法打印小票", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (RemoteException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                // Clearing receiptInfo here means a later 252 reply
                                                // finds nothing to print for this order.
                                                receiptInfo = null;
                                            }
                                        } else {
                                            receiptInfo = null;
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            } else if (user.getCategory_type() == 1) {
                MallApi.getGoodsShopSet(user.getStore_id(), new ResultCallback<GoodsShopSetBean>() {
                    @Override
                    public void onResult(GoodsShopSetBean goodsShopSetBean) {
                        if (goodsShopSetBean.getStatus() == 1 && goodsShopSetBean.getData() != null) {
                            receiptInfo = new ReceiptInfo();
                            Log.i("test", goodsShopSetBean.getData().getSendcost() + "");
                            // A missing send cost prints as 0.0 freight.
                            if (goodsShopSetBean.getData().getSendcost() != null) {
                                receiptInfo.setFreight(goodsShopSetBean.getData().getSendcost());
                            } else {
                                receiptInfo.setFreight(0.0);
                            }
                            //获取订单信息
                            int type = 0;
                            switch (user.getCategory_type()) {
                                case 1:
                                    type = 3;
                                    break;
                                case 2:
                                    type = 1;
                                    break;
                                case 3:
                                    type = 4;
                                    break;
                            }
                            if (type != 0) {
                                ApiClient.getOrderDetailById(type, orderId, new ResultCallback<OrderDetail>() {
                                    @Override
                                    public void onResult(OrderDetail orderDetail) {
                                        if (orderDetail.getStatus() == 1) {
                                            if (orderDetail.getData() != null) {
                                                // Mall orders carry their data in the mall order
                                                // bean and the order goods list, not in the food
                                                // fields.
                                                OrderDetail.DataBean.MallOrderBean mallOrderBean = orderDetail.getData().getMallOrder();
                                                if (mallOrderBean != null) {
                                                    receiptInfo.setShopName(user.getName());
                                                    Date date = new Date(mallOrderBean.getCreateTime());
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                                                    receiptInfo.setCreateTime(simpleDateFormat.format(date));
                                                    // A null packaging cost makes printReceipt leave out
                                                    // the packaging line for mall orders.
                                                    receiptInfo.setPackageCost(null);
                                                    receiptInfo.setByUserSelfIntoShop(false);


                                                    // byway 2 marks self pickup, as isByself 2 does for
                                                    // food orders.
                                                    if (mallOrderBean.getByway() != null && mallOrderBean.getByway() == 2) {
                                                        receiptInfo.setFreight(0.0);
                                                        receiptInfo.setByUserSelfIntoShop(true);
                                                    }

                                                    if (mallOrderBean.getFavorableAmount() == null) {
                                                        receiptInfo.setFavorableAmount(0.0);
                                                    } else {
                                                        receiptInfo.setFavorableAmount(mallOrderBean.getFavorableAmount());
                                                    }
                                                    receiptInfo.setPayPrice(mallOrderBean.getOrderAmount());
                                                    receiptInfo.setPayType(mallOrderBean.getPaytype());

                                                    receiptInfo.setRealName(mallOrderBean.getPurchaser());
                                                    receiptInfo.setReceiverPhone(mallOrderBean.getPhone());
                                                    receiptInfo.setReceiverAddress(mallOrderBean.getAddress());

                                                    List<OrderDetail.DataBean.OrderGoodsListBean> proList = orderDetail.getData().getOrderGoodsList();
                                                    if (proList != null && proList.size() > 0) {
                                                        ArrayList<Product> products = new ArrayList<>();
                                                        for (int i = 0; i < proList.size(); i++) {
                                                            Product pro = new Product();
                                                            pro.setName(proList.get(i).getProductName());
                                                            pro.setCountInOrder(proList.get(i).getGoodsNum());
                                                            pro.setSubtotal(BigDecimal.valueOf(proList.get(i).getPrice()).multiply(BigDecimal.valueOf(proList.get(i).getGoodsNum())));
                                                            products.add(pro);
                                                        }
                                                        receiptInfo.setProList(products);
                                                    }
                                                }
                                                try {
                                                    if (printerService.getPrinterCommandType(printerId) == 0) {
                                                        printerService.queryPrinterStatus(printerId, 1000, 252);
                                                    } else {
                                                        Toast.makeText(CommercialIndexActivity.this, "打印机处于非票据模式，无法打印小票", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (RemoteException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } else if (orderId == lastOrderId) {
            // Same id as the previous push: it is logged and ignored.
            Log.e("test", "过滤掉一条重复推送，需检查具体原因");
        }
    }

    /**
     * 处理消息的提示信息
     */
    private void handleVoiceOrder(long userVoiceId, int size, double distance, int num, double latitude, double longitude, long userId) {
        // Fetches the voice order and shows a toast for it. It restarts the 60-second timing
        // service and, unless the order repeats the last one, opens the grab screen with the push
        // fields as extras.
        ApiClient.findVoiceByIds(userVoiceId, new ResultCallback<findVoiceByIds>() {
            @Override
            public void onResult(findVoiceByIds findVoiceByIds) {
                // Three nested checks, each falling back to the same invalid-order toast.
                if (findVoiceByIds.getStatus() == 1) {
                    if (findVoiceByIds.getData() != null) {
                        if (findVoiceByIds.getData().getHdPubVoice() != null) {
                            final findVoiceByIds.DataBean.HdPubVoiceBean hdPubVoiceBean = findVoiceByIds.getData().getHdPubVoice();
                            String name1 = "";
                            // Type 0 has no break, so it continues into case 1 and also takes
                            // name1 from the path. Type 2 uses the name.
                            switch (hdPubVoiceBean.getType()) {
                                case 0:
                                    AppManager.getInstance().showToast("有新的趣购指令订单，请及时处理。");
                                case 1:
                                    AppManager.getInstance().showToast("有新的趣购指令订单，请及时处理。");
                                    name1 = hdPubVoiceBean.getPath();
                                    break;
                                case 2:
                                    name1 = hdPubVoiceBean.getName();
                                    AppManager.getInstance().showToast("有新的趣购指令订单，请及时处理。订单内容为" + name1);
                                    break;
                            }
                            try {
                                // Unbinding first lets the rebind start a fresh countdown. An
                                // unbind with nothing bound throws, which is only logged.
                                unbindService(timeServiceConnection);
                            } catch (Exception e) {
                                Log.v("wang", "未开启读秒服务");
                            }
                            try {
                                serviceIntent = new Intent(CommercialIndexActivity.this, MyServiceTime.class);
                                // timeInterval is a static field of the service, set before the
                                // bind so the new countdown uses 60.
                                MyServiceTime.timeInterval = 60;
                                bindService(serviceIntent, timeServiceConnection, Context.BIND_AUTO_CREATE);
                                isPrinterReady = true;
                            } catch (Exception e) {
                                Log.v("wang", "开启读秒服务失败");
                            }
                            // 与上一条推送相同时不再处理
                            if (Long.valueOf(userVoiceId).equals(lastUserVoiceId) || name1.equals(deviceToken)) {
                                Log.e("test", "过滤掉一条重复推送，需检查具体原因");
                            } else {
                                // Both dedupe keys and the user id are updated before the screen
                                // opens.
                                lastUserVoiceId = userVoiceId;
                                lastUserId = userId;
                                deviceToken = name1;
                                try {
                                    Intent intent = new Intent(CommercialIndexActivity.this, QiangDanActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The grab screen receives the push's fields unchanged as
                                    // extras.
                                    intent.putExtra("userVoiceId", userVoiceId);
                                    intent.putExtra("size", size);
                                    intent.putExtra("distance", distance);
                                    intent.putExtra("num", num);
                                    intent.putExtra("latitude", latitude);
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("longitude", longitude);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.inbuttontotop, 0);

                                } catch (Exception e) {
                                    Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(CommercialIndexActivity.this, "失效订单 未知错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CommercialIndexActivity.this, "失效订单 未知错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "失效订单 未知错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

	/** 以用户 ID 作为别名提交 **/
	private void sendIdMessage() {
        // Posts the user id to jpushHandler as the alias, since 1001 is MSG_SET_ALIAS. An empty or
        // invalid id is only logged.
        if(user!=null) {
            String aliaString =user.getId().toString();
			if(TextUtils.isEmpty(aliaString)){
				Log.i("alias为空:",aliaString);
			}else if(!NetworkUtils.isValidAlias(aliaString)){
				Log.i("alias格式错误:",aliaString);
			}else {
				jpushHandler.sendMessage(jpushHandler.obtainMessage(1001, aliaString));
			}
        }
	}

	/********** 启动/停止 定位 ************/
	private void startLocation() {
		// Creates a new client on each call. The listener stores each result in AppContext.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// GPS is off and network positioning has priority. Results carry address fields and bd09ll
		// coordinates.
		option.setOpenGps(false);
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.disableCache(false);// 启用缓存定位
		option.setPriority(LocationClientOption.NetWorkFirst); // 网络定位优先
		locationClient.setLocOption(option);
		// start runs the client, and requestLocation asks for a fix right away.
		locationClient.start();
		locationClient.requestLocation();
	}

	/** 停止定位 **/
	private void stopLocation() {
		// Stops and drops the client only when it exists and is running.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}

	/**
	 * Two back presses within 2000 ms send the app to the home screen without finishing this
	 * activity. For example, presses at 0 and 1500 ms leave, while presses at 0 and 2500 ms only
	 * re-arm the toast.
	 */
	private void handleBackPressed() {
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			// 如果两次按键时间间隔大于2秒，则不退出
			Toast.makeText(this, "再按一次退出令掌柜", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();// 更新mExitTime
		} else {
			isReceiverRegistered = true;
			// 回到桌面
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);

		}
	}

	/**
	 * Binds the printer service, then registers the receivers that handle its broadcasts.
	 */
	private void setupConnections() {
		bindPrintService();
		registerStatusReceivers();
	}

	private void bindPrintService() {
		// A new connection object on each call; onDestroy unbinds the one held in gpConnection.
		gpConnection = new GpServiceConnection();
		Intent intent = new Intent(this, GpPrintService.class);
		bindService(intent, gpConnection, Context.BIND_AUTO_CREATE);
	}

	private void registerStatusReceivers() {
		// One receiver registered three times, one filter per action.
		registerReceiver(printerStatusBroadcastReceiver, new IntentFilter("action.device.real.status"));
		registerReceiver(printerStatusBroadcastReceiver, new IntentFilter("action.device.receipt.response"));
		registerReceiver(printerStatusBroadcastReceiver, new IntentFilter("action.device.label.response"));
	}

	/**
	 * Builds two ESC/POS copies in one command, the merchant copy and then the customer copy. Each
	 * has the shop name, order time, items, fees, payment and delivery details. The command is
	 * sent Base64-encoded through printerService, and receiptInfo is then cleared so the order is
	 * not printed again.
	 */
	void printReceipt() {
		Log.v("wang","我执行了一次  首页");
		EscCommand esc = new EscCommand();
		esc.addInitializePrinter();
		// Three blank lines are fed before the first header.
		esc.addPrintAndFeedLines((byte) 3);
		// 设置打印居左
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		// 设置为倍高倍宽
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("商家留底\n");
		// Returns to normal-size text after the bold header.
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		// 设置为倍高倍宽
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("令掌柜订单\n");
		
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		
		// The shop name is set from user when the receipt is built.
		esc.addText("*" +  receiptInfo.getShopName()+ "*\n");
		esc.addPrintAndLineFeed();
		
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("下单时间： " + receiptInfo.getCreateTime()+"\n"); 
		esc.addText("*****************************\n");
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------购买清单--------\n");
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		// The item section is printed only when the list is non-null and non-empty.
		if (receiptInfo.getProList()!=null&&receiptInfo.getProList().size()>0) {
			
			ArrayList<Product> gList=receiptInfo.getProList();
			for (int i = 0; i <gList.size(); i++) {
				esc.addSelectJustification(JUSTIFICATION.LEFT);
				// Each item prints its name and count on one line, then its subtotal
				// right-aligned.
				esc.addText(gList.get(i).getName() + "  *"+ gList.get(i).getCountInOrder().toString() + "\n");
				esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐						
				esc.addText("￥" + gList.get(i).getSubtotal().toString()  +"\n");
			}
			
		}
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------其它--------\n");
		
		// The packaging line prints only when a cost is set; mall receipts leave it null.
		if (receiptInfo.getPackageCost()!=null) {
			esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
			esc.addText("打包费：   ￥" +  receiptInfo.getPackageCost().toString()+ "\n"); // 打印文字						
		}
		
		esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
		// The freight line is always printed, so both order paths set the freight before a status
		// query is made.
		esc.addText("配送费：   ￥"+   receiptInfo.getFreight().toString()+ "\n"); // 打印文字
		
		esc.addText("*****************************\n"); // 打印文字
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);

		if (receiptInfo.getByUserSelfIntoShop()) {
			esc.addText("用户自取\n");
		}
		
		// Pay type 1 prints online payment, 2 prints cash, and any other value a plain amount
		// label.
		if (receiptInfo.getPayType().intValue()==1) {
			esc.addText("（在线支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else if (receiptInfo.getPayType().intValue()==2) {
			esc.addText("*（现金支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else {
			esc.addText("支付金额：\n");			
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
		}

		if (receiptInfo.getFavorableAmount()!=null) {
			esc.addText("优惠金额：\n");			
			esc.addText(receiptInfo.getFavorableAmount().toString() +"元\n");
		}
		
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		
		
		// Category 1 prints the address, or the appointment time when there is no address.
		// Category 2 chooses by order type: 1 is a booking with room flag 1 for yes and 2 for no,
		// 2 is address or time, and 3 prints the purchaser field as the table position.
		if (user.getCategory_type()==1) {
			if (receiptInfo.getReceiverAddress()!=null) {
				esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

			}else {
				esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
			}
			esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");
			esc.addText("用户:"+receiptInfo.getRealName()+"\n");
		}else if (user.getCategory_type()==2) {
			switch (receiptInfo.getType_order()) {
			case 1:
				if (receiptInfo.getAppoint_room()==1) {//1为包间
				esc.addText("*用户预订*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
						+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
						+"*是否包间*： 是\n"); 
				}else if (receiptInfo.getAppoint_room()==2) {
					esc.addText("*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
							+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
							+"*是否包间*： 否\n"); 
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 2:
				if (receiptInfo.getReceiverAddress()!=null) {
					esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

				}else {
					esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 3:
				esc.addText("*用户点餐*位置（桌号）:"+receiptInfo.getRealName()+"\n");

				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				break;
				
			default:
				break;
			}
		}
		
		
		//给顾客
		esc.addPrintAndFeedLines((byte) 2);
		// Two rule lines separate the merchant copy from the customer copy.
		esc.addText("==============================\n");
		esc.addText("==============================\n");
		esc.addPrintAndFeedLines((byte) 2);
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("给顾客\n");
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		// 设置为倍高倍宽
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("指令APP订单\n");
		
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		
		// The customer copy repeats the merchant copy's sections in the same order.
		esc.addText("*" + receiptInfo.getShopName()+ "*\n");
		esc.addPrintAndLineFeed();
		
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("下单时间： " + receiptInfo.getCreateTime()+"\n"); 
		esc.addText("*****************************\n");
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------购买清单--------\n");
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		if (receiptInfo.getProList()!=null&&receiptInfo.getProList().size()>0) {
			
			
			ArrayList<Product> gList=receiptInfo.getProList();
			for (int i = 0; i <gList.size(); i++) {
				esc.addSelectJustification(JUSTIFICATION.LEFT);
				esc.addText(gList.get(i).getName() + "  *"+gList.get(i).getCountInOrder().toString() + "\n");
				esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐						
				esc.addText("￥" + gList.get(i).getSubtotal().toString()+ "\n");
			}
			
		}
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------其它--------\n");
		
		if (receiptInfo.getPackageCost()!=null) {
			esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
			esc.addText("打包费：   ￥" +  receiptInfo.getPackageCost().toString()+ "\n"); // 打印文字						
		}
		
		esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
		esc.addText("配送费：   ￥"+   receiptInfo.getFreight().toString()+ "\n"); // 打印文字

		esc.addText("*****************************\n"); // 打印文字

		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);

		if (receiptInfo.getByUserSelfIntoShop()) {
			esc.addText("用户自取\n");
		}
		
		if (receiptInfo.getPayType().intValue()==1) {
			esc.addText("（在线支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else if (receiptInfo.getPayType().intValue()==2) {
			esc.addText("*（现金支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else {
			esc.addText("支付金额：\n");			
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
		}

		if (receiptInfo.getFavorableAmount()!=null) {
			esc.addText("优惠金额：\n");			
			esc.addText(receiptInfo.getFavorableAmount().toString()+ "元\n");
		}
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		
		
		if (user.getCategory_type()==1) {
			if (receiptInfo.getReceiverAddress()!=null) {
				esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

			}else {
				esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
			}
			esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");
			esc.addText("用户:"+receiptInfo.getRealName()+"\n");
		}else if (user.getCategory_type()==2) {
			switch (receiptInfo.getType_order()) {
			case 1:
				if (receiptInfo.getAppoint_room()==1) {//1为包间
				esc.addText("*用户预订*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
						+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
								+"*是否包间*： 是\n"); 
				}else if (receiptInfo.getAppoint_room()==2) {
					esc.addText("*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
							+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
									+"*是否包间*： 否\n"); 
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 2:
				if (receiptInfo.getReceiverAddress()!=null) {
					esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

				}else {
					esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 3:
				esc.addText("*用户点餐*位置（桌号）:"+receiptInfo.getRealName()+"\n");

				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				break;
				
			default:
				break;
			}
		}
		
		// Three feed lines after the customer copy.
		esc.addPrintAndFeedLines((byte) 3);
		Vector<Byte> datas = esc.getCommand();
		// The Vector<Byte> is converted to a byte array and Base64-encoded, because the AIDL call
		// takes a String.
		byte[] bytes = GpUtils.ByteTo_byte(datas);
		String sss = Base64.encodeToString(bytes, Base64.DEFAULT);
		int rs;
		try {
			// 发送数据
			rs = printerService.sendEscCommand(printerId, sss);
			// The returned int is used as an index into ERROR_CODE's values; anything other than
			// SUCCESS shows its error text.
			GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
			if (r != GpCom.ERROR_CODE.SUCCESS) {
				Toast.makeText(getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		receiptInfo =null;
	}

    /**
     * 打印订单
     */
    void printReceipt2() {
        // Two-copy receipt in a single layout. Items show getPrice rather than the subtotal.
        // Address, phone and name print without labels. A status query is appended, and
        // receiptInfo is left as it is.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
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

        // These three lines print the receiver details without labels.
        esc.addText(receiptInfo.getReceiverAddress() + "\n");
        esc.addText(receiptInfo.getReceiverPhone() + "\n");
        esc.addText(receiptInfo.getRealName() + "\n");
        esc.addText("==============================\n");
        esc.addText("==============================\n");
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
        // Appends a printer status query after the receipt, in the same command.
        esc.addQueryPrinterStatus();

        Vector<Byte> datas = esc.getCommand(); //发送数据
        String str = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        int rs;
        try {
            rs = printerService.sendEscCommand(printerId, str);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the server version with argument 2 and compares the trimmed strings. A mismatch
     * sets isRefreshing and opens the update screen. A match, or a failed request, leaves the
     * update screen closed.
     */
    private void checkAppVersion() {
        MallApi.getVersionCode(2, new ResultCallback<GetVersionCodeBean>() {
            @Override
            public void onResult(GetVersionCodeBean getVersionCodeBean) {
                if (getVersionCodeBean.getStatus() == 1 && getVersionCodeBean.getData() != null) {
                    if (getVersionCodeBean.getData().trim().equals(Common.getmVersionCode().trim())) {
                        isRefreshing = false;
                    } else {
                        isRefreshing = true;
                    }
                    // Runs for each successful response and acts only when isRefreshing is true.
                    openUpdateActivity();
                }
            }
        });
    }

    private void openUpdateActivity() {
        // The update screen receives the flag as isneedupdate.
        if (isRefreshing) {
            Intent intent = new Intent(this, CheckVersionActivity.class);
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
        // Greys scan, marketing, finance and cashier, the tiles that onHDClick refuses for
        // category 3.
        menuLayout1.setBackgroundResource(R.color.gray_outshop_bag);
        orderTabLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
        panelLayout1.setBackgroundResource(R.mipmap.ic_main_scan);

        marketingLayout.setBackgroundResource(R.color.gray_outshop_bag);
        marketingLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
        marketingButton.setBackgroundResource(R.mipmap.ic_main_marketing);

        financeLayout.setBackgroundResource(R.color.gray_outshop_bag);
        financeLabel.setTextColor(getResources().getColor(R.color.activity_main_text_color));
        financeButton.setBackgroundResource(R.mipmap.ic_main_finance);

        cashierLayout.setBackgroundResource(R.mipmap.ic_main_token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request-specific pairs for 109 are tested first, then bare result codes: 109
        // reloads, 101 with exit true logs out, 124 shows the shop name, 201 turns grab off and
        // leaves, 2001 clears the chat badge, and 100 reloads. The base class is called last for
        // each case.
        if (requestCode == 109 && resultCode == 1000) {
            // The powers are appended to powerIds, which is cleared only in logout. A second
            // login result without a logout adds its ids again as duplicates.
            shopPowers = (List<loginshop.DataBean.Power>) data.getExtras().get("data");
            if (shopPowers != null) {
                for (int i = 0; i < shopPowers.size(); i++) {
                    powerIds.add(String.valueOf(shopPowers.get(i).getPowerId()));
                }
            }
            // The login screen stored the user in AppContext, and it is read back here.
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();
            if (user == null) {
                Log.e("user", "user==null");
            } else {
                refreshUi();
            }

            // This runs even when user is null, so the menu is updated from powerIds whatever the
            // login state.
            updatePowerMenu();
        } else if (requestCode == 109 && resultCode == 1001) {
            // Goods login result: the same steps as the shop result, with the goods power type.
            goodsPowers = (List<logingoods.DataBean.Power>) data.getExtras().get("data");
            if (goodsPowers != null) {
                for (int i = 0; i < goodsPowers.size(); i++) {
                    powerIds.add(String.valueOf(goodsPowers.get(i).getPowerId()));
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
            // Result 109 from any request reloads the user and re-applies the header.
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();

            refreshUi();
        } else if (resultCode == 101) {
            // Result 101 expects an Intent carrying the exit extra; true runs logout.
            boolean extra = data.getBooleanExtra("exit", false);
            if (extra) {
                logout();
            }
        } else if (resultCode == 124) {
            nameView.setText(user.getShopName());
        } else if (resultCode == 201) {
            if (user.getCategory_type() == 3){
                // Category 3 stores are updated through findGoodsByIdRange and all others through
                // updateStoreStatus. In both cases, success sends the user to the home screen and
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
                ApiClient.updateStoreStatus(user.getCategory_type(), user.getStore_id().longValue(), user.getIsgrab(), user.getOpen_status(), 0, new ResultCallback<updateStore>() {
                    @Override
                    public void onResult(updateStore updateStore) {
                        if (updateStore.getStatus() == 1) {
                            isReceiverRegistered = true;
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
            // Result 2001 hides the unread chat badge.
            messageBadge.setVisibility(View.GONE);
        }else if (resultCode == 100) {
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();
            refreshUi();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets the alias and reloads user from AppContext. It zeroes the counters, hides the badges,
     * shows the closed and refusing buttons, clears powerIds and restores every tile. refreshTimer
     * is cancelled, and a cancelled java.util.Timer accepts no new tasks.
     */
    private void logout() {
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);
        appContext = (AppContext) getApplicationContext();
        // Reads the user back from AppContext rather than clearing it here. The exit dialog clears
        // AppContext before calling logout.
        user = appContext.getLoginUser();
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        nameView.setText("未登录");
        avatarView.setImageResource(R.mipmap.onclick_login);
        badgeFive.setVisibility(View.GONE);
        badgeFour.setVisibility(View.GONE);
        badgeThree.setVisibility(View.GONE);
        badgeTwo.setVisibility(View.GONE);
        badgeOne.setVisibility(View.GONE);

        dayCountView.setText("0");
        goodsCountView.setText("0");
        countNumberView.setText("0");
        grabButton.setBackgroundResource(R.mipmap.bt_commercial_index_juling);
        grabButton.setText("拒令");
        closeShopButton.setBackgroundResource(R.mipmap.bt_commercial_index_juling);
        closeShopButton.setText("打烊");
        // With powerIds cleared, updatePowerMenu takes its unrestricted branch and restores every
        // tile.
        powerIds.clear();
        updatePowerMenu();

        refreshTimer.cancel();
    }

    @Override
    protected void onPause() {

        isForeground = false;

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reloads the order counters for categories 1 and 2 each time the screen comes back.
        // Without a user it only re-reads AppContext.
        if (isReceiverRegistered){
            isReceiverRegistered = false;
        }
        //当主页被打开时初始化数据
        if(user!=null){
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
            appContext = (AppContext) getApplicationContext();
            user = appContext.getLoginUser();
        }

        // Records this class's name, which handlePushMessage compares when deciding whether to
        // open the order prompt.
        currentActivityName = this.getClass().getSimpleName();
        super.onResume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event; other keys and repeated events go to the base class.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (user != null) {
                if (grabConfirmed) {
                    if (user.getGrab() == 1) {
                        // Only a confirmed grab state with getGrab() == 1 opens the setback screen
                        // (request code 201); every other back press goes to handleBackPressed().
                        startActivityForResult(new Intent(this, Index_julingsetbackActivity.class), 201);
                    } else {
                        handleBackPressed();
                    }
                } else {
                    handleBackPressed();
                }
            } else {
                handleBackPressed();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // 退出时注销
        if (!isNetworkUnavailable()) {
            try {
                unregisterReceiver(messageReceiver);
            } catch (Exception e) {

            }
        }
        if (user != null) {
            if (user.getGrab() == 1) {
                // Category 3 stores use findGoodsByIdRange; all other categories use
                // updateStoreStatus.
                if (user.getCategory_type() == 3) {
                    ApiClient.findGoodsByIdRange(user.getStore_id(), user.getOpen_status(), 0, new ResultCallback<FindGoodsById>() {
                        @Override
                        public void onResult(FindGoodsById status) {
                            if (status.getStatus() == 1) {
                                // Grab is cleared locally only after the server confirms.
                                user.setGrab(0);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    ApiClient.updateStoreStatus(user.getCategory_type(), user.getStore_id().longValue(), user.getIsgrab(), user.getOpen_status(), 0, new ResultCallback<updateStore>() {
                        @Override
                        public void onResult(updateStore status) {
                            if (status.getStatus() == 1) {
                                user.setGrab(0);
                            }
                        }
                    });
                }
            }
            // Chat logout runs for any logged-in user, whether or not grab was on.
            RongIM.getInstance().logout();
        }

        // gpConnection is set by bindPrintService during initData.
        if (gpConnection != null) {
            unbindService(gpConnection);
        }


        // 退出轮询
        refreshTimer.cancel();


        unregisterReceiver(networkStateIntentReceiver);
        // One call removes all three registrations of the printer receiver.
        unregisterReceiver(printerStatusBroadcastReceiver);


        super.onDestroy();
    }

    /**
     * 防止快速点击
     */
    private boolean isFastDoubleClick() {
        // Returns true for a call within 500 ms of the last accepted one, and then leaves
        // lastClickTime unchanged. For example, after an accepted call at 0, a call at 300 is
        // rejected and one at 600 is accepted. A gap of zero or less does not count as fast.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
