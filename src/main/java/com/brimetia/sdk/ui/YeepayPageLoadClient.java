/*
 * Adds a loading dialog to the URL-handling client: each page start shows it unless one is already
 * showing, and each page finish closes it. Both call super first to keep the parent's behavior.
 */
package com.brimetia.sdk.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.brimetia.sdk.util.DialogUtil;

/**页面进度监听*/
class YeepayPageLoadClient extends YeepayUrlWebClient {

	final YeepayActivity activity;
	
	YeepayPageLoadClient(YeepayActivity activity) {
		super(activity);
		this.activity = activity;
	} 
	
	@Override
	public void onPageFinished(WebView webView, String url) { 
		super.onPageFinished(webView, url);
		DialogUtil.dismissDialog(); 
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) { 
		super.onPageStarted(view, url, favicon);
		 
		if(!DialogUtil.isShowing()) {
			DialogUtil.showDialog(activity, "正在加载...");
		}		
	}
}
