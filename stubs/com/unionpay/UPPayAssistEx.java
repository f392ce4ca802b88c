/*
 * A stand-in for the UnionPay payment plugin's entry com.unionpay.UPPayAssistEx (UnionPay's plugin can't be had).
 * startPay opens the plugin's pay screen (com.unionpay.uppay.PayActivity, a stand-in too) for a result; the screen
 * answers the extra "pay_result": "cancel" (unpaid), "fail" for an empty transaction number, or "success" when a
 * test has called payNext() before (that one payment only).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
	private static volatile boolean payNext;

	/** For tests: the next payment is paid. */
	public static void payNext() {
		payNext = true;
	}

	/** Whether the payment now made is to be paid (clears the test's setting). */
	public static boolean takePaid() {
		boolean paid = payNext;
		payNext = false;
		return paid;
	}

	/** 0: the plugin was started. */
	public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("tn", orderInfo);
		intent.putExtra("mode", mode);
		((Activity) context).startActivityForResult(intent, 10);
		// Always 0 here; UnionPay's startPay returns other codes, such as PLUGIN_NOT_FOUND, when
		// its plugin is missing or outdated.
		return 0;
	}
}
