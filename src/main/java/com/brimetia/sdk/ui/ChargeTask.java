/*
 * Sends an initCharge request with a channel, amount and extra string off the main thread. On the
 * main thread it passes the returned data to the charge screen when the code is 0, and shows the
 * server message as a toast otherwise.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

class ChargeTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivityNew activity;
    final String channel;
    final double amount;
    final String extra;
    ChargeTask(ChargeActivityNew chargeActivityNew, String name, double money, String ext) {
        activity = chargeActivityNew;
        channel = name;
        amount = money;
        extra = ext;
    }

    protected ResultCode requestCharge(Void... params) {
        return GetDataImpl.getInstance(activity).initCharge(channel, amount, extra);
    }

    protected void onChargeResult(ResultCode ret) {
        // This method is called from onPostExecute, so it calls the base handler itself.
        // AsyncTask's default onPostExecute does nothing.
        super.onPostExecute(ret);
        try {
            if (ret != null && ret.code == 0) {
                activity.onChargeInitialized(ret.data);
            } else {
                // A null reply gives an empty toast text. A non-null failure shows ret.msg as it
                // stands.
                String err = (ret == null ? "" : ret.msg);
                Util.showTextToast(activity, err);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return requestCharge(params);
    }

    @Override
    protected void onPostExecute(ResultCode ret) {
        onChargeResult(ret);
    }
}
