/*
 * A single static slot for a RongIM location callback, so one part of the app can store it and
 * another can complete it later. Each assignment replaces the previous one.
 */
package com.hd.hdapplzg.utils;

import io.rong.imkit.RongIM;

public class LocationCallbackHolder {
	
	public static RongIM.LocationProvider.LocationCallback locationCallback;
}
