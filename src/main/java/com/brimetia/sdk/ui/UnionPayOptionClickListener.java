/*
 * Sets ChargeActivity's payChannel to "union", labels the pay type text and the pay button 银联支付,
 * hides the option layout, shows the pay layout and dismisses the option dialog. The screen is
 * reached through the parent's activity field and its viewHolder.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

/** UnionPay chosen: the pay button (which checks the bound mobile, then pays) now pays by UnionPay. */
class UnionPayOptionClickListener implements View.OnClickListener {
    final ChargeOptionsClickListener parent;
    final Dialog dialog;
    UnionPayOptionClickListener(ChargeOptionsClickListener chargeOptionsClickListener, Dialog d) {
        parent = chargeOptionsClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        parent.activity.viewHolder.payTypeText.setText("银联支付");
        parent.activity.chargeActivity.payChannel = "union";
        parent.activity.viewHolder.optionLayout.setVisibility(View.GONE);
        parent.activity.viewHolder.payLayout.setVisibility(View.VISIBLE);
        parent.activity.viewHolder.payButton.setText("银联支付");
        dialog.dismiss();
    }
}
