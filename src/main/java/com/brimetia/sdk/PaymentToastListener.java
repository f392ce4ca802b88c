/*
 * Payment callback that shows each outcome as a long toast: success with its amount and message,
 * failure, or cancel.
 */
package com.brimetia.sdk;

import android.widget.Toast;

import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;

/** 用户充值的监听 */
class PaymentToastListener implements OnPaymentListener {
	final SDKActivity activity;

	PaymentToastListener(SDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
		// The success and error toasts use the application context, while the cancel toast uses
		// the activity itself.
		Toast.makeText(activity.getApplication(), "cp回调充值金额数：" + paymentCallbackInfo.money + " 消息提示：" + paymentCallbackInfo.msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void paymentError(PaymentErrorMsg paymentErrorMsg) {
		Toast.makeText(activity.getApplication(), "cp回调充值失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void paymentCancel() {
		Toast.makeText(activity, "cp回调取消充值", Toast.LENGTH_LONG).show();
	}
}
