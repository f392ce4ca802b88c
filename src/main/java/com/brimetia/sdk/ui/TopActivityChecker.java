/*
 * Checks which activity is on top and brings UpdateActivity back when another screen of this
 * package is in front. Other apps and SplashActivity are left alone. The name is parsed by
 * position: the package starts after the first 14 characters and ends at '/', and the class
 * follows '/' with a trailing '}'.
 */
package com.brimetia.sdk.ui;

import android.content.Intent;
import android.util.Log;

import com.brimetia.sdk.SDKManager;

/**
 * 检查当前顶部activity
 */
class TopActivityChecker implements Runnable {
	
	final UpdateActivity activity;
	
	TopActivityChecker(UpdateActivity activity) {
		this.activity = activity;
	} 
	
	@Override 
	public void run() {		
			try {
				String activityName = activity.getTopActivityName(activity);
				
				if(activityName != null) {
					String packageName = activityName.substring(14).split("/")[0].trim();
					String cls = activityName.split("/")[1].trim();
					if (!packageName.equals(SDKManager.packageName) || cls.equals("com.brimetia.sdk.ui.SplashActivity}")) {
						Log.i("UpdateActivity","check if Update activity is top ");
					} else {
						if (!cls.equals("com.brimetia.sdk.ui.UpdateActivity}")) {
							Intent intent = new Intent(activity, UpdateActivity.class);
							activity.startActivity(intent);
							Log.i("UpdateActivity","check if Update activity is top : need to forward");
						}
					}
					// Posts the activity's progressRunnable again after 500 ms. Nothing is posted
					// when the name is null or the parsing throws.
					activity.handler.postDelayed(activity.progressRunnable, 500); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
