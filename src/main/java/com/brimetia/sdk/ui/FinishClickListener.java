/*
 * Click handler that finishes the ChargeActivity it was built with, closing the charge screen.
 */
package com.brimetia.sdk.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChargeActivity activity;
    FinishClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
