/*
 * Requests pay info with pay type "heepaywx" for the charge screen's order off the main thread.
 * Back on the main thread it closes the progress dialog and checks the reply. Code 0 with uppay
 * true or absent passes token_id and order_id to startWechatPay. Code 0 with uppay false shows the
 * message and finishes the charge activity. JSON errors, code 1, other codes and a null reply each
 * show a toast and call onPayFailed.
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

class WechatPayTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivityNew activity;
    WechatPayTask(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    protected ResultCode requestWechatPay(Void... params) {
        return GetDataImpl.getInstance(activity).getPayInfo(
                activity.roleId, activity.productDesc, activity.productName,
                SDKService.appId, SDKService.deviceMsg.imei, SDKService.channelId, SDKService.sdkVersion, activity.money + "", activity.serverId,
                SDKService.userInfo.userId, "heepaywx", activity.extInfo, activity.orderId, "buy"
        );
    }

    protected void onWechatPayResult(ResultCode ret) {
        super.onPostExecute(ret);
        // The dialog is dismissed up front, so every branch below runs with the progress dialog
        // already closed.
        DialogUtil.dismissDialog();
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
                    // Both keys are required; if either is missing, getString throws and control
                    // goes to the catch.
                    String tn = obj.getString("token_id");
                    String orderId = obj.getString("order_id");
                    activity.startWechatPay(tn, orderId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Util.showTextToast(activity, "服务端异常请稍候重试！");
                activity.onPayFailed();
            }
        } else if (ret != null && ret.code == 1) {
            Util.showTextToast(activity, ret.msg);
            activity.onPayFailed();
        } else {
            // A null reply shows the fixed server-error text; otherwise ret.msg is shown as it
            // stands.
            Util.showTextToast(activity, ret == null ? "服务端异常请稍候重试！" : ret.msg);
            activity.onPayFailed();
        }
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return requestWechatPay(params);
    }

    @Override
    protected void onPostExecute(ResultCode ret) {
        onWechatPayResult(ret);
    }
}
