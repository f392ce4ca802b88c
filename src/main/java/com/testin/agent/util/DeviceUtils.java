/*
 * Reads the active network's type from the system ConnectivityManager, giving -1 both when the
 * service is missing and when no network is active.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device facts sent with crash reports. */
public class DeviceUtils {

	/**
	 * The type of the active network as ConnectivityManager numbers it (TYPE_WIFI, TYPE_MOBILE ...),
	 * or -1 when there is none.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? -1 : info.getType();
	}
}
