/*
 * Click listener for the recharge screen's close button; it finishes RechargeActivity with no
 * payment step.
 */
package com.brimetia.sdk.ui;

import android.view.View;

/**关闭按钮*/
class RechargeCloseListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	RechargeCloseListener(RechargeActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v)  {
		activity.finish();
	}
}
