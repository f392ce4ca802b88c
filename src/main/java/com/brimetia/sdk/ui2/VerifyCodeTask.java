/*
 * Checks the SMS code for the phone with the server using the checksms action, then closes the
 * progress dialog. It then either moves the owner to step two or shows a wrong-code toast.
 */
package com.brimetia.sdk.ui2;

import android.os.AsyncTask;

import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

/** 检验验证码的task */
class VerifyCodeTask extends AsyncTask<Void, Void, Boolean> {
	final ForgetPasswordView owner;
	final String phone;
	final String code;

	VerifyCodeTask(ForgetPasswordView owner, String phone, String code) {
		this.owner = owner;
		this.phone = phone;
		this.code = code;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return GetDataImpl.getInstance(ForgetPasswordView.activity).requestServerVerification(phone, code, "checksms");
	}

	@Override
	protected void onPostExecute(Boolean result) {
		try {
			// Each dismiss call is wrapped, so an exception from either one cannot stop the result
			// from being handled.
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is unboxed here, so doInBackground has to return a non-null Boolean.
		if (result) {
			owner.showStepTwo();
		} else {
			Util.showTextToast(ForgetPasswordView.activity, "验证码错误!");
		}
	}
}
