/*
 * Confirm-button handler that confirms the page's JsResult, dismisses the dialog and then finishes
 * the host's activity, so the page is answered before the screen closes.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final YeepayJsAlertClient host;
    final JsResult result;
    JsConfirmListener(YeepayJsAlertClient host, JsResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
        host.activity.finish();
    }
}
