/*
 * Keeps each navigation inside the same WebView by loading the requested URL itself and returning
 * true, so no other app is asked to open it.
 */
package com.brimetia.sdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class YeepayWebViewClient extends WebViewClient {
    final YeepayTTBActivity activity;
    YeepayWebViewClient(YeepayTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
