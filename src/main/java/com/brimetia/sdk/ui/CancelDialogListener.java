/*
 * Dialog button that clears useSdkPay and closes the dialog. With useSdkPay false,
 * CheckBindPhoneTask's callback skips the bind-phone dialog and goes straight to dispatchPay.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;

/**
 * 取消对话框按钮的监听事件
 */
class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final RechargeActivity activity;
	
	CancelDialogListener(RechargeActivity activity) {
		this.activity = activity;
	} 

	@Override
	public void onClick(DialogInterface dialog, int which) {															
		activity.useSdkPay = false;													                           	
		dialog.dismiss(); 		
	}

}
