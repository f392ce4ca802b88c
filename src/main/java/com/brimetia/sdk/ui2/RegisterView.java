/*
 * Builds the registration dialog view: it inflates a layout looked up by name through MResource,
 * binds its widgets, records device identifiers on the shared SDKService user, and routes clicks.
 * The register button checks agreement, empty fields and the account and password patterns, then
 * shows a progress dialog and starts RegisterTask. The quick-register link starts
 * OneKeyRegisterTask. Both tasks reach back into this view through package-private fields and the
 * static activity, which each new instance overwrites.
 */
package com.brimetia.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.OnLoginListener;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Util;

public class RegisterView extends BaseDialogView {

	/**
	 * Static so the tasks in this package can reach the host; only the activity from the latest
	 * constructor call is held.
	 */
	public static Activity activity;

	/**
	 * Static and never reset here; once RegisterTask sets it, AutoFillTask fills the login form
	 * instead of auto-logging in.
	 */
	public static boolean registered = false;
	boolean oneKeyDone = false;
	/**
	 * Starts true, so registration is allowed until the first checkbox click; AgreeToggleListener
	 * flips it on each click.
	 */
	boolean agreed = true;

	EditText usernameField;
	private EditText passwordField;
	private ImageView backButton;
	private Button registerButton;
	TextView quickRegisterView;
	private CheckBox agreeCheckBox;
	private TextView agreementView;
	ImageView bottomRightImage;
	TextView titleView;

	SharedPreferences preferences;
	private static OnLoginListener loginListener;


	public RegisterView(Activity activity, OnLoginListener onLoginListener) {
		RegisterView.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loginListener = onLoginListener;
		rootView = inflater.inflate(MResource.getIdByName(activity, "layout",
				"brimetia_register_new"), null);
		collectDeviceInfo();
		usernameField = (EditText) rootView.findViewById(MResource.getIdByName(
				activity, "id", "et_username"));
		passwordField = (EditText) rootView.findViewById(MResource
				.getIdByName(activity, "id", "et_pwd"));
		backButton = (ImageView) rootView.findViewById(MResource.getIdByName(
				activity, "id", "iv_back"));
		registerButton = (Button) rootView.findViewById(MResource.getIdByName(
				activity, "id", "btn_register"));
		quickRegisterView = (TextView) rootView.findViewById(MResource
				.getIdByName(activity, "id", "tv_quick_register"));
		agreeCheckBox = (CheckBox) rootView.findViewById(MResource.getIdByName(
				activity, "id", "check_box"));
		agreementView = (TextView) rootView.findViewById(MResource
				.getIdByName(activity, "id", "tv_user_aggrement"));
		bottomRightImage = (ImageView) rootView.findViewById(MResource
				.getIdByName(activity, "id", "iv_right_bottom"));
		titleView = (TextView) rootView.findViewById(MResource.getIdByName(
				activity, "id", "tv_title"));

		quickRegisterView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(new AgreeToggleListener(this));
		preferences = activity.getSharedPreferences("config",
				Context.MODE_PRIVATE);
	}

	/**
	 * The device-ID and line-number reads can throw SecurityException without phone-state
	 * permission; any field not yet assigned keeps its previous value, and agent is still copied.
	 */
	private void collectDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			SDKService.userInfo.imei = tm.getDeviceId();
			// Joins the line number, the literal ||android and the OS release, e.g. a null number
			// on release 10 gives null||android10.
			SDKService.userInfo.deviceInfo = tm.getLine1Number() + "||android"
					+ Build.VERSION.RELEASE;
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		SDKService.userInfo.agent = SDKService.agent;
	}

	public void startOneKeyRegister() {
		DialogUtil.showDialog(activity, "正在请求...");
		new OneKeyRegisterTask(this).execute();
	}

	/**
	 * The back arrow and the agreement link use the caller's listener, not this view's onClick.
	 */
	public void setBackAndAgreementListeners(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
		agreementView.setOnClickListener(listener);
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// 校验输入后注册帐号
		if (v.getId() == MResource.getIdByName(activity, "id", "btn_register")) {
			if (!agreed) {
				Util.showTextToast(activity, "请选择是否接受用户协议");
				return;
			}
			String name = usernameField.getText().toString().trim();
			String pwd = passwordField.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				Util.showTextToast(activity, "请输入账号");
				return;
			} else if (TextUtils.isEmpty(pwd)) {
				Util.showTextToast(activity, "请输入密码");
				return;
			}
			// The name may match either pattern, but the password must match accountPattern.
			if (!(SDKService.accountPattern.matcher(name).matches() || SDKService.altAccountPattern
					.matcher(name).matches())) {
				Util.showTextToast(activity, "账号只能由6至20位英文或数字组成");
				return;
			}
			if (!SDKService.accountPattern.matcher(pwd).matches()) {
				Util.showTextToast(activity, "密码只能由6至20位英文或数字组成");
				return;
			}
			DialogUtil.showDialog(activity, "正在注册帐号...");
			new RegisterTask(this, name, pwd).execute();
		}
		// 一键注册，获取帐号后填入输入框
		if (v.getId() == MResource.getIdByName(activity, "id",
				"tv_quick_register")) {
			startOneKeyRegister();
			usernameField.setFocusable(false);
		}
	}
}
