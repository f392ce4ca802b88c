/*
 * Runs the Alipay payment call for a prepared pay-info string and posts the returned result string
 * to the charge screen's payHandler as a message with what set to 0.
 */
package com.brimetia.sdk.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final ChargeActivityNew activity;
    final String payInfo;

    AlipayRunnable(ChargeActivityNew chargeActivityNew, String info) {
        activity = chargeActivityNew;
        payInfo = info;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask aliPay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = aliPay.pay(payInfo);
        // The result goes back through the handler, so the charge screen handles it on the
        // handler's own thread rather than on this runnable's thread.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
