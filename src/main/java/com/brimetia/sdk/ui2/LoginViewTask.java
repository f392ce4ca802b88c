/*
 * Runs a login request off the main thread and applies its result on it. doInBackground builds the
 * device JSON from SDKService.userInfo, adds the typed credentials and the host app's version
 * name, and hands the string to GetDataImpl.login. onPostExecute dismisses the shared progress
 * dialog, then either opens UpdateActivity when the answer carries update info, or stores the
 * account, fills the global login state in SDKService and moves the LoginView on. Failures show a
 * toast or go to LoginView.loginListener.
 */
package com.brimetia.sdk.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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

public class LoginViewTask extends AsyncTask<Void, Void, ResultCode> {
    /**
     * Weak, so a pending task does not keep a closed login view alive; get() may return null by
     * the time the answer arrives.
     */
    private WeakReference loginPanelRef;

    private String password;

    private String username;

    public LoginViewTask(String username, String password, LoginView loginPanel) {
        loginPanelRef = new WeakReference(loginPanel);
        this.password = password;
        this.username = username;
    }

    /**
     * Returns null when the package named by SDKManager.packageName is not found; JSONObject.put
     * with a null value removes key i, so the request then has no version.
     */
    private String getVersionName(Context context) {
        String versionName = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(SDKManager.packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        JSONObject json = SDKService.userInfo.toDeviceJson();
        try {
            json.put("a", this.username);
            json.put("b", this.password);
            json.put("i", this.getVersionName(LoginView.hostActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The static LoginView.hostActivity supplies the context while this runs on a worker
        // thread.
        return GetDataImpl.getInstance(LoginView.hostActivity).login(json.toString());
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        super.onPostExecute(resultCode);

        try {
            // Dismissed first on every result, so the loading dialog does not stay up over a toast
            // or the next panel.
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Codes 1 and 0 both count as success; a null result falls to the else branch.
        if (resultCode != null && (resultCode.code == 1 || resultCode.code == 0)) {
            LoginView loginPanel = (LoginView) this.loginPanelRef.get();
            // An update offer takes priority over logging in: the host activity is finished and
            // none of the login state below is set.
            if (resultCode.updateInfo != null) {
                Intent intent = new Intent(LoginView.hostActivity, UpdateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Constants.version = resultCode.updateInfo.version;
                intent.putExtra("download", resultCode.updateInfo.download);
                LoginView.hostActivity.startActivity(intent);
                LoginView.hostActivity.finish();
                return;
            } else {
                // Delete then add when the name is already stored, so the entry is rewritten with
                // the password from the answer.
                if (!UserLoginStore.getInstance(LoginView.hostActivity).hasUser(resultCode.loginName)) {
                    UserLoginStore.getInstance(LoginView.hostActivity).addUser(resultCode.loginName, resultCode.password);
                } else {
                    UserLoginStore.getInstance(LoginView.hostActivity).deleteUser(resultCode.loginName);
                    UserLoginStore.getInstance(LoginView.hostActivity).addUser(resultCode.loginName, resultCode.password);
                }



                // The global login state is filled from the answer, not from the typed fields, so
                // what the server returned is what is kept.
                SDKService.userInfo.userId = resultCode.userId;
                SDKService.userInfo.loginName = resultCode.loginName;
                SDKService.userInfo.password = resultCode.password;
                SDKService.loginTime = resultCode.loginTime;
                SDKService.sign = resultCode.sign;
                SDKService.isLogin = true;
                // The login state above is kept even when the view has gone; only the notice
                // fields and the move to the next panel need it.
                if (loginPanel != null) {
                    loginPanel.noticeUrl = resultCode.noticeUrl;
                    loginPanel.noticeSize = resultCode.noticeSize;
                    loginPanel.noticeTitle = resultCode.noticeMsg;
                    loginPanel.showNextPanel();
                }

            }
        } else {
            // Code -6 gets its own wrong-password toast; every other code, and a null result, is
            // passed to the login listener as code -1 with a check-network message.
            if (resultCode != null && resultCode.code == -6) {
                Toast.makeText(LoginView.hostActivity, "密码输入错误！", Toast.LENGTH_SHORT).show();
            } else {
                LoginErrorMsg msg = new LoginErrorMsg(-1, "请检查网络");
                LoginView.loginListener.loginError(msg);
            }
        }
    }
}
