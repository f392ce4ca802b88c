/*
 * Hides the soft keyboard when Enter is pressed in the attached view. ForgetPasswordView attaches
 * it to the phone field only outside portrait.
 */
package com.brimetia.sdk.ui2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnKeyListener {

    final ForgetPasswordView page;

    HideKeyboardListener(ForgetPasswordView page) {
        this.page = page;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled and consumed. All other keys return false, so
        // the field handles them normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) ForgetPasswordView.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            return true;
        }
        return false;
    }
}
