package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimetia.sdk.SDKService;

class StartBindMobileListener implements DialogInterface.OnClickListener {
    final ChargeActivity activity;

    StartBindMobileListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, BindMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the bind screen with the signed-in username passed under the "username" extra.
        intent.putExtra("username", SDKService.userInfo.userId);
        activity.startActivity(intent);
    }
}
