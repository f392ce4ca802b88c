package com.brimetia.sdk.domain;

/**
 * 退出sdk回调方法
 */
public interface OnExitSDKListener {
	/**退出游戏**/
	public void exitGame();
}
