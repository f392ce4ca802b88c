/*
 * Exit callback that, when the game exit is reported, shows a short text toast on the given
 * activity and does nothing more.
 */
package com.brimetia.sdk;

import com.brimetia.sdk.domain.OnExitSDKListener;
import com.brimetia.sdk.util.Util;

/** 用户退出游戏的监听 */
class ExitToastListener implements OnExitSDKListener {
	final SDKActivity activity;
	ExitToastListener(SDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void exitGame() {
		Util.showTextToast(activity, "cp回调退出游戏");
	}
}
