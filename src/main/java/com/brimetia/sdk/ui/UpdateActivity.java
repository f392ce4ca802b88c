/*
 * onCreate looks up the views by name, keeps the download URL from the "download" extra, gives
 * both first-panel buttons one UpdateClickListener and the install button UpdateRetryListener,
 * then posts TopActivityChecker on the handler. startDownload, openUrl and installDownloadedApk
 * are the steps offered to those listeners; the fields hold the download's size, progress, speed
 * and stop flag.
 */
package com.brimetia.sdk.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

import java.io.File;
import java.util.List;

/**
 * 更新界面: first panel offers download or browser; the second shows the download (ApkDownloadThread) with its
 * progress (UpdateProgressHandler) and offers install when it is done. TopActivityChecker keeps it in front.
 */
public class UpdateActivity extends BaseActivity {
	LinearLayout firstPanel;
	LinearLayout secondPanel;
	TextView downloadButton;
	TextView browserButton;
	TextView installButton;
	ProgressBar progressBar;
	/** 总大小 */
	TextView totalSizeView;
	/** 已下载 */
	TextView downloadedView;
	TextView speedView;

	String downloadUrl;
	String apkPath;
	long startTime;
	/** 文件长度 (bytes) */
	int retryCount;
	/** 文件大小 (MB) */
	int downloadedMb;
	/** 进度 (%) */
	int lastProgress;
	/** time of the last read */
	long lastBytes;
	/** set to stop the download loop */
	boolean isDownloading;

	Handler handler = new UpdateProgressHandler(this);
	/**
	 * Posted once in onCreate; any repeating is up to TopActivityChecker itself.
	 */
	Runnable progressRunnable = new TopActivityChecker(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "brimetia_isupdate_new"));
		firstPanel = (LinearLayout) findViewById(MResource.getIdByName(this, "id", "ll_first"));
		secondPanel = (LinearLayout) findViewById(MResource.getIdByName(this, "id", "ll_second"));
		downloadButton = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_download"));
		browserButton = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_browser"));
		installButton = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_install"));
		progressBar = (ProgressBar) findViewById(MResource.getIdByName(this, "id", "progressBar"));
		totalSizeView = (TextView) findViewById(MResource.getIdByName(this, "id", "download_total"));
		downloadedView = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_already_download"));
		speedView = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_speed"));

		downloadUrl = getIntent().getStringExtra("download");

		UpdateClickListener clickListener = new UpdateClickListener(this);
		downloadButton.setOnClickListener(clickListener);
		browserButton.setOnClickListener(clickListener);
		installButton.setOnClickListener(new UpdateRetryListener(this));

		handler.post(progressRunnable);
	}

	void startDownload() {
		new ApkDownloadThread(this).start();
	}

	void openUrl(String url) {
		// The URL goes to whatever app handles ACTION_VIEW; if no app handles it, startActivity
		// throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	/** 安装下载好的apk (named by ApkDownloadThread) */
	void installDownloadedApk() {
		// The file is looked for under apkPath, named by the package name, Constants.version and
		// .apk, e.g. package com.x and version 2 give com.x2.apk.
		File apk = new File(apkPath, SDKManager.packageName + Constants.version + ".apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK starts the installer in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/** ComponentInfo{package/class} of the task on top, or null */
	String getTopActivityName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for only the most recent task; on newer Android versions the list covers only the
		// caller's own tasks.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return null;
		}
		return tasks.get(0).topActivity.toString();
	}
}
