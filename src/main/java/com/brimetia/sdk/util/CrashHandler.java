/*
 * Lazily created singleton whose init stores the application context and key in AgentGlobals, then
 * replaces the default uncaught exception handler for every thread with the CrashReporter built
 * from that context.
 */
package com.brimetia.sdk.util;

import android.content.Context;

import com.testin.agent.core.AgentGlobals;
import com.testin.agent.core.CrashReporter;

/** SDK 错误信息收集: installs the crash agent (CrashReporter) as the default uncaught exception handler. */
public class CrashHandler {
	private static CrashHandler instance;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * @param appKey
	 *            the key sent with each report
	 */
	public void init(Context context, String appKey) {
		// The application context is kept rather than the caller's, so the static field does not
		// hold an activity.
		AgentGlobals.context = context.getApplicationContext();
		AgentGlobals.appKey = appKey;
		Thread.setDefaultUncaughtExceptionHandler(CrashReporter.getInstance(AgentGlobals.context));
	}
}
