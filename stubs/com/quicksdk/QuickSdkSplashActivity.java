/*
 * Stand-in for the aggregator host's splash activity. It loads the channel's AdapterFactory by the
 * configured channel name and lets the channel show its own splash (function 120) when the channel
 * supports it. startSplash is where the host's own splash would go on into the game; the stand-in
 * has no game, so it closes.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.utility.AppConfig;

public class QuickSdkSplashActivity extends Activity {
	public static final int FUNC_SPLASH = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IExtendAdapter extend;
		try {
			extend = ((IAdapterFactory) Class.forName("com.quicksdk.apiadapter."
					+ AppConfig.getInstance().getConfigValue("quicksdk_channel_name") + ".AdapterFactory")
					.newInstance()).adtExtend();
		} catch (Exception e) {
			throw new IllegalStateException("no channel adapter", e);
		}
		if (extend.isFunctionSupported(FUNC_SPLASH)) {
			extend.callFunction(this, FUNC_SPLASH);
		} else {
			startSplash();
		}
	}

	public void startSplash() {
		finish();
	}
}
