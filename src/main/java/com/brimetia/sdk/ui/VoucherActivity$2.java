package com.brimetia.sdk.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Util;

/**
 * Sends the charge request in the background. On code 0 it returns the response data and the
 * voucher id with result code 200 and closes the screen.
 */
class VoucherActivity$2 extends AsyncTask<Void, Void, ResultCode> {
	final VoucherActivity activity;
	final String token;
	final int amount;
	final String key;
	final int voucherId;
	
	VoucherActivity$2(VoucherActivity activity, String token, int amount, String key, int voucherId) {
		this.activity = activity;
		this.token = token;
		this.amount = amount;
		this.key = key;
		this.voucherId = voucherId;
	}

	protected ResultCode doInBackground(Void... params) {

		ResultCode code = GetDataImpl.getInstance(activity).backToCharge(token, amount, key, voucherId);
		return code;
	}

	protected void onPostExecute(ResultCode result) {
		super.onPostExecute(result);
		try {
			// Any other code, or a null result, leaves the screen open.
			if (result != null && result.code == 0) {
				String msg = result.data;

				Intent intent = new Intent(activity, ChargeActivityNew.class);
				intent.putExtra("data", msg);
				intent.putExtra("voucherid", voucherId);
				activity.setResult(200, intent);
				activity.finish();
			} else {
				String msg = result == null ? "服务端异常请稍候重试！" : result.msg;
				Util.showTextToast(activity, msg);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
