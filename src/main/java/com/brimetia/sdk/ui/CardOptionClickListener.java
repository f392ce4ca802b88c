/*
 * Handles the card choice in the payment-options dialog. It blanks the pay-type label, sets the
 * payment channel to "card", swaps the options layout for the pay layout, points the pay button at
 * CardClearClickListener and closes the dialog.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

class CardOptionClickListener implements View.OnClickListener {
    final ChargeOptionsClickListener parent;
    final Dialog dialog;
    CardOptionClickListener(ChargeOptionsClickListener chargeOptionsClickListener, Dialog d) {
        parent = chargeOptionsClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        parent.activity.viewHolder.payTypeText.setText("");
        parent.activity.chargeActivity.payChannel = "card";
        parent.activity.viewHolder.optionLayout.setVisibility(View.GONE);
        parent.activity.viewHolder.payLayout.setVisibility(View.VISIBLE);
        parent.activity.viewHolder.payButton.setText("");
        parent.activity.viewHolder.payButton.setOnClickListener(new CardClearClickListener(this));
        dialog.dismiss();
    }
}
