/*
 * Click handler for the card option: it shows its label, stores the method code "card" on the
 * current recharge activity and closes the option dialog.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

/**骏卡支付选项监听*/
class CardPayOptionListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	final Dialog dialog;
	
	CardPayOptionListener(RechargeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	} 
	
	@Override
	public void onClick(View v) {
		activity.payWayView.setText("骏卡"); 
		RechargeActivity.currentActivity.payMethod = "card";
		dialog.dismiss();	
	}
}
