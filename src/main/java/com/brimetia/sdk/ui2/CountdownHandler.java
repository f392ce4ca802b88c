/*
 * Writes each message's "time" value onto the page's code button. When the page's countdown field
 * reaches -1 or below, it cancels the timer task and resets the phone, code and button widgets.
 */
package com.brimetia.sdk.ui2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final ForgetPasswordView page;

    CountdownHandler(ForgetPasswordView page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        int time = b.getInt("time");
        page.getCodeButton.setText(time + " s");

        /**countdown<=-1表示倒计时结束**/
        if (page.countdown <= -1) {
            if (page.countdownTask != null) {
                page.countdownTask.cancel();
            }
            // With codeSent false, the submit branch in ForgetPasswordView.onClick ignores presses
            // until a new code is sent.
            page.codeSent = false;
            page.getCodeButton.setText("获取验证码");
            page.phoneEdit.setEnabled(true);
            page.codeEdit.setText("");
            page.getCodeButton.setEnabled(true);
        } else {
            page.codeSent = true;
        }
    }

}
