/*
 * Ties the shared DialogUtil loading dialog to page loads in YeepayTTBActivity's WebView: shown
 * when a page starts, dismissed when it finishes. Both overrides call YeepayWebViewClient first,
 * so its own handling of each event still runs before the dialog changes.
 */
package com.brimetia.sdk.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.brimetia.sdk.util.DialogUtil;

class YeepayTTBPageLoadClient extends YeepayWebViewClient {
    final YeepayTTBActivity activity;

    YeepayTTBPageLoadClient(YeepayTTBActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // Dismissal errors are logged and swallowed so a finished page never breaks the
            // callback.
            DialogUtil.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The check avoids stacking a second loading dialog when several pages start in a row.
        if (!DialogUtil.isShowing()) {
            DialogUtil.showDialog(activity, "正在加载...");
        }
    }
}
