/*
 * Reads payment outcomes from the page's JavaScript alerts. A message starting with 0 goes to the
 * activity's handler as what 0 (success) and one starting with 1 as what 1 (error), each without
 * its first digit. Every alert is also shown as a non-cancelable native dialog.
 */
package com.brimetia.sdk.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**JS监听类*/
class YeepayJsAlertClient extends WebChromeClient {

	final YeepayActivity activity;
	
	YeepayJsAlertClient(YeepayActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// -1 when the message is empty or does not begin with a digit: it is only shown below
		int st = message.length() > 0 ? Character.digit(message.charAt(0), 10) : -1;
		if (st==0) {
			// 交易成功
			activity.handler.obtainMessage(0, message.substring(1,
					message.length())).sendToTarget();
		} else if (st==1) {
			// 交易错误
			activity.handler.obtainMessage(1, message.substring(1,
					message.length())).sendToTarget();
		}
		// 提示交易结果
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle("支付结果")
				.setMessage(message)
				.setPositiveButton("确定", new JsConfirmListener(this, result));
		builder.setOnKeyListener(new JsConfirmKeyListener(this));
		builder.setCancelable(false);
		builder.create().show();
		// The JS alert is confirmed at once, so the page keeps running while the native dialog
		// stays open. Returning true stops the WebView's own alert from appearing.
		result.confirm();

		return true;
	}
	
}
