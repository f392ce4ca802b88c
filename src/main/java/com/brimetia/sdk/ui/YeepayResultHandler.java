/*
 * Delivers web payment results to the static ChargeActivity.paymentListener. For what 0 it builds
 * a PaymentCallbackInfo, stores it on the activity and reports success. For what 1 it builds a
 * PaymentErrorMsg and reports an error. Both carry chargeMoney and the alert text without its
 * leading digit.
 */
package com.brimetia.sdk.ui;

import android.os.Handler;
import android.os.Message;

import com.brimetia.sdk.domain.PaymentCallbackInfo;
import com.brimetia.sdk.domain.PaymentErrorMsg;

/**易宝结果处理*/
class YeepayResultHandler extends Handler {	
	
	final YeepayActivity activity;
	
	YeepayResultHandler(YeepayActivity activity) {
		this.activity = activity;	
	} 
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			//0 - success
			case 0: { 
				activity.paymentInfo = new PaymentCallbackInfo();
				activity.paymentInfo.money = activity.chargeMoney;
				activity.paymentInfo.msg = (String)msg.obj;
				ChargeActivity.paymentListener.paymentSuccess(activity.paymentInfo);
				break;
			}
			case 1: {
				//1 - error
				PaymentErrorMsg msg1 = new PaymentErrorMsg();
				msg1.msg = (String)msg.obj;
				msg1.money = activity.chargeMoney;
				ChargeActivity.paymentListener.paymentError(msg1);
				break;
			}
		}
	}

}
