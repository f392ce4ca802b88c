/*
 * Submits a registration built from the shared device JSON plus the entered username and password,
 * then handles the ResultCode on the main thread. Code 2, or code 1 after a one-key registration,
 * saves the account locally, copies the returned identity into SDKService, clears the
 * first-install flag and closes the activity. Code 1 for a typed account does the same steps but
 * first opens BindMobileActivity. Any other code shows a toast, with a fixed message for -9.
 */
package com.brimetia.sdk.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.ui.BindMobileActivity;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask<Void, Void, ResultCode> {
	final RegisterView owner;
	String username;
	String password;

	public RegisterTask(RegisterView registerView, String username, String password) {
		owner = registerView;
		this.username = username;
		this.password = password;
	}

	@Override
	protected ResultCode doInBackground(Void... nothing) {
		JSONObject json = SDKService.userInfo.toDeviceJson();
		try {
			// Keys a and b carry the name and password, the same keys LoadUserInfoTask reads from
			// the server's data entries; if a put fails it is only logged, and the request is
			// still sent.
			json.put("a", username);
			json.put("b", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return GetDataImpl.getInstance(RegisterView.activity).register(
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
		if (resultCode != null) {
			// 注册完成后直接关闭页面
			if (resultCode.code == 2 || resultCode.code == 1 && owner.oneKeyDone) {
				RegisterView.registered = true;
				// Deleting before re-adding means an existing login name gets the freshly returned
				// password instead of keeping its old entry.
				if (!UserLoginStore.getInstance(RegisterView.activity).hasUser(
						resultCode.loginName)) {
					UserLoginStore
							.getInstance(RegisterView.activity)
							.addUser(resultCode.loginName, resultCode.password);
				} else {
					UserLoginStore.getInstance(RegisterView.activity)
							.deleteUser(resultCode.loginName);
					UserLoginStore
							.getInstance(RegisterView.activity)
							.addUser(resultCode.loginName, resultCode.password);
				}
				SDKService.userInfo.userId=resultCode.userId;
				SDKService.userInfo.loginName = resultCode.loginName;
				SDKService.userInfo.password = resultCode.password;
				SDKService.sign = resultCode.sign;
				SDKService.loginTime=resultCode.loginTime;
				SharedPreferences.Editor spEditor = owner.preferences.edit();
				spEditor.putBoolean("isfirst_install_config", false);
				spEditor.commit();
				if (!UserLoginStore.getInstance(RegisterView.activity).hasUser(
						resultCode.loginName)) {
					UserLoginStore
							.getInstance(RegisterView.activity)
							.addUser(resultCode.loginName, resultCode.password);
				} else {
					UserLoginStore.getInstance(RegisterView.activity)
							.deleteUser(resultCode.loginName);
					UserLoginStore
							.getInstance(RegisterView.activity)
							.addUser(resultCode.loginName, resultCode.password);
				}
				// The activity is closed only after the store, SDKService and preferences are
				// updated, so the new session is in place before the page goes away.
				RegisterView.activity.finish();
			}
			// 注册成功后进入手机绑定页面
			else if (resultCode.code == 1 && !owner.oneKeyDone) {
				RegisterView.registered = true;
				if (!UserLoginStore.getInstance(RegisterView.activity).hasUser(
						resultCode.loginName)) {
					UserLoginStore
							.getInstance(RegisterView.activity)
							.addUser(resultCode.loginName, resultCode.password);
				} else {
					UserLoginStore.getInstance(RegisterView.activity)
							.deleteUser(resultCode.loginName);
					UserLoginStore
							.getInstance(RegisterView.activity)
							.addUser(resultCode.loginName, resultCode.password);
				}
				SDKService.userInfo.userId=resultCode.userId;
				SDKService.userInfo.loginName = resultCode.loginName;
				SDKService.userInfo.password = resultCode.password;
				SDKService.sign = resultCode.sign;
				SDKService.loginTime=resultCode.loginTime;

				SharedPreferences.Editor spEditor = owner.preferences.edit();
				spEditor.putBoolean("isfirst_install_config", false);
				spEditor.commit();
				Intent intent = new Intent(RegisterView.activity,
						BindMobileActivity.class);
				// The extra is named username but carries the returned userId.
				intent.putExtra("username",SDKService.userInfo.userId);
				RegisterView.activity.startActivity(intent);
				RegisterView.activity.finish();
			} else {
				// Only -9 gets the fixed toast; every other code shows the server's msg.
				if (resultCode.code == -9) {
					Util.showTextToast(RegisterView.activity, "帐号已存在!");
				} else {
					Util.showTextToast(RegisterView.activity, resultCode==null?"注册失败，请重试!":resultCode.msg);
				}
			}
		} else {
			Util.showTextToast(RegisterView.activity, resultCode==null?"服务器内部错误，请您联系客服":resultCode.msg);
		}
	}
}
