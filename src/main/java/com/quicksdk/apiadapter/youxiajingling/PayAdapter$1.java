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
		// 1 is Toast.LENGTH_LONG. A cancel goes through payFailed, so the game is told of a
		// failure, and paying is not cleared here.
		Toast.makeText(this.activity, "取消支付", 1).show();
		this.adapter.payFailed("取消支付");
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
