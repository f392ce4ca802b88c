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
		String status = message.substring(0, 1);
		int st = Integer.parseInt(status); 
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
		result.confirm();

		return true;
	}
	
}
