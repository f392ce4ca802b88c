/*
 * Requests payment info for the "wx" channel with the constructor's money string off the main
 * thread. On the UI thread, it then either passes the returned token_id and order_id on to the
 * activity or ends the attempt. Only code 0 with payment allowed proceeds. An explicit false uppay
 * toasts and finishes the activity. JSON errors, code 1, other codes and null all dismiss the
 * progress dialog, toast and call sendStatus.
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

class WxPayTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivity activity;
    final String money;

    WxPayTask(ChargeActivity activity, String money) {
        this.activity = activity;
        this.money = money;
    }

    protected ResultCode requestPayInfo(Void... params) {
        // The channel tag "wx" and the action "buy" are fixed; the amount is the money string
        // given at construction.
        return GetDataImpl.getInstance(activity).getPayInfo(activity.roleid, activity.productdesc, activity.productname, SDKService.appId, SDKService.deviceMsg.imei, SDKService.channel, SDKService.appKey, money, activity.serverid, SDKService.userInfo.userId, "wx", activity.attach, activity.voucherid, "buy");
    }

    protected void handlePayInfo(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        // A null result (no answer) falls into the error branch with a fixed message.
        if (resultCode != null && resultCode.code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(resultCode.data);
                // A missing "uppay" flag counts as allowed.
                boolean uppay = false;
                if (!jsonObject.isNull("uppay")) {
                    // Unlike the "zfb" and "ptb" tasks, the flag is not inverted: only an explicit
                    // false stops, so {"uppay":false} finishes the activity.
                    uppay = jsonObject.getBoolean("uppay");
                } else {
                    uppay = true;
                }
                if (uppay) {
                    String tokenid = jsonObject.getString("token_id");
                    String orderid = jsonObject.getString("order_id");
                    activity.startHeepayServiceJar(tokenid, orderid);
                } else {
                    // This stop path does not call sendStatus, unlike the failure branches below.
                    DialogUtil.dismissDialog();
                    Util.showTextToast(activity, resultCode.msg);
                    ChargeActivity.chargeActivity.finish();
                }
            } catch (JSONException e) {
                // Bad JSON or a missing token_id or order_id ends the payment as failed.
                e.printStackTrace();
                DialogUtil.dismissDialog();
                Util.showTextToast(activity, "服务端异常请稍候重试！");
                activity.sendStatus();
            }
        } else if (resultCode != null && resultCode.code == 1) {
            // Code 1 and any other nonzero code act alike: dismiss, toast the server's message,
            // then sendStatus.
            DialogUtil.dismissDialog();
            Util.showTextToast(activity, resultCode.msg);
            activity.sendStatus();
        } else {
            DialogUtil.dismissDialog();
            Util.showTextToast(activity, resultCode == null ? "服务端异常请稍候重试！" : resultCode.msg);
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
