/*
 * Exit callback for the change-account flow: when the SDK reports an account exit, it shows a
 * fixed toast on the activity.
 */
package com.brimetia.sdk;

import com.brimetia.sdk.domain.OnExitSDKListener;
import com.brimetia.sdk.util.Util;

class ChangeUserExitListener implements OnExitSDKListener {
	final SDKActivity activity;

	ChangeUserExitListener(final SDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void exitGame() {
		Util.showTextToast(activity, "cp回调账号退出");
	}
}
