/*
 * Plain mutable holder for one batch message, filled through the setters and serialised by toJson;
 * CrashRecordUtils.saveToLocal fills one from a crash record before storing it.
 */
package com.testin.agent.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of a crash report batch: {"action": ..., "data": {...}}. A message without action
 * or data leaves the key out.
 */
public class ReportMessage {

	private String action;
	private JSONObject data;

	public void setAction(String action) {
		this.action = action;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public String getAction() {
		return action;
	}

	public JSONObject getData() {
		return data;
	}

	/**
	 * Builds a new outer object from the current fields on every call, so a later setter changes
	 * only later output.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.putOpt("action", action);
			json.putOpt("data", data);
		} catch (JSONException e) {
			// putOpt only throws for non-finite numbers
		}
		return json;
	}
}
