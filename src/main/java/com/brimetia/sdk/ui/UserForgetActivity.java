/*
 * Sets the orientation from Constants.IsLand and shows ForgetPasswordView built in code, with
 * LoginActivity's static login listener, so its results reach the same receiver as login.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.brimetia.sdk.ui2.ForgetPasswordView;
import com.brimetia.sdk.util.Constants;

/** 忘记密码界面，承载ForgetPasswordView */
public class UserForgetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.IsLand);
		setContentView(new ForgetPasswordView(this, LoginActivity.loginlistener).getView());
	}
}
