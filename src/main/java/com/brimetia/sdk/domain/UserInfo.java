/*
 * Holds the current player's account data and builds the short-keyed JSON bodies for the device,
 * token and login requests. Each builder mixes its own fields with the shared ids in SDKService,
 * so those ids must be filled in first.
 */
package com.brimetia.sdk.domain;

import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.SDKService;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements JsonModel {

	/**用户id**/
	public String userId;
	/**用户名**/
	public String loginName;
	/**用户密码**/
	public String password;
	/**是否记住密码**/
	public int rememberPwd = 0;
	/**设备类型**/
	public int deviceType = 2;
	/**设备唯一标示**/
	public String imei;
	/**设备信息**/
	public String deviceInfo;
	/**sdk版本号**/
	public String agent;

	@Override
	public String toJsonString() {
		return null;
	}

	@Override
	public void fromJson(JSONObject json) {

	}

	/**
	 * A null field drops its key, since org.json's put removes the mapping for a null value; for
	 * example, an unset imei leaves no "e" key.
	 */
	public JSONObject toDeviceJson() {
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject();
			json.put("c", deviceType);// 设备类型
			json.put("d", SDKService.gameId);// 游戏ID
			json.put("e", imei);// 设备唯一标示
			json.put("f", agent);// sdk号
			json.put("g", SDKService.channelId);// 分包号
			json.put("h", deviceInfo);// 设备信息
			json.put("packageName", SDKManager.packageName);// 游戏包名
			// A literal that is separate from SDKService.sdkVersion.
			json.put("version", 250);//sdk 版本号
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public JSONObject toTokenJson() {
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject();
			json.put("a", SDKService.channelId);// 分包号
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * The keys differ from toDeviceJson: here "c" is the game id and "d" the device id, so the
	 * letter keys are not shared across requests.
	 */
	public JSONObject toLoginJson() {
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject();
			json.put("a", userId);// 用户id
			json.put("b", deviceType);// 设备类型
			json.put("c", SDKService.gameId);// 游戏ID
			json.put("d", imei);// 设备唯一标示
			json.put("e", agent);// sdk号
			json.put("f", SDKService.channelId);// 分包号
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		return "UserInfo [userid=" + userId + ", loginname=" + loginName
				+ ", password=" + password + ", isrpwd=" + rememberPwd
				 + ",device=" + deviceType + ", imeil="
				+ imei + ", deviceinfo=" + deviceInfo + ", agent=" + agent
				+ "]";
	}
}
