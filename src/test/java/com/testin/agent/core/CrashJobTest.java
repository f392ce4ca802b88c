/*
 * Checks the crash reporter that CrashHandler.init installs as the default uncaught-exception
 * handler. Crashes in throwaway threads go to the server in batches. A crash that cannot be
 * posted, because there is no network or the server refuses it, is kept in CrashDatabase and sent
 * with the next crash. newProcess imitates a restart by clearing CrashReporter's instance and
 * installing it again, so pending reports survive only through the database. setUp and tearDown
 * save and restore the JVM-wide default handler around each test.
 */
package com.testin.agent.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.util.CrashHandler;
import com.testin.agent.data.CrashDatabase;
import com.testin.agent.model.ReportMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import vendorstub.VendorServer;

/** Crashes reported by the agent that SDKManager installs, or kept until the next report. */
@RunWith(RobolectricTestRunner.class)
public class CrashJobTest {
	private VendorServer server;
	private Application app;
	private ConnectivityManager cm;
	private NetworkInfo network;
	private Thread.UncaughtExceptionHandler before;

	@Before
	public void setUp() throws Exception {
		server = SdkTestSupport.freshStart();
		app = RuntimeEnvironment.getApplication();
		cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after a test switches it off.
		network = cm.getActiveNetworkInfo();
		before = Thread.getDefaultUncaughtExceptionHandler();
		// The agent passes a crash on to the handler it replaced: none here.
		Thread.setDefaultUncaughtExceptionHandler(null);
		// Cleared so that each test's reporter is newly installed, not one left by an earlier
		// test.
		SdkTestSupport.clear(CrashReporter.class, "instance");
	}

	@After
	public void tearDown() throws Exception {
		SdkTestSupport.clear(CrashReporter.class, "instance");
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Test
	public void crashWithNetworkDownIsKeptAndPostedWithTheNextCrash() throws Exception {
		// startDemo is expected to install the reporter through its init path.
		SdkTestSupport.startDemo(server);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);

		// With no active network the crash is only stored, not posted.
		shadowOf(cm).setActiveNetworkInfo(null);
		crashThread("first crash");
		assertTrue(batches().isEmpty());
		assertTrue(pending().getData().getString("et").contains("first crash"));

		shadowOf(cm).setActiveNetworkInfo(network);
		// A new reporter finds the stored crash in the database; the second crash then goes out in
		// one batch with it, the new crash first.
		newProcess();
		crashThread("second crash");
		// The crashing thread waited for the post.
		assertEquals(1, batches().size());
		JSONArray batch = batches().get(0);
		assertEquals(2, batch.length());
		assertEquals("submit", batch.getJSONObject(0).getString("action"));
		assertTrue(et(batch, 0).contains("second crash"));
		assertTrue(et(batch, 1).contains("first crash"));
		assertEquals(app.getPackageName(), batch.getJSONObject(0).getJSONObject("data").getString("pn"));
		assertNull(pending());
	}

	@Test
	public void refusedCrashIsKeptAndTheRefusedPendingOneStays() throws Exception {
		// While refuse is set, each batch reaches the server and is recorded in crash.batches, but
		// is refused.
		server.state.put("crash.refuse", true);
		newProcess();
		crashThread("A");
		newProcess();
		crashThread("B");
		// Two batches were recorded; the second carried B first and A second.
		assertEquals(2, batches().size());
		assertTrue(et(batches().get(1), 1).contains("A"));

		server.state.put("crash.refuse", false);
		newProcess();
		crashThread("C");
		JSONArray sent = batches().get(2);
		// With refuse off, C is sent with A, not B: each post takes one kept report along, the
		// oldest first.
		assertTrue(et(sent, 0).contains("C") && et(sent, 1).contains("A"));
		// A went out accepted; B, refused with it, is next.
		assertTrue(pending().getData().getString("et").contains("B"));
	}

	@Test
	public void sendAsyncReturnsAtOnce() throws Exception {
		CrashReporter reporter = newProcess();
		// Hold the report back: sendAsync must not wait for it.
		synchronized (reporter) {
			Thread caller = new Thread(() -> reporter.sendAsync(1, "caught exception", "msg"));
			caller.start();
			// The caller gets 5 seconds. It is dead by then although the monitor is still held,
			// which shows that sendAsync handed the report to another thread.
			caller.join(5000);
			assertFalse(caller.isAlive());
			assertTrue(batches().isEmpty());
		}
		// Once the monitor is released, the report goes out, and reported marks it as done.
		SdkTestSupport.until(() -> reporter.reported);
		JSONArray batch = batches().get(0);
		assertEquals("exception", batch.getJSONObject(0).getString("action"));
		assertEquals("msg", batch.getJSONObject(0).getJSONObject("data").getString("em"));
	}

	/** A new process: the agent installed afresh, as SDKManager.init installs it. */
	private CrashReporter newProcess() throws Exception {
		SdkTestSupport.clear(CrashReporter.class, "instance");
		// init is expected to install a new CrashReporter as the default handler; the cast fails
		// if it installed anything else.
		CrashHandler.getInstance().init(app, "");
		return (CrashReporter) Thread.getDefaultUncaughtExceptionHandler();
	}

	private static void crashThread(String message) throws InterruptedException {
		// The exception is uncaught, so the default handler gets it on this same thread.
		Thread t = new Thread(() -> {
			throw new IllegalStateException(message);
		});
		t.start();
		// Waits up to 30 seconds because the handler posts from the dying thread before it ends;
		// if the thread is still alive after that, the test fails.
		t.join(30000);
		assertFalse(t.isAlive());
	}

	@SuppressWarnings("unchecked")
	private List<JSONArray> batches() {
		// crash.batches is absent until the server receives its first post, and is then read as an
		// empty list.
		Object list = server.state.get("crash.batches");
		return list == null ? Collections.<JSONArray>emptyList() : (List<JSONArray>) list;
	}

	private static String et(JSONArray batch, int i) throws JSONException {
		return batch.getJSONObject(i).getJSONObject("data").getString("et");
	}

	private ReportMessage pending() {
		// A new CrashDatabase each time, so only what was stored is seen; null means nothing is
		// pending.
		return new CrashDatabase(app).loadPending();
	}
}
