/*
 * Requests pay info for the charge screen's order off the main thread, passing "union" as the pay
 * type and money as text. On code 0 it reads uppay from the JSON reply. True or absent passes
 * token_id to startUnionPay; false closes the progress dialog, shows the message and finishes the
 * charge activity. Parse errors, other codes and a null reply close the dialog, show a toast and
 * call onPayFailed.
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

class UnionPayTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivityNew activity;
    UnionPayTask(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    protected ResultCode requestUnionPay(Void... params) {
        return GetDataImpl.getInstance(activity).getPayInfo(
                activity.roleId, activity.productDesc, activity.productName,
                SDKService.appId, SDKService.deviceMsg.imei, SDKService.channelId, SDKService.sdkVersion, activity.money + "", activity.serverId,
                SDKService.userInfo.userId, "union", activity.extInfo, activity.orderId, "buy"
        );
    }

    protected void onUnionPayResult(ResultCode ret) {
        // The base onPostExecute runs first, and by default it does nothing.
        super.onPostExecute(ret);
        if (ret != null && ret.code == 0) {
            String data = ret.data;
            try {
                JSONObject obj = new JSONObject(data);
                boolean isUpPay = true;
                if (!obj.isNull("uppay")) {
                    isUpPay = obj.getBoolean("uppay");
                }
                if (!isUpPay) {
                    DialogUtil.dismissDialog();
                    Util.showTextToast(activity, ret.msg);
                    activity.chargeActivity.finish();
                } else {
                    // A missing token_id throws JSONException, which takes the server-error path
                    // below.
                    String tn = obj.getString("token_id");
                    // The progress dialog is not closed on this path before startUnionPay runs.
                    activity.startUnionPay(activity, tn, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DialogUtil.dismissDialog();
                Util.showTextToast(activity, "服务端异常请稍候重试！");
                activity.onPayFailed();
            }
        } else {
            DialogUtil.dismissDialog();
            // A null reply uses the fixed server-error text, and a null msg becomes an empty
            // string, so the toast never receives null.
            String err = (ret == null ? "服务端异常请稍候重试！" : ret.msg == null ? "" : ret.msg);
            Util.showTextToast(activity, err);
            activity.onPayFailed();
        }
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return requestUnionPay(params);
    }

    @Override
    protected void onPostExecute(ResultCode ret) {
        onUnionPayResult(ret);
    }
}
