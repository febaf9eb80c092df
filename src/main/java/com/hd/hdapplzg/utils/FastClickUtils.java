/*
 * Treats a call as a repeat click when it comes less than 2000 ms after the last accepted one.
 * Only accepted calls move the shared static timestamp, so taps inside the window do not extend
 * it.
 */
package com.hd.hdapplzg.utils;

/**
 * event 防连击
 * 
 */
public class FastClickUtils {
	public static long lastClickTime=0;
	
	public static boolean isFastClick(){
		 long time = System.currentTimeMillis();   
	        long timeD = time - lastClickTime; 
	        // The lower bound makes a zero or negative gap, such as a clock moved backwards, count
	        // as a normal click.
	        if ( 0<timeD && timeD < 2000) {   
	            return true;   
	        }   
	        lastClickTime = time;
			return false;   
	        
		
	}
}
