/*
 * Stand-in for the aggregator host's packed config: the values this channel build reads, kept in
 * memory. setConfigValue lets the host (or a test) change one.
 */
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private final Map<String, String> values = new HashMap<String, String>();

	private AppConfig() {
		values.put("quicksdk_channel_name", "youxiajingling");
		values.put("product_code", "1");
		values.put("channel_type", "1");
		values.put("is_landscape", "false");
	}

	public static AppConfig getInstance() {
		return instance;
	}

	public String getConfigValue(String key) {
		return values.get(key);
	}

	public void setConfigValue(String key, String value) {
		values.put(key, value);
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}

	public int getChannelType() {
		return Integer.parseInt(getConfigValue("channel_type"));
	}

	public boolean isLandScape() {
		return Boolean.parseBoolean(getConfigValue("is_landscape"));
	}
}
