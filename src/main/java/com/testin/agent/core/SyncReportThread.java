/*
 * Differs from its parent only in failed, which also sets the reporter's reported flag after the
 * exception is reported.
 */
package com.testin.agent.core;

/**
 * Reports an uncaught crash (as AsyncReportThread does) while the crashing thread waits in
 * CrashReporter.sendSync.
 */
public class SyncReportThread extends AsyncReportThread {

	public SyncReportThread(CrashReporter reporter, int type, String exceptionName, String exceptionMessage) {
		super(reporter, type, exceptionName, exceptionMessage);
	}

	@Override
	void failed(Exception e) {
		// Super first, so the failure is reported before the flag releases the waiting crash
		// thread.
		super.failed(e);
		// sendSync waits for this flag.
		reporter.reported = true;
	}
}
