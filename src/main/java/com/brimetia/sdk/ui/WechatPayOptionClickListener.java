/*
 * Sets ChargeActivity's payChannel to "heepaywx", labels the pay type text and the pay button
 * 微信支付, hides the option layout, shows the pay layout and dismisses the option dialog. It differs
 * from the UnionPay option only in the channel string and labels.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

/** WeChat chosen: the pay button (which checks the bound mobile, then pays) now pays by WeChat through Heepay. */
class WechatPayOptionClickListener implements View.OnClickListener {
    final ChargeOptionsClickListener parent;
    final Dialog dialog;
    WechatPayOptionClickListener(ChargeOptionsClickListener chargeOptionsClickListener, Dialog d) {
        parent = chargeOptionsClickListener;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        parent.activity.viewHolder.payTypeText.setText("微信支付");
        parent.activity.chargeActivity.payChannel = "heepaywx";
        parent.activity.viewHolder.optionLayout.setVisibility(View.GONE);
        parent.activity.viewHolder.payLayout.setVisibility(View.VISIBLE);
        parent.activity.viewHolder.payButton.setText("微信支付");
        dialog.dismiss();
    }
}
