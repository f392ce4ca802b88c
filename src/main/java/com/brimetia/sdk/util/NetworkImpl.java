/*
 * Two network helpers: isNetWorkConneted reports whether the active network is connected, treating
 * a missing ConnectivityManager or no active network as offline. getHttpClient builds a new Apache
 * HTTP client per call with fixed timeouts and the system proxy applied.
 */
package com.brimetia.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** 网络工具 */
public class NetworkImpl {

	public static boolean isNetWorkConneted(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** An http client with timeouts, going through the device's proxy when one is set. */
	@SuppressWarnings("deprecation")
	public static HttpClient getHttpClient(Context context) {
		HttpParams params = new BasicHttpParams();
		// 15 s to connect and 30 s of silence while reading; a stalled server then ends in an
		// exception instead of blocking the calling thread.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		DefaultHttpClient client = new DefaultHttpClient(params);
		String host = Proxy.getDefaultHost();
		int port = Proxy.getDefaultPort();
		// The proxy is used only when both a host name and a positive port are set; otherwise the
		// client connects directly.
		if (!TextUtils.isEmpty(host) && port > 0) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(host, port));
		}
		return client;
	}
}
