/*
 * Handles a click on the pay button after the account option is chosen: it reaches the charge
 * screen through two parent links and runs its bind-then-pay check for the current user.
 */
package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.SDKService;

class AccountClearClickListener implements View.OnClickListener {
    final AccountOptionClickListener parent;
    AccountClearClickListener(AccountOptionClickListener accountOptionClickListener) {
        parent = accountOptionClickListener;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.checkBindAndPay(SDKService.userInfo.userId);
    }
}
