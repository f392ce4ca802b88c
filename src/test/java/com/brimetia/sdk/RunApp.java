/*
 * Runs AppLauncher through JUnitCore, prints any failures, and turns the outcome into the process
 * exit code.
 */
package com.brimetia.sdk;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * main() for `mvn -q test-compile exec:java`: runs AppLauncher under Robolectric.
 * Ends with System.exit: Robolectric leaves a non-daemon "SDK 35 Main Thread" behind, and
 * exec:java would otherwise wait for it forever.
 */
public final class RunApp {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(AppLauncher.class);
    // JUnitCore.run attaches no listener, so failures are printed here or not at all.
    for (Failure f : r.getFailures()) {
      System.err.println(f.getTestHeader() + ": " + f.getTrace());
    }
    // Flushed before System.exit so no buffered output is lost.
    System.out.flush();
    System.err.flush();
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
