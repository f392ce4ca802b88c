package com.quicksdk.apiadapter;

import android.app.Activity;

/** Stand-in for the aggregator host's extend adapter interface: channel functions asked for by code. */
public interface IExtendAdapter {
	boolean isFunctionSupported(int funcCode);

	String callFunction(Activity activity, int funcCode);
}
