/*
 * Runnable that triggers GetDataImpl's support phone and QQ lookup; the call's return value, if
 * any, is not kept here.
 */
package com.brimetia.sdk;

import com.brimetia.sdk.util.GetDataImpl;

/** 获取客服电话和qq */
class TelAndQqFetcher implements Runnable {
	final SDKManager manager;

	TelAndQqFetcher(SDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		GetDataImpl.getInstance(SDKManager.acontext).getTelAndQQ();
	}
}
