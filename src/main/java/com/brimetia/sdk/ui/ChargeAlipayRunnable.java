/*
 * Runs an Alipay payment for ChargeActivity on a worker thread and posts the raw result string to
 * the activity's handler, so the main thread reads it from a message with what 1000.
 */
package com.brimetia.sdk.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class ChargeAlipayRunnable implements Runnable {
    final ChargeActivity activity;
    final String orderInfo;
    ChargeAlipayRunnable(ChargeActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // PayTask.pay blocks until the Alipay flow ends, so this must run off the main thread; the
        // result returns as what 1000.
        String result = new PayTask(activity).pay(orderInfo);
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
