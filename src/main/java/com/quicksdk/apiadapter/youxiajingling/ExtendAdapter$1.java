package com.quicksdk.apiadapter.youxiajingling;

import com.quicksdk.QuickSdkSplashActivity;

import java.util.Timer;
import java.util.TimerTask;

class ExtendAdapter$1 extends TimerTask {
	final ExtendAdapter adapter;
	private final QuickSdkSplashActivity activity;
	private final Timer timer;

	ExtendAdapter$1(ExtendAdapter adapter, QuickSdkSplashActivity activity, Timer timer) {
		this.adapter = adapter;
		this.activity = activity;
		this.timer = timer;
	}
    
	@Override
	public void run() {
		// The Timer fires on its own background thread, so startSplash is posted to the UI thread,
		// where Android requires view work to happen.
		this.activity.runOnUiThread(new ExtendAdapter$1$1(this, activity));
		// The one task has run: the Timer's thread ends.
		this.timer.cancel();
	}
}
