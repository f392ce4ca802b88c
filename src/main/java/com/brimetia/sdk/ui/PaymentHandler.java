/*
 * Handles the Alipay result string on the main thread for the ChargeActivity screen. It keeps only
 * a weak reference to the context, so once that activity is collected, messages are ignored. Only
 * messages with what 1000 are handled. Status 9000 toasts the message, reports success with the
 * activity's price and finishes the activity. Any other status calls sendStatus, toasts, and
 * reports an error carrying that status. A null result also calls sendStatus and reports an error,
 * but with a fixed code and message.
 */
package com.brimetia.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;

class PaymentHandler extends Handler {
    private WeakReference activityRef;

    public PaymentHandler(Context context) {
        // The constructor accepts any Context, but handleMessage casts it to ChargeActivity, so it
        // must be given one.
        activityRef = new WeakReference(context);
    }

    @Override
    public void handleMessage(Message msg) {
        ChargeActivity activity = (ChargeActivity) this.activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 1000: {
                    String resultInfo = (String) msg.obj;
                    DialogUtil.dismissDialog();
                    if (resultInfo != null) {
                        // Result looks like "status={...};msg={...}"
                        String[] resArr = resultInfo.split(";");
                        // Example: "status={9000};msg={done}" splits into two parts, and the text
                        // between each part's first "{" and last "}" gives status 9000 and message
                        // "done". A string without ";" or braces, or a non-numeric status, throws
                        // here.
                        int resultStatus = Integer.parseInt(resArr[0].substring(resArr[0].indexOf("{") + 1, resArr[0].lastIndexOf("}")));
                        String resultMsg = resArr[1].substring(resArr[1].indexOf("{") + 1, resArr[1].lastIndexOf("}"));
                        if (resultStatus == 9000) {
                            Util.showTextToast(activity, resultMsg);
                            if (ChargeActivity.paymentListener != null) {
                                PaymentCallbackInfo pci = new PaymentCallbackInfo();
                                pci.money = activity.price;
                                pci.msg = resultMsg;
                                ChargeActivity.paymentListener.paymentSuccess(pci);
                            }
                            activity.finish();
                        } else {
                            activity.sendStatus();
                            Util.showTextToast(activity, resultMsg);
                            if (ChargeActivity.paymentListener != null) {
                                PaymentErrorMsg epm = new PaymentErrorMsg();
                                epm.code = resultStatus;
                                epm.msg = resultMsg;
                                epm.money = activity.price;
                                ChargeActivity.paymentListener.paymentError(epm);
                            }
                        }
                    } else {
                        Util.showTextToast(activity, "无法判别充值是否成功！具体请查看后台数据");
                        activity.sendStatus();
                        if (ChargeActivity.paymentListener != null) {
                            PaymentErrorMsg epm = new PaymentErrorMsg();
                            // A null result is reported with this fixed code and the same text as
                            // the toast.
                            epm.code = 88888888;
                            epm.msg = "无法判别充值是否成功！具体请查看后台数据";
                            epm.money = activity.price;
                            ChargeActivity.paymentListener.paymentError(epm);
                        }
                    }
                    // Handling ends here for this message; every other what value falls to default
                    // and does nothing.
                    return;
                }
                default:
            }
        }
    }
}
