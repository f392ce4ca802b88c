/*
 * Holds one report entry as read-only fields. The time is copied from AgentUtils' shared report
 * time when the record is built, so a caller sets that time first or the record carries whichever
 * time was set last.
 */
package com.testin.agent.data;

import com.testin.agent.util.AgentUtils;

/**
 * One crash or caught exception to report. Type 10 is a crash ("submit"), type 11 a caught
 * exception ("exception"); the time is the report time set just before.
 */
public class CrashRecord {

	public static final int TYPE_CRASH = 10;
	public static final int TYPE_EXCEPTION = 11;

	/**
	 * Kept as a decimal string; CrashRecordUtils.saveToLocal parses it and compares it with
	 * TYPE_CRASH and TYPE_EXCEPTION.
	 */
	private final String type;
	private final String exceptionName;
	private final String exceptionMessage;
	private final long time;

	public CrashRecord(String type, String exceptionName, String exceptionMessage) {
		this.type = type;
		this.exceptionName = exceptionName;
		this.exceptionMessage = exceptionMessage;
		this.time = AgentUtils.getReportTime();
	}

	public String getType() {
		return type;
	}

	public String getExceptionName() {
		return exceptionName;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public long getTime() {
		return time;
	}
}
