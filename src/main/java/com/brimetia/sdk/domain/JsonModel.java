package com.brimetia.sdk.domain;

import org.json.JSONObject;

/**
 * JSON模型接口
 */
public interface JsonModel {

	/** 从JSONObject中取属性 **/
	void fromJson(JSONObject obj);

	/** 将对象转成JSON格式字符串 **/
	String toJsonString();

}
