/*
 * Downloads the update APK over HTTP to external storage in the background and reports to the
 * UpdateActivity's handler. Message what 0 carries the total size in MB, 1 a progress tick, 2
 * completion and 3 any failure. Before each message the thread writes shared activity fields:
 * startTime, apkPath, retryCount as the content length, downloadedMb, lastProgress and lastBytes.
 * The handler reads these fields on the UI thread. The file is written as SDKActivity.apk in a
 * download folder and renamed to the package name plus version when the stream ends.
 */
package com.brimetia.sdk.ui;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 执行下载APK操作
 */
class ApkDownloadThread extends Thread {

	final UpdateActivity activity;
	
	ApkDownloadThread(UpdateActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void run() { 
		try {			
			// Without mounted external storage nothing is attempted and failure (3) is sent.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				activity.startTime = System.currentTimeMillis();
				//缓存地址				
				Log.i("UpdateActivity","开始下载");
				String apkPathHead = Environment.getExternalStorageDirectory() + "/";
				activity.apkPath = apkPathHead + "download";
				
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet get = new HttpGet(activity.downloadUrl);
				HttpResponse response = httpclient.execute(get);
				HttpEntity entity = response.getEntity();
				// retryCount holds the response's content length in bytes. A server that sends no
				// length gives -1 and goes to the failure branch below.
				activity.retryCount = (int)entity.getContentLength();
				Log.i("UpdateActivity","开始下载" + activity.retryCount);
			             
				// MB
				activity.downloadedMb = activity.retryCount/1024/1024;
				// Integer division truncates, e.g. 5,500,000 bytes / 1024 / 1024 = 5, and any file
				// under 1 MB shows as 0.
				Message downloadProgress = Message.obtain();
				downloadProgress.what = 0;
				downloadProgress.obj = activity.downloadedMb;
				activity.handler.sendMessage(downloadProgress);
				
				if (activity.retryCount < 1) {
					Logger.msg("要下载的文件长度小于1");
					activity.handler.sendEmptyMessage(3);
				} else {					
					InputStream is = entity.getContent();																
					File cacheFile = new File(activity.apkPath);																						
					//判断文件夹是否存在
					if (!cacheFile.exists()){
						cacheFile.mkdir();
					}
					 
					File file = new File(activity.apkPath, "SDKActivity.apk");
					FileOutputStream fos = new FileOutputStream(file);
					int totalProgress = 0;
					byte[] buffer = new byte[1024];
					int len = 0;
					do {
						len = is.read(buffer);
						totalProgress += len;
						
						// Percentage of the content length read so far, e.g. 2,621,440 of
						// 5,242,880 bytes gives 50.
						activity.lastProgress = (int)(((float)totalProgress/(float)activity.retryCount) * 100);

						downloadProgress = Message.obtain();
						downloadProgress.what = 1;
						activity.lastBytes = System.currentTimeMillis();
						// Bytes divided by elapsed milliseconds, which is roughly KB per second;
						// the handler shows it with a k/s suffix.
						downloadProgress.obj = (int)(totalProgress/(activity.lastBytes - activity.startTime));
						activity.handler.sendMessage(downloadProgress);
						
						// A read of 0 or -1 (end of stream) ends the download: the file is renamed
						// to its final name and completion (2) is sent.
						if (len > 0) {
							fos.write(buffer, 0, len);
						} else {
							file.renameTo(new File(activity.apkPath, SDKManager.packageName+Constants.version+".apk"));
							activity.handler.sendEmptyMessage(2);
							break;
						}
					} while (!activity.isDownloading);

					fos.close();
					is.close();
				}	 			
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		} catch (MalformedURLException e) {
			// Every failure path sends 3, which returns the update screen to the download or
			// browser choice.
			Logger.msg("MalformedURLException 下载出错");
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			Logger.msg("IOException 下载出错");
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		} catch (Exception e) {
			Logger.msg("Exception 下载出错");
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}

}
