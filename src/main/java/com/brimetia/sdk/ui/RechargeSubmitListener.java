/*
 * Works out the charge amount and submits the order. Mode 0 means a custom amount read from the
 * input; any other mode value is itself the preset amount, e.g. mode 100 charges 100. The amount
 * must be between 1 and 100000, or a toast is shown and nothing is submitted.
 */
package com.brimetia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.Util;

/**提交订单按钮监听*/
class RechargeSubmitListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	RechargeSubmitListener(RechargeActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v) {
		if(activity.mode == 0) {
			String tempText = activity.amountInput.getText().toString().trim();
			if(TextUtils.isEmpty(tempText)) {
				Util.showTextToast(activity, "请输入金额");
				return;
			}
			else {			
				activity.totalFee = Integer.parseInt(activity.amountInput.getText().toString().trim()); 			
			}
		}
		else {
			activity.totalFee = activity.mode; 
		}
		if(activity.totalFee <= 0) {
			Util.showTextToast(activity,"充值金额必须大于0");
			return;			
		}
		if(activity.totalFee > 100000) {
			Util.showTextToast(activity,"单笔金额不能超过十万");
			return;					
		}
		activity.submitOrder(SDKService.userInfo.userId);
	}
}
