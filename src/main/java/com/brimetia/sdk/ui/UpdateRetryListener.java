/*
 * Click handler that installs the already downloaded APK again without downloading it again.
 */
package com.brimetia.sdk.ui;

import android.view.View;

/**更新按钮监听*/
class UpdateRetryListener implements View.OnClickListener {

	final UpdateActivity activity;
	
	UpdateRetryListener(UpdateActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v) {
		activity.installDownloadedApk();
	}
}
