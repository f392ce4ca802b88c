/*
 * Requests payment info for the "zfb" channel off the main thread. Back on the UI thread, it
 * either hands the returned order_id and notify_url to ChargeActivity.payTask or ends the attempt.
 * doInBackground delegates to requestPayInfo, which reads the purchase fields from the activity
 * and the session from SDKService static fields, and onPostExecute delegates to handlePayInfo.
 * Each failure path dismisses the shared progress dialog, shows a toast and calls sendStatus.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivity activity;

    AlipayTask(ChargeActivity activity) {
        this.activity = activity;
    }

    protected ResultCode requestPayInfo(Void... params) {
        // The amount is charge_money turned into text, so 30 becomes "30"; "zfb" and "buy" are
        // fixed for this task.
        return GetDataImpl.getInstance(activity).getPayInfo(activity.roleid, activity.productdesc, activity.productname, SDKService.appId, SDKService.deviceMsg.imei, SDKService.channel, SDKService.appKey, activity.charge_money + "", activity.serverid, SDKService.userInfo.userId, "zfb", activity.attach, activity.voucherid, "buy");
    }

    protected void handlePayInfo(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        if (resultCode != null && resultCode.code == 0) {
            String response = resultCode.data;
            try {
                JSONObject json = new JSONObject(response);
                // Absent or JSON-null keys become empty strings instead of throwing, so payTask
                // may receive "" for either value.
                String orderId = json.isNull("order_id") ? "" : json.getString("order_id");
                String notifyUrl = json.isNull("notify_url") ? "" : json.getString("notify_url");
                // True only when the server explicitly forbids paying.
                boolean uppay = false;
                if (!json.isNull("uppay")) {
                    uppay = json.getBoolean("uppay");
                    // For example, {"uppay":false} ends up true here and takes the
                    // toast-and-finish branch, while true or a missing key goes on to payTask.
                    uppay = !uppay;
                } else {
                    uppay = false;
                }
                if (uppay) {
                    DialogUtil.dismissDialog();
                    Util.showTextToast(activity, resultCode.msg);
                    // This stop path does not call sendStatus, unlike the failure branches.
                    ChargeActivity.chargeActivity.finish();
                } else {
                    activity.payTask(orderId, notifyUrl);
                }
            } catch (JSONException e) {
                // Bad JSON ends the payment as failed.
                e.printStackTrace();
                DialogUtil.dismissDialog();
                Util.showTextToast(activity, "服务端异常请稍候重试！");
                activity.sendStatus();
            }
        } else {
            DialogUtil.dismissDialog();
            // A null result means no answer came back; any nonzero code shows the server's own
            // message.
            String msg = resultCode == null ? "服务端异常请稍候重试！" : resultCode.msg;
            Util.showTextToast(activity, msg);
            activity.sendStatus();
        }
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return requestPayInfo(params);
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        handlePayInfo(resultCode);
    }
}
