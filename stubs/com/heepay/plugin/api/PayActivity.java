/*
 * A stand-in for the Heepay plugin's pay screen (see HeepayPlugin): it answers at once with the extras "respCode"
 * ("01" paid, "-1" not) and "respMessage", and closes.
 */
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String params = getIntent().getStringExtra("params");
		boolean token = params != null && !params.isEmpty() && !params.startsWith(",");
		boolean paid = token && HeepayPlugin.takePaid();
		Intent data = new Intent();
		data.putExtra("respCode", paid ? "01" : "-1");
		data.putExtra("respMessage", paid ? "支付成功" : token ? "用户取消支付" : "订单信息错误");
		setResult(RESULT_OK, data);
		finish();
	}
}
