/*
 * A stand-in for the Heepay (汇付宝) payment plugin's entry com.heepay.plugin.api.HeepayPlugin, which pays WeChat
 * orders (the plugin can't be had). pay(activity, "token_id,agent_id,bill_no,pay_type") opens the plugin's pay
 * screen (PayActivity, a stand-in too) for a result; the screen answers the extras "respCode" and "respMessage":
 * "-1" (unpaid) for an empty token or when the payer leaves, "01" (paid) when a test has called payNext() before
 * (that one payment only).
 */
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;

public class HeepayPlugin {
	private static volatile boolean payNext;

	/** For tests: the next payment is paid. */
	public static void payNext() {
		payNext = true;
	}

	static boolean takePaid() {
		boolean paid = payNext;
		payNext = false;
		return paid;
	}

	public static void pay(Activity activity, String params) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("params", params);
		activity.startActivityForResult(intent, 16);
	}
}
