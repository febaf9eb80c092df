/*
 * Stand-in for Baidu's map SDK initializer (com.baidu.mapapi.SDKInitializer), which no registry
 * serves and which needs native libraries. It only keeps the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
