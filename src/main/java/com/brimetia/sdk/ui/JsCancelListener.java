/*
 * Cancel-button handler for the web alert: it cancels the page's JsResult and then sends what = 1
 * to the activity's handler. In YeepayMessageHandler, that code means a cancel toast followed by
 * finish.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.os.Message;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {
    final YeepayChromeClient host;
    final JsResult result;

    JsCancelListener(YeepayChromeClient host, JsResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
        Message msg = new Message();
        msg.what = 1;
        host.activity.handler.sendMessage(msg);
    }
}
