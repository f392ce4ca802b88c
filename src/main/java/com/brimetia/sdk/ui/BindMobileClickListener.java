/*
 * Checks the bind-phone form before submitting. The phone must pass Util.isMobileNum, the code
 * must be non-empty and the activity's time must still be above zero. The first failed check shows
 * a toast and stops; otherwise bind is called with the phone and code.
 */
package com.brimetia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.brimetia.sdk.util.Util;

/**绑定手机提交监听*/
class BindMobileClickListener implements View.OnClickListener {

	final BindMobileActivity activity;
	
	BindMobileClickListener(BindMobileActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v) {
		String code = activity.et_code.getText().toString().trim();
		String bind_phone = activity.et_bind_phone.getText().toString().trim();
		if(!Util.isMobileNum(bind_phone)) {
			Util.showTextToast(activity,"请输入正确的手机号码");
			return ;
		}
		if(TextUtils.isEmpty(code)) {
			Util.showTextToast(activity,"验证码不能为空");
			return ;
		}
		if(activity.time <= 0) {
			Util.showTextToast(activity,"验证码超时");
			return ;				
		}
		activity.bind(bind_phone, code);
	}

}
