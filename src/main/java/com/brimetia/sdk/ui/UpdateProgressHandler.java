/*
 * UI-thread side of ApkDownloadThread. Message what 0 shows the total size, 1 updates progress and
 * speed, 2 marks completion and starts the install, and 3 reports failure and returns to the first
 * panel. Apart from the speed in msg.obj, the values come from the activity fields that the
 * download thread writes.
 */
package com.brimetia.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brimetia.sdk.util.Util;

/**进度回调*/
class UpdateProgressHandler extends Handler {	
	
	final UpdateActivity activity;
	
	UpdateProgressHandler(UpdateActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void handleMessage(Message msg) { 
		switch(msg.what) {
			case 0:
				// 0 - 总大小(MB)
				activity.totalSizeView.setText("/" + msg.obj + "MB"); 
				break;
			case 1:
				//1 - 下载进度
				activity.downloadedView.setText((activity.downloadedMb * activity.lastProgress / 100)+"MB");
				activity.progressBar.setProgress(activity.lastProgress);
				int speed = (Integer)msg.obj;
				activity.speedView.setText(speed+"k/s");
				break;
			case 2:
				// 2 - 下载完成
				activity.progressBar.setProgress(100);
				activity.speedView.setText("0k/s");
				
				String tempStr = activity.totalSizeView.getText().toString().trim();
				// Drops the leading '/' of the total label so the downloaded figure matches it at
				// completion, e.g. "/5MB" becomes "5MB".
				activity.downloadedView.setText(tempStr.substring(1));
				
				activity.installButton.setVisibility(View.VISIBLE);
				activity.browserButton.setVisibility(View.GONE);
				
				activity.installDownloadedApk();
				break;
			case 3:
				// 3 - 下载失败: back to the choice of download or browser
				Util.showTextToast(activity, "下载失败，请重试");
				activity.secondPanel.setVisibility(View.GONE);
				activity.firstPanel.setVisibility(View.VISIBLE);
				break;
		}
	}

}
