/*
 * Floating overlay button kept as a process-wide singleton. Building it inflates the layout, adds
 * it to the WindowManager, binds the child views and listeners, shows the collapsed state and
 * starts the auto-hide timer. The window, views, handler, countdown and expanded flag are static
 * package fields that AutoHideTask and the listener classes change directly. layoutParams and
 * statusBarHeight are reached through the instance. The menu rows open a web activity with a
 * signed query, and destroy tears everything down so the next getInstance builds a new window.
 */
package com.brimetia.sdk.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Md5Util;

public class FloatWindow implements View.OnClickListener {
	AutoHideTask autoHideTask = AutoHideTask.getInstance();
	private View.OnTouchListener normalTouchListener = new NormalTouchListener(this);
	private View.OnTouchListener pressTouchListener = new PressTouchListener(this);
	WindowManager.LayoutParams layoutParams;
	static WindowManager windowManager;
	static RelativeLayout floatView;
	static FrameLayout normalLayout;
	static ImageView normalIcon;// 收起悬浮框的icon
	static ImageView normalHideIcon;// hide状态图标
	static LinearLayout pressLayout;
	static Handler handler = new Handler();
	static int hideCountdown;// hide计时 单位 毫秒
	private static FloatWindow instance = null;
	/**
	 * True while the menu panel is open; while it is set, AutoHideTask does not switch to the hide
	 * icon.
	 */
	static boolean expanded = false;
	int statusBarHeight;// 状态栏高度
	private int screenWidth;
	private static Context appContext;

	private ImageView pressIcon;
	private LinearLayout accountLayout;
	private LinearLayout strategyLayout;
	private LinearLayout giftLayout;
	private LinearLayout tribuneLayout;
	private LinearLayout helpLayout;

	private FloatWindow(final Context context) {
		attachContext(context.getApplicationContext());
	}

