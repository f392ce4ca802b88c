/*
 * Lets the logged-in player change the password. The three fields are checked locally in a fixed
 * order, and only when all of them pass is a progress dialog shown and AmendPasswordTask started;
 * that task closes the dialog, and closes this screen on success.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Util;

/** 修改密码界面，由悬浮窗网页打开，"flag"是网页带来的提示 */
public class AmendPWDActivity extends Activity implements View.OnClickListener {

	private EditText passwordEdit;
	private EditText newPasswordEdit;
	private EditText confirmEdit;
	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.IsLand);
		setContentView(MResource.getIdByName(this, "layout", "brimetia_amendpwd_activity"));
		TextView hintView = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_hint"));
		// The extra may be absent; setText then shows an empty hint.
		hintView.setText(getIntent().getStringExtra("flag"));
		passwordEdit = (EditText) findViewById(MResource.getIdByName(this, "id", "et_password"));
		newPasswordEdit = (EditText) findViewById(MResource.getIdByName(this, "id", "et_new_pwd"));
		confirmEdit = (EditText) findViewById(MResource.getIdByName(this, "id", "et_once_new_pwd"));
		backButton = findViewById(MResource.getIdByName(this, "id", "iv_back"));
		backButton.setOnClickListener(this);
		findViewById(MResource.getIdByName(this, "id", "btn_commit")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only back and commit have listeners, so any other id is the commit button.
		if (v.getId() == backButton.getId()) {
			finish();
			return;
		}
		String password = passwordEdit.getText().toString().trim();
		String newPassword = newPasswordEdit.getText().toString().trim();
		String confirm = confirmEdit.getText().toString().trim();
		// The checks stop at the first failure. Input is trimmed first, so a field of only spaces
		// counts as empty. The old password is compared with the copy cached in
		// SDKService.userInfo, with no server call.
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirm)) {
			Util.showTextToast(this, "密码不能为空!");
		} else if (!password.equals(SDKService.userInfo.password)) {
			Util.showTextToast(this, "原密码错误!");
		} else if (!SDKService.passwordPattern.matcher(newPassword).matches()) {
			// For example, abc12 has five characters and fails, while abc123 passes.
			Util.showTextToast(this, "密码只能由6至20位英文或数字组成");
		} else if (!newPassword.equals(confirm)) {
			Util.showTextToast(this, "两次密码输入不一致!");
		} else {
			// AmendPasswordTask dismisses this dialog when the answer arrives.
			DialogUtil.showDialog(this, "正在请求...");
			new AmendPasswordTask(this, newPassword).execute();
		}
	}
}
