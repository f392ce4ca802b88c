/*
 * Asks the server to send a verification SMS to the phone, then, on the UI thread, closes the
 * progress dialog and handles the reply. A reply whose key a is the string -1 means the phone is
 * not bound. Any other parsable reply locks the phone field and starts the countdown.
 */
package com.brimetia.sdk.ui2;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

class SendSmsTask extends AsyncTask<Void, Void, String> {
	final ForgetPasswordView owner;
	final String phone;

	SendSmsTask(ForgetPasswordView owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	protected String doInBackground(Void... params) {
		return GetDataImpl.getInstance(ForgetPasswordView.activity).serverSendSMS(phone);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Wrapped so that an exception from dismissDialog cannot stop the reply from being
			// handled.
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null && !TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonobject = new JSONObject(result);
				// This compares against a String, so a numeric -1 in the JSON does not match and
				// is treated as a successful send.
				if ("-1".equals(jsonobject.get("a"))) {
					Util.showTextToast(ForgetPasswordView.activity, "该手机没有绑定!");
					// Every failure path re-enables the get-code button, so the user can ask for a
					// code again.
					owner.getCodeButton.setEnabled(true);
				} else {
					owner.phoneEdit.setEnabled(false);
					Util.showTextToast(ForgetPasswordView.activity, "验证码已发送至您的手机!");
					owner.countdownTask = new CountdownTask(this);
					// Runs once after 100 ms on the owner's timer; CountdownTask reaches the owner
					// through this task.
					owner.timer.schedule(owner.countdownTask, 100);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Util.showTextToast(ForgetPasswordView.activity, "获取验证码失败!");
				owner.getCodeButton.setEnabled(true);
			}
		} else {// 获取验证码失败
			Util.showTextToast(ForgetPasswordView.activity, "获取验证码失败!");
			owner.getCodeButton.setEnabled(true);
		}
	}
}
