/*
 * Ties the shared progress dialog to the agreement WebView's page loads: the dialog is shown when
 * a page starts, unless one is already showing, and dismissed when the page finishes.
 */
package com.brimetia.sdk.ui2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brimetia.sdk.util.DialogUtil;

class WebLoadingClient extends WebViewClient {
	final AgreementView owner;

	WebLoadingClient(AgreementView agreementView) {
		owner = agreementView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		try {
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favoicon) {
		super.onPageStarted(view, url, favoicon);
		if (!DialogUtil.isShowing())
			DialogUtil.showDialog(AgreementView.activity, "正在加载...");
	}
}
