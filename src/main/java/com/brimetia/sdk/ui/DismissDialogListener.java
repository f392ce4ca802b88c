/*
 * Click handler that closes the dialog it was built with and leaves the recharge activity's state
 * unchanged.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

/**对话框监听*/
class DismissDialogListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	final Dialog dialog;
	
	DismissDialogListener(RechargeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	} 
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
