/*
 * Exit callback for the login button: when the SDK reports an account exit, it shows a fixed toast
 * on the activity.
 */
package com.brimetia.sdk;

import com.brimetia.sdk.domain.OnExitSDKListener;
import com.brimetia.sdk.util.Util;

class LoginButtonExitListener implements OnExitSDKListener {
	final SDKActivity activity;

	LoginButtonExitListener(final SDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void exitGame() {
		Util.showTextToast(activity, "cp回调账号退出");
	}
}
