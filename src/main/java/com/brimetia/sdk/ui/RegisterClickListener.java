/*
 * Handles register-screen clicks by view id, looked up by name through MResource. The agreement
 * link pushes a new AgreementView onto the activity's view stack and gives it the activity's click
 * listener. The back icon pops the top view.
 */
package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.ui2.AgreementView;
import com.brimetia.sdk.util.MResource;

/**注册界面监听*/
class RegisterClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	} 
	 
	@Override
	public void onClick(View v) {
		if(v.getId() == MResource.getIdByName(activity, "id", "tv_user_aggrement")) {
			// 显示用户协议
			AgreementView agreementView = new AgreementView(activity);
			activity.pushView2Stack(agreementView.getView());
			agreementView.setClickListener(activity.clickListener);
		}else if(v.getId() == MResource.getIdByName(activity, "id", "iv_back")) {
			activity.popViewFromStack();
		}
	}
}
