/*
 * Handles messages from the web alert buttons. what 0 toasts the text stored under "alertmessage"
 * and what 1 toasts a cancelled notice. Every message, any other code included, then finishes the
 * activity.
 */
package com.brimetia.sdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brimetia.sdk.util.Util;

class YeepayMessageHandler extends Handler {
    final YeepayTTBActivity activity;

    YeepayMessageHandler(YeepayTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String alertmessage;
        switch (msg.what) {
            case 0:
                Bundle bundle = msg.getData();
                alertmessage = bundle.getString("alertmessage");
                Util.showTextToast(activity, alertmessage);
                break;
            case 1:
                Util.showTextToast(activity, "支付已取消");
                break;
        }
        activity.finish();
    }
}
