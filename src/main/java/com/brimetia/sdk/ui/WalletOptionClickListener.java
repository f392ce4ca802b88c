/*
 * Handles the wallet choice in the payment-options dialog. It blanks the pay-type label and the
 * payment channel on the charge screen, hides the options layout and shows the pay layout. It then
 * points the pay button at WalletClearClickListener and closes the dialog.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

class WalletOptionClickListener implements View.OnClickListener {
    final ChargeOptionsClickListener parent;
    final Dialog dialog;
    WalletOptionClickListener(ChargeOptionsClickListener chargeOptionsClickListener, Dialog d) {
        parent = chargeOptionsClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        parent.activity.viewHolder.payTypeText.setText("");
        parent.activity.chargeActivity.payChannel = "";
        parent.activity.viewHolder.optionLayout.setVisibility(View.GONE);
        parent.activity.viewHolder.payLayout.setVisibility(View.VISIBLE);
        parent.activity.viewHolder.payButton.setText("");
        parent.activity.viewHolder.payButton.setOnClickListener(new WalletClearClickListener(this));
        dialog.dismiss();
    }
}
