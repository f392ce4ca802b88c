package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.SDKService;

/**
 * Commit listener. It saves the current pick in the static index so the next opening can restore
 * it. It sends voucher id 0 when nothing is selected.
 */
class VoucherActivity$1 implements View.OnClickListener {
	final VoucherActivity activity;
	
	VoucherActivity$1(VoucherActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		VoucherActivity.index = activity.curSelectIndex;
		if (null == activity.voucherInfo) {
			activity.backToCharge(SDKService.userInfo.userId, activity.money, SDKService.key, 0);
		} else {
			activity.backToCharge(SDKService.userInfo.userId, activity.money, SDKService.key, activity.voucherInfo.voucherId);
		}

	}
}
