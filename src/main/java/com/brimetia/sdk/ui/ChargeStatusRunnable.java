/*
 * Reports the current SDKService user id together with the activity's voucherid through
 * GetDataImpl.sendStatus, packaged as a Runnable.
 */
package com.brimetia.sdk.ui;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.GetDataImpl;

class ChargeStatusRunnable implements Runnable {
    final ChargeActivity activity;
    ChargeStatusRunnable(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GetDataImpl.getInstance(activity).sendStatus(SDKService.userInfo.userId, activity.voucherid);
    }
}
