/*
 * Records the package name in SDKManager.packageName, picks the splash layout from the current
 * orientation, and after 2000 ms on a main-thread handler runs SplashStartRunnable.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.util.MResource;

/** 闪屏: shows the splash, then SplashStartRunnable opens the game's screen (action <package>.sec) */
public class SplashActivity extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKManager.packageName = getPackageName();
		// Orientation comes from the current configuration, not Constants.IsLand, so the layout
		// follows how the screen is actually turned.
		boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		setContentView(MResource.getIdByName(this, "layout", land ? "brimetia_splash_land" : "brimetia_splash_port"));
		handler.postDelayed(new SplashStartRunnable(this), 2000);
	}
}
