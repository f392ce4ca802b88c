/*
 * The constructor resets the cache's state on the caller's thread before start. run then streams
 * the body in 8 KB chunks, checks the cancel flag before each read and clears running before the
 * last message is sent.
 */
package com.quicksdk.cache;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into DownloadCache's cacheDir under fileName on its own thread, keeping the
 * cache's running/cancelled/totalSize/downloadedSize and telling its handler of the progress
 * (MSG_PROGRESS, arg1 downloaded bytes, arg2 total bytes) and the end (MSG_FINISHED with the file
 * path as obj, MSG_FAILED or MSG_CANCELLED). A cancelled or failed download leaves no file.
 */
public final class FileDownloader extends Thread {

	public static final int MSG_PROGRESS = 1;
	public static final int MSG_FINISHED = 2;
	public static final int MSG_FAILED = 3;
	public static final int MSG_CANCELLED = 4;

	/**
	 * Applies to connecting and to each read, so a stalled server ends as MSG_FAILED after 15
	 * seconds unless cancelled.
	 */
	private static final int TIMEOUT = 15 * 1000;

	private final DownloadCache cache;
	private final String url;

	FileDownloader(DownloadCache cache, String url, String fileName) {
		this.cache = cache;
		this.url = url;
		// Set before the thread starts, so a second startDownload is ignored and an early cancel
		// is kept.
		cache.running = true;
		cache.cancelled = false;
		cache.fileName = fileName;
		cache.totalSize = 0;
		cache.downloadedSize = 0;
	}

	@Override
	public void run() {
		int end;
		Object result = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Any status other than 200 is thrown as an IOException and reported as MSG_FAILED.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			// getContentLength gives -1 when the server sends no length, so listeners may see a
			// total of -1 while progress grows.
			cache.totalSize = conn.getContentLength();
			File file = new File(cache.cacheDir, cache.fileName);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				// Cancel is checked before each read, so it takes effect after at most one more
				// 8192-byte chunk or blocked read.
				while (!cache.cancelled && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					cache.downloadedSize += n;
					// One message per chunk: a 1 MB body sends at least 128 progress messages,
					// more when reads return short.
					send(MSG_PROGRESS, cache.downloadedSize, cache.totalSize, null);
				}
			} finally {
				out.close();
				in.close();
			}
			// A cancel seen after the loop discards the partly written file.
			if (cache.cancelled) {
				cache.deleteCacheFile();
				end = MSG_CANCELLED;
			} else {
				end = MSG_FINISHED;
				result = file.getPath();
			}
		} catch (IOException e) {
			cache.deleteCacheFile();
			// An IOException after a cancel, such as a broken-off read, counts as cancelled rather
			// than failed.
			end = cache.cancelled ? MSG_CANCELLED : MSG_FAILED;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Cleared before the final message, so a listener that receives it can start a new
		// download at once.
		cache.running = false;
		send(end, cache.downloadedSize, cache.totalSize, result);
	}

	private void send(int what, int downloaded, int total, Object obj) {
		Handler handler = cache.handler;
		if (handler != null) {
			// Message.obtain reuses pooled messages; with no handler set the update is dropped.
			handler.sendMessage(Message.obtain(handler, what, downloaded, total, obj));
		}
	}
}
