package com.quicksdk.apiadapter.youxiajingling;

import android.app.Activity;
import android.widget.Toast;

import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;

class PayAdapter$1 implements OnPaymentListener {
	final PayAdapter adapter;
	private final Activity activity;

	PayAdapter$1(PayAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void paymentCancel() {
		// 1 is Toast.LENGTH_LONG. paying is cleared before the game is told of the cancel.
		Toast.makeText(this.activity, "取消支付", 1).show();
		this.adapter.setPaying(false);
		this.adapter.payCanceled();
	}

	@Override
	public void paymentError(PaymentErrorMsg errorMsg) {
		// paying is cleared before the game is notified, so a notifier that checks isPaying sees
		// false.
		this.adapter.setPaying(false);
		this.adapter.payFailed(errorMsg.msg);
	}

	@Override
	public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
		this.adapter.setPaying(false);
		this.adapter.paySuccessed();
	}
}
