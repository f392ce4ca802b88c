/*
 * Requests a bind verification SMS for the activity's username and phone off the UI thread. Then,
 * on the UI thread, it closes the loading dialog and updates the form. On success it disables the
 * request button and phone field and posts the activity's runnable after one second to start the
 * countdown. A false result is reported as the phone already being bound.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

/**短信发送任务*/
class SendSmsTask extends AsyncTask<Void, Void, Boolean> {

	final BindMobileActivity activity;
	
	final String phone;
	
	SendSmsTask(BindMobileActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	} 
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return sendSms();
	}
	
	protected Boolean sendSms(Void... params) {
		GetDataImpl getdata = GetDataImpl.getInstance(activity);
		boolean result = getdata.notifyServerSendSMS(activity.username, phone, null, "bind");
		return result;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onSmsSent(result);
	}

	/**短信发送回调*/
	protected void onSmsSent(Boolean result) {
		try {
			// Wrapped so that an exception while closing the dialog cannot stop the result from
			// being handled.
			DialogUtil.dismissDialog();
		}catch(Exception e) {
			e.printStackTrace();
		}
		if(result) {
			Util.showTextToast(activity,"验证码已发送至您手机");
			//禁用获取按钮，输入框
			activity.btn_timer.setEnabled(false);	
			activity.et_bind_phone.setEnabled(false);
			activity.handler.postDelayed(activity.runnable, 1000);							
		}
		else {
			Util.showTextToast(activity,"该手机号已被绑定");				
		}
	}
}
