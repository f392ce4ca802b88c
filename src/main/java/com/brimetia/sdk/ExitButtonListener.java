/*
 * Finishes the SDK activity it was built with when the exit callback reports that the game is
 * closing.
 */
package com.brimetia.sdk;

import com.brimetia.sdk.domain.OnExitSDKListener;

/** 退出按钮的回调: the game closes */
class ExitButtonListener implements OnExitSDKListener {
	final SDKActivity activity;

	ExitButtonListener(SDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void exitGame() {
		activity.finish();
	}
}
