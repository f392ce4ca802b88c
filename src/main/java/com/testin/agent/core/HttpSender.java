/*
 * One POST per call on a fresh HttpURLConnection with ten-second connect and read timeouts, always
 * disconnected in finally. Network errors reach the caller as IOException.
 */
package com.testin.agent.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts report text to the crash server. The action and the network type go in the query string,
 * the text as the UTF-8 body.
 */
public class HttpSender {

	private static final int TIMEOUT = 10 * 1000;

	/**
	 * Returns the server's answer, or null when it answers with a status other than 200.
	 */
	public static String post(String url, String data, String action, int netType) throws IOException {
		// The url must not already carry a query string: with url U, action up and netType 1 the
		// request goes to U?action=up&nt=1.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?action=" + action + "&nt=" + netType)
				.openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();

			// The body is read only for 200; any other status returns null without reading the
			// error stream.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			in.close();
			// The whole answer is buffered and decoded as UTF-8 once, so multibyte characters
			// split across 1 KB reads stay intact.
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
