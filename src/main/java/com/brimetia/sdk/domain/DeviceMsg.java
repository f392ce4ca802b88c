/*
 * Carries device and client details as public fields, with userUa defaulting to "aa" and
 * deviceType to 2.
 */
package com.brimetia.sdk.domain;

public class DeviceMsg {
	public String imei;
	public String deviceInfo;
	public String userIp;
	public String userUa="aa";
	public int deviceType = 2;
	@Override
	public String toString() {
		return "DeviceMsg [imeil=" + imei + ", deviceinfo="
				+ deviceInfo + ", userip=" + userIp + ", userua=" + userUa
				+ ", device=" + deviceType + "]";
	}
}
