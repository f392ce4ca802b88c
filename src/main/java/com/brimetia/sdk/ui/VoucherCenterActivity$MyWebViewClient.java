package com.brimetia.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

class VoucherCenterActivity$MyWebViewClient extends WebViewClient {
	private WeakReference contextRef;
	private VoucherCenterActivity activity;

	VoucherCenterActivity$MyWebViewClient(Context context) {
		contextRef = new WeakReference(context);
		activity = (VoucherCenterActivity) contextRef.get();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Pages here can call the VoucherCenterActivity bridge, so only the SDK's own voucher pages load
		if (!"sdktest.gamesdk.example".equals(Uri.parse(url).getHost())) {
			return true;
		}
		view.loadUrl(url);
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		activity.progressbar.setVisibility(View.GONE);

		if (activity != null && activity.wv_content.getVisibility() == View.VISIBLE) {
			activity.wv_content.getSettings().setBlockNetworkImage(false);
		} else if (activity != null && activity.wv_myvoucher.getVisibility() == View.VISIBLE) {
			activity.wv_myvoucher.getSettings().setBlockNetworkImage(false);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		activity.progressbar.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();// 证书校验失败时取消加载
	}

}
