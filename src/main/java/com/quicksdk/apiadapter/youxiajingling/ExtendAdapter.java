/*
 * Answers the framework's extension calls for this channel. The only code it handles is 120:
 * isFunctionSupported reports it as supported and callFunction turns it into a splash screen. The
 * splash picks a portrait or landscape layout by the current orientation. A one-shot Timer then
 * waits three seconds and posts startSplash back onto the activity's UI thread, with the inner
 * task and runnable carrying the activity across that thread switch.
 */
package com.quicksdk.apiadapter.youxiajingling;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述: 扩充接口接入类 负责扩充接口的接入 以及某渠道特有功能的接入
 */
public class ExtendAdapter implements IExtendAdapter {
    /**
     * Copied from ActivityAdapter.logTag when the singleton is built.
     */
    private String logTag = ActivityAdapter.logTag;

    /**
     * Resolves a resource id by type and name in the context's own package, and returns 0 when
     * nothing matches.
     */
    public static int getIdByName(Context context, String type, String name) {
        Resources r = context.getResources();
        return r.getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 单例模式
     * 持有者类实现单例模式
     */
    static class AdapterHolder {
        static ExtendAdapter instance = new ExtendAdapter();

        private AdapterHolder() {
        }
    }

    /**
     * @return 获取适配器实例对象
     */
    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public String callFunction(Activity activity, int funcCode) {
        Log.d(logTag, "callFunction");
        switch (funcCode) {
            // 闪屏
            case 120:
                // The cast requires that code 120 is requested only from a QuickSdkSplashActivity;
                // any other activity throws ClassCastException.
                startChannelSplash((QuickSdkSplashActivity) activity);
                break;
            default:
                break;
        }
        // Returns "" for every code, whether handled or not.
        return "";
    }

    @Override
    public boolean isFunctionSupported(int funcCode) {
        Log.d(logTag, "isSupportedFunc");
        switch (funcCode) {
            // 闪屏
            case 120:
                return true;
            default:
                break;
        }
        return false;
    }

    public void startChannelSplash(final QuickSdkSplashActivity activity) {
        // Any orientation other than portrait, including an undefined one, uses the landscape
        // layout.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setContentView(ExtendAdapter.getIdByName(activity, "layout",
                    "brimetia_splash_port"));
        } else {
            activity.setContentView(ExtendAdapter.getIdByName(activity, "layout",
                    "brimetia_splash_land"));
        }
        Timer timer = new Timer();
        // 3 * 1000 ms is three seconds; the task then runs on the Timer's own background thread.
        timer.schedule(new SplashTimerTask(this, activity, timer), 3 * 1000);
    }

    static class SplashTimerTask extends TimerTask {
        final ExtendAdapter adapter;
        private final QuickSdkSplashActivity activity;
        private final Timer timer;

        SplashTimerTask(ExtendAdapter adapter, QuickSdkSplashActivity activity, Timer timer) {
            this.adapter = adapter;
            this.activity = activity;
            this.timer = timer;
        }

        @Override
        public void run() {
            // startSplash works on the activity, so it is posted to the UI thread instead of being
            // called from the Timer thread.
            this.activity.runOnUiThread(new StartSplashRunnable(this, activity));
            // The one task has run: the Timer's thread ends.
            this.timer.cancel();
        }

        static class StartSplashRunnable implements Runnable {
            final SplashTimerTask task;
            private final QuickSdkSplashActivity activity;

            StartSplashRunnable(SplashTimerTask task,
                    QuickSdkSplashActivity activity) {
                this.task = task;
                this.activity = activity;
            }

            @Override
            public void run() {
                this.activity.startSplash();
            }
        }
    }

}