	public static synchronized FloatWindow getInstance(Context ctx) {
		if (instance == null) {
			instance = new FloatWindow(ctx);
		}
		return instance;
	}
	/**
	 * show and hide only change visibility and do nothing before the view exists.
	 */
	public static void hide(){
		if(floatView != null){
			floatView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Cancels the timer before removing the view. Clearing instance lets getInstance build a new
	 * window. Does nothing if no view was created.
	 */
	public static void destroy(){
		if(floatView != null){
			handler.removeCallbacks(AutoHideTask.getInstance());
			windowManager.removeView(floatView);
			floatView = null;
			instance = null;
		}
	}
	private void attachContext(Context context) {
		appContext = context;
		createFloatView();
	}
	
	public static void show(){
		if(floatView != null){
			floatView.setVisibility(View.VISIBLE);
		}
	}

	private void createFloatView() {
		// The type and flags given here are replaced below. flags becomes FLAG_NOT_FOCUSABLE
		// alone, so the overlay never takes key focus from the app underneath.
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		windowManager = (WindowManager) appContext
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		// Uses TYPE_TOAST from API 19 and TYPE_PHONE below that. An unparsable SDK string yields 0
		// and so picks TYPE_PHONE.
		layoutParams.type = getSdkVersion() >= 19 ? LayoutParams.TYPE_TOAST
				: LayoutParams.TYPE_PHONE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		floatView = (RelativeLayout) View.inflate(
				appContext, MResource.getIdByName(appContext,
						"layout", "brimetia_float_layout"), null);

		// the window frame is known only once the view is attached
		final View view = floatView;
		view.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				view.getWindowVisibleDisplayFrame(rect);
				// Until this runs, statusBarHeight is 0, so a drag that starts earlier is placed
				// without the status-bar offset.
				statusBarHeight = rect.top;
			}
		});
		windowManager.addView(floatView, layoutParams);
		// Needs floatView already inflated. It also sets the initial collapsed state and starts
		// the countdown.
		bindViews();
	}

	private void bindViews() {
		normalLayout = (FrameLayout) floatView.findViewById(MResource
				.getIdByName(appContext, "id",
						"fl_normal"));
		normalIcon = (ImageView) floatView.findViewById(MResource.getIdByName(
				appContext, "id", "iv_normal_icon"));
		normalHideIcon = (ImageView) floatView.findViewById(MResource
				.getIdByName(appContext, "id", "iv_normal_hide"));
		pressLayout = (LinearLayout) floatView.findViewById(MResource
				.getIdByName(appContext, "id", "ll_press"));
		pressIcon = (ImageView) floatView.findViewById(MResource.getIdByName(
				appContext, "id", "iv_press_icon"));
		accountLayout = (LinearLayout) floatView.findViewById(MResource
				.getIdByName(appContext, "id", "ll_account"));
		strategyLayout = (LinearLayout) floatView.findViewById(MResource
				.getIdByName(appContext, "id", "ll_strategy"));
		giftLayout = (LinearLayout) floatView.findViewById(MResource
				.getIdByName(appContext, "id", "ll_gift"));
		tribuneLayout = (LinearLayout) floatView.findViewById(MResource
				.getIdByName(appContext, "id", "ll_tribune"));
		helpLayout = (LinearLayout) floatView.findViewById(MResource
				.getIdByName(appContext, "id", "ll_help"));
		pressIcon.setOnClickListener(new NormalClickListener(this));
		normalIcon.setOnClickListener(new PressClickListener(this));
		normalIcon.setOnTouchListener(normalTouchListener);
		normalHideIcon.setOnTouchListener(pressTouchListener);
		accountLayout.setOnClickListener(this);
		strategyLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		tribuneLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		
		setPanelState(true);
		scheduleAutoHide();
	}
	
	/**
	 * Posts the first tick one second later. It does not reset hideCountdown, so callers zero it
	 * first or the task can finish on that first tick.
	 */
	final void scheduleAutoHide() {
		handler.postDelayed(autoHideTask, 1000);
	}
	
	private int getSdkVersion() {
		int sdkVersion;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}
	
	
	/**
	 * Appends the game id, user id, display name, a seconds timestamp, an MD5 sign and the screen
	 * flag. It adds the "?" itself, so the url passed in must not already carry a query. Needs
	 * SDKService.userInfo to be set.
	 */
	public String buildUrl(String url){
		String logintime = String.valueOf(System.currentTimeMillis());
		// Drops the last three digits of the millisecond clock to get whole seconds; for example,
		// 12345678 becomes 12345.
		logintime = logintime.substring(0, logintime.length()-3);
		// The sign hashes the username, the app key and this same logintime together, tying it to
		// those query values.
		String sign = Md5Util.md5("username="+SDKService.userInfo.userId+"&appkey=YOUR_APP_KEY"+
						"&logintime="+logintime);
		url =  url+"?gameid=" + SDKService.gameId +
						"&username="+SDKService.userInfo.userId+
						"&showname="+SDKService.userInfo.loginName+
						"&logintime="+logintime+
						"&sign="+ sign+
						"&screen="+Constants.IsLand;
		return url;
	}
	
	/**
	 * 打开悬浮窗功能界面
	 * @param index
	 * @param url
	 */
	public void openWebPage(int index,String url) {
		Intent intent = new Intent(appContext,
				FloatWebActivity.class);
		intent.putExtra("url",url);
		intent.putExtra("index", index);
		// NEW_TASK is required because the activity is started from the application context, not
		// from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(intent);
	}

	/**
	 * true shows the collapsed row and false shows the opened menu; both keep normalIcon visible
	 * and the hide icon gone. It does not change expanded; the touch listeners flip that after
	 * calling it.
	 */
	public void setPanelState(boolean isNormal) {
		if (isNormal) {
			normalLayout.setVisibility(View.VISIBLE);
			pressLayout.setVisibility(View.GONE);
			normalIcon.setVisibility(View.VISIBLE);
			normalHideIcon.setVisibility(View.GONE);
		} else {
			pressLayout.setVisibility(View.VISIBLE);
			normalLayout.setVisibility(View.GONE);
			normalIcon.setVisibility(View.VISIBLE);
			normalHideIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Matches the clicked view by id against the five menu rows, each sent to FloatWebActivity
		// with a tab index from 0 to 4.
		if (v.getId() == accountLayout.getId()) {
			openWebPage(0,buildUrl("http://sdktest.example/sdkfloat/sdkmember30.php"));
		} else if (v.getId() == strategyLayout.getId()) {
			openWebPage(1,buildUrl("http://sdktest.example/sdkfloat/strategy30.php"));
		} else if (v.getId() == giftLayout.getId()) {
			openWebPage(2,buildUrl("http://sdktest.example/sdkfloat/sdkgift30.php"));
		} else if (v.getId() == tribuneLayout.getId()) {
			openWebPage(3,buildUrl("http://sdktest.example/sdkfloat/bbs30.php"));
		} else if (v.getId() == helpLayout.getId()) {
			// The help page skips buildUrl, so it gets no user query and no sign.
			openWebPage(4,"http://sdktest.example/sdkfloat/sdkhelp30.php");
		}
	}
}
