/*
 * Key listener for the web alert dialog that logs each key event and returns true. Consuming every
 * key this way means the back key cannot dismiss the dialog.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsAlertKeyListener implements DialogInterface.OnKeyListener {
    final YeepayChromeClient host;
    JsAlertKeyListener(YeepayChromeClient host) {
        this.host = host;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
        return true;
    }
}
