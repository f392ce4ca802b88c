/*
 * Sends the init request and keeps the ad link only from a successful answer, then fetches
 * customer-service data on the same thread whatever the init outcome.
 */
package com.brimetia.sdk;

import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** SDK 初始化: reports the start to the server, keeps the exit ad, then fetches the service tel and QQ */
class InitTask implements Runnable {
	final SDKManager manager;

	InitTask(SDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		ResultCode rc = GetDataImpl.getInstance(SDKManager.acontext).initSdk(SDKService.deviceMsg.imei, SDKService.gameId, SDKService.agent, SDKService.sdkVersion);
		if (rc != null && rc.code == 1 && rc.data != null && rc.data.length() > 0) {
			try {
				// optString leaves an empty link when img is missing, and an empty link turns the
				// ad tap into a no-op.
				Constants.img = new JSONObject(rc.data).optString("img");
			} catch (JSONException e) {
				Logger.msg("初始化数据异常");
			}
		}
		new TelAndQqFetcher(manager).run();
	}
}
