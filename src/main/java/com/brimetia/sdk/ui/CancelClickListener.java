/*
 * Cancel-button handler: when a static payment listener is registered, it reports the cancel and
 * finishes the charge activity. With no listener, the click does nothing.
 */
package com.brimetia.sdk.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChargeActivityNew activity;
    CancelClickListener(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    @Override
    public void onClick(View v) {
        if (ChargeActivityNew.paymentListener != null) {
            ChargeActivityNew.paymentListener.paymentCancel();
            activity.chargeActivity.finish();
        }
    }
}
