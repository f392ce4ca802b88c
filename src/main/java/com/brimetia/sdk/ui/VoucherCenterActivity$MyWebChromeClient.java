package com.brimetia.sdk.ui;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;

class VoucherCenterActivity$MyWebChromeClient extends WebChromeClient {
	private WeakReference contextRef;
	private VoucherCenterActivity activity;

	VoucherCenterActivity$MyWebChromeClient(Context context) {
		contextRef = new WeakReference(context);
		activity = (VoucherCenterActivity) contextRef.get();
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		if (activity != null) {
			Util.showTextToast(activity, message);
			result.cancel();
		}
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);

		activity.progressbar.setProgress(newProgress);
	}
}
