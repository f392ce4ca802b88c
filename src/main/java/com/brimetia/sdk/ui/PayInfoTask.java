/*
 * Requests payment info with a caller-supplied extra string off the main thread. On the main
 * thread it closes the progress dialog and branches on the reply code. Code 0 with uppay true or
 * absent reads payttb and wallet, reports success to the static payment listener, and shows a
 * result dialog with both values when neither is empty. Code 0 with uppay false shows the message
 * and finishes the charge activity. Code 1 shows the server message, reports an error carrying it
 * and calls onPayFailed. Any other code or a null reply reports an error with an empty message,
 * shows a dialog with the service phone and QQ, and calls onPayFailed.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

class PayInfoTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivityNew activity;
    final String payExtra;

    PayInfoTask(ChargeActivityNew chargeActivityNew, String extra) {
        activity = chargeActivityNew;
        payExtra = extra;
    }

    protected ResultCode requestPayInfo(Void... params) {
        // payExtra goes in the position where the other order tasks pass activity.money as text.
        return GetDataImpl.getInstance(activity).getPayInfo(
                activity.roleId, activity.productDesc, activity.productName,
                SDKService.appId, SDKService.deviceMsg.imei, SDKService.channelId, SDKService.sdkVersion, payExtra, activity.serverId,
                SDKService.userInfo.userId, "", activity.extInfo, activity.orderId, "buy"
        );
    }

    protected void onPayInfoResult(ResultCode resultCode) {
        DialogUtil.dismissDialog();
        if (resultCode != null && resultCode.code == 0) {
            try {
                JSONObject data = new JSONObject(resultCode.data);
                boolean isUpPay = true;
                if (!data.isNull("uppay")) {
                    isUpPay = data.getBoolean("uppay");
                }
                if (!isUpPay) {
                    DialogUtil.dismissDialog();
                    Util.showTextToast(activity, resultCode.msg);
                    activity.chargeActivity.finish();
                } else {
                    // getString throws when payttb or wallet is missing. The catch below only
                    // prints the exception, so neither the success callback nor the dialog
                    // follows.
                    String payttb = data.getString("payttb");
                    String wallet = data.getString("wallet");

                    // Success is reported before the result dialog, and it is reported even when
                    // the dialog is skipped because a value is empty.
                    if (ChargeActivityNew.paymentListener != null) {
                        PaymentCallbackInfo pci = new PaymentCallbackInfo();
                        pci.money = activity.money;
                        pci.msg = "游侠币支付成功";
                        ChargeActivityNew.paymentListener.paymentSuccess(pci);
                    }

                    if (!"".equals(payttb) && !"".equals(wallet)) {
                        activity.showPayResultDialog(
                                "使用游侠币支付成功！谢谢您的支持！",
                                "" + payttb, "" + wallet);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultCode != null && resultCode.code == 1) {
            Util.showTextToast(activity, resultCode.msg);
            if (ChargeActivityNew.paymentListener != null) {
                PaymentErrorMsg epm = new PaymentErrorMsg();
                epm.money = activity.money;
                epm.msg = resultCode.msg;
                ChargeActivityNew.paymentListener.paymentError(epm);
            }
            activity.onPayFailed();
        } else {
            if (ChargeActivityNew.paymentListener != null) {
                PaymentErrorMsg epm = new PaymentErrorMsg();
                epm.money = activity.money;
                epm.msg = "";
                ChargeActivityNew.paymentListener.paymentError(epm);
            }
            // Both contact values are prefixed with an empty string, so a null phone or QQ shows
            // as the text "null" rather than throwing.
            activity.showPayResultDialog("充值可能失败！请联系客服", "" + SDKService.servicePhone, "" + SDKService.serviceQq);
            activity.onPayFailed();
        }
        // The base onPostExecute runs last, after whichever branch was taken.
        super.onPostExecute(resultCode);
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return requestPayInfo(params);
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        onPayInfoResult(resultCode);
    }
}
