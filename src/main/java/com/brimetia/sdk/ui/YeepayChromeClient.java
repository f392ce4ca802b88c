/*
 * Replaces the web page's JavaScript alerts with a native dialog that cannot be cancelled. Its OK
 * and cancel buttons report to the activity's handler, and its key listener swallows every key.
 */
package com.brimetia.sdk.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YeepayChromeClient extends WebChromeClient {
    final YeepayTTBActivity activity;

    YeepayChromeClient(YeepayTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
        localBuilder.setTitle("充值结果").setMessage(message).setPositiveButton("确定", new JsOkListener(this, result, message)).setNeutralButton("取消", new JsCancelListener(this, result));
        localBuilder.setOnKeyListener(new JsAlertKeyListener(this));
        localBuilder.setCancelable(false);
        localBuilder.create().show();
        // The JsResult is confirmed right away, so the page continues without waiting for a button
        // press.
        result.confirm();
        return true;
    }
}
