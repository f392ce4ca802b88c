/*
 * Static helpers without instances: a WiFi check through the shared AgentGlobals.context, a
 * process-wide report time that each new CrashRecord reads, and a throwable's stack trace rendered
 * as text.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.core.AgentGlobals;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Small helpers of the crash agent. */
public class AgentUtils {

	/**
	 * Shared by every caller and thread; it holds 0 until setReportTime first runs.
	 */
	private static long reportTime;

	/** Whether the active network is WiFi. */
	public static boolean isWifi() {
		// Before the shared context is set, the check reports no WiFi instead of failing.
		if (AgentGlobals.context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) AgentGlobals.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** Sets the time of the report being made; null means now. */
	public static void setReportTime(Long time) {
		// A given value is unboxed as is; null takes the current clock in milliseconds.
		reportTime = time == null ? System.currentTimeMillis() : time;
	}

	public static long getReportTime() {
		return reportTime;
	}

	public static String getStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		// Flushes so the StringWriter holds the whole trace before it is read.
		pw.flush();
		return sw.toString();
	}
}
