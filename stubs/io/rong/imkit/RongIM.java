/*
 * Stand-in for Rong Cloud's IM kit (io.rong.imkit.RongIM), which no registry serves and which
 * needs native libraries and Rong's servers. No IM server is reached: connect accepts any non-empty
 * token (the shop server's stand-in issues them) as the user's identity, and reports the connection
 * state to the listener the app set. startConversationList opens the app's activity declared for
 * Rong's conversation list, by its rong://<package>/conversationlist address.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static Context context;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static final RongIM instance = new RongIM();
    private static String connectedToken;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static final java.util.Map<String, io.rong.imlib.model.UserInfo> userInfoCache =
            new java.util.HashMap<String, io.rong.imlib.model.UserInfo>();

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Where the kit asks for a user's name and portrait; with cache, what it answers is kept. */
    public interface UserInfoProvider {
        io.rong.imlib.model.UserInfo getUserInfo(String userId);
    }

    /** Where the kit asks the app for a location to send; the app answers through the callback. */
    public interface LocationProvider {
        interface LocationCallback {
        }
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        // The provider and cache flag are only stored and nothing here ever calls the provider,
        // whereas Rong's kit asks it for each user it has no info for.
        userInfoProvider = provider;
        cacheUserInfo = cache;
    }

    /** Kept for incoming messages; this stand-in reaches no IM server, so none arrive. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                connectedToken = token;
                status(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(token);
            }
        });
    }

    /** The connected client, or null before connecting. */
    public RongIMClient getRongIMClient() {
        return connectedToken == null ? null : new RongIMClient();
    }

    public void startConversationList(Context from) {
        Uri uri = Uri.parse("rong://" + from.getPackageName()).buildUpon().appendPath("conversationlist").build();
        from.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Opens the private chat with targetId, titled title, on the stand-in chat screen. */
    public void startPrivateChat(Context from, String targetId, String title) {
        from.startActivity(new Intent(from, io.rong.imkit.activity.PrivateChatActivity.class)
                .putExtra(io.rong.imkit.activity.PrivateChatActivity.EXTRA_TARGET_ID, targetId)
                .putExtra(io.rong.imkit.activity.PrivateChatActivity.EXTRA_TITLE, title));
    }

    /** Replaces the cached info of that user. */
    public void refreshUserInfoCache(io.rong.imlib.model.UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public void logout() {
        disconnect();
    }

    public void disconnect() {
        if (connectedToken != null) {
            connectedToken = null;
            status(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    private static void status(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }
}
