/*
 * Writes debug messages to the Android log under a settable tag, but only after setEnabled(true),
 * because logging starts disabled.
 */
package com.android.lib;

import android.util.Log;

/**  * @ClassName: Logger  * @Description: 打印专用类  */
public class Logger {

	private static String tag = "SSLib";// 这里的TAG是打印出的TAG
	private static boolean enabled = false;// 打印开关，控制其是否打印

	public static void setTag(String tag) {
		Logger.tag = tag;
	}

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void debug(String msg) {
		if (enabled)
			Log.d(tag, msg);
	}
}
