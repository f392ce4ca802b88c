package com.brimetia.sdk.domain;

/**
 * 升级监听器
 */
public interface OnUpdateListener {
	/**
	 * 取消升级时调用
	 */
	public void UpdateCancel();

	/**
	 * 中断升级时调用
	 */
	public void UpdateAbort();
}
