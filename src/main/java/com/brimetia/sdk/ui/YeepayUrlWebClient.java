/*
 * Keeps navigation inside the WebView: every URL is loaded into the same view, and returning true
 * tells the WebView the load was handled here.
 */
package com.brimetia.sdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**URL跳转监听*/
class YeepayUrlWebClient extends WebViewClient {

	final YeepayActivity activity;
	
	YeepayUrlWebClient(YeepayActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true; 
	}
}
