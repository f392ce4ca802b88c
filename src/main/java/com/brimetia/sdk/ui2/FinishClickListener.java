/*
 * Finishes the activity held in ForgetPasswordView's static activity field when the attached view
 * is clicked.
 */
package com.brimetia.sdk.ui2;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ForgetPasswordView page;

    FinishClickListener(ForgetPasswordView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ForgetPasswordView.activity.finish();
    }
}
