/*
 * Keeps one process-wide AppPreferences that wraps the app's default SharedPreferences.
 * init(context) must run before getPreferences is used, because an instance created by getInstance
 * alone has no context and its prefs stay null.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 持久化数据
 */
public class AppPreferences {
    private static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public Context context;
    private SharedPreferences prefs;

    private AppPreferences() {

    }

    private AppPreferences(Context context) {
        this.context = context;
        instance = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Replaces any earlier instance, so code still holding an older instance keeps that one's
     * context and prefs.
     */
    public static void init(Context receiver) {
        instance = new AppPreferences(receiver);
    }

    public android.content.SharedPreferences getPreferences() {
        return prefs;
    }

}
