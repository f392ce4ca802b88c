/*
 * Shows a payment page in a full-screen translucent WebView. It loads the "url" extra and keeps
 * the "charge_money" extra in chargeMoney. It keeps a YeepayResultHandler in the package-visible
 * handler field. It exposes a close-window bridge to the page as ttw_w, and dismisses DialogUtil's
 * dialog when the screen is destroyed.
 */
package com.brimetia.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brimetia.sdk.domain.CloseWindowJavaScriptInterface;
import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;

public class YeepayActivity extends Activity {

	Handler handler = new YeepayResultHandler(this);
	PaymentCallbackInfo paymentInfo;
	private WebView webView;
	private String url;
	int chargeMoney;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		setContentView(MResource.getIdByName(getApplication(), "layout",
				"brimetia_yeepay_webview"));
		setRequestedOrientation(Constants.IsLand);
		Intent intent = getIntent();

		url = intent.getStringExtra("url");
		// A missing amount extra leaves chargeMoney at 0.
		chargeMoney = intent.getIntExtra("charge_money", 0);

		webView = (WebView) findViewById(MResource.getIdByName(getApplication(),
				"id", "webview"));
		webView.setWebViewClient(new YeepayUrlWebClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setAppCacheEnabled(false);
		CloseWindowJavaScriptInterface closeWindowJsInterface = new CloseWindowJavaScriptInterface();
		closeWindowJsInterface.ctx = this;
		webView.addJavascriptInterface(closeWindowJsInterface, "ttw_w");
		// A WebView keeps only one WebViewClient, so this replaces the YeepayUrlWebClient set
		// above, and only YeepayPageLoadClient receives page events.
		webView.setWebViewClient(new YeepayPageLoadClient(this));

		webView.setWebChromeClient(new YeepayJsAlertClient(this));

		// Loading starts after the bridge and clients are attached, so the first page can already
		// reach ttw_w.
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses whatever dialog DialogUtil is showing, so it does not outlive this screen.
		DialogUtil.dismissDialog();
	}

}
