/*
 * Fetches the current user's password flag off the main thread, then dismisses the progress dialog
 * on the UI thread and routes ChargeActivity. "1" leads to showCheckPwd, "0" goes straight to
 * TTBPay, and anything else, null included, gives a server-error toast.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

class CheckPasswordTask extends AsyncTask<Void, Void, String> {
    final ChargeActivity activity;
    CheckPasswordTask(ChargeActivity activity) {
        this.activity = activity;
    }

    protected String checkHasPassword(Void... params) {
        return GetDataImpl.getInstance(activity).checkHasPsw(SDKService.userInfo.userId);
    }

    protected void handleHasPasswordResult(String result) {
        super.onPostExecute(result);
        try {
            DialogUtil.dismissDialog();
            // Putting the constant first makes a null result fall through to the toast instead of
            // throwing.
            if ("1".equals(result)) {
                activity.showCheckPwd();
            } else if ("0".equals(result)) {
                activity.TTBPay();
            } else {
                Util.showTextToast(activity, "服务器异常");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return checkHasPassword(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleHasPasswordResult(result);
    }
}
