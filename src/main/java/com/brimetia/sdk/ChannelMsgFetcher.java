/*
 * Runnable that asks GetDataImpl for channel information using SDKService's static context and
 * request, storing the reply in SDKService.channelMsg.
 */
package com.brimetia.sdk;

import com.brimetia.sdk.util.GetDataImpl;

/** 渠道获取器 */
class ChannelMsgFetcher implements Runnable {
	final SDKService service;

	ChannelMsgFetcher(SDKService service) {
		this.service = service;
	}

	@Override
	public void run() {
		SDKService.channelMsg = GetDataImpl.getInstance(SDKService.context).getChannelMsg(SDKService.channelRequest);
	}
}
