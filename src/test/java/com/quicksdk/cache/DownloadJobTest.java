/*
 * Checks DownloadCache against the server. A full download reports several progress messages and
 * then a finish that carries the file's path; a cancel reports cancelled and leaves no file
 * behind. The handler runs on the main looper and records what it receives into fields that the
 * tests poll.
 */
package com.quicksdk.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brimetia.sdk.SdkTestSupport;
import com.quicksdk.utility.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import vendorstub.VendorServer;

/** DownloadCache downloads a file into its cache dir through FileDownloader. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
	/**
	 * The server serves this path and keeps its bytes in server.state under /cache/sample.bin.
	 */
	private static final String URL = "http://files.vendor.example/cache/sample.bin";

	private VendorServer server;
	private DownloadCache cache;
	private int progressMessages;
	private int lastProgress;
	private int end;
	private Object endResult;

	@Before
	public void setUp() {
		server = SdkTestSupport.freshStart();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		cache = new DownloadCache(activity, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// arg1 counts the bytes received so far, so the last one equals the file length.
				// Any other code ends the download, as finished or cancelled; on finish, obj holds
				// the path.
				if (msg.what == FileDownloader.MSG_PROGRESS) {
					progressMessages++;
					lastProgress = msg.arg1;
				} else {
					end = msg.what;
					endResult = msg.obj;
				}
			}
		});
	}

	@Test
	public void downloadCompletesWithSizeAndBytes() throws Exception {
		byte[] expected = (byte[]) server.state.get("/cache/sample.bin");
		cache.startDownload(URL, "sample.bin");
		// Waits for the end message. Because end starts at 0, this relies on the end codes being
		// non-zero.
		SdkTestSupport.until(() -> end != 0);

		assertEquals(FileDownloader.MSG_FINISHED, end);
		File file = new File((String) endResult);
		assertEquals(new File(cache.cacheDir, "sample.bin"), file);
		assertTrue(cache.cacheDir.endsWith("/quicksdk/" + AppConfig.getInstance().getProductCode()));
		assertEquals(expected.length, cache.getTotalSize());
		assertEquals(expected.length, cache.getDownloadedSize());
		assertEquals(expected.length, lastProgress);
		assertTrue(progressMessages > 1);
		assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void cancelledDownloadLeavesNoFile() {
		cache.startDownload(URL, "sample.bin");
		// Cancelled right after starting, so the test expects fewer bytes downloaded than the
		// total size.
		cache.cancel();
		SdkTestSupport.until(() -> end != 0);

		assertEquals(FileDownloader.MSG_CANCELLED, end);
		assertFalse(cache.running);
		assertTrue(cache.getDownloadedSize() < cache.getTotalSize());
		assertFalse(new File(cache.cacheDir, "sample.bin").exists());
	}
}
