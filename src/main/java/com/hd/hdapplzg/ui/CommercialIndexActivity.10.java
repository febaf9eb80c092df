package com.hd.hdapplzg.ui;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gprinter.aidl.GpService;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.ui.commercial.Index_julingsetbackActivity;
import com.hd.hdapplzg.utils.MyServiceTime;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import java.util.Timer;

/**
 * 应用程序首页
 */

public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {
    private City city3;

    public static ReceiptInfo receiptInfo;
    private MessageReceiver messageReceiver;

    public static  MyServiceTime.ServiceTimeCallback serviceBinder;

    public static GpService printerService = null;

    private BDLocationListener locationListener = new LocationListener();

    private Boolean grabConfirmed = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    messageBadge.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only the first back event is handled here, so holding the key does not repeat it; other
        // keys keep the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (user != null) {
                if (grabConfirmed) {
                    if (user.getGrab() == 1) {
                        // Only a confirmed grab state with getGrab() == 1 opens the setback screen
                        // (request code 201); every other back press goes to handleExitPress().
                        startActivityForResult(new Intent(this, Index_julingsetbackActivity.class), 201);
                    } else {
                        handleExitPress();
                    }
                } else {
                    handleExitPress();
                }
            } else {
                handleExitPress();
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
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that exception is ignored here.
            try {
                unregisterReceiver(messageReceiver);
            } catch (Exception e) {

            }
        }
        if (user != null) {
            // When grab is on at exit, the server is asked to turn it off by passing 0; the local
            // flag is cleared only when the reply has status 1.
            if (user.getGrab() == 1) {
                // Category 3 stores use setStoreGrab; all other categories use
                // setStoreGrabByCategory.
                if (user.getCategory_type() == 3) {
                    ApiClient.setStoreGrab(user.getStore_id(), user.getOpen_status(), 0, new ResultCallback<FindGoodsById>() {
                        @Override
                        public void onResult(FindGoodsById status) {
                            if (status.getStatus() == 1) {
                                user.setGrab(0);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    ApiClient.setStoreGrabByCategory(user.getCategory_type(), user.getStore_id().longValue(), user.getIsgrab(), user.getOpen_status(), 0, new ResultCallback<updateStore>() {
                        @Override
                        public void onResult(updateStore status) {
                            if (status.getStatus() == 1) {
                                user.setGrab(0);
                            }
                        }
                    });
                }
            }
            // Logout runs only when a user exists.
            RongIM.getInstance().logout();
        }

        if (gpConnection != null) {
            unbindService(gpConnection);
        }


        // 退出轮询
        refreshTimer.cancel();


        unregisterReceiver(networkStateReceiver);
        unregisterReceiver(printerStatusReceiver);


        super.onDestroy();
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.hd.hdappyzx.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                intent.getStringExtra("extras");

                handlePushMessage(messge);
            }
        }
    }

    private Timer refreshTimer = new Timer(true);

    private GpServiceConnection gpConnection = null;

    class GpServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            // Clearing the shared reference tells other code that the printer service is gone.
            printerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printerService = GpService.Stub.asInterface(service);
        }
    }

    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        /**
         * 收到消息的处理。
         *
         * @param message 收到的消息实体。
         * @param left    剩余未拉取消息数目。
         * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
         */
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left) {
            // The handler was created on the activity's thread, so the badge change runs there
            // rather than on the caller's thread.
            handler.sendEmptyMessage(1);
            return false;
        }
    }


    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without a city name counts as a failure, and the stored city is left
            // unchanged.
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
                // city3 holds the value just stored in the application context.
                city3 = appContext.getCity();
            }
        }
    }


}
