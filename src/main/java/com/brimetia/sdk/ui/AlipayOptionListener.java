/*
 * Click handler for a payment-method option in a dialog: it shows the chosen method's label,
 * stores the method code and closes the dialog.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

/**支付宝支付回调*/
class AlipayOptionListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	final Dialog dialog;
	
	AlipayOptionListener(RechargeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	} 
	
	@Override
	public void onClick(View v) {
		activity.payWayView.setText("支付宝"); 
		// The code goes to the static currentActivity rather than the activity passed in, so the
		// two must be the same screen.
		RechargeActivity.currentActivity.payMethod = "zfb";
		dialog.dismiss();	
	}
}
