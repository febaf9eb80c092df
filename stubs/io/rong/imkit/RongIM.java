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

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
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
