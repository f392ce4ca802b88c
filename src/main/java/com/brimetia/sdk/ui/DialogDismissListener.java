package com.brimetia.sdk.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ChargeActivityNew activity;
    DialogDismissListener(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialogShowing = false;
        dialog.dismiss();
    }
}
