/*
 * Close-button handler that hides the charge activity's dialog if it is showing, clears that
 * reference and finishes the activity.
 */
package com.brimetia.sdk.ui;

import android.view.View;

class ChargeCloseListener implements View.OnClickListener {
    final ChargeActivity activity;
    ChargeCloseListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.dialog = null;
        activity.finish();
    }
}
