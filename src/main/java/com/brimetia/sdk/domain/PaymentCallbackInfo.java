/*
 * Carries the message and amount passed to a successful payment callback.
 */
package com.brimetia.sdk.domain;

public class PaymentCallbackInfo {
	/** 消息内容*/
	public String msg;
	/** 支付金额*/
	public double money;
}
