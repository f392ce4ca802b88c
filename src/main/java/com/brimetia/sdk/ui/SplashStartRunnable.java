/*
 * After the splash, starts the activity that handles the implicit action packageName + ".sec" in
 * the default category, then finishes the splash so Back does not return to it.
 */
package com.brimetia.sdk.ui;

import android.content.Intent;

import com.brimetia.sdk.SDKManager;

/**Splash结束后跳转*/
class SplashStartRunnable implements Runnable {

	final SplashActivity activity;
	
	SplashStartRunnable(SplashActivity activity) {
		this.activity = activity;	
	} 
	
	@Override 
	public void run() {  	
		Intent intent = new Intent();
	    intent.setAction(SDKManager.packageName+".sec"); 
	    intent.addCategory(Intent.CATEGORY_DEFAULT);  	
	    
	    activity.startActivity(intent);
	    activity.finish();
	}
}
