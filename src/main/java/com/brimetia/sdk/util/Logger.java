/*
 * Writes info-level lines under one fixed tag; String.valueOf turns a null message into the text
 * null.
 */
package com.brimetia.sdk.util;

import android.util.Log;

/** SDK 日志 */
public class Logger {
	private static final String TAG = "brimetia";

	public static void msg(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
