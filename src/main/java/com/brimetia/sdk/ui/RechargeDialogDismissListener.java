/*
 * Closes the clicked dialog for the recharge screen whatever button was pressed; the bind prompt's
 * 取消 uses it.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮（确定、取消）的监听事件
 */
class RechargeDialogDismissListener implements android.content.DialogInterface.OnClickListener {
	
	final RechargeActivity activity;

	RechargeDialogDismissListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {	
		dialog.dismiss();
	}
}
