package com.quicksdk.apiadapter.youxiajingling;

/**
 * 单例模式
 * 持有者类实现单例模式
 */
class SdkAdapter$AdapterHolder {
	/**
	 * Built on the first getInstance call. Class initialization runs this only once, even across
	 * threads.
	 */
	static SdkAdapter instance = new SdkAdapter();

	private SdkAdapter$AdapterHolder() {
	}
}
