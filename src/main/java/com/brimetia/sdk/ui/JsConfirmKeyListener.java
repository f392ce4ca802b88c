/*
 * Key listener that logs each key code and event under the "onJsConfirm" tag and returns true.
 * Consuming every key stops the attached dialog from reacting to back.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsConfirmKeyListener implements DialogInterface.OnKeyListener {
    final YeepayJsAlertClient activity;
    JsConfirmKeyListener(YeepayJsAlertClient activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
        return true;
    }
}
