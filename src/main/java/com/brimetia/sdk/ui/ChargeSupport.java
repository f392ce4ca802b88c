/*
 * Static helpers the charge screens call in turn: bindPrompt builds the bind-mobile prompt,
 * alipayOrder builds the order text, startUnionPay and startHeepay hand a server token to a pay
 * plugin, pluginResult reports the plugin's verdict, and showResult shows a closing dialog. Both
 * plugin starters first dismiss the shared DialogUtil loading dialog, because the plugin then
 * takes over the screen. No state is held; every method works only on its arguments and SDKService
 * statics.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Util;
import com.heepay.plugin.api.HeepayPlugin;
import com.unionpay.UPPayAssistEx;

/**
 * What the charge screens (ChargeActivity, ChargeActivityNew, RechargeActivity) share: the bind-mobile prompt, the
 * Alipay order, the start of the UnionPay and Heepay (WeChat) plugins, a plugin's answer to the game, the result dialog.
 */
final class ChargeSupport {

	/** the bind-mobile prompt's text where binding can be put off */
	static final String BIND_FOR_SAFETY = "您的账号还没有绑定手机，绑定后可找回密码，保障账号安全";

	/**
	 * Private so the class is never instantiated; it only holds static helpers.
	 */
	private ChargeSupport() {
	}

	/** The bind-mobile prompt with 去绑定 and 取消; the screen adds what else it offers, then shows it. */
	static AlertDialog.Builder bindPrompt(Activity activity, String message, DialogInterface.OnClickListener bind,
			DialogInterface.OnClickListener cancel) {
		return new AlertDialog.Builder(activity).setTitle("绑定手机").setMessage(message)
				.setPositiveButton("去绑定", bind).setNegativeButton("取消", cancel);
	}

	/** Alipay's order text for PayTask.pay. */
	static String alipayOrder(String orderId, String subject, String body, int totalFee, String notifyUrl) {
		// Each value is put between double quotes and the fields are joined by &, so callers must
		// pass values without double quotes; e.g. orderId A1 and totalFee 6 give
		// out_trade_no="A1"&...&total_fee="6"&... with the fixed service, payment_type and charset
		// fields at the end.
		return "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + totalFee + "\"&notify_url=\"" + notifyUrl
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	/** UnionPay: hands the order's transaction number to the UnionPay plugin; it answers in onActivityResult. */
	static void startUnionPay(Activity activity, String tn, String mode) {
		DialogUtil.dismissDialog();
		// The two nulls fill the plugin's other parameters; mode is passed through unchanged, and
		// the callers shown pass "00".
		UPPayAssistEx.startPay(activity, null, null, tn, mode);
	}

	/** WeChat: hands the order's token to the Heepay plugin; it answers in onActivityResult. */
	static void startHeepay(Activity activity, String tokenId, String orderId) {
		DialogUtil.dismissDialog();
		// The plugin gets one comma-joined string of token, SDKService.agentId, order id and a
		// fixed 30, e.g. token T, agentId 5 and order O give "T,5,O,30".
		HeepayPlugin.pay(activity, tokenId + "," + SDKService.agentId + "," + orderId + ",30");
	}

	/** A pay plugin's answer, told to the player and the game; a paid charge screen closes. */
	static void pluginResult(Activity activity, OnPaymentListener listener, boolean paid, int code, int money, String msg) {
		// The toast shows for every outcome, before the listener is told.
		Util.showTextToast(activity, msg);
		if (paid) {
			// A null listener still gets the toast and, on success, the finish; only the callback
			// is skipped.
			if (listener != null) {
				PaymentCallbackInfo info = new PaymentCallbackInfo();
				info.money = money;
				info.msg = msg;
				listener.paymentSuccess(info);
			}
			// Only a paid result closes the screen; a failed one leaves it open.
			activity.finish();
		} else if (listener != null) {
			PaymentErrorMsg info = new PaymentErrorMsg();
			info.code = code;
			info.money = money;
			info.msg = msg;
			listener.paymentError(info);
		}
	}

	/** Shows a result dialog (a layout with tv_title, tv_d, tv_d1 and btn_sure); its button does what sure does. */
	static Dialog showResult(Activity activity, String layout, String title, String first, String second,
			View.OnClickListener sure) {
		// Style, layout and ids are looked up by name at run time through MResource, so layout
		// must name a layout with all four ids or a findViewById below returns null and the call
		// on it throws.
		Dialog dialog = new Dialog(activity, MResource.getIdByName(activity, "style", "brimetia_customDialog"));
		View view = View.inflate(activity, MResource.getIdByName(activity, "layout", layout), null);
		((TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_title"))).setText(title);
		((TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_d"))).setText(first);
		((TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_d1"))).setText(second);
		view.findViewById(MResource.getIdByName(activity, "id", "btn_sure")).setOnClickListener(sure);
		// Not cancelable, so back does not close it; the sure listener must dismiss the returned
		// dialog itself.
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}
}
