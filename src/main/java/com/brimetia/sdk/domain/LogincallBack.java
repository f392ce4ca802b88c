/*
 * Holds the username, login timestamp and signature passed to OnLoginListener callbacks, with a
 * readable toString.
 */
package com.brimetia.sdk.domain;

/**
 * 回调用户信息
 */
public class LogincallBack {
	/**
	 * 用户名
	 */
	public String username;
	
	/**
	 * 时间戳 
	 */
	public long logintime;
	
	/**
	 * 签名
	 */
	public String sign;

	@Override
	public String toString() {
		return "LogincallBack [username=" + username + ", logintime="
				+ logintime + ", sign=" + sign + "]";
	}
}
