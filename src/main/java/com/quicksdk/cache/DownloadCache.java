/*
 * Keeps the state of one file download and picks the directory it is cached in. The constructor
 * resolves /quicksdk/<product code> under external storage when that is mounted, or else under the
 * activity's cache directory, and creates it. startDownload passes this object to a
 * FileDownloader, and the getters read the progress counters.
 */
package com.quicksdk.cache;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;

import com.quicksdk.utility.AppConfig;

import java.io.File;

public final class DownloadCache {

	private static final String LOG_TAG = "BaseLib U";

	private Activity activity;
	boolean running;
	boolean cancelled;
	Handler handler;
	public String fileName;
	String cacheDir;
	int totalSize;
	int downloadedSize;

	public DownloadCache(Activity activity, Handler handler) {
		super();

		this.running = false;
		this.cancelled = false;

		this.cacheDir = "";
		this.fileName = "";
		this.totalSize = 0;
		this.downloadedSize = 0;

		this.activity = activity;
		this.handler = handler;

		// Must run after activity is assigned, because prepareCacheDir falls back to this.activity
		// when external storage is not mounted.
		this.cacheDir = prepareCacheDir();
	}

	void deleteCacheFile() {
		// Uses the fileName field, not a name passed to startDownload.
		File file = new File(cacheDir, fileName);

		if (file.exists()) {
			file.delete();
		}
	}

	public final void cancel() {
		cancelled = true;
	}

	public final void startDownload(String url, String fileName) {
		// Only the running flag is checked here, and this method never sets it itself.
		if (!running) {
			// 开始下载
			new FileDownloader(this, url, fileName).start();
		}
	}

	public final int getDownloadedSize() {
		return downloadedSize;
	}

	public final int getTotalSize() {
		return totalSize;
	}

	public final String prepareCacheDir() {
		String path = "";

		String rootCacheDir = "/quicksdk/"
				+ AppConfig.getInstance().getProductCode();

		boolean externalStorageAvailable = (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED));

		if (externalStorageAvailable) {
			// SDCard可用！
			path = Environment.getExternalStorageDirectory() + rootCacheDir;
		} else {
			// SDCard不可用！
			path = this.activity.getCacheDir() + rootCacheDir;
		}

		File cacheDir = new File(path);

		if (!cacheDir.exists()) {
			// mkdirs also creates any missing parent directories.
			cacheDir.mkdirs();
		}

		return path;
	}
}
