package com.quicksdk.apiadapter.youxiajingling;

/**
 * 单例模式
 * 持有者类实现单例模式
 */
class PayAdapter$AdapterHolder {
	/**
	 * Built on the first getInstance call. Class initialization runs this only once, even across
	 * threads.
	 */
	static PayAdapter instance = new PayAdapter();

	private PayAdapter$AdapterHolder() {
	}
}
