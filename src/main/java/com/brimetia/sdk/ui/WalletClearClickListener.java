package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.SDKService;

/**
 * Handles a click on the pay button after the wallet option is chosen: it reaches the charge
 * screen through two parent links and runs its bind-then-pay check for the current user.
 */
class WalletClearClickListener implements View.OnClickListener {
    final WalletOptionClickListener parent;
    WalletClearClickListener(WalletOptionClickListener walletOptionClickListener) {
        parent = walletOptionClickListener;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.checkBindAndPay(SDKService.userInfo.userId);
    }
}
