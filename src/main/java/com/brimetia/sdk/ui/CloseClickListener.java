package com.brimetia.sdk.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ChargeActivityNew activity;
    CloseClickListener(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    @Override
    public void onClick(View v) {
        if (activity.resultDialog.isShowing()) {
            activity.resultDialog.dismiss();
        }
        activity.resultDialog = null;
        activity.finish();
    }
}
