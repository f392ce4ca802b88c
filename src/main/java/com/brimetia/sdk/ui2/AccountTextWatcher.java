/*
 * Runs after every edit of the account field and compares the trimmed text with the login name
 * held in SDKService.userInfo; the other two callbacks do nothing.
 */
package com.brimetia.sdk.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.brimetia.sdk.SDKService;

/** 登录帐号输入框: typing another account than the filled one clears the password that belonged to it */
class AccountTextWatcher implements TextWatcher {
	final LoginView owner;

	AccountTextWatcher(LoginView loginView) {
		owner = loginView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming means spaces typed around the same name keep the password, and the null check
		// covers a LoginView whose password field is not set.
		if (owner.passwordInput != null && !s.toString().trim().equals(SDKService.userInfo.loginName)) {
			owner.passwordInput.setText("");
		}
	}
}
