/*
 * Opens the stored exit-ad link (Constants.img) in a viewer app when the ad is tapped; with no
 * link stored, the tap does nothing.
 */
package com.brimetia.sdk;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brimetia.sdk.util.Constants;

/** 点击退出广告: opens the ad from the init answer; the bundled picture does nothing */
class AdvertisementClickListener implements View.OnClickListener {
	final SDKManager manager;
	final Dialog dialog;

	AdvertisementClickListener(SDKManager manager, Dialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(Constants.img)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.img));
			// The start goes through SDKManager.acontext rather than an Activity, so the new-task
			// flag is set.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			SDKManager.acontext.startActivity(intent);
		}
	}
}
