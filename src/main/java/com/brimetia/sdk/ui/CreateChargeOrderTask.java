/*
 * Creates a charge order on the server in the background. On the UI thread it then either reports
 * failure or passes the returned order id and notify URL to startSignedPay. The request always
 * uses method zfb and type buycoin, with the amount from totalFee and the ids from SDKService's
 * static fields. The loading dialog is closed here only on failure; on success it stays up for
 * startSignedPay.
 */
package com.brimetia.sdk.ui;

import android.os.AsyncTask;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

//创建充值订单
class CreateChargeOrderTask extends AsyncTask<Void, Void, ResultCode>{

	final RechargeActivity activity;
	
	CreateChargeOrderTask(RechargeActivity activity) {
		this.activity = activity;
	} 

	@Override
	protected ResultCode doInBackground(Void... params) {
		return fetchChargeInfo();
	} 
	
	/**获取充值信息*/
	protected ResultCode fetchChargeInfo(Void... params) {
		ResultCode rc = null;
		try {
			GetDataImpl getdata = GetDataImpl.getInstance(activity);
			
			// Any exception here, including a null SDKService.userInfo, leaves rc null, which the
			// callback treats as a server error.
			rc = getdata.getChargeInfo(activity.coinName,
					SDKService.appId, SDKService.channelId, SDKService.serverId, 
					SDKService.roleId, activity.totalFee+"", SDKService.userInfo.userId, 
					"zfb", "buycoin");
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}
		
	@Override
	protected void onPostExecute(ResultCode rc) {
		onChargeInfoResult(rc);
	}
	
	/**充值信息回调*/
	protected void onChargeInfoResult(ResultCode rc) {
		super.onPostExecute(rc);
		// A null result or any nonzero code is a failure. The server's msg is shown when there is
		// a result, otherwise a generic retry message.
		if (rc == null || rc.code != 0) {
			// 关闭Loading对话框
			DialogUtil.dismissDialog();
			String msg = "服务端异常请稍候重试！";
			if (rc != null) {
				msg = rc.msg;
			}
			Util.showTextToast(activity, msg);
		} else {
				String respInfo = rc.data;
				try {
					JSONObject json = new JSONObject(respInfo);
					
					// Keys that are missing or JSON null become empty strings instead of failing
					// the parse.
					String order_id = json.isNull("order_id") ? "" : json.getString("order_id");
					String notify = json.isNull("notify_url") ? "" : json.getString("notify_url");
					
					activity.startSignedPay(order_id, notify);
				}catch(JSONException e) {
					e.printStackTrace();
					DialogUtil.dismissDialog();
					Util.showTextToast(activity, "服务端异常请稍候重试！");
				}
		}
	}
}
