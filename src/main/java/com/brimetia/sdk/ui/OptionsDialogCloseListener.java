/*
 * Closes the pay-option dialog passed in when its view is clicked, leaving the chosen pay channel
 * as it was.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

class OptionsDialogCloseListener implements View.OnClickListener {
    final ChargeOptionsClickListener parent;
    final Dialog dialog;
    OptionsDialogCloseListener(ChargeOptionsClickListener chargeOptionsClickListener, Dialog d) {
        parent = chargeOptionsClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
