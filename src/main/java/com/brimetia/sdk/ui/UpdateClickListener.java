/*
 * Update screen buttons. Download hides the first panel, shows the progress panel and starts the
 * download, setting startTime after it starts. The browser button opens downloadUrl instead.
 */
package com.brimetia.sdk.ui;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

	final UpdateActivity activity;
	
	UpdateClickListener(UpdateActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v) {
		if(v.getId() == activity.downloadButton.getId()) {
			activity.firstPanel.setVisibility(View.GONE);
			activity.secondPanel.setVisibility(View.VISIBLE);
			
			activity.startDownload();
			activity.startTime = System.currentTimeMillis();
		}
		else if(v.getId() == activity.browserButton.getId()){
			activity.openUrl(activity.downloadUrl);
		}
	}
}
