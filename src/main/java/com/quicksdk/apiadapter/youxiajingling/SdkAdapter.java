/*
 * Handles init, exit and version queries for this channel and reports each result to the
 * framework's matching notifier. init passes the configured landscape setting to the channel SDK
 * and reports success at once. exit calls the SDK manager's onDestroy with an ExitGameListener,
 * and the game is told that exit succeeded only when that listener's exitGame runs. Exceptions
 * from either call are sent to ExCollector and reported as failures, with the stack trace logged
 * through printThrowableInfo, which PayAdapter also uses.
 */
package com.quicksdk.apiadapter.youxiajingling;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.domain.OnExitSDKListener;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Sdk接口适配器 负责不是生命周期类Sdk接口的接入
 */
public class SdkAdapter implements ISdkAdapter {
	/**
	 * Never changed in this class, so isShowExitDialog always returns true.
	 */
	private boolean showExitDialog = true;
    /**
     * Copied from ActivityAdapter.logTag when this class is first initialized.
     */
    private static String logTag = ActivityAdapter.logTag;

    /**
     * 单例模式
     * 持有者类实现单例模式
     */
    static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();

        private AdapterHolder() {
        }
    }

    /**
     * @return 获取适配器实例对象
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    public static void printThrowableInfo(Throwable t) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        // The stack trace is written into a string so it can be logged as a single error entry.
        t.printStackTrace(writer);
        Log.e(logTag, stringWriter.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }

	@Override
	public void checkUpdate(Activity activity) {
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(logTag, "exit");
		try {
			// Success is reported later through ExitGameListener; nothing is reported here if the
			// channel never calls exitGame.
			SDKManager.getInstance(activity).onDestroy(new ExitGameListener(this));
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	public void exitFailed(String message) {
		Log.e(logTag, "exit failed :" + message);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			// A null message becomes "" before it reaches the notifier.
			QuickSDK.getInstance().getExitNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	public void exitFailed(Throwable throwable) {
		Log.e(logTag, "exit failed");
		printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			// getMessage may return null, and that value is passed on unchanged.
			QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(), "");
		}

	}

	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}

	}

	@Override
	public String getChannelSdkVersion() {
		// 渠道SDK主次版本号
		return "3.0.0";
	}

	@Override
	public String getSdkSubVersion() {
		// 返回渠道次要版本号
		return "8";
	}

	@Override
	public void init(final Activity activity) {
		Log.d(logTag, "init");
		try {
			boolean island = AppConfig.getInstance().isLandScape();
			Log.d(logTag, "init island = " + island);
			SDKManager.getInstance(activity).setIsLand(island);
			// Reported as soon as setIsLand returns; no callback from the channel SDK is awaited.
			initSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
		
	}

	public void initFailed(String message) {
		Log.e(logTag, "init failed:" + message);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(message == null ? "" : message, "");
		}
	}

	public void initFailed(Throwable throwable) {
		Log.e(logTag, "init failed");
		printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(logTag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public boolean isShowExitDialog() {
		// 是否显示退出确认对话框
		return showExitDialog;
	}

	static class ExitGameListener implements OnExitSDKListener {
		final SdkAdapter adapter;

		ExitGameListener(SdkAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void exitGame() {
			this.adapter.exitSuccessed();
		}
	}

}
