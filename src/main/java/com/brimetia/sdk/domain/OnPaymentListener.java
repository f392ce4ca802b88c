package com.brimetia.sdk.domain;

/**
 * 支付回调信息
 */
public interface OnPaymentListener {
	/**
	 * 支付成功回调
	 * 
	 * @param info
	 */
	public void paymentSuccess(PaymentCallbackInfo info);

	/**
	 * 支付取消回调
	 */
	public void paymentCancel();

	/**
	 * 支付失败回调
	 * 
	 * @param info
	 */
	public void paymentError(PaymentErrorMsg info);

}
