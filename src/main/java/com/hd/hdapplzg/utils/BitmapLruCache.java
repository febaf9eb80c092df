/*
 * Supplies Volley's ImageLoader with an in-memory LRU cache of decoded bitmaps whose capacity is
 * counted in bytes, not in entries.
 */
package com.hd.hdapplzg.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

/**
 * volley图片缓存
 */

public class BitmapLruCache implements ImageLoader.ImageCache {
	private static final String LOG_TAG = "MyImageCache";
	/**
	 * 4 × 1024 × 1024 = 4,194,304 bytes, because sizeOf reports each entry's size in bytes.
	 */
	private static final int DEFAULT_CACHE_SIZE = 1024 * 1024 * 4;

	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(DEFAULT_CACHE_SIZE) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return bitmapSize(key, value);
		}

		protected int bitmapSize(String key, Bitmap value) {
			// Pixel memory of the bitmap: a 100×100 ARGB_8888 image has 400 row bytes × 100 rows =
			// 40,000.
			return value.getRowBytes() * value.getHeight();
		}
	};

	/**
	 * get方法
	 */
	@Override
	public Bitmap getBitmap(String key) {
		Log.i(LOG_TAG, "get cache" + key);
		return cache.get(key);
	}

	/**
	 * put方法
	 */
	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		Log.i(LOG_TAG, "get cache" + key);
		// LruCache.put throws on a null value, so a failed decode is not cached.
		if (bitmap != null) {
			cache.put(key, bitmap);
		}
	}

}
