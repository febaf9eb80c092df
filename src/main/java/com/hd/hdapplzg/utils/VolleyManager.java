/*
 * Lazily created, synchronized singleton that builds one Volley request queue and an image loader
 * on top of it with a BitmapLruCache.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的volley请求队列和图片加载器，图片缓存在BitmapLruCache中
 */
public class VolleyManager {
    private static VolleyManager instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private VolleyManager(Context context) {
        // The application context is used instead of the caller's, so the singleton holds no
        // activity; only the first caller's context is ever used.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
