/*
 * Shows a payment page in the same full-screen translucent WebView as YeepayActivity, but reads no
 * amount. It loads the "url" extra and keeps a YeepayMessageHandler in the package-visible handler
 * field. It exposes the close-window bridge as ttw_w and attaches its own page and chrome clients.
 */
package com.brimetia.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brimetia.sdk.domain.CloseWindowJavaScriptInterface;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

public class YeepayTTBActivity extends Activity {
	private WebView webView;
	private String url;
	Handler handler = new YeepayMessageHandler(this);
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		setContentView(MResource.getIdByName(getApplication(), "layout",
				"brimetia_yeepay_webview"));
		setRequestedOrientation(Constants.IsLand);
		url = getIntent().getStringExtra("url");

		webView = (WebView) findViewById(MResource.getIdByName(getApplication(),
				"id", "webview"));
		webView.setWebViewClient(new YeepayWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setAppCacheEnabled(false);
		CloseWindowJavaScriptInterface closeWindowJsInterface = new CloseWindowJavaScriptInterface();
		closeWindowJsInterface.ctx = this;
		webView.addJavascriptInterface(closeWindowJsInterface, "ttw_w");
		// A WebView keeps only the last client set, so this replaces the YeepayWebViewClient
		// attached above.
		webView.setWebViewClient(new YeepayTTBPageLoadClient(this));

		webView.setWebChromeClient(new YeepayChromeClient(this));

		// Loading starts after the bridge is attached, so the first page can already reach ttw_w.
		webView.loadUrl(url);
	}

}
