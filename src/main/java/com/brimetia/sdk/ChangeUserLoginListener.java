/*
 * Login callback for the change-account flow. Errors and account switches show long toasts. A
 * successful login shows a fixed toast and writes the returned username, plus a fixed suffix, into
 * the activity's user field.
 */
package com.brimetia.sdk;

import android.widget.Toast;

import com.brimetia.sdk.domain.LoginErrorMsg;
import com.brimetia.sdk.domain.LogincallBack;
import com.brimetia.sdk.domain.OnLoginListener;
import com.brimetia.sdk.util.Util;

class ChangeUserLoginListener implements OnLoginListener {
	final SDKActivity activity;

	ChangeUserLoginListener(final SDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loginError(final LoginErrorMsg loginErrorMsg) {
		Toast.makeText(activity.getApplication(), loginErrorMsg.msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void loginSuccess(final LogincallBack logincallBack) {
		Util.showTextToast(activity.getApplication(), "cp回调登录成功");

		// 用户名赋值给显示的EditText
		activity.userInput.setText(logincallBack.username + "正在愉快地玩游戏...");
	}

	@Override
	public void switchAccount(final LogincallBack logincallBack) {
		// Only a toast is shown; the passed account data is not read here.
		Toast.makeText(activity.getApplication(), "switchAccount()", Toast.LENGTH_LONG).show();
	}
}
