/*
 * Reads the most recently stored user from UserLoginStore off the main thread, then on the main
 * thread copies its name and password into the shared SDKService user. If a session is already
 * logged in, it moves straight to the next panel. Otherwise it fills the login form, and it starts
 * a LoginViewTask only when no registration has happened in this process and the auto_login
 * preference is true.
 */
package com.brimetia.sdk.ui2;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.UserInfo;

class AutoFillTask extends AsyncTask<Void, Void, UserInfo> {
    private final LoginView loginPanel;

    AutoFillTask(LoginView loginPanel) {
        this.loginPanel = loginPanel;
    }

    @Override
    protected UserInfo doInBackground(Void... nothing) {
        return UserLoginStore.getInstance(LoginView.hostActivity).getLastUser();
    }

    @Override
    protected void onPostExecute(UserInfo userInfo) {
        SDKService.userInfo.loginName = userInfo.loginName;
        SDKService.userInfo.password = userInfo.password;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.loginName) && !TextUtils.isEmpty(userInfo.password)) {
            if (SDKService.isLogin) {
                loginPanel.showNextPanel();
            } else if (RegisterView.registered) {
                loginPanel.accountInput.setText(SDKService.userInfo.loginName);
                loginPanel.passwordInput.setText(SDKService.userInfo.password);
            } else {
                loginPanel.accountInput.setText(userInfo.loginName);
                loginPanel.passwordInput.setText(userInfo.password);
                // Auto login defaults to off when configPrefs has never stored the key.
                if (loginPanel.configPrefs.getBoolean("auto_login", false))
                    new LoginViewTask(userInfo.loginName, userInfo.password, loginPanel).execute();
            }
        }
        super.onPostExecute(userInfo);
    }
}
