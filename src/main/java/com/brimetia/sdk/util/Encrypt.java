/*
 * Both directions are plain Base64 over UTF-8: encode writes without line breaks, decode reads the
 * default alphabet, and decode2 delegates to decode.
 */
package com.brimetia.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 数据编码: the text codec of the server protocol. Requests and answers are encoded, then gzipped.
 */
public class Encrypt {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		// NO_WRAP keeps the output on one line, so it can travel as a single field.
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String text) {
		return new String(Base64.decode(text, Base64.DEFAULT), UTF8);
	}

	/** For answers that come without gzip (parseIs3Str): the same codec. */
	public static String decode2(String text) {
		return decode(text);
	}
}
