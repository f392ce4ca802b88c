/*
 * A plain Dialog whose only addition is a constructor that passes the context and theme resource
 * straight to Dialog.
 */
package com.brimetia.sdk.ui2;

import android.app.Dialog;
import android.content.Context;

/**
 * 支付密码对话框: holds the pay-password input of the older charge screen; it stays open until the
 * password is confirmed (ChargeActivity.checkPassword) or the player backs out.
 */
public class CheckPwdDialog extends Dialog {

	public CheckPwdDialog(Context context, int theme) {
		super(context, theme);
	}
}
