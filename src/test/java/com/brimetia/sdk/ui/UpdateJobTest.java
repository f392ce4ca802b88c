/*
 * Covers the update path. SDKActivity's init sends the current version to the server and starts
 * UpdateActivity only when a different version is published. UpdateActivity then downloads the APK
 * into external storage behind a progress bar and offers to install it. Each test publishes
 * through UpdateRoutes on a fresh server or points UpdateActivity at a URL directly, and marks
 * external storage as mounted before a download.
 */
package com.brimetia.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.brimetia.sdk.SDKActivity;
import com.brimetia.sdk.SdkTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import vendorstub.UpdateRoutes;
import vendorstub.VendorServer;

/** The update check at init, UpdateActivity's download with progress, and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void noUpdateWhenVersionsMatch() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		// The published version matches the "1.0" the request reports in field "c", so init must
		// not start UpdateActivity.
		UpdateRoutes.publish(server, "2001", "1.0", new byte[] {1, 2, 3});
		Robolectric.buildActivity(SDKActivity.class).setup();
		SdkTestSupport.until(() -> !UpdateRoutes.requests(server).isEmpty());
		// settle after the request arrives lets any activity start caused by the answer be
		// recorded before the loop drains the queue.
		SdkTestSupport.settle();
		assertEquals("1.0", UpdateRoutes.requests(server).get(0).getString("c"));
		// Drains every started intent and fails if any of them targets UpdateActivity.
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
			assertTrue(!UpdateActivity.class.getName().equals(i.getComponent().getClassName()));
		}
	}

	@Test
	public void updateDownloadsApkWithProgressAndOffersInstall() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		// 300 KiB of varying bytes (i * 31 truncated to a byte), so the byte-for-byte comparison
		// would catch a truncated or reordered file.
		byte[] apk = new byte[300 * 1024];
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) (i * 31);
		}
		String url = UpdateRoutes.publish(server, "2001", "1.1", apk);
		assertTrue(url.startsWith("http://127.0.0.1:"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		Robolectric.buildActivity(SDKActivity.class).setup();
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda keep the intent it pulled; other intents started
		// first are skipped until the UpdateActivity one appears.
		SdkTestSupport.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
				&& UpdateActivity.class.getName().equals(started[0].getComponent().getClassName()));
		assertEquals(url, started[0].getStringExtra("download"));

		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, started[0]).setup().get();
		// Before a click only the choice panel shows; clicking download reveals the progress
		// panel.
		assertEquals(View.VISIBLE, update.firstPanel.getVisibility());
		assertEquals(View.GONE, update.secondPanel.getVisibility());
		update.downloadButton.performClick();
		assertEquals(View.VISIBLE, update.secondPanel.getVisibility());
		// The install button turning visible marks the end of the download.
		SdkTestSupport.until(() -> update.installButton.getVisibility() == View.VISIBLE);

		assertEquals(100, update.progressBar.getProgress());
		assertEquals(View.GONE, update.browserButton.getVisibility());
		// The file is saved as the package name plus the version plus ".apk" under download in
		// external storage.
		File file = new File(Environment.getExternalStorageDirectory() + "/download", app.getPackageName() + "1.1.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		// Finishing the download starts the install intent once by itself; the assertNull shows
		// nothing else was started.
		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(file.getAbsolutePath(), install.getData().getPath());
		assertNull(shadowOf(update).getNextStartedActivity());

		// Clicking install starts a view intent for the same file again.
		update.installButton.performClick();
		assertEquals(install.getData(), shadowOf(update).getNextStartedActivity().getData());
	}

	@Test
	public void failedDownloadSaysSoAndOffersTheChoiceAgain() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No stub route answers this URL, so the download fails.
		Intent intent = new Intent(app, UpdateActivity.class).putExtra("download", "http://127.0.0.1:1/none.apk");
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
		update.downloadButton.performClick();
		// On failure the page returns to the choice panel, hides the progress panel and toasts.
		SdkTestSupport.until(() -> update.firstPanel.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, update.secondPanel.getVisibility());
		assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
	}
}
