package com.hd.hdapplzg.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.gprinter.aidl.GpService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.dialog.ExitDialog;
import com.hd.hdapplzg.bean.yzxbean.Loginservice;
import com.hd.hdapplzg.bean.yzxbean.internet;
import com.hd.hdapplzg.bean.yzxbean.logingoods;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.myview.InfoDialog;
import com.hd.hdapplzg.myview.NoticeView;
import com.hd.hdapplzg.myview.PickerView;
import com.hd.hdapplzg.myview.ProgressDialog;
import com.hd.hdapplzg.utils.CountNumberView;
import com.hd.hdapplzg.utils.ImageGuideOverlay;
import com.hd.hdapplzg.utils.MyServiceTime;
import com.hd.hdapplzg.utils.NetworkUtils;

import io.rong.imkit.RongIM;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {

    private static final int DEFAULT_FLAG = 0x0001;
    /**
     * 0x00FE is 254, the request code that the printer status receiver reports on.
     */
    private static final int NOTIFY_TYPE_HIGH = 0x00FE;
    private static final int NOTIFY_TYPE_LOW = 0x00FD;

    /**
     * 0x00FC is 252, the request code that the printer status receiver treats as a pre-print
     * check.
     */
    public static final int REQUEST_CODE = 0x00FC;
    public static final String KEY_TITLE = "title";
    /**
     * These static fields are shared by all instances of this activity and outlive any single one.
     */
    public static boolean isForeground = false;
    public static String cachedText = "";
    /**
     * This stays null until GpServiceConnection connects, and it goes back to null when the
     * service disconnects.
     */
    public static GpService printerService = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_index;
    }

    class GpServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            printerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is wrapped as a GpService proxy. The field is static and is reset to null
            // on disconnect, so every user must check it for null.
            printerService = GpService.Stub.asInterface(service);
        }
    }

    public static ReceiptInfo receiptInfo;
    public static ImageView headerImage2;
    private TextView titleView;
    private Button grabButton;
    private Intent navIntent;
    private Dialog loadingDialog14;
    private ImageGuideOverlay guideDialog;
    private LocationClient locationClient = null;
    private BDLocationListener locationListener = new LocationListener();
    private String rongToken;
    private String accountName;
    private String phoneNumber;
    private String password;
    private AppContext appContext10;
    private Button closeShopButton;
    private SharedPreferences appPrefs;
    private internet internetInfo;
    private City city3;
    private Long regionId;
    private Long endId;
    private Long grandParentRegionId;
    private int integral;
    private int tabPosition;
    private User currentUser;
    private ImageView headerImage;
    private ImageView redDotImage;
    private ImageView messageBadge;
    private ImageView badgeOne;
    private ImageView badgeTwo;
    private ImageView badgeThree;
    private ImageView badgeFour;
    private ImageView badgeFive;
    private ImageView statusImage;
    private List<loginshop.DataBean.Power> shopPowers;
    private List<logingoods.DataBean.Power> goodsPowers;
    private List<Loginservice.DataBean.Power> powerList;
    private ExitDialog exitDialog;
    public static MyServiceTime.ServiceTimeCallback serviceBinder;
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
    private CountNumberView orderCountView;
    private Boolean grabConfirmed = false;
    private Integer categoryType;
    private int currentIndex;
    private List<String> powerIds = new ArrayList<>();
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetworkInfo;
    private boolean isNetworkOnline;
    private Boolean isTopActivity;
    private Boolean shopLoaded;
    private InfoDialog infoDialogView;
    private ProgressDialog progressDialogView;
    private PickerView pickerView;
    private Intent serviceIntent;
    private Long lastUserVoiceId = 1L;
    private Long lastUserId = 0L;
    private long lastBackPressTime;
    public static boolean isDataLoaded = false;
    public static int printerId = 0;
    private NoticeView noticeView;
    private String currentCode;
    private SharedPreferences settingsPrefs;
    private String deviceToken = "";
    private long lastOrderId = 0;
    private boolean isPrinterReady = false;
    private boolean dataReady = false;
    private boolean isRefreshing = false;
    private SimpleDraweeView avatarView;
    private Boolean goodsLoaded;
    private RatingBar ratingBar;
    private TextView nameView;
    private MessageReceiver messageReceiver;
    private Bundle savedBundle;
    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;
    private static long lastClickTime = 0;
    public static Ringtone notificationRingtone;
    private String updateContentStr;
    private String todayDate;
    private boolean isReceiverRegistered = false;

    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a null city only shows a failure toast, and the stored city stays
            // as it was.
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
                appContext.setCity(city);
                // This reads back the city just stored, so city3 matches the application-wide
                // value.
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

            // Only broadcasts with MESSAGE_RECEIVED_ACTION are handled. The message text is passed
            // on as is, and it may be null.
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

    public static final String MESSAGE_RECEIVED_ACTION = "com.hd.hdappyzx.MESSAGE_RECEIVED_ACTION";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRAS_KEY = "extras";


    // 设置标记
    public static final int MSG_SET_ALIAS = 1001;// 设置别名
    public static final int MSG_SET_TAGS = 1002;// 设置标签


    // 定义Handler对象
    private final Handler jpushHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS://设置别名
                    Log.d("JPush", "RegistrationID :" + JPushInterface.getRegistrationID(getApplicationContext()));
                    Log.d("JPush", (String) msg.obj);
                    // The alias is sent on its own, with a null tag set.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    Log.d("JPush", "Set alias in handler.");
                    break;
                case MSG_SET_TAGS://设置标签
                    Log.d("JPush", "Set tags in handler.");
                    // The tags are sent on their own, with a null alias.
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, tagCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };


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
                        // A timeout resends the same alias after 60 seconds (1000 * 60 ms). There
                        // is no retry limit, so every further timeout schedules another attempt
                        // while the network is up.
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
                        // Same 60-second retry as for the alias, but it resends the tag set that
                        // was returned in the callback.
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

    ServiceConnection timeServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only when the bound service returns a ServiceTimeCallback in the same
            // process. A binder from another process would throw ClassCastException.
            serviceBinder = (MyServiceTime.ServiceTimeCallback) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

        private Handler handler = new Handler()
        {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Only message 1 is handled: it reveals the message badge, and any other
                        // code is ignored.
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

    @SuppressLint("HandlerLeak")
    private Handler statusHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i("====", "执行了");
                    // Open status is set to 0 before updateStatusButtons runs, so the redraw sees
                    // the closed state.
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

            // ACTION_CLOSE_SYSTEM_DIALOGS carries the "reason" extra that tells a Home press apart
            // from the recent-apps key.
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

    private GpServiceConnection gpServiceConnection = null;
    private int printRetryCount = 0;

    private BroadcastReceiver printerStatusBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG", action + " 首页  action");
            if (action.equals("action.device.real.status")) {
                int requestCode = intent.getIntExtra("printer.request_code", -1);
                // 254 is the same value as NOTIFY_TYPE_HIGH (0x00FE). This branch only reports
                // status and starts no printing.
                if (requestCode == 254) {
                    Log.d("TAGW", requestCode + "   首页  requestCode");
                    // When the extra is missing, the default of 16 equals 0x10, so the message
                    // reads as a query timeout rather than a normal printer.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        // Each set bit adds its own label, so a status of 3 (bits 1 and 2) shows
                        // both the offline and the out-of-paper text. The masked values are at
                        // most 0x10, so the byte cast keeps them positive.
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
                    // printerId is static, so the toast shows whichever printer was selected last.
                    Toast.makeText(getApplicationContext(), "打印机：" + printerId + " 状态：" + str, Toast.LENGTH_SHORT).show();
                } else if (requestCode == 252) {
                    Log.d("TAGW", isPrinterReady + "   首页   status");
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    if (status == 0) {

                        if (receiptInfo != null) {
                            isFastDoubleClick();
                        } else {
                            Toast.makeText(CommercialIndexActivity.this, "未能获取到打印机状态", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CommercialIndexActivity.this, "未能连接并获取到打印机，请检查设置", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (action.equals("action.device.receipt.response")) {
                // The counter is decremented before the comparison, so a toast appears only if it
                // was at least 2 beforehand. From 0 it drops to -1 and nothing is shown, and each
                // further response pushes it lower.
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

    private BroadcastReceiver networkStateIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts update both the cached network state and the online handling
            // below.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                Log.d("mark", "网络状态已经改变");
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // This is null when no network is active, which sends the flow to the offline
                // branch.
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                internetInfo = new internet();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    String name = activeNetworkInfo.getTypeName();
                    // This holds the result of isAppInBackground despite its name. The block below
                    // runs only when that call returns false.
                    isTopActivity =((AppContext)getApplicationContext()).isAppInBackground(context);
                    Log.v("istopActivity",""+String.valueOf(isTopActivity));
                    if (!isTopActivity) {
                    grabConfirmed = true;
                    // Regaining a network while in the foreground marks grabConfirmed as true and
                    // logs in again.
                    autoLogin();
                    Log.d("mark", "当前网络名称：" + name + String.valueOf(grabConfirmed));
                    // "mobile" is the type name Android gives to cellular connections.
                    if (name.equals("mobile")) {
                        Toast.makeText(context, "当前网路为移动网路，请注意流量使用", Toast.LENGTH_SHORT).show();
                    }
                    }
                } else {
                    isTopActivity =((AppContext)getApplicationContext()).isAppInBackground(context);
                    Log.v("istopActivity",""+String.valueOf(isTopActivity));
                    // The offline handling, including stopping push, also runs only when
                    // isAppInBackground returns false.
                    if (!isTopActivity) {
                    grabConfirmed = false;
                    if (user != null) {
                        JPushInterface.stopPush(getApplicationContext());
                    }
                    JPushInterface.stopPush(getApplicationContext());
                    Log.d("mark", "没有可用网络" + String.valueOf(grabConfirmed));
                    Toast.makeText(context, "没有可用网络 请检查网络", Toast.LENGTH_SHORT).show();

                    }

                }

            }

        }
    };
}
