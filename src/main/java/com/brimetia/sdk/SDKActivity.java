/*
 * Demo screen that drives SDKManager. onCreate takes the manager singleton, sets portrait mode,
 * inflates a layout found by name and wires four buttons to onClick. onClick matches the clicked
 * view's id to open login, switch account, pay or the exit dialog. Pause and resume forward to the
 * manager, which hides or shows its floating window.
 */
package com.brimetia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

import java.util.Random;

public class SDKActivity extends Activity implements View.OnClickListener {

	public SDKManager manager;
	private Button loginButton;
	private Button changeUserButton;
	private Button exitButton;
	private Button chargeButton;
	/**
	 * Package-visible so the login callbacks in this package can set its text after a login.
	 */
	EditText userInput;
	private EditText moneyInput;

	@Override
	public void onClick(View v) {
		if (loginButton != null && loginButton.getId() == v.getId()) {
			// 显示登录界面，cp需要监听登录回调，切换账号回调，退出回调
			manager.showLogin(this, new LoginButtonListener(this), new LoginButtonExitListener(this), false);
		} else if (changeUserButton != null && changeUserButton.getId() == v.getId()) {
			// Marks a switch only when someone is logged in; showLogin with true repeats the same
			// check.
			if (SDKService.isLogin)
				SDKService.isSwitchAccount = true;
			// 显示登录界面，cp需要监听登录回调，切换账号回调，退出回调
			manager.showLogin(this, new ChangeUserLoginListener(this), new ChangeUserExitListener(this), true);
		} else if (chargeButton != null && chargeButton.getId() == v.getId()) {
			String money = moneyInput.getText().toString().trim();
			// An empty or all-blank amount falls back to "1", since trim turns spaces into an
			// empty string.
			if (TextUtils.isEmpty(money) || "".equals(money)) {
				money = "1";
			}
			Random r = new Random();
			// The order id is a random int from 0 to 9999 turned into text, for example "4271".
			String order = r.nextInt(10000) + "";
			manager.showPay(this, "roleid", money, "1", "魔神", "金币", order, new PaymentToastListener(this));
		} else if (exitButton != null && exitButton.getId() == v.getId()) {
			// 显示退出界面
			manager.onDestroy(new ExitButtonListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);

		// 初始化SDKManager
		manager = SDKManager.getInstance(this);

		// 设置是否横屏，true横屏，false竖屏
		manager.setIsLand(false);

		// Read after setIsLand(false), so the value is 1 here, which the platform's orientation
		// constants treat as portrait.
		setRequestedOrientation(Constants.IsLand);

		setContentView(MResource.getIdByName(getApplication(), "layout", "brimetia_demo"));

		loginButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "btn_loging"));
		changeUserButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "btn_changeuser"));
		exitButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "btn_exit"));
		chargeButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "btn_charger"));
		moneyInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "et_money"));
		userInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "et_user"));

		loginButton.setOnClickListener(this);
		chargeButton.setOnClickListener(this);
		changeUserButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// manager.onDestroy only shows the exit dialog, and not on an activity being destroyed, so
		// nothing is shown here.
		manager.onDestroy(new ExitToastListener(this));
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		manager.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		manager.onResume();
		super.onResume();
	}
}
