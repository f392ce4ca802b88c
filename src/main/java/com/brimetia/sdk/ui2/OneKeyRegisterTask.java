/*
 * Requests a one-key registration from the shared user's token JSON and, after dismissing the
 * progress dialog, puts the returned login name into the register form. Only code 1 changes the
 * view: it hides the quick-register link and the corner image, changes the title, and sets
 * oneKeyDone, which makes RegisterTask close the page instead of opening phone binding.
 */
package com.brimetia.sdk.ui2;

import android.os.AsyncTask;
import android.view.View;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;

import org.json.JSONObject;

class OneKeyRegisterTask extends AsyncTask<Void, Void, ResultCode> {
	final RegisterView owner;
	OneKeyRegisterTask(RegisterView registerView) {
		owner = registerView;
	}

	@Override
	protected ResultCode doInBackground(Void... params) {
		JSONObject json = SDKService.userInfo.toTokenJson();
		return GetDataImpl.getInstance(RegisterView.activity).UserOneKeyRegister(
				json.toString());
	}

	@Override
	protected void onPostExecute(ResultCode resultCode) {
		super.onPostExecute(resultCode);
		try {
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (resultCode != null && resultCode.code == 1) {
			owner.usernameField.setText(resultCode.loginName);
			owner.quickRegisterView.setVisibility(View.INVISIBLE);
			owner.titleView.setText("一秒注册");
			owner.bottomRightImage.setVisibility(View.INVISIBLE);
			owner.oneKeyDone = true;
		}
	}
}
