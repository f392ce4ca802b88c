/*
 * Turns a payment result string (message what 1000) into a toast. On success it also finishes the
 * recharge activity with result code 200. The activity is held through a WeakReference, so a
 * message that arrives after the activity is collected is dropped. Other message codes are
 * ignored.
 */
package com.brimetia.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.Logger;
import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;

/**异步回调处理*/
class PaymentResultHandler extends Handler {
	
	private WeakReference activityRef;
	
	public PaymentResultHandler(Context activity) {
		activityRef = new WeakReference(activity);
	} 
	
	@Override
	public void handleMessage(Message msg) {		
		RechargeActivity activity = (RechargeActivity)activityRef.get();
		if(null != activity) {
			switch (msg.what) {
				// 支付结果
				case 1000: {
					//关闭Loading对话框
					DialogUtil.dismissDialog(); 
					String resultInfo = (String) msg.obj;
					String resultStatus = null;
					if(resultInfo != null) {
						// The string is split on ';', and the status is the text between the first
						// '{' and the last '}' of the first part, e.g. a first part of
						// status={9000} yields 9000.
						String[] resultItem = resultInfo.split(";");
						String status = resultItem[0];
						resultStatus = status.substring(status.indexOf("{") + 1, status.lastIndexOf("}"));
						resultItem[1].substring(resultItem[1].indexOf("{") + 1, resultItem[1].lastIndexOf("}"));
						// Any status other than 9000 shows a failure toast and leaves the activity
						// open so the user can retry.
						if (Integer.parseInt(resultStatus) == 9000) { 
							//判断resultStatus 为“9000”则代表支付成功
							Util.showTextToast(activity,"支付成功! 金额"+activity.totalFee); 
							activity.setResult(200);	
							activity.finish();
						} 
						else {
							// 判断resultStatus 为非“9000”则代表支付失败
							Util.showTextToast(activity,"支付失败! 金额"+activity.totalFee); 
						}
					}
					else {
						// A null result string is shown as no response, with the same amount.
						Util.showTextToast(activity,"支付没有响应! 金额"+activity.totalFee); 
					}
					Logger.msg("result:"+resultInfo);
					break;
			}
			default:
			break;
		}
	  }
	}
}
