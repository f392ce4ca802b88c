/*
 * Validates the phone number typed on the bind-mobile screen and, when Util.isMobileNum accepts
 * it, asks the activity to send a verification code; otherwise it shows an error toast.
 */
package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.util.Util;

class BindPhoneCodeClickListener implements View.OnClickListener {

	final BindMobileActivity activity;

	BindPhoneCodeClickListener(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.et_code.getText().toString().trim();
		String phoneNum = activity.et_bind_phone.getText().toString().trim();
		if (Util.isMobileNum(phoneNum)) {// 判断是否是手机号码，并返回错误提示
			activity.getCode(phoneNum);
		} else {
			Util.showTextToast(activity, "请输入正确的手机号码");
		}

	}

}
