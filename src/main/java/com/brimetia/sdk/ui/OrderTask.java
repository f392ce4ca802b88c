/*
 * Requests an order for the charge screen's current role, product, server and amount off the main
 * thread. On the main thread it reads order_id, notify_url and uppay from the JSON reply. With
 * uppay true or absent, it hands the order id and notify URL to startAlipay. With uppay false, it
 * closes the progress dialog, shows the server message and finishes the charge activity. A
 * non-zero code, a null reply or unparsable JSON closes the dialog, shows a toast and calls
 * onPayFailed.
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

class OrderTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivityNew activity;
    OrderTask(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    protected ResultCode requestOrder(Void... params) {
        // activity.money is turned into text by string concatenation before it is sent.
        return GetDataImpl.getInstance(activity).getPayInfo(
                activity.roleId, activity.productDesc, activity.productName,
                SDKService.appId, SDKService.deviceMsg.imei, SDKService.channelId, SDKService.sdkVersion, activity.money + "", activity.serverId,
                SDKService.userInfo.userId, "", activity.extInfo, activity.orderId, "buy"
        );
    }

    protected void onOrderResult(ResultCode ret) {
        super.onPostExecute(ret);
        if (ret != null && ret.code == 0) {
            String data = ret.data;
            try {
                JSONObject obj = new JSONObject(data);
                // A missing or JSON-null key becomes an empty string instead of throwing.
                String orderId = obj.isNull("order_id") ? "" : obj.getString("order_id");
                String notifyUrl = obj.isNull("notify_url") ? "" : obj.getString("notify_url");

                // uppay defaults to true, so a reply without the key goes on to Alipay.
                boolean isUpPay = true;
                if (!obj.isNull("uppay")) {
                    isUpPay = obj.getBoolean("uppay");
                }
                // Only this branch and the error branches dismiss the progress dialog here; the
                // Alipay path leaves it open.
                if (!isUpPay) {
                    DialogUtil.dismissDialog();
                    Util.showTextToast(activity, ret.msg);
                    activity.chargeActivity.finish();
                } else {
                    activity.startAlipay(orderId, notifyUrl);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                DialogUtil.dismissDialog();
                Util.showTextToast(activity, "服务端异常请稍候重试！");
                activity.onPayFailed();
            }
        } else {
            DialogUtil.dismissDialog();
            String err = (ret == null ? "" : ret.msg);
            Util.showTextToast(activity, err);
            activity.onPayFailed();
        }
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return requestOrder(params);
    }

    @Override
    protected void onPostExecute(ResultCode ret) {
        onOrderResult(ret);
    }
}
