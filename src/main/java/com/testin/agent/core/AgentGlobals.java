/*
 * Plain public statics with no locking: context stays null until the agent is installed, appKey
 * starts empty, and config holds one settings object whose WiFi-only flag starts false and has no
 * setter.
 */
package com.testin.agent.core;

import android.content.Context;

/**
 * State shared by the crash agent: the application context and app key set when the agent is
 * installed, and the report settings.
 */
public class AgentGlobals {

	public static Context context;
	public static String appKey = "";
	public static Config config = new Config();

	public static class Config {
		private boolean reportOnlyWifi = false;

		/** When true, crashes are only sent over WiFi and kept locally otherwise. */
		public boolean isReportOnlyWifi() {
			return reportOnlyWifi;
		}
	}
}
