/*
 * Drives the app's real start path under Robolectric and saves a picture of where it lands. It
 * resets SDK state and starts VendorServer, builds the manifest's launcher activity, and advances
 * the main looper's clock so the splash's delayed start runs. It then builds whatever activity
 * that intent resolves to, waits for SDK init to store the service phone, and draws the resulting
 * window into a PNG file.
 */
package com.brimetia.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import vendorstub.VendorServer;

/**
 * Not a unit test (its name matches none of surefire's patterns): the app's start under Robolectric with the stand-in
 * server. The launcher activity (SplashActivity) shows the splash, then opens the demo screen (action <package>.sec);
 * a PNG of that screen is written. Run with: mvn -q test-compile exec:java (see RunApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		VendorServer server = SdkTestSupport.freshStart();
		Context ctx = RuntimeEnvironment.getApplication();
		// Reads the launcher activity from the merged manifest; null means none is declared, which
		// the assertion reports.
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		assertNotNull("no launcher activity", launch);
		// setup() runs create, start, postCreate and resume on the class named in the intent's
		// component.
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Started " + splash.getClass().getName());
		// The main looper is paused under Robolectric, so delayed posts run only when its clock is
		// advanced; three seconds lets the splash's delayed work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("the splash opened nothing", next);
		// The splash's intent names an action rather than a class, so the package manager resolves
		// it to a component before the class can be loaded.
		Intent resolved = new Intent(next).setComponent(next.resolveActivity(ctx.getPackageManager()));
		Activity screen = Robolectric.buildActivity(Class.forName(resolved.getComponent().getClassName()).asSubclass(Activity.class), resolved).setup().get();
		SdkTestSupport.until(() -> SDKService.servicePhone != null);
		System.out.println("Then " + screen.getClass().getName() + "; init reached the server: " + server.requests("/iniSdk.php"));
		View root = screen.getWindow().getDecorView();
		// The decor view must already be laid out, because createBitmap rejects a zero width or
		// height.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// The screenshot.file system property overrides the default target path.
		File out = new File(System.getProperty("screenshot.file", "target/screenshot.png")).getAbsoluteFile();
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("Screenshot: " + out + " (" + out.length() + " bytes)");
	}
}
