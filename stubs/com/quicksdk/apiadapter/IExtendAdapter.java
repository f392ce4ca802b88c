/* Stand-in for the aggregator host's extend adapter interface: channel functions asked for by code. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
	boolean isFunctionSupported(int funcCode);

	String callFunction(Activity activity, int funcCode);
}
