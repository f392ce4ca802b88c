/*
 * Performs an account and password login off the UI thread for an AccountView and applies the
 * server's result back on the UI thread. doInBackground builds the request JSON and calls
 * GetDataImpl.login. onPostExecute hands the ResultCode to handleLoginResult, which dismisses the
 * progress dialog and then takes one of four paths: it opens an update screen, records the login
 * in UserLoginStore and SDKService, shows a password error, or reports a failure to
 * AccountView.loginListener. The view is held through a weak reference, so a pending request does
 * not keep it alive.
 */
package com.brimetia.sdk.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.LoginErrorMsg;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.ui.UpdateActivity;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask {

    private WeakReference viewRef;
    private String username;
    private String password;

    public LoginTask(String username, String password, AccountView accountView) {
        this.viewRef = new WeakReference(accountView);
        this.password = password;
        this.username = username;
    }

    /**
     * Looks up the version name of SDKManager.packageName and returns null when that package is
     * not found. JSONObject.put with a null value drops the key, so in that case the request omits
     * "i".
     */
    private String getAppVersion(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(SDKManager.packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    protected ResultCode requestLogin(Void... params) {
        JSONObject jsonObj = SDKService.userInfo.toDeviceJson();
        try {
            jsonObj.put("a", username);
            jsonObj.put("b", password);
            jsonObj.put("i", getAppVersion(AccountView.hostActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return GetDataImpl.getInstance(AccountView.hostActivity).login(jsonObj.toString());
    }

    protected void handleLoginResult(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        // Errors from dismissing the dialog are printed and ignored, so the result is still
        // handled.
        try {
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Codes 1 and 0 both count as success. A null result falls through to the generic error
        // branch at the end.
        if (resultCode != null && (resultCode.code == 1 || resultCode.code == 0)) {
            AccountView account = (AccountView) viewRef.get();
            // When an update is required, the host activity is finished without storing any login
            // state.
            if (resultCode.updateInfo != null) {
                Intent intent = new Intent(account.hostActivity, UpdateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Constants.version = resultCode.updateInfo.version;
                intent.putExtra("download", resultCode.updateInfo.download);
                account.hostActivity.startActivity(intent);
                account.hostActivity.finish();
            } else {
                // Move the account to the end of the stored list
                if (!UserLoginStore.getInstance(account.hostActivity).hasUser(resultCode.loginName)) {
                    UserLoginStore.getInstance(account.hostActivity).addUser(resultCode.loginName, resultCode.password);
                } else {
                    UserLoginStore.getInstance(account.hostActivity).deleteUser(resultCode.loginName);
                    UserLoginStore.getInstance(account.hostActivity).addUser(resultCode.loginName, resultCode.password);
                }
                // finishLogin later reads these shared fields to build the game's callback.
                SDKService.userInfo.userId = resultCode.userId;
                SDKService.userInfo.loginName = resultCode.loginName;
                SDKService.userInfo.password = resultCode.password;
                SDKService.loginTime = resultCode.loginTime;
                SDKService.sign = resultCode.sign;
                SDKService.isLogin = true;
                // The store and the shared state are updated even when the view has been
                // collected; only the notice fields and the panel refresh depend on it.
                if (account != null) {
                    account.noticeUrl = resultCode.noticeUrl;
                    account.noticeSize = resultCode.noticeSize;
                    account.showLoginPanel();
                }
            }
        } else if (resultCode != null && resultCode.code == -6) {
            Toast.makeText(AccountView.hostActivity, "密码输入错误！", Toast.LENGTH_SHORT).show();
        } else {
            LoginErrorMsg error = new LoginErrorMsg(-1, "请检查网络");
            AccountView.loginListener.loginError(error);
        }
    }

    @Override
    protected Object doInBackground(Object[] objs) {
        // Runs on the worker thread; the passed arguments are ignored.
        return requestLogin();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleLoginResult((ResultCode) obj);
    }
}
