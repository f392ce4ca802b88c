package com.brimetia.sdk.ui;

import android.view.View;

/**关闭按钮2*/
class CloseClickListener2 implements View.OnClickListener {

	final RechargeActivity activity;
	
	CloseClickListener2(RechargeActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v)  {
		activity.finish();
	}
}
