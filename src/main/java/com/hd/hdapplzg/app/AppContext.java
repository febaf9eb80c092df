/*
 * Application subclass that starts the app's third-party services once per process and holds
 * app-wide state. onCreate sets the static instance and initializes speech, Baidu map, image
 * loading, JPush and Fresco. It then sets up RongIM and its connection listener only in the main
 * and io.rong.push processes, and finally registers activity callbacks that refresh the background
 * flag. The logged-in user, city and page and city indices live in memory here; setUser also
 * writes the user's login fields to the userData preferences.
 */
package com.hd.hdapplzg.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.Index_tuiloginActivity;
import com.hd.hdapplzg.utils.AppPreferences;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.List;

public class AppContext extends Application {
    /*** 用户*/
    private User user;
    private City city;
    private Toast toast = null;
    private boolean initialized = false;
    private int pageIndex;
    private int cityIndex;
    /**
     * A static flag written only by the RongIM listener: true only after a CONNECTED status, and
     * false on every other handled status.
     */
    public static Boolean connected = false;
    private SharedPreferences userPrefs;
    private BroadcastReceiver receiver;
    private static File imageCacheDir;
    /**
     * Refreshed on activity start, stop and destroy from the top running task; see
     * isAppInBackground.
     */
    private boolean isInBackground = false;
    /**
     * Set at the start of onCreate, so getInstance returns null before the application has been
     * created.
     */
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID");
        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        initImageLoader(getApplicationContext());
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        Fresco.initialize(this);

        /**
         * IMKit SDK调用第一步 初始化
         * context上下文
         * 只有两个进程需要初始化，主进程和 push 进程
         */
        if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getProcessName(getApplicationContext()))) {
            // Reached only in the main or io.rong.push process; if getProcessName returns null,
            // both comparisons give false, since equals is called on non-null strings, and this
            // setup is skipped.
            System.out.println("RongIM初始化成功！！！！！！！！！");
            RongIM.init(this);
            RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(ConnectionStatus connectionStatus) {
                    Log.v("johndoe", connectionStatus + "");
                    switch (connectionStatus) {

                        case CONNECTED://连接成功。
                            connected = true;
                            Log.v("janedoe", "连接成功");
                            break;

                        case DISCONNECTED://断开连接。
                            Log.v("janedoe", "断开连接");
                            connected = false;
                            break;

                        case CONNECTING://连接中。
                            Log.v("janedoe", "连接中");
                            connected = false;
                            break;

                        case NETWORK_UNAVAILABLE://网络不可用。
                            Log.v("janedoe", "网络不可用");
                            connected = false;
                            break;

                        case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                            Log.v("janedoe", "用户账户在其他设备登录");
                            connected = false;

                            // The application context is not an Activity, so starting
                            // Index_tuiloginActivity from it requires FLAG_ACTIVITY_NEW_TASK.
                            getApplicationContext().startActivity(new Intent(getApplicationContext(), Index_tuiloginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                            break;

                    }
                }

            });

            // AppPreferences is set up only in the main process, not in io.rong.push, even though
            // RongIM runs in both.
            if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext()))) {
                AppPreferences.init(this);
            }

        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Start, stop and destroy each recompute the flag rather than counting activities,
                // so it reflects the top task at the moment of the callback.
                isInBackground = isAppInBackground(AppContext.this);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                isInBackground = isAppInBackground(AppContext.this);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                isInBackground = isAppInBackground(AppContext.this);
            }
        });

    }

    /**
     * Reports background when the single top running task's top activity belongs to another
     * package; an empty task list counts as foreground. For example, this returns true while
     * another app is on top.
     */
    public boolean isAppInBackground(Context context) {

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Null until setUser is called with a user; nothing here reloads it from preferences.
     */
    public User getLoginUser() {
        return user;
    }

    /**
     * A null user clears only the in-memory value and leaves the saved preferences alone; a
     * non-null user writes phone, password and shop_type, the last as typea, to userData, and
     * commit writes synchronously.
     */
    public void setUser(User user) {
        this.user = user;
        if (user!=null) {
            userPrefs = getSharedPreferences("userData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.putString("phone", user.getPhone());
            editor.putString("password", user.getPassword());
            editor.putInt("typea",user.getShop_type());
            editor.commit();
        }
    }

    public City getCity() {
        return city;
    }
    public void setCity(City city) {
        this.city = city;
    }

    public SharedPreferences getUserPrefs() {
        return userPrefs;
    }

    public void setUserPrefs(SharedPreferences userPrefs) {
        this.userPrefs = userPrefs;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    /**
     * Sets up the ImageLoader singleton with its default configuration; it must run before any
     * ImageLoader display call, which is why it sits in onCreate.
     */
    private void initImageLoader(Context context){
        imageCacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");//缓存文件夹路径
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        // Scans running app processes for the one whose pid matches this process and returns its
        // name, or null if none matches.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded when the SDK setup in onCreate touches them.
        MultiDex.install(this);
    }
}
