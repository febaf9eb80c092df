/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which no registry
 * serves. No push service is reached: it only keeps the state the app sets.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;
    private static boolean stopped;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void resumePush(Context appContext) {
        stopped = false;
    }
}
