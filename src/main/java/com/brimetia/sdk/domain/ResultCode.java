/*
 * Holds the fields of a server reply, filled from JSON by one parse method per reply shape. Each
 * method maps single-letter keys onto the shared public fields, so the same key means different
 * things per method: b is msg in parseCode but loginName in parseOrder. A missing or JSON-null key
 * gives 0, an empty string or 0L. A wrongly typed value throws JSONException, which is caught, so
 * fields parsed before it are updated and later ones keep their old values. Fields a method never
 * reads keep whatever an earlier parse stored.
 */
package com.brimetia.sdk.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode implements JsonModel {
	/**响应码**/
	public int code;
	/**数据对象**/
	public String data;
	/**消息**/
	public String msg;
	/**订单号**/
	public String orderId;
	/**账号**/
	public String loginName;
	/**用户id**/
	public String userId;
	/**密码**/
	public String password;
	/**签名**/
	public String sign;
	/**登陆时间**/
	public long loginTime;
	/**是否强制俊美**/
	public boolean isCm;
	/**公告内容**/
	public String noticeMsg;
	/**公告url**/
	public String noticeUrl;
	/**公告窗口大小比例**/
	public String noticeSize;
	/**版本更新信息**/
	public UpdateInfo updateInfo;
	
	/**微信公众号唯一支付ID**/
	public String mchId;
	/**随机字符串**/
	public String nonceStr;
	/**预支付ID**/
	public String prepayId;
	/**时间戳**/
	public String timeStamp;
	/**支付url**/
	public String url;

	@Override
	public String toJsonString() {
		return null;
	}

	@Override
	public void fromJson(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			userId = json.isNull("b") ? "" : json.getString("b");
			password = json.isNull("c") ? "" : json.getString("c");
			sign = json.isNull("d") ? "" : json.getString("d");
			// A blank string under e would make getLong throw, so it is mapped to 0 first; a
			// missing or JSON-null e falls through to the isNull test and also gives 0.
			loginTime = "".equals(json.optString("e")) ? 0L : json.isNull("e") ? 0L : json.getLong("e");
			msg = json.isNull("f") ? "" : json.getString("f");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	public void parseCode(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			msg = json.isNull("b") ? "" : json.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseOrder(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			loginName = json.isNull("b") ? "" : json.getString("b");
			userId = json.isNull("c") ? "" : json.getString("c");
			password = json.isNull("d") ? "" : json.getString("d");
			msg = json.isNull("e") ? "" : json.getString("e");
			sign = json.isNull("f") ? "" : json.getString("f");
			loginTime = json.isNull("g") ? 0L : json.getLong("g");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fullest reply shape: besides the login fields it reads the notice text, url and size, the
	 * isCm flag and an optional nested update object under j.
	 */
	public void parseDetail(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			loginName = json.isNull("b") ? "" : json.getString("b");// 是初始登录名称
			userId = json.isNull("c") ? "" : json.getString("c");
			password = json.isNull("d") ? "" : json.getString("d");
			sign = json.isNull("e") ? "" : json.getString("e");
			loginTime = json.isNull("f") ? 0L : json.getLong("f");
			// optString and optBoolean give an empty string or false for a missing key instead of
			// throwing.
			noticeUrl = json.optString("h");
			noticeMsg = json.optString("l");
			isCm = json.optBoolean("i");
			noticeSize = json.isNull("k") ? "" : json.getString("k");
			// updateInfo is rebuilt only when j holds a JSON object; any other value, or none,
			// leaves the previous updateInfo in place.
			if(json.opt("j") instanceof JSONObject){
				JSONObject obj = (JSONObject) json.opt("j");
				if(obj != null){
					updateInfo = new UpdateInfo();
					updateInfo.download = obj.optString("download");
					updateInfo.version = obj.optString("version");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseLogin(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			loginName = json.isNull("b") ? "" : json.getString("b");// loginName
			msg = json.isNull("c") ? "" : json.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseReceipt(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			orderId = json.isNull("b") ? "" : json.getString("b");
			msg = json.isNull("c") ? "" : json.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseStatus(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			msg = json.isNull("b") ? "" : json.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseToken(JSONObject json) {
		try {
			code =  json.isNull("a") ? 0 : json.getInt("a");
			data = json.isNull("b") ? "" : json.getString("b");
			msg =  json.isNull("c") ? "" : json.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parsePayInfo(JSONObject json) {
		try {
			code =  json.isNull("a") ? 0 : json.getInt("a");
			url =  json.isNull("b") ? "" : json.getString("b");
			msg  =  json.isNull("c") ? "" : json.getString("c");
			orderId =  json.isNull("d") ? "" : json.getString("d");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The only parser that uses the full key names code, data and msg instead of single letters.
	 */
	public void parseResponse(JSONObject json) {
		try {
			code =  json.isNull("code") ? 0 : json.getInt("code");
			data = json.isNull("data") ? "" : json.getString("data");
			msg =  json.isNull("msg") ? "" : json.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseId(JSONObject json){
		try {
			code =  json.isNull("a") ? 0 : json.getInt("a");
			msg =  json.isNull("b") ? "" : json.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lists most fields, password and sign included as they are; noticeMsg is left out.
	 */
	@Override
	public String toString() {
		return "ResultCode [code=" + code + ", data=" + data + ", orderid="
				+ orderId + ", loginName=" + loginName + ", userid=" + userId
				+ ", password=" + password + ", sign=" + sign + ", logintime="
				+ loginTime + ", msg=" + msg
				+ ", mch_id=" + mchId + ", nonce_str=" + nonceStr
				+ ", prepay_id=" + prepayId + ", time_stamp=" + timeStamp
				+ ", url=" + url
				+ ", noticeUrl=" + noticeUrl + ", isCM=" + isCm + ", updateInfo="
				+ updateInfo + ", noticeSize="
				+ noticeSize + "]";
	}
	
}
