package com.quicksdk.apiadapter.youxiajingling;

import com.quicksdk.QuickSdkSplashActivity;

class ExtendAdapter$1$1 implements Runnable {
	final ExtendAdapter$1 task;
	private final QuickSdkSplashActivity activity;

	ExtendAdapter$1$1(ExtendAdapter$1 task,
			QuickSdkSplashActivity activity) {
		this.task = task;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the UI thread 3 seconds after startChannelSplash set the splash layout.
		this.activity.startSplash();
	}
}
