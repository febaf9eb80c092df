/*
 * Stand-in for Rong Cloud's IM kit (io.rong.imkit.RongIM), which no registry serves and which
 * needs native libraries and Rong's servers. It keeps the context and the connection listener.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static Context context;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }
}
