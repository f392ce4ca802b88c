/*
 * Asks the server, off the main thread, whether the given username has a bound phone for
 * SDKService.appId. Back on the main thread it closes the progress dialog, then either shows the
 * bind-mobile prompt or starts payment.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;

class BindCheckTask extends AsyncTask<Void, Void, Boolean> {
    final ChargeActivityNew activity;
    final String username;
    BindCheckTask(ChargeActivityNew chargeActivityNew, String name) {
        activity = chargeActivityNew;
        username = name;
    }

    protected Boolean checkBindPhone(Void... params) {
        return GetDataImpl.getInstance(activity).isBindPhoneResult(username, SDKService.appId);
    }

    protected void onBindPhoneChecked(boolean isBind) {
        DialogUtil.dismissDialog();
        if (!isBind) {
            activity.showBindMobileDialog();
        } else {
            activity.startPay();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkBindPhone(params);
    }

    @Override
    protected void onPostExecute(Boolean ret) {
        // ret is a boxed Boolean, so a null from the check would throw when it is unboxed for
        // onBindPhoneChecked.
        onBindPhoneChecked(ret);
    }
}
