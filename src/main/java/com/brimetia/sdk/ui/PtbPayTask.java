/*
 * Pays through the "ptb" channel. doInBackground requests payment info for the given money string,
 * and handlePayInfo dismisses the progress dialog and reads the ResultCode. Code 0 with payment
 * allowed reports success to the static ChargeActivity.paymentListener and may show the paid and
 * remaining amounts. Code 1 shows the server message, reports an error and calls sendStatus. Any
 * other result, null included, reports a generic error, shows the SDKService support contacts and
 * calls sendStatus.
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

class PtbPayTask extends AsyncTask<Void, Void, ResultCode> {
    final ChargeActivity activity;
    final String money;

    PtbPayTask(ChargeActivity activity, String money) {
        this.activity = activity;
        this.money = money;
    }

    protected ResultCode requestPayInfo(Void... params) {
        // Unlike the "zfb" task, the amount sent is the constructor's money string, while the
        // callbacks below report charge_money.
        return GetDataImpl.getInstance(activity).getPayInfo(activity.roleid, activity.productdesc, activity.productname, SDKService.appId, SDKService.deviceMsg.imei, SDKService.channel, SDKService.appKey, money, activity.serverid, SDKService.userInfo.userId, "ptb", activity.attach, activity.voucherid, "buy");
    }

    protected void handlePayInfo(ResultCode result) {
        DialogUtil.dismissDialog();
        if (result != null && result.code == 0) {
            try {
                JSONObject json = new JSONObject(result.data);
                // True only when the server explicitly forbids paying.
                boolean uppay = false;
                if (!json.isNull("uppay")) {
                    uppay = json.getBoolean("uppay");
                    // Same inversion as the "zfb" task: {"uppay":false} gives true here and stops,
                    // while true or a missing key proceeds.
                    uppay = !uppay;
                } else {
                    uppay = false;
                }
                if (uppay) {
                    DialogUtil.dismissDialog();
                    Util.showTextToast(activity, result.msg);
                    ChargeActivity.chargeActivity.finish();
                } else {
                    // getString throws if payttb or wallet is absent, jumping to the catch before
                    // the listener hears of success.
                    String payttb = json.getString("payttb");
                    String wallet = json.getString("wallet");
                    if (ChargeActivity.paymentListener != null) {
                        PaymentCallbackInfo info = new PaymentCallbackInfo();
                        info.money = activity.charge_money;
                        info.msg = "游侠币支付成功";
                        ChargeActivity.paymentListener.paymentSuccess(info);
                    }
                    // The amounts dialog appears only when both strings are non-empty; the success
                    // callback above fires either way.
                    if (!"".equals(payttb) && !"".equals(wallet)) {
                        activity.showDialog("使用游侠币支付成功！谢谢您的支持！", "支付游侠币数量:" + payttb, "剩余游侠币数量:" + wallet);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (result != null && result.code == 1) {
            Util.showTextToast(activity, result.msg);
            if (ChargeActivity.paymentListener != null) {
                PaymentErrorMsg info = new PaymentErrorMsg();
                info.money = activity.charge_money;
                info.msg = result.msg;
                ChargeActivity.paymentListener.paymentError(info);
            }
            activity.sendStatus();
        } else {
            if (ChargeActivity.paymentListener != null) {
                PaymentErrorMsg info = new PaymentErrorMsg();
                info.money = activity.charge_money;
                info.msg = "游侠币支付失败";
                ChargeActivity.paymentListener.paymentError(info);
            }
            activity.showDialog("充值可能失败！请联系客服", "QQ:" + SDKService.serviceQq, "Tel:" + SDKService.servicePhone);
            activity.sendStatus();
        }
        super.onPostExecute(result);
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return requestPayInfo(params);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        handlePayInfo(result);
    }
}
