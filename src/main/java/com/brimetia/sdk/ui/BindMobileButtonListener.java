/*
 * Click handler on the bind-mobile screen that closes the current activity through the screen's
 * appManager.
 */
package com.brimetia.sdk.ui;

import android.view.View;

class BindMobileButtonListener implements View.OnClickListener {
    final BindMobileActivity activity;
    BindMobileButtonListener(BindMobileActivity bindMobileActivity) {
        activity = bindMobileActivity;
    }

    @Override
    public void onClick(View v) {
        activity.appManager.finishActivity();
    }
}
