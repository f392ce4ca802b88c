/*
 * Sends the new password for a phone number to the server off the UI thread, then shows a result
 * dialog the user cannot cancel. On success, the returned account name and password replace those
 * in SDKService.userInfo, the login flag is cleared, the saved login is refreshed, and the
 * dialog's button closes the forgot-password screen. Otherwise the button only closes the dialog.
 */
package com.brimetia.sdk.ui2;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

/** 提交修改密码的请求 */
class ResetPasswordTask extends AsyncTask<Void, Void, String> {

	final ForgetPasswordView owner;
	final String phone;
	final String password;

	ResetPasswordTask(ForgetPasswordView owner, String phone, String password) {
		this.owner = owner;
		this.phone = phone;
		this.password = password;
	}

	@Override
	protected String doInBackground(Void... params) {
		return GetDataImpl.getInstance(ForgetPasswordView.activity).saveNewPWD(phone, password);
	}

	@Override
	protected void onPostExecute(String result) {
		final Dialog dialog = new Dialog(ForgetPasswordView.activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(MResource.getIdByName(ForgetPasswordView.activity, "layout", "brimetia_forget_notify"));
		TextView tv_info = (TextView) dialog.findViewById(MResource.getIdByName(ForgetPasswordView.activity, "id", "tv_info"));
		TextView tv_yes = (TextView) dialog.findViewById(MResource.getIdByName(ForgetPasswordView.activity, "id", "tv_sure_two"));
		// The failure text and dismiss handler are set first, so a null, empty or unparsable
		// response still shows a failure dialog.
		tv_info.setText("密码重置失败！");
		tv_yes.setOnClickListener(new ConfirmDismissListener(this, dialog));
		if (result != null && !TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonobject = new JSONObject(result);
				// Response key a is the success flag; keys b and c carry the account name and
				// password to store.
				boolean success = jsonobject.getBoolean("a");
				if (success) {
					// 刷新用户信息
					SDKService.userInfo.loginName = jsonobject.getString("b");
					SDKService.userInfo.password = jsonobject.getString("c");
					// The login flag is cleared, which matches the dialog's prompt to log in again
					// with the new password.
					SDKService.isLogin = false;
					// 密码修改成功刷新数据库密码信息
					if (!UserLoginStore.getInstance(ForgetPasswordView.activity).hasUser(SDKService.userInfo.loginName)) {
						UserLoginStore.getInstance(ForgetPasswordView.activity).addUser(SDKService.userInfo.loginName, SDKService.userInfo.password);
					} else {
						UserLoginStore.getInstance(ForgetPasswordView.activity).deleteUser(SDKService.userInfo.loginName);
						UserLoginStore.getInstance(ForgetPasswordView.activity).addUser(SDKService.userInfo.loginName, SDKService.userInfo.password);
					}
					tv_info.setText("重置成功，请使用新密码登录\n账户!");
					tv_yes.setOnClickListener(new ConfirmFinishListener(this, dialog));
				} else {
					tv_info.setText("密码重置失败！");
					tv_yes.setOnClickListener(new ConfirmDismissListener(this, dialog));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		dialog.show();
		// Set after show; either way, the only way to close the dialog is its button.
		dialog.setCancelable(false);
	}

}
