/*
 * Checks that the whole string is an 11-digit mobile number starting with 1 whose second digit is
 * 3, 5, 6, 7, 8 or 9.
 */
package com.hd.hdapplzg.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
	//正则表达式适用大陆
	public  static boolean isPhoneNumber(String string) {
		Pattern p = Pattern.compile("[1][356789]\\d{9}");
		Matcher m = p.matcher(string);
		// matches requires the entire string to fit, so spaces or a "+86" prefix fail. A null
		// argument makes Pattern.matcher throw NullPointerException.
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}
}
