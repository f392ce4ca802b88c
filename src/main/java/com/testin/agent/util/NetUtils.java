/*
 * Answers whether a connection is up, and joins request paths onto the fixed server base.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state and the crash server's address. */
public class NetUtils {

	private static final String SERVER = "http://crash.vendor.example";

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Requires a connected network, not merely an active one; a null context, service or
		// network all give false.
		return info != null && info.isConnected();
	}

	/** The crash server's URL for a path such as "/cpi/crash". */
	public static String buildUrl(String path) {
		// Plain concatenation with no separator added, so the path must start with '/'.
		return SERVER + path;
	}
}
