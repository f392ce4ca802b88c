/*
 * Hosts the login flow in one activity whose content view is built in code: showLoginView picks
 * the view from SDKService.isSwitchAccount and passes the static loginlistener, read each time a
 * view is built. The activity itself is the register link's click listener, and onRestart rebuilds
 * the view only when RegisterView.registered is set.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.OnLoginListener;
import com.brimetia.sdk.ui2.AccountView;
import com.brimetia.sdk.ui2.LoginView;
import com.brimetia.sdk.ui2.RegisterView;
import com.brimetia.sdk.util.Constants;

/**
 * 登录界面: LoginView, or AccountView with the stored accounts when the account is being changed
 * (SDKService.isSwitchAccount). The register link opens RegisterActivity; back from a registration the view is
 * made again, so that it fills in the registered account.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	/** set by SDKManager.showLogin; the login, register and forget views report to it */
	public static OnLoginListener loginlistener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Constants.IsLand is used directly as the orientation constant.
		setRequestedOrientation(Constants.IsLand);
		showLoginView();
	}

	private void showLoginView() {
		if (SDKService.isSwitchAccount) {
			setContentView(new AccountView(this, loginlistener).getView());
		} else {
			LoginView loginView = new LoginView(this, loginlistener);
			loginView.setRegistListener(this);
			setContentView(loginView.getView());
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (RegisterView.registered) {
			showLoginView();
		}
	}

	/** 注册 */
	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, RegisterActivity.class));
	}
}
