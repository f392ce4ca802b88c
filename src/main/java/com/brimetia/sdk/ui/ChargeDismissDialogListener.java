/*
 * A dialog button listener for ChargeActivity that closes the dialog it was clicked in; which
 * button was pressed makes no difference.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;

class ChargeDismissDialogListener implements DialogInterface.OnClickListener {
    final ChargeActivity activity;

    ChargeDismissDialogListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the held activity is never used.
        dialog.dismiss();
    }
}
