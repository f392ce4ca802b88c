package com.testin.agent.core;

import com.testin.agent.data.CrashRecord;

/**
 * Reports an uncaught crash while the crashing thread waits in CrashReporter.sendSync. Type 0 (a
 * crash) becomes record type 10, type 1 (a caught exception) record type 11.
 */
public class SyncReportThread extends Thread {

	private final CrashReporter reporter;
	private final CrashRecord record;

	public SyncReportThread(CrashReporter reporter, int type, String exceptionName, String exceptionMessage) {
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
				CrashReporter.reportException(e);
				// sendSync waits for this flag.
				reporter.reported = true;
			}
		}
	}
}
