/*
 * Dialog button handler that sets ChargeActivity.isfrist to false and then dismisses the dialog
 * the click came from.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;

class ChargeFirstDismissListener implements DialogInterface.OnClickListener {
    final ChargeActivity activity;

    ChargeFirstDismissListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.isfrist = false;
        dialog.dismiss();
    }
}
