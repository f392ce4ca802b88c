/*
 * Dialog button handler that opens BindMobileActivity for the current user. It passes
 * SDKService.userInfo.userId as the "username" extra and sets FLAG_ACTIVITY_NEW_TASK on the intent
 * before starting it.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimetia.sdk.SDKService;

class BindMobileDialogListener implements DialogInterface.OnClickListener {
    final ChargeActivityNew activity;
    BindMobileDialogListener(ChargeActivityNew chargeActivityNew) {
        activity = chargeActivityNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, BindMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("username", SDKService.userInfo.userId);
        activity.startActivity(intent);
    }
}
