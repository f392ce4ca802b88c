/*
 * Maps a CrashRecord to the JSON data of a report message and, through saveToLocal, stores that
 * message in CrashDatabase. Crash data is the exception data plus the device model, the OS release
 * and, once the shared context is set, the package name; the keys are short codes such as ak, tm,
 * et and em.
 */
package com.testin.agent.util;

import android.content.Context;
import android.os.Build;

import com.testin.agent.core.AgentGlobals;
import com.testin.agent.data.CrashDatabase;
import com.testin.agent.data.CrashRecord;
import com.testin.agent.model.ReportMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns crash records into report data, and keeps them locally when they cannot be sent. */
public class CrashRecordUtils {

	/** Data of a crash ("submit"): the exception and the device and app it happened on. */
	public static JSONObject buildSubmitData(CrashRecord record) {
		// Starts from the exception fields, so both kinds share those keys and values.
		JSONObject data = buildExceptionData(record);
		try {
			data.put("dm", Build.MODEL);
			data.put("ov", Build.VERSION.RELEASE);
			if (AgentGlobals.context != null) {
				data.put("pn", AgentGlobals.context.getPackageName());
			}
		} catch (JSONException e) {
		}
		return data;
	}

	/** Data of a caught exception ("exception"). */
	public static JSONObject buildExceptionData(CrashRecord record) {
		JSONObject data = new JSONObject();
		try {
			// JSONObject.put with a null value drops the key, so a null app key, name or message
			// is left out rather than written as null.
			data.put("ak", AgentGlobals.appKey);
			data.put("tm", record.getTime());
			data.put("et", record.getExceptionName());
			data.put("em", record.getExceptionMessage());
		} catch (JSONException e) {
		}
		return data;
	}

	/**
	 * Keeps the record in the crash database as the message it would have been sent as. Never
	 * throws.
	 */
	public static void saveToLocal(Context context, CrashRecord record) {
		try {
			ReportMessage message = new ReportMessage();
			// The type string is parsed and unboxed; a null or non-numeric type throws
			// NumberFormatException, which the catch below swallows, so nothing is stored.
			switch (Integer.valueOf(record.getType())) {
			case CrashRecord.TYPE_CRASH:
				message.setAction("submit");
				message.setData(buildSubmitData(record));
				break;
			case CrashRecord.TYPE_EXCEPTION:
				message.setAction("exception");
				message.setData(buildExceptionData(record));
				break;
			default:
				break;
			}
			new CrashDatabase(context).save(message);
		} catch (Exception e) {
		}
	}
}
