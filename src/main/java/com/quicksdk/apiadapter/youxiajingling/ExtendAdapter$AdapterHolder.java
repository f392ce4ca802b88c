package com.quicksdk.apiadapter.youxiajingling;

/**
 * 单例模式
 * 持有者类实现单例模式
 */
class ExtendAdapter$AdapterHolder {
	/**
	 * Built on the first getInstance call. Class initialization runs this only once, even across
	 * threads.
	 */
	static ExtendAdapter instance = new ExtendAdapter();

	private ExtendAdapter$AdapterHolder() {
	}
}
