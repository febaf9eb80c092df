package com.hd.hdapplzg.ui;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gprinter.aidl.GpService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.bean.yzxbean.getRongToken;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.bean.zqbean.BUserInfo;
import com.hd.hdapplzg.bean.zqbean.CUserInfo;
import com.hd.hdapplzg.bean.zqbean.GoodsShopSetBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.utils.MyServiceTime;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

/**
 * Home screen for the merchant side. It also serves as the chat user-info provider, so chat can
 * resolve ids to names and avatars.
 */
public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {
    private ConnectivityManager connectivityManager;
    private String rongToken;
    public static final int REQUEST_CODE_FIRST = 1001;
    private static final int DEFAULT_FLAG = 1;
    private static final int NOTIFY_TYPE_LOW = 253;
    private static final int NOTIFY_TYPE_HIGH = 254;
    private static long lastClickTime7;
    public static boolean isForeground = false;
    public static boolean isDataLoaded = false;
    public static ReceiptInfo receiptInfo;

    private MessageReceiver messageReceiver;
    private int integral;

    public static int printerId = 0;


    public static Ringtone notificationRingtone;
    private Button grabButton;
    private Button closeShopButton;

    public static ImageView headerImage2;
    private ImageView badgeOne;
    private ImageView badgeTwo;
    private ImageView badgeThree;
    private ImageView badgeFour;
    private ImageView badgeFive;
    private SimpleDraweeView avatarView;

    /**
     * Keeps printerService in step with the printer service binding. It is cleared on disconnect,
     * so a null value means no printer service is bound.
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

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only if the bound service hands back a MyServiceTime.TimerBinder.
            serviceBinder = (MyServiceTime.TimerBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        // 收到消息的处理
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            // Runs off the UI thread for every incoming chat message. Any UI change is left to
            // handler message 1.
            handler.sendEmptyMessage(1);
            return false;
        }


    }

    // 定位结果回调，保存当前城市
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a null city leaves the stored city unchanged and only shows a
            // toast.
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
                Log.v("trace", location.getLongitude() + "   " + location.getLatitude());
                // Written to the application context first and then read back, so currentCity and
                // the app-wide city stay the same object.
                appContext.setCity(city);
                currentCity = appContext.getCity();
            }
        }
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled; any other action that reaches the receiver is ignored.
            if ("com.hd.hdappyzx.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                intent.getStringExtra("extras");
                handlePushMessage(messge);
            }
        }
    }

    /**
     * Push types: 0 is a voice order, 2 is a new order, 3 closes the shop locally and 4 opens it.
     * Other types are ignored. Bad JSON or a missing key is caught and logged, and the screen-wake
     * step below still runs.
     */
    private void handlePushMessage(String messge) {
        Log.i("TUISONGINFO", messge);
        try {
            JSONObject jsonObject = new JSONObject(messge);
            switch (jsonObject.getInt("type")) {
                case 0:
                    handleVoiceOrder(jsonObject.getLong("userVoiceId"), jsonObject.getInt("size"),
                            jsonObject.getDouble("distance"), jsonObject.getInt("num"), jsonObject.getDouble("latitude"),
                            jsonObject.getDouble("longitude"), jsonObject.getLong("userId"));
                    break;
                case 2:
                    Log.v("SimpleName", "打开提示页面之前    " + currentActivityName);
                    // The new-order screen is opened only when none of these four screens is
                    // current. Otherwise the header image is hidden instead.
                    if (!currentActivityName.equals("NewodresActivity")&&!currentActivityName.equals("CommercialBookingDetailsActivity")&&!currentActivityName.equals("CommercialBookingDetailsGoutongActivity")&& !currentActivityName.equals("ServerOrderActivity")) {
                         headerImage2.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(CommercialIndexActivity.this, NewOdersActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.inbuttontotop, 0);
                    }
                    else {
                         headerImage2.setVisibility(View.GONE);
                    }
                    // The order is handled whether or not the new-order screen was opened.
                    handleNewOrder(jsonObject.getLong("orderId"));
                    break;
                case 3:
                    Log.v("trace", "接受到了修改店铺状态 修改本地  设置为闭店");
                    // Open status 1 is shown as 打烊 and 0 as 营业 by updateStatusButtons, so the
                    // local user and the buttons must change together.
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
        // This runs for every push, whatever its type or whether it parsed.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // 屏幕关闭时点亮一秒
        final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
        pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Gank");
        boolean screenOn = pm.isScreenOn();
        // The lock is taken only while the screen is off. It lights the screen, and a background
        // thread releases it after 1000 ms.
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

    private void openNewOrders() {
        try {
            headerImage2.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, NewOdersActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "网络繁忙", Toast.LENGTH_SHORT).show();
        }

    }

    // 按积分显示等级图标
    private void updateIntegralBadges() {
        if (user != null) {
            integral = user.getIntegral();
            if (integral <= 0) {
                badgeFive.setVisibility(View.GONE);
                badgeFour.setVisibility(View.GONE);
                badgeThree.setVisibility(View.GONE);
                badgeTwo.setVisibility(View.GONE);
                badgeOne.setVisibility(View.GONE);
            }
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
     * Needs a non-null user. With status 1 and store data present, nothing happens here.
     */
    private void refreshStoreInfo() {
        MallApi.getGoodsShopSet(user.getStore_id(), new ResultCallback<GoodsShopSetBean>() {
            @Override
            public void onResult(GoodsShopSetBean goodsShopSetBean) {
                if (goodsShopSetBean.getStatus() == 1) {
                    // No store settings yet, so a default operating range is created and the
                    // lookup is repeated. The repeats stop only when data comes back non-null or a
                    // request fails.
                    if (goodsShopSetBean.getData() == null) {
                        ApiClient.queryStoreOperateByRange(user.getStore_id(), 0L, 0.0, 1, 0, 0.0, 0, 0.0, 0.0, 0.0, "", new ResultCallback<queryHdMallStoreOperate2>() {
                            @Override
                            public void onResult(queryHdMallStoreOperate2 queryHdMallStoreOperate2) {
                                if (queryHdMallStoreOperate2.getStatus() == 1) {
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
        // Status values other than 0/1 and grab values other than 0/1 leave the buttons as they
        // were.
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

    private void connectRongIM(String rongToken) {
        // Connects only from the main app process, whose process name equals the package name.
        // Other processes of the same app skip chat entirely.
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
                    logConnectSuccess(s);
                }

                public void logConnectSuccess(String integer) {
                    Log.d("YZXIndexActivity", "--onSuccess" + integer);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Logs out before retrying. It uses the stored token when one is set,
                    // otherwise it requests a new one.
                    Log.d("CommercialIndexActivity", "--onError" + errorCode);
                    Log.i("test", "融云链接错误，并重连了一次");
                    RongIM.getInstance().logout();
                    if (CommercialIndexActivity.this.rongToken != null) {
                        connectRongIM(CommercialIndexActivity.this.rongToken);
                    } else {
                        fetchRongToken();
                    }
                }
            });
        }
    }

    private void fetchRongToken() {
        String name;
        String imgurl;
        // A null, empty or literal "null" name falls back to the phone number. The logo falls back
        // to an empty string the same way.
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
                // Only code 200 counts as success. Any other code leaves chat disconnected and
                // shows a notice.
                if (getRongToken.getCode() == 200) {
                    connectRongIM(getRongToken.getToken());
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "提示：聊天系统维护中,可能无法使用", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    private boolean isNetworkUnavailable() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when there is no active network at all.
        if (connectivityManager.getActiveNetworkInfo() == null)
            return true;
        return false;
    }

    private void loadLogo() {
        if (user != null && user.getLogo_img() != null) {
            // The query suffix asks the image server for a copy scaled to 100 px high.
            avatarView.setImageURI(user.getLogo_img()+"?imageView2/2/h/100");
        }
    }

    private void initJPush() {
        JPushInterface.init(getApplicationContext());
    }

    public void initDialog() {
        //设置极光推送广播接收器
        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority 1000 puts this receiver ahead of lower-priority receivers for ordered
        // broadcasts of this action.
        intentFilter.setPriority(1000);
        intentFilter.addAction("com.hd.hdappyzx.MESSAGE_RECEIVED_ACTION");
        // From API 33 the export flag is passed explicitly. Not exported means broadcasts from
        // other apps are not delivered.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, intentFilter);
        }
    }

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
                                // A null nickname falls back to the phone number.
                                if (name != null)
                                    name1 = cUserInfo.getData().getNickname();
                                else
                                    name1 = cUserInfo.getData().getPhone().toString();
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
        // Found info reaches chat through refreshUserInfoCache in the callbacks. The return value
        // is whatever Common.userInfo holds at this point, which may be from an earlier lookup or
        // null.
        if (Common.userInfo == null) {
            return null;
        } else {
            return Common.userInfo;
        }
    }

}
