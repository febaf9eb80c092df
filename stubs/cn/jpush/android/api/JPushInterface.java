/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which no registry
 * serves. No push service is reached: it only keeps the state the app sets. stopPush records that
 * push is stopped (resumePush clears it); setAliasAndTags keeps the alias and tags and answers the
 * callback with success code 0 on the main thread, as the SDK does once the server has them.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void resumePush(Context appContext) {
        stopped = false;
    }

    public static void stopPush(Context appContext) {
        stopped = true;
    }

    public static void setAliasAndTags(Context appContext, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        alias = newAlias;
        tags = newTags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }
}
