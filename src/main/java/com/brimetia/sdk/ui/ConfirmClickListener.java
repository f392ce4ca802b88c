/*
 * Confirm button that opens the recharge activity's charge dialog and does nothing else.
 */
package com.brimetia.sdk.ui;

import android.view.View;

/**确认按钮监听*/
class ConfirmClickListener implements View.OnClickListener {
	
	final RechargeActivity activity;
	
	ConfirmClickListener(RechargeActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v) {
		activity.showChargeDialog(); 
	}
}
