/*
 * Asks the server whether the given phone is bound for SDKService.appId, then dismisses the shared
 * progress dialog on the UI thread. An unbound result opens ChargeActivity.alertDialog, and a
 * bound one continues to pay.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;

class BindPhoneCheckTask extends AsyncTask<Void, Void, Boolean> {
    final ChargeActivity activity;
    final String phone;

    BindPhoneCheckTask(ChargeActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    protected Boolean checkBindPhone(Void... params) {
        return GetDataImpl.getInstance(activity).isBindPhoneResult(phone, SDKService.appId);
    }

    protected void handleBindPhoneResult(Boolean result) {
        DialogUtil.dismissDialog();
        // False means not bound, so the user is sent to bind first and pay is not reached.
        if (!result) {
            activity.alertDialog();
        } else {
            activity.pay();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkBindPhone(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleBindPhoneResult(result);
    }
}
