/*
 * Logs the current user out: the server call runs in the background with SDKService.userInfo's
 * login JSON. Then, on the UI thread, the float view is removed. If a login was active, the login
 * flags are cleared and SDKService is stopped.
 */
package com.brimetia.sdk;

import android.content.Intent;
import android.os.AsyncTask;

import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.GetDataImpl;

import org.json.JSONObject;

/** 注销账号的task */
class LogoutTask extends AsyncTask<Void, Void, ResultCode> {

	final SDKManager manager;

	LogoutTask(SDKManager manager) {
		this.manager = manager;
	}

	protected ResultCode doInBackground(Void... params) {
		JSONObject json = SDKService.userInfo.toLoginJson();
		return GetDataImpl.getInstance(SDKManager.acontext).loginOut(json.toString());
	}

	@Override
	protected void onPostExecute(ResultCode result) {
		super.onPostExecute(result);
		// The float view is removed whatever ResultCode the server returned.
		manager.removeFloatView();
		if (SDKService.isLogin == true) {
			Constants.isLogincallback = false;
			SDKService.isLogin = false;
			Intent i = new Intent(SDKManager.acontext, SDKService.class);
			SDKManager.acontext.stopService(i);
		}
	}
}
