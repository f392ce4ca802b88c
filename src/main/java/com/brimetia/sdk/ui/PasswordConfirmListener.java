/*
 * Validates the password typed in the check-password dialog. When it passes, the trimmed text, the
 * current user id and the dialog go to ChargeActivity.checkPassword.
 */
package com.brimetia.sdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.ui2.CheckPwdDialog;
import com.brimetia.sdk.util.Util;

class PasswordConfirmListener implements View.OnClickListener {
    final ChargeActivity activity;
    final EditText pwd;
    final CheckPwdDialog dialog;

    PasswordConfirmListener(ChargeActivity activity, EditText pwd, CheckPwdDialog dialog) {
        this.activity = activity;
        this.pwd = pwd;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(pwd.getText().toString().trim())) {
            Util.showTextToast(activity, "密码不能为空");
        } else if (pwd.getText().toString().trim().length() < 6) {
            Util.showTextToast(activity, "请输入6-20位数字密码");
        } else {
            activity.checkPassword(SDKService.userInfo.userId, pwd.getText().toString().trim(), dialog);
        }
    }
}
