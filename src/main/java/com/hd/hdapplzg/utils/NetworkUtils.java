/*
 * Static checks for network connectivity and for whether a string fits the alias pattern.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network, or one exists but is not yet connected.
        return info != null && info.isConnected();
    }

    /**
     * JPush alias rule: letters, digits, Chinese characters and _!@#$&*+=.| only.
     */
    public static boolean isValidAlias(String s) {
        // matches needs the whole string to fit, the + rejects an empty string, and s must not be
        // null.
        return s.matches("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
    }
}
