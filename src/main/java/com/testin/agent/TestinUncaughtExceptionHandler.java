/*
 * Declares a single no-argument callback; implementations get no exception or thread, only the
 * signal to run.
 */
package com.testin.agent;

/**
 * Called by CrashReporter, in place of the handler that was installed before it, once a crash has
 * been reported.
 */
public interface TestinUncaughtExceptionHandler {

	void testinUncaughtException();
}
