/*
 * Links a store to nearby beacon Wi-Fi details. On entry it starts a Baidu location request, and
 * pressing the event button checks Bluetooth and starts ranging through beaconManager over
 * beaconRegion. Each beacon the manager reports is handled on a new thread locked on the activity.
 * That thread turns Wi-Fi on if needed, builds a WPA-PSK configuration from the beacon's values
 * and, when both are non-empty, calls submitBeaconInfo. submitBeaconInfo sends the connected
 * access point's BSSID and the latest coordinates from BluetoothLocationListener to
 * ApiClient.updateStoreGeo, and the reply sets the button text and a toast.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easimote.sdk.Region;
import com.easimote.sdk.a_2;
import com.easimote.sdk.beacon;
import com.easimote.sdk.util.d;
import com.easimote.sdk.util.utils;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.BeaconParser;
import com.hd.hdapplzg.utils.Event;

import java.util.ArrayList;

public class BluetoothConnWifiActivity extends BasetranActivity {

    private TextView shopInfoView;
    private TextView eventButton;
    private ImageView closeView;
    private TextView alertView;
    private ProgressBar progressBar;
    private ImageView iconView;
    private BDLocationListener locationListener;
    private LocationClient locationClient;
    /**
     * latitude and longitude are boxed and stay null until BluetoothLocationListener receives a
     * fix. submitBeaconInfo passes them as they stand.
     */
    private Double latitude;
    private Double longitude;

    private NotificationManager notificationManager;
    private ArrayList<Event> events;
    private BroadcastReceiver rssiReceiver;
    private static final String WIFI_CONNECTION_TAG = "wifi_connection";

    // WiFi管理器
    private static WifiManager wifiManager;
    private static String wifiSsid;
    private static String wifiPassword;
    // 连接配置
    private static WifiConfiguration wifiConfig;

    // 蓝牙状态：准备
    private static final int STATE_PREPARE = 0x00;

    /**
     * Request code for the system Bluetooth-enable prompt, used by both startScan and onStart.
     */
    private static final int REQUEST_ENABLE_BT = 1234;
    public static final String SUCCESS_MESSAGE = "恭喜！已成功连接";

    // 为true时忽略扫描到的Beacon
    public static boolean isConnecting = false;

    private static String[] savedSsids = new String[10];

    static int counter = 0;

    int status = 0;

    /**
     * Public static, so it is reachable without an instance. It is replaced each time initData
     * runs.
     */
    public static a_2 beaconManager;

    // 用于收集所有范围内的Beacon的Region
    public static final Region beaconRegion = new Region("rid", null, null, null);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_conn_wifi;
    }

    @Override
    protected void initView() {
        hideLoading();
        shopInfoView = (TextView) findView(R.id.tv_shopinfo);
        eventButton = (TextView) findAndBindView(R.id.event_btn);
        closeView = (ImageView) findAndBindView(R.id.iv_close);
        alertView = (TextView) findView(R.id.tv_alert);
        progressBar = (ProgressBar) findView(R.id.pb_conning);
        progressBar.setVisibility(View.INVISIBLE);
        iconView = (ImageView) findView(R.id.iv_icon);

        // The client gets the application context, not the activity. Its listener is unregistered
        // in onDestroy.
        locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        locationListener = new BluetoothLocationListener();// 注册监听
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    protected void initData() {
        // Location is requested before beacon handling is set up, so a fix may already be there by
        // the time a beacon is submitted.
        initDialog();
        utils.a(new BeaconParser());

        // 获取WiFi管理器
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        // The translucent status and navigation flags need API 19. Keep-screen-on sits in the same
        // branch, so older devices do not get it either.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        d.a(false);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        events = new ArrayList<>();

        beaconManager = new a_2(this);

        // Each reported beacon spawns its own thread. The synchronized block on the activity makes
        // those threads run one at a time, since they all write the static wifiConfig.
        beaconManager.a(new a_2.i() {
            @Override
            public void a(final beacon beaconInfo) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (BluetoothConnWifiActivity.this) {
                            // startScan resets this flag to false before each scan.
                            if (!isConnecting) {
                                // 确认Wi-Fi可用，否则启动之
                                if (!wifiManager.isWifiEnabled()) {
                                    boolean enabling = wifiManager.setWifiEnabled(true);
                                    //并且等待直到启动成功
                                    while (enabling && !wifiManager.isWifiEnabled()
                                            && wifiManager.getWifiState() != WifiManager.WIFI_STATE_UNKNOWN) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                try {
                                    beaconManager.b(beaconRegion);
                                    beaconManager.d(beaconRegion);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                // 配置WiFi连接
                                wifiConfig = new WifiConfiguration();
                                // Every bit set is cleared first, so only the options set below
                                // remain.
                                wifiConfig.allowedAuthAlgorithms.clear();
                                wifiConfig.allowedGroupCiphers.clear();
                                wifiConfig.allowedKeyManagement.clear();
                                wifiConfig.allowedPairwiseCiphers.clear();
                                wifiConfig.allowedProtocols.clear();
                                wifiConfig.hiddenSSID = false;
                                beaconInfo.e();
                                // Android expects plain-text SSIDs and passphrases in a
                                // WifiConfiguration to be wrapped in double quotes. The beacon's
                                // e() value becomes the SSID and its f() value the passphrase.
                                wifiConfig.SSID = "\"" + beaconInfo.e() + "\"";
                                wifiConfig.preSharedKey = String.format("\"%s\"", beaconInfo.f());
                                wifiConfig.preSharedKey = "\"" + beaconInfo.f() + "\"";
                                // WPA-PSK is set with both TKIP and CCMP allowed as group and
                                // pairwise ciphers, so an access point using either cipher
                                // matches.
                                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                                wifiConfig.status = WifiConfiguration.Status.ENABLED;
                                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

                                Log.i("test", "ssid:" + beaconInfo.e());
                                Log.i("test", "pass:" + beaconInfo.b());
                                Log.i("test", "pass:" + beaconInfo.c());
                                Log.i("test", "pass:" + beaconInfo.a());
                                Log.i("test", "pass:" + beaconInfo.d());
                                Log.i("test", "pass:" + beaconInfo.g());

                                // Both values must be non-empty to submit. Otherwise the toast is
                                // posted with runOnUiThread, because this code runs on the worker
                                // thread, and the manager calls made above are repeated.
                                if (!beaconInfo.f().equals("") &&
                                        !beaconInfo.e().equals("")) {
                                    //提交
                                    submitBeaconInfo();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(BluetoothConnWifiActivity.this, "附近没有悦光宝盒", Toast.LENGTH_SHORT).show();
                                            progressBar.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                    try {
                                        beaconManager.b(beaconRegion);
                                        beaconManager.d(beaconRegion);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                })
                        .start();
            }
        });
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.event_btn:
                // After the first press the button shows a retry label, and each press runs the
                // scan path again.
                eventButton.setText("再次提交");
                progressBar.setVisibility(View.VISIBLE);
                startScan();
                break;
        }
    }

    // 提交蓝牙wifi信息
    private void submitBeaconInfo() {
        // This local manager shadows the static field.
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        String ssid = null;
        if (wifiManager.isWifiEnabled()) {
            // Despite the variable name, this reads the BSSID of the current connection and sends
            // it. It stays null when Wi-Fi is off.
            ssid = wifiManager.getConnectionInfo().getBSSID();
        }
        Log.v("wangpei", "wifiid" + ssid);
        // Category, grab flag and open status are passed from the logged-in user unchanged. Only
        // the Wi-Fi id and the coordinates come from this screen.
        ApiClient.updateStoreGeo(user.getCategory_type(), user.getStore_id(),
                user.getIsgrab(), user.getOpen_status(), ssid, latitude, longitude, new ResultCallback<updateStore>() {
                    @Override
                    public void onResult(updateStore result) {
                        // Both outcomes make the same manager calls and hide the progress bar.
                        // They differ only in the button text and the toast.
                        if (result.getStatus() == 1) {
                            eventButton.setText("提交悦光宝盒信息成功");
                            try {
                                beaconManager.b(beaconRegion);
                                beaconManager.d(beaconRegion);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(BluetoothConnWifiActivity.this, "提交悦光宝盒信息成功", Toast.LENGTH_SHORT).show();
                        } else {
                            eventButton.setText("提交信息失败 检查您的wifi 再次提交");
                            try {
                                beaconManager.b(beaconRegion);
                                beaconManager.d(beaconRegion);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(BluetoothConnWifiActivity.this, "提交信息失败 检查您的wifi", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    // 更新状态
    private void updateState(int stage) {
        // Both views are hidden first, so a stage not listed below leaves them hidden and the
        // texts unchanged.
        progressBar.setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.INVISIBLE);
        switch (stage) {
            case STATE_PREPARE:
                shopInfoView.setText("");
                alertView.setText("准备连接中");
                progressBar.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.VISIBLE);
                break;

            case 1:
                shopInfoView.setText("");
                alertView.setText("正在搜索宝盒");
                progressBar.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                shopInfoView.setText("");
                alertView.setText("正在连接宝盒WiFi");
                progressBar.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                eventButton.setText("再次尝试");
                break;
            case 3:
                alertView.setText("连接成功");
                progressBar.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Reads the static wifiManager, so this stage needs initData to have run first.
                shopInfoView.setText("成功连接" +
                        wifiManager.getConnectionInfo().getSSID() + "，正在匹配WiFi信息。");
                alertView.setText("匹配WiFi信息");
                progressBar.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void startScan() {

        // Clearing the flag lets the beacon callback act on the next reported beacon.
        isConnecting = false;
        // If this check fails, the system prompt is shown and no ranging starts in this call.
        // Otherwise ranging starts at once.
        if (!beaconManager.c()) {

            // 若蓝牙未打开则请求打开蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            // 否则表示蓝牙已打开，开始扫描
            startRanging();
        }
    }

    private void startRanging() {
        // The connect callback is registered only while events is empty. Its three calls run when
        // the manager invokes it, and a RemoteException resets the screen to the prepare stage
        // with a toast.
        if (events.isEmpty()) {
            beaconManager.a(new a_2.g() {
                @Override
                public void a() {
                    try {
                        beaconManager.a(beaconRegion);
                        beaconManager.e();
                        beaconManager.c(beaconRegion);
                    } catch (RemoteException e) {
                        updateState(STATE_PREPARE);
                        showToast("未能开启扫描");
                        Log.e("beaconManager", "Cannot start ranging");
                    }
                }
            });

        }
    }

    public void initDialog() {
        // 要获取经纬度信息
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        // The listener stops the client after the first non-null fix, so the 5000 ms interval only
        // matters until a fix arrives.
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头的方向
        locationClient.setLocOption(option);
        locationClient.start(); // 开始定位
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 根据Beacon类的启动状态，不同地执行不同步骤
        if (!beaconManager.a()) {
            showToast("当前设备不支持蓝牙连接");
        } else {
            // 若当前是可用模式，则检查是否开启了蓝牙
            if (!beaconManager.c()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels notification ids 0 through 11.
        for (int i = 0; i < 12; i++) {
            notificationManager.cancel(i);
        }
        beaconManager.d();
        // The listener is removed before stopping. stop is skipped when the listener already
        // stopped the client after its fix.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers rssiReceiver for Wi-Fi signal-strength changes each time the activity resumes.
        registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes closes the activity.
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * Records the coordinates of the first non-null location, then stops the client. Later
     * submissions use that single fix.
     */
    private class BluetoothLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.i(WIFI_CONNECTION_TAG, "address:" + location.getAddrStr() + " latitude:" + String.valueOf(latitude)
                        + " longitude:" + String.valueOf(longitude) + "---");
                if (locationClient.isStarted()) {
                    locationClient.stop();
                }
            }
        }
    }
}
