/*
 * Starts the phone-binding check for the signed-in user when clicked, but only after confirming a
 * network connection; without one it shows a toast and stops.
 */
package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.NetworkImpl;
import com.brimetia.sdk.util.Util;

class BindPhoneClickListener implements View.OnClickListener {

	final ChargeActivity activity;

	BindPhoneClickListener(final ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkImpl.isNetWorkConneted(activity)) {// 检测网络连接状态
			Util.showTextToast(activity, "网络连接错误，请检查当前网络状态！");
			return;
		}
		activity.is_Bind_Phone(SDKService.userInfo.userId);
	}

}
