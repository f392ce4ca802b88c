/*
 * Carries the error code, amount and message passed to a failed payment callback.
 */
package com.brimetia.sdk.domain;

public class PaymentErrorMsg {
	public int code;    // 错误代码
	public double money;
	public String msg;
}
