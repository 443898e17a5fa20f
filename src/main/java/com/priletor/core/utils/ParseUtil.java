/*
 * Parses strings to int or long, and returns 0 for null, empty or unparsable input.
 */
package com.priletor.core.utils;

import android.text.TextUtils;

/**
 * 数据解析类
 * 
 */
public class ParseUtil {

	/**
	 * 把传入的字符转换成int,默认为0
	 * 
	 * @param string
	 * @return 数字
	 */
	public static int parseInt(String string) {
		int result = 0;

		try {
			if (!TextUtils.isEmpty(string)) {
				// For example "42" gives 42, while "4.2", " 7" or "2147483648", which is past the
				// int range, throw NumberFormatException and give 0.
				result = Integer.parseInt(string);
			}
		} catch (NumberFormatException e) {
		}

		return result;
	}

	/**
	 * 把传入的字符转换成long类型, 默认值为0
	 * 
	 * @param string
	 * @return long
	 */
	public static long parseLong(String string) {
		long result = 0l;

		try {
			if (!TextUtils.isEmpty(string)) {
				// The long range applies here, so "2147483648" parses to its value.
				result = Long.parseLong(string);
			}
		} catch (NumberFormatException e) {
		}

		return result;
	}

}
