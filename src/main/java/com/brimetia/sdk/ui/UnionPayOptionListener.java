/*
 * Click handler for the union option: it shows its label, stores the method code "union" on the
 * current recharge activity and closes the option dialog.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

/**银联支付回调*/
class UnionPayOptionListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	final Dialog dialog;
	
	UnionPayOptionListener(RechargeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	} 
	
	@Override
	public void onClick(View v) {
		activity.payWayView.setText("银联"); 	
		RechargeActivity.currentActivity.payMethod = "union";
		dialog.dismiss();	
	}
}
