/*
 * Click handler for the wx option: it shows its label, stores the method code "wx" on the current
 * recharge activity and closes the option dialog.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;

/**微信支付监听*/
class WechatOptionListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	final Dialog dialog;
	
	WechatOptionListener(RechargeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	} 
	
	@Override
	public void onClick(View v) {
		activity.payWayView.setText("微信"); 
		RechargeActivity.currentActivity.payMethod = "wx";
		dialog.dismiss();	
	}
}
