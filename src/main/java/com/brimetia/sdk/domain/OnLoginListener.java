package com.brimetia.sdk.domain;

/**
 * 登录回调信息
 */
public interface OnLoginListener {
	/**
	 * 登录成功回调
	 * 
	 * @param info
	 */
	public void loginSuccess(LogincallBack info);

	/**
	 * 切换用户
	 * 
	 * @param info
	 */
	public void switchAccount(LogincallBack info);

	/**
	 * 登录错误回调
	 * 
	 * @param msg
	 */
	public void loginError(LoginErrorMsg msg);

}
