/*
 * Sends the new password on a background thread and applies the answer on the main thread. Only an
 * answer with "a" true counts as success; an empty result, a false flag or a parse error all fall
 * through to the failure toast.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/** 提交新密码，成功后刷新当前用户和本地保存的密码 */
class AmendPasswordTask extends AsyncTask<Void, Void, String> {
	final AmendPWDActivity activity;
	final String password;

	AmendPasswordTask(AmendPWDActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	protected String doInBackground(Void... params) {
		return GetDataImpl.getInstance(activity).saveNewPWD(SDKService.userInfo.userId, password);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// Guarded because the window may already be gone when the answer comes.
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.getBoolean("a")) {
					// The server's "c" becomes the new password, both in memory and in the saved
					// login for this name, so the next local check uses it.
					SDKService.userInfo.password = json.getString("c");
					UserLoginStore.getInstance(activity).updatePassword(SDKService.userInfo.loginName, SDKService.userInfo.password);
					Util.showTextToast(activity, "密码修改成功!");
					activity.finish();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Util.showTextToast(activity, "密码修改失败!");
	}
}
