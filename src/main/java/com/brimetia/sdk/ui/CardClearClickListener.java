/*
 * Handles a click on the pay button after the card option is chosen: it reaches the charge screen
 * through two parent links and runs its bind-then-pay check for the current user.
 */
package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.SDKService;

class CardClearClickListener implements View.OnClickListener {
    final CardOptionClickListener parent;
    CardClearClickListener(CardOptionClickListener cardOptionClickListener) {
        parent = cardOptionClickListener;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.checkBindAndPay(SDKService.userInfo.userId);
    }
}
