/*
 * Fetches the accounts the server has recorded for this device and app, stores each one locally,
 * then dismisses the loading dialog and marks first-install setup as done. The background step
 * parses a JSON reply whose data array holds objects with a and b fields and copies code and msg
 * into a ResultCode. A JSONException or NullPointerException makes it return null. onPostExecute
 * always clears the first-install flag, but it calls LoginView.fetchNotice only when msg equals
 * the server's exact success text.
 */
package com.brimetia.sdk.ui2;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadUserInfoTask extends AsyncTask<Void, Void, ResultCode> {
    private final LoginView loginPanel;

    LoadUserInfoTask(LoginView loginPanel) {
        this.loginPanel = loginPanel;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        ResultCode result = new ResultCode();
        try {
            String ret = GetDataImpl.getInstance(LoginView.hostActivity).searchLoginUserinfoByImel(SDKService.deviceMsg.imei, SDKService.appId);
            if (ret != null && !"".equals(ret)) {
                JSONObject jsonObject = new JSONObject(ret);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Walks the array from last to first, so with three entries addUser runs for
                // indices 2, 1 and then 0.
                int i = jsonArray.length() - 1;
                for (; i >= 0; i--) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    UserLoginStore.getInstance(LoginView.hostActivity)
                            .addUser(obj.getString("a"), obj.getString("b"));
                }
                result.code = jsonObject.isNull("code") ? 0 : jsonObject.getInt("code");
                result.msg = jsonObject.isNull("msg") ? "" : jsonObject.getString("msg");
            } else {
                // A null or empty reply still produces a result, with code 1 and an empty msg, so
                // fetchNotice is skipped because msg cannot match the success text.
                result.code = 1;
                result.msg = "";
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.i("login", "Null---" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        try {
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
        SharedPreferences.Editor spEditor = loginPanel.configPrefs.edit();
        spEditor.putBoolean("isfirst_install_config", false);
        spEditor.commit();
        if (result != null && "查询成功".equals(result.msg)) {
            loginPanel.fetchNotice();
        }
    }
}
