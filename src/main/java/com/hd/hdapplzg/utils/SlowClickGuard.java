/*
 * Treats a call as a repeat when it comes less than 3000 ms after the last accepted one. It keeps
 * its own static timestamp, separate from FastClickUtils, so the two guards never affect each
 * other.
 */
package com.hd.hdapplzg.utils;

/**
 * 防连点数秒
 * 
 */
public class SlowClickGuard {
	public static long lastClickTime=0;
	
	public static boolean isFastClick(){
		 long time = System.currentTimeMillis();   
	        long timeD = time - lastClickTime; 
	        // A gap of zero or less, as after a clock change, is not counted as a fast click.
	        if (0<timeD && timeD < 3000) {   
	            return true;   
	        }   
	        lastClickTime = time;
			return false;   
	        
		
	}
}
