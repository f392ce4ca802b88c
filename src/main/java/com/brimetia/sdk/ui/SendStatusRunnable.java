/*
 * Runnable that calls GetDataImpl.sendStatus with the current user id and the charge screen's
 * order id; the caller picks the thread it runs on.
 */
package com.brimetia.sdk.ui;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.GetDataImpl;

class SendStatusRunnable implements Runnable {
    final ChargeActivityNew activity;
    SendStatusRunnable(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    @Override
    public void run() {
        GetDataImpl.getInstance(activity).sendStatus(SDKService.userInfo.userId, activity.orderId);
    }
}
