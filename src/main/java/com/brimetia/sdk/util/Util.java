/*
 * Static helpers shared by the SDK: toasts that replace one another, input and math helpers,
 * device details for requests, and the game's configuration read from manifest meta-data into
 * SDKService.
 */
package com.brimetia.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.brimetia.sdk.SDKService;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** 工具类 */
public class Util {
	private static Toast toast;

	/** One toast at a time: a new text replaces the one showing. */
	public static void showTextToast(Context context, String msg) {
		// Must run on the main thread; callers on other threads go through showToast, which posts
		// here.
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	/** Toast from any thread: posted to the main thread. */
	public static void showToast(final Context context, final String msg) {
		new android.os.Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				showTextToast(context, msg);
			}
		});
	}

	/** 11 digits starting with 1 */
	public static boolean isMobileNum(String mobile) {
		// Example: 13800000000 matches; 12345, or a number with a leading plus or spaces, does
		// not.
		return mobile != null && mobile.matches("^1[0-9]{10}$");
	}

	/** exact product, so that 0.7 * 10 gives 7.0 */
	public static double mul(double a, double b) {
		// Double.toString gives the short decimal form, so BigDecimal multiplies 0.7 rather than
		// its binary approximation.
		return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
	}

	public static String formatTime(long time, String pattern) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.CHINA fixes
		// month and day names.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/** The first IPv4 address that is not loopback, or "" */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// An address of four bytes is IPv4; IPv6 addresses have 16 and are skipped,
					// and interfaces are tried in the order the system lists them.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a null interface list, ends in the empty string.
			Logger.msg("取IP失败");
		}
		return "";
	}

	public static String getUserUa(Context context) {
		try {
			// Falls back to the JVM's http.agent property, or empty, when the WebView user agent
			// cannot be read.
			return WebSettings.getDefaultUserAgent(context);
		} catch (RuntimeException e) {
			return System.getProperty("http.agent", "");
		}
	}

	/**
	 * Reads the game's ids from the application's meta-data (brimetia_gameid, brimetia_appid, brimetia_appkey,
	 * brimetia_channelid, brimetia_agent) into SDKService.
	 */
	public static void getGameAndAppId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Missing meta-data becomes an empty Bundle, so each field becomes the text null
			// rather than throwing.
			Bundle meta = info.metaData == null ? new Bundle() : info.metaData;
			SDKService.gameId = String.valueOf(meta.get("brimetia_gameid"));
			SDKService.appId = String.valueOf(meta.get("brimetia_appid"));
			SDKService.appKey = String.valueOf(meta.get("brimetia_appkey"));
			// key, channel and agentId copy appKey, channelId and agent, so both names of each
			// hold the same text.
			SDKService.key = SDKService.appKey;
			SDKService.channelId = String.valueOf(meta.get("brimetia_channelid"));
			SDKService.channel = SDKService.channelId;
			SDKService.agent = String.valueOf(meta.get("brimetia_agent"));
			SDKService.agentId = SDKService.agent;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.msg("读取游戏配置失败");
		}
	}
}
