/*
 * Lazily created singleton that keeps one application context and uses it to post short toasts
 * onto the main thread. addActivity must run before showToast does anything; only the first
 * activity's context is kept, and later calls leave it alone.
 */
package com.hd.hdapplzg.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from places that hold no context of their own, such as push and network callbacks.
 * The application context is taken from the first activity added, and the toast is posted to the
 * main thread, so it may be called from any thread.
 */
public class AppManager {
    private static AppManager instance;
    private Context appContext;
    /**
     * Bound to the main looper rather than the caller's, so a toast requested from a worker thread
     * is still shown on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
    }

    /**
     * Does nothing until an activity has been added.
     */
    public void showToast(final String msg) {
        // Read once into a local so the posted Runnable uses the same context that passed the null
        // check.
        final Context context = appContext;
        if (context == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
