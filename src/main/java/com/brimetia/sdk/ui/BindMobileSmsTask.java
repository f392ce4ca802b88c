/*
 * Sends the mobile number and typed code to the server with the "checksms" action off the main
 * thread. On the UI thread, it then either closes the current screen through the activity's
 * appManager with a success toast or shows a wrong-code toast.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

class BindMobileSmsTask extends AsyncTask<Void, Void, Boolean> {
    final BindMobileActivity activity;
    final String mobile;
    final String code;

    BindMobileSmsTask(BindMobileActivity activity, String mobile, String code) {
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
    }

    protected Boolean verifyCode(Void... params) {
        return GetDataImpl.getInstance(activity).notifyServerSendSMS(activity.username, mobile, code, "checksms");
    }

    protected void handleBindResult(Boolean aBoolean) {
        // Any false answer, whatever its cause, is shown as a wrong code, and the screen stays
        // open for another try.
        if (aBoolean) {
            Util.showTextToast(activity, "绑定成功");
            activity.appManager.finishActivity();
        } else {
            Util.showTextToast(activity, "验证码输入不正确");
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return verifyCode(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        handleBindResult(aBoolean);
    }
}
