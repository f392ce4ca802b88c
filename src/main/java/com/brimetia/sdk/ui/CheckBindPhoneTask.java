/*
 * Asks the server, off the UI thread, whether a phone is bound for the current app. Then, on the
 * UI thread, it closes the loading dialog and picks the next payment step. The bind-phone dialog
 * is shown only when useSdkPay is set and the phone is not bound; every other case goes to
 * dispatchPay.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;

/**检查手机绑定任务*/
class CheckBindPhoneTask extends AsyncTask<Void, Void, Boolean> {

	final RechargeActivity activity;
	
	final String phone;
	
	CheckBindPhoneTask(RechargeActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	} 
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return checkBindPhone();
	}
	
	/**检查手机号是否绑定*/
	protected Boolean checkBindPhone(Void... params)  {
		GetDataImpl getdata = GetDataImpl.getInstance(activity);
		// isBindPhoneResult gives a primitive boolean, so the Boolean handed to onPostExecute is
		// never null.
		boolean result = getdata.isBindPhoneResult(phone, SDKService.appId);
		return result;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onBindCheckResult(result);
	}
	
	/**检查绑定回调*/
	protected void onBindCheckResult(Boolean result) {
		DialogUtil.dismissDialog();
		
		if(activity.useSdkPay && !result) {		
			activity.showBindPhoneDialog();
		}
		else {
			activity.dispatchPay();
		}
	}
}
