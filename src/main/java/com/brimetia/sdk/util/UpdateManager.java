/*
 * A singleton whose context is replaced by the application context on every getInstance call.
 * checkIsUpdate captures that context, fetches update info on a ThreadPoolManager thread and, when
 * a different version is offered, posts the start of UpdateActivity to the main thread through a
 * Handler on the main looper.
 */
package com.brimetia.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brimetia.sdk.domain.UpdateInfo;
import com.brimetia.sdk.ui.UpdateActivity;

/**
 * 检查更新: asks the update server (GetDataImpl.getUpdateInfo) in the background and opens UpdateActivity
 * when it offers a version other than the installed one.
 */
public class UpdateManager {
	private static UpdateManager instance;
	private Context context;

	public static synchronized UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager();
		}
		// the context of the latest call, as GetDataImpl keeps it
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void checkIsUpdate(String gameId, String appId, String channelId, final String versionName) {
		// Copied to a final local so both tasks use the context of this call even if getInstance
		// replaces the field meanwhile.
		final Context context = this.context;
		final Handler handler = new Handler(context.getMainLooper());
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				final UpdateInfo info = GetDataImpl.getInstance(context).getUpdateInfo();
				// pgt 1: a newer version is offered (the other codes say why not)
				if ("1".equals(info.getPgt()) && info.getVersion() != null && !info.getVersion().equals(versionName)) {
					// Only equality is tested, so any offered version other than versionName, an
					// older one too, opens the update screen.
					handler.post(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(context, UpdateActivity.class);
							// NEW_TASK is needed because an application context, not an activity,
							// starts it.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("download", info.download);
							context.startActivity(intent);
						}
					});
				}
			}
		});
	}
}
