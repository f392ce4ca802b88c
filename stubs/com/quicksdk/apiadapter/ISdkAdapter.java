/* Stand-in for the aggregator host's sdk adapter interface: init, exit and the channel's versions. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	void init(Activity activity);

	void exit(Activity activity);

	boolean isShowExitDialog();

	void checkUpdate(Activity activity);

	String getChannelSdkVersion();

	String getSdkSubVersion();
}
