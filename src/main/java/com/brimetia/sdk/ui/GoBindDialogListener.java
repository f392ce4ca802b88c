/*
 * Dialog button that opens BindMobileActivity for the current user. It passes
 * SDKService.userInfo.userId as the username extra, which SendSmsTask later sends with the SMS
 * request. The dialog is not dismissed here.
 */
package com.brimetia.sdk.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimetia.sdk.SDKService;

/**
 * 确定绑定对话框按钮的监听事件
 */
class GoBindDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final RechargeActivity activity;
	
	GoBindDialogListener(RechargeActivity activity) {
		this.activity = activity;
	} 

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//进入绑定手机界面
		Intent intent = new Intent(activity, BindMobileActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		intent.putExtra("username", SDKService.userInfo.userId);
		activity.startActivity(intent);
	}

}
