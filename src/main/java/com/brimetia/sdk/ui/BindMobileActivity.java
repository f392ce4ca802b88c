/*
 * Binds a phone number to the account. The listeners created in onCreate drive the SMS-code
 * request (getCode) and the bind request (bind), and each request runs as its own AsyncTask.
 */
package com.brimetia.sdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.brimetia.sdk.util.AppManager;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;

/** 绑定手机: 获取验证码(120秒倒计时)后提交绑定 */
public class BindMobileActivity extends BaseActivity {
	String username;
	EditText et_bind_phone;
	EditText et_code;
	Button btn_timer;
	long time = 120;
	/**
	 * Created with the activity on the main thread, so posted countdown steps run on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	Runnable runnable = new BindMobileCountdown(this);
	AppManager appManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "brimetia_bindmobile_new"));
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		username = getIntent().getStringExtra("username");

		et_bind_phone = (EditText) findViewById(MResource.getIdByName(this, "id", "et_bind_phone"));
		et_code = (EditText) findViewById(MResource.getIdByName(this, "id", "et_code"));
		btn_timer = (Button) findViewById(MResource.getIdByName(this, "id", "btn_timer"));
		btn_timer.setOnClickListener(new BindPhoneCodeClickListener(this));
		findViewById(MResource.getIdByName(this, "id", "btn_bind")).setOnClickListener(new BindMobileClickListener(this));
		findViewById(MResource.getIdByName(this, "id", "iv_back")).setOnClickListener(new BindMobileButtonListener(this));
	}

	/** 获取验证码 */
	void getCode(String phone) {
		DialogUtil.showDialog(this, "正在请求...");
		new SendSmsTask(this, phone).execute();
	}

	/** 提交验证码绑定手机 */
	void bind(String phone, String code) {
		// Unlike getCode, this shows no progress dialog before the request.
		new BindMobileSmsTask(this, phone, code).execute();
	}

	@Override
	protected void onDestroy() {
		// Stops any pending countdown step so it does not run against a destroyed screen.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
