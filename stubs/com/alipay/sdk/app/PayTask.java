/*
 * A stand-in for Alipay's payment SDK entry com.alipay.sdk.app.PayTask (the Alipay SDK and app can't be had).
 * pay(orderInfo) answers as Alipay does, "resultStatus={...};memo={...};result={...}": unpaid, resultStatus={6001}
 * (the payer left the Alipay screen), unless a test has called payNext() before; then that one payment answers
 * resultStatus={9000} (paid) with the order info as result. An order info without out_trade_no answers {4000}.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean payNext;

	public PayTask(Activity activity) {
	}

	/** For tests: the next payment is paid. */
	public static void payNext() {
		payNext = true;
	}

	/**
	 * Answers at once and shows nothing, unlike Alipay's pay, which blocks until the payer leaves
	 * its screen.
	 */
	public String pay(String orderInfo) {
		if (orderInfo == null || !orderInfo.contains("out_trade_no=")) {
			return "resultStatus={4000};memo={订单信息错误};result={}";
		}
		if (payNext) {
			payNext = false;
			return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
