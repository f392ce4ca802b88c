/*
 * OK-button handler for the web alert: it confirms the page's JsResult, then sends what = 0 with
 * the alert text under "alertmessage" to the activity's handler. YeepayMessageHandler reads that
 * key, toasts the text and then finishes.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.webkit.JsResult;

class JsOkListener implements DialogInterface.OnClickListener {
    final YeepayChromeClient host;
    final JsResult result;
    final String message;

    JsOkListener(YeepayChromeClient host, JsResult result, String message) {
        this.host = host;
        this.result = result;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("alertmessage", message);
        msg.setData(bundle);
        host.activity.handler.sendMessage(msg);
    }
}
