/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which no registry
 * serves. No push service is reached: it only keeps the state the app sets. stopPush records that
 * push is stopped (resumePush clears it); setAliasAndTags keeps the alias and tags and answers the
 * callback with success code 0 on the main thread, as the SDK does once the server has them (a null
 * alias or null tags leave that value as it was, "" clears the alias).
 * Delivery: once init ran, a background thread pulls the custom messages that the shop server's
 * stand-in queued for the alias (serverUrl + "pull?alias=", set by the host; see shopserver.Push)
 * while push is not stopped, and sends each to the app on the main thread as the SDK's
 * custom-message broadcast (ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE and EXTRA_EXTRAS).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags;
    private static String registrationId = "";
    private static Thread puller;

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRAS = "cn.jpush.android.EXTRA";

    /** Where the shop server's stand-in serves push/ (e.g. "http://127.0.0.1:8080/push/"); the host sets it. */
    public static volatile String serverUrl;

    /**
     * Only stores the flag, which nothing here reads, whereas the SDK uses it to turn its debug
     * logging on or off.
     */
    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        synchronized (JPushInterface.class) {
            if (registrationId.isEmpty()) {
                // The id is a random UUID made on the device rather than one issued by the push
                // server as in the SDK, so each process gets a new one.
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
            if (puller == null) {
                puller = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            try {
                                Thread.sleep(500);
                                pull();
                            } catch (InterruptedException e) {
                                return;
                            } catch (Exception e) {
                                // the stand-in server is not there (yet): try again
                            }
                        }
                    }
                }, "jpush-stand-in");
                puller.setDaemon(true);
                puller.start();
            }
        }
    }

    /** The id this device got when init registered it ("" before). */
    public static String getRegistrationID(Context appContext) {
        return registrationId;
    }

    private static void pull() throws Exception {
        final Context target = context;
        String base = serverUrl;
        String forAlias = alias;
        if (target == null || base == null || stopped || forAlias == null || forAlias.isEmpty()) {
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "pull?alias=" + URLEncoder.encode(forAlias, "UTF-8")).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        JSONArray messages = new JSONObject(new String(body.toByteArray(), "UTF-8")).optJSONArray("data");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            final Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
            intent.setPackage(target.getPackageName());
            intent.putExtra(EXTRA_MESSAGE, message.optString("message"));
            intent.putExtra(EXTRA_EXTRAS, message.optString("extras"));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.sendBroadcast(intent);
                }
            });
        }
    }

    public static void resumePush(Context appContext) {
        stopped = false;
    }

    public static void stopPush(Context appContext) {
        stopped = true;
    }

    /**
     * Alias and tags are taken without any check of their length or characters, so the callback
     * always reports 0, whereas the SDK answers an invalid alias or tags with a non-zero error
     * code.
     */
    public static void setAliasAndTags(Context appContext, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias;
        }
        if (newTags != null) {
            tags = newTags;
        }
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
