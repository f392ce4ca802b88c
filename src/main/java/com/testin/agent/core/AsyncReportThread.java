/*
 * Builds one CrashRecord in the constructor and hands it to the reporter's handleReport on its own
 * thread, holding the reporter's lock for the whole call. Any exception from the report goes to
 * failed, which subclasses override to add steps.
 */
package com.testin.agent.core;

import com.testin.agent.data.CrashRecord;

/**
 * Reports in the background for CrashReporter.sendAsync; nobody waits for it. Type 0 (a crash)
 * becomes record type 10, type 1 (a caught exception) record type 11.
 */
public class AsyncReportThread extends Thread {

	final CrashReporter reporter;
	private final CrashRecord record;

	public AsyncReportThread(CrashReporter reporter, int type, String exceptionName, String exceptionMessage) {
		this.reporter = reporter;
		this.record = new CrashRecord(String.valueOf(CrashRecord.TYPE_CRASH + type), exceptionName,
				exceptionMessage);
	}

	@Override
	public void run() {
		// One report at a time, so a pending record is not sent twice.
		synchronized (reporter) {
			try {
				reporter.handleReport(record);
			} catch (Exception e) {
				failed(e);
			}
		}
	}

	/** A report that threw. */
	void failed(Exception e) {
		CrashReporter.reportException(e);
	}
}
