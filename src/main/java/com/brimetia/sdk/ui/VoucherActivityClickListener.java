/*
 * Opens VoucherActivity for the current charge. It wraps the activity's parameter map in a
 * serializable DataMap under "map" and passes the amount under "money".
 */
package com.brimetia.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimetia.sdk.domain.DataMap;

class VoucherActivityClickListener implements View.OnClickListener {

	final ChargeActivity activity;
	
	VoucherActivityClickListener(final ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity, VoucherActivity.class);
		DataMap dataMap = new DataMap();
		dataMap.setMap(activity.map); // 需要传过去的参数,进行封装
		Bundle bundle = new Bundle();
		bundle.putSerializable("map", dataMap);
		intent.putExtras(bundle);
		intent.putExtra("money", activity.charge_money);
		// The result comes back to ChargeActivity.onActivityResult with request code 52, so both
		// sides must use that number.
		activity.startActivityForResult(intent, 52);
		
	}

}
