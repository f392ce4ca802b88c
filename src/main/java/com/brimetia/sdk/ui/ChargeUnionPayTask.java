/*
 * Fetches a UnionPay order for ChargeActivity: doInBackground asks the server for pay info with
 * the activity's role, product, server, attach and voucher fields plus the SDKService session, and
 * onPostExecute reads the JSON data on the main thread. Depending on the uppay flag it either
 * stops with the server message and closes the charge screen or passes token_id on to the
 * activity's plugin starter. Every failure path dismisses the loading dialog, shows a toast and
 * calls activity.sendStatus.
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

/**
 * Requests a "union" order, then starts the plugin with the returned token_id and mode "00".
 */
class ChargeUnionPayTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivity activity;
    final String money;

    ChargeUnionPayTask(ChargeActivity activity, String money) {
        this.activity = activity;
        this.money = money;
    }

    /**
     * Runs on the worker thread; the fixed "union" and "buy" arguments go with the activity's
     * fields, which must be set before execute.
     */
    protected ResultCode requestPayInfo(Void... params) {
        return GetDataImpl.getInstance(activity).getPayInfo(activity.roleid, activity.productdesc, activity.productname, SDKService.appId, SDKService.deviceMsg.imei, SDKService.channel, SDKService.appKey, money, activity.serverid, SDKService.userInfo.userId, "union", activity.attach, activity.voucherid, "buy");
    }

    protected void handlePayInfo(ResultCode resultCode) {
        // Calls AsyncTask's own onPostExecute, not this class's override, so it does not recurse
        // back here.
        super.onPostExecute(resultCode);
        // A null result, like a null msg, gets a fixed message below.
        if (resultCode != null && resultCode.code == 0) {
            String response = resultCode.data;
            try {
                JSONObject json = new JSONObject(response);
                // True only when the server explicitly forbids paying.
                boolean uppay = false;
                if (!json.isNull("uppay")) {
                    uppay = json.getBoolean("uppay");
                    // Example: {"uppay":false} gives uppay true and the payment stops;
                    // {"uppay":true} gives false and the token is read.
                    uppay = !uppay;
                } else {
                    uppay = false;
                }
                // uppay false stops the payment; uppay true or absent goes on to read token_id.
                if (uppay) {
                    DialogUtil.dismissDialog();
                    Util.showTextToast(activity, resultCode.msg);
                    // Closes through the static ChargeActivity.chargeActivity, not the held
                    // activity, and this stop does not call sendStatus.
                    ChargeActivity.chargeActivity.finish();
                } else {
                    // A missing token_id throws JSONException, which ends the payment as failed.
                    String tokenid = json.getString("token_id");
                    // The activity's method starts the plugin with this token and mode "00".
                    activity.doStartUnionPayPlugin(activity, tokenid, "00");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DialogUtil.dismissDialog();
                Util.showTextToast(activity, "服务端异常请稍候重试！");
                // A parse failure ends the same way as a bad server answer: dialog gone, toast,
                // sendStatus.
                activity.sendStatus();
            }
        } else {
            DialogUtil.dismissDialog();
            // A null server message falls back to a fixed text.
            String msg = resultCode != null && resultCode.msg != null ? resultCode.msg : "服务器异常，请联系客服！";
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
