/*
 * Runs one tick of a 120-second countdown on BindMobileActivity's code button, reposting itself
 * every second through the activity's handler. Once time drops below zero, it resets the button,
 * the code field and the phone field.
 */
package com.brimetia.sdk.ui;

class BindMobileCountdown implements Runnable {
    final BindMobileActivity activity;
    BindMobileCountdown(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(activity.runnable);
        activity.time--;
        if (activity.time < 0l) {
            activity.handler.removeCallbacks(activity.runnable);
            activity.btn_timer.setText("获取验证码");
            activity.btn_timer.setEnabled(true);
            activity.et_code.setText("");
            activity.et_bind_phone.setEnabled(true);
            // Reset to 120, so the next run shows 119s, 118s and so on down to 0s before
            // re-enabling on the tick after.
            activity.time = 120l;
        } else {
            activity.btn_timer.setText(activity.time + "s");
            activity.handler.postDelayed(this, 1000l);
        }
    }
}
