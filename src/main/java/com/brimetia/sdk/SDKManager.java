/*
 * Singleton entry point the game calls into. Building it initialises service state, starts the
 * service, installs the crash handler, collects device details into SDKService.deviceMsg, queues
 * an init task and checks for updates. Login and pay pass their callbacks through static fields on
 * the target activities, then start those activities; pay first checks the network, the login flag
 * and the amount. The exit dialog loads an advert image and routes its buttons to listener objects
 * built with this manager and the dialog. Activity pause and resume calls forward to the floating
 * window.
 */
package com.brimetia.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brimetia.sdk.domain.DeviceMsg;
import com.brimetia.sdk.domain.LogincallBack;
import com.brimetia.sdk.domain.OnExitSDKListener;
import com.brimetia.sdk.domain.OnLoginListener;
import com.brimetia.sdk.domain.OnPaymentListener;
import com.brimetia.sdk.floatwindow.FloatWindow;
import com.brimetia.sdk.ui.ChargeActivityNew;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui2.AccountView;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.CrashHandler;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.NetworkImpl;
import com.brimetia.sdk.util.ThreadPoolManager;
import com.brimetia.sdk.util.UpdateManager;
import com.brimetia.sdk.util.Util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能说明: SDK 的管理类,cp通过这个类调用接口
 * */
public class SDKManager {
	/**
	 * Set from the latest activity on every getInstance call, even after the singleton exists.
	 */
	public static String packageName;
	private static SDKManager instance;
	/**
	 * Also replaced by each getInstance call, so dialogs and toasts use whichever activity called
	 * last.
	 */
	static Activity acontext;

	private ImageView iv_advertisement;

	private SDKManager(Context context) {
		SDKService.init(context);

		init();
	}

	/**
	 * Starts a logout task and then calls the listener's exitGame; a null listener only skips the
	 * callback.
	 */
	final void exitgame(final OnExitSDKListener listener) {
		// 请求后台退出
		new LogoutTask(this).execute();

		if (listener != null) {
			LogincallBack callBack = new LogincallBack();
			callBack.username = SDKService.userInfo.userId;
			callBack.sign = SDKService.sign;
			callBack.logintime = SDKService.loginTime;

			listener.exitGame(); // 回调接口
		}
	}

	/**
	 * 如果SDK初始化异常需要从这里排查 SDKManager是一个单例模式，使用这个方法可以返回本类实例
	 * 
	 * @param activity
	 *            activity对象
	 * @return SDKManager对象
	 */
	public static SDKManager getInstance(final Activity activity) {
		// Context and package name refresh on every call, but the constructor and init run only on
		// the first call, with that first activity.
		acontext = activity;
		packageName = acontext.getPackageName();
		if (instance == null) {
			instance = new SDKManager(activity);
		}
		return instance;
	}

	/**
	 * Relies on acontext already being set, which getInstance does before building the instance.
	 */
	private void init() {
		// 需要启动一个服务
		Intent iService = new Intent(acontext, SDKService.class);
		acontext.startService(iService);

		// 启动SDK错误信息收集
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(acontext, "");

		// 收集设备信息
		TelephonyManager systemService = (TelephonyManager) acontext.getSystemService(Context.TELEPHONY_SERVICE);
		DeviceMsg deviceMsg = new DeviceMsg();
		try {
			deviceMsg.imei = systemService.getDeviceId();
		} catch (SecurityException e) {
			// Android 10 and later, or no phone-state permission: the serial below stands in.
		}
		// The value is null either after the exception path or when getDeviceId itself returns
		// null; the build serial fills the gap.
		if (deviceMsg.imei == null) {
			deviceMsg.imei = Build.SERIAL; // 手机序列号
		}
		String line1Number = null;
		try {
			line1Number = systemService.getLine1Number();
		} catch (SecurityException e) {
			// No phone-state permission: no number, as on a phone without one.
		}
		// A missing number becomes the text "null", e.g. "null||android10".
		deviceMsg.deviceInfo = line1Number + "||android" + Build.VERSION.RELEASE;
		deviceMsg.userUa = Util.getUserUa(acontext);
		SDKService.deviceMsg = deviceMsg;

		Util.getGameAndAppId(acontext);

		ThreadPoolManager.getInstance().addTask(new InitTask(this));

		// 获取更新接口
		UpdateManager updateManager = UpdateManager.getInstance(acontext);
		updateManager.checkIsUpdate(SDKService.gameId, SDKService.appId, SDKService.channelId, GetDataImpl.getInstance(acontext).getVersionName(acontext));
	}

	// 界面退出删除浮点立的方法
	final void removeFloatView() {
		// Acts only while logged in; if destroy throws IllegalArgumentException, the window is
		// hidden instead.
		if (SDKService.isLogin) {
			try {
				FloatWindow.destroy();
			} catch (IllegalArgumentException e) {
				FloatWindow.hide();
			}
		}
	}

	/**
	 * Blocking download: returns the decoded image, or null on any exception or on data
	 * BitmapFactory can't decode. On the main thread Android refuses network access, and the catch
	 * turns that into null too.
	 */
	public Bitmap getHttpBitmap(String url) {
		java.net.URL mUrl;
		Bitmap bitmap = null;
		try {
			mUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
			conn.setConnectTimeout(6000);// 设置超时时间为6秒
			conn.setDoInput(true);
			conn.setUseCaches(false);// 缓存
			conn.connect();
			InputStream is = conn.getInputStream();// 获得图片的数据流
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 方法功能说明: 处理activity的生命周期
	 * 
	 * @param exitListener
	 *            退出接口
	 */
	public void onDestroy(final OnExitSDKListener exitListener) {
		// Shows the exit dialog and nothing else.
		showExitDialog(exitListener);
	}

	/**
	 * 方法功能说明: 处理activity的生命周期
	 */
	public void onPause() {
		FloatWindow.hide();
	}

	/**
	 * 方法功能说明: 处理activity的生命周期
	 */
	public void onResume() {
		// The window is fetched or created for the current activity before showing, and only after
		// a login.
		if (SDKService.isLogin) {
			FloatWindow.getInstance(acontext);
			FloatWindow.show();
		}
	}

	/**
	 * 方法功能说明:是否横屏
	 */
	public void setIsLand(final boolean isLandscape) {
		// Stored as the orientation value later passed to setRequestedOrientation: 0 for
		// landscape, 1 for portrait.
		if (isLandscape) { // 横屏
			Constants.IsLand = 0;
		} else { // 竖屏
			Constants.IsLand = 1;
		}
	}

	/**
	 * @param roleid
	 *            角色id
	 * @param amount
	 *            充值金额
	 * @param serverid
	 *            服务器id
	 * @param productname
	 *            产品名
	 * @param productdesc
	 *            产品描述
	 * @param paymentListener
	 *            充值回调
	 */
	public void showPay(final Context context, final String roleid, final String amount, final String serverid, final String productname, final String productdesc, final String cpinfo, final OnPaymentListener paymentListener) {
		// Stored before any check, so this listener replaces the previous one even when no charge
		// screen opens.
		ChargeActivityNew.paymentListener = paymentListener;
		if (!NetworkImpl.isNetWorkConneted(context)) {
			Util.showTextToast(acontext, "网络连接错误，请检查网络"); // 这里不调用回调接口
		} else {
			if (SDKService.isLogin) {
				// Only plain digits pass, so "1.5" or "-1" get the toast. A string of digits
				// beyond the int range, such as "3000000000", gets it too.
				if (amount != null && !"".equals(amount) && amount.matches("[0-9]+")) {
					final int amountOfMoney;
					try {
						amountOfMoney = Integer.parseInt(amount);
					} catch (NumberFormatException e) {
						Util.showTextToast(acontext, "请输入金额,金额为数字");
						return;
					}
					final Intent intent = new Intent(context, com.brimetia.sdk.ui.ChargeActivityNew.class);
					intent.putExtra("roleid", roleid);
					// Sent as an int extra, unlike the other extras, which are strings.
					intent.putExtra("money", amountOfMoney);
					intent.putExtra("serverid", serverid);
					intent.putExtra("productname", productname);
					intent.putExtra("productdesc", productdesc);
					intent.putExtra("fcallbackurl", "");
					intent.putExtra("attach", cpinfo);
					// The flag lets a non-activity context start the screen.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					Util.showTextToast(acontext, "请输入金额,金额为数字");
				}
			} else {
				Util.showTextToast(acontext, "请登录游戏！");
			}
		}
	}

	/**
	 * 方法功能说明: 显示登陆对话框 并设置相应的监听器
	 * 
	 * @param context
	 *            上下文
	 * @param loginlistener
	 *            登录回调接口
	 * @param exitListener
	 *            退出回调
	 */
	public void showLogin(final Context context, final OnLoginListener loginlistener, final OnExitSDKListener exitListener, boolean isChangeAccount) {
		// The switch flag is set only for a logged-in user with isChangeAccount true; it is not
		// cleared here.
		if (SDKService.isLogin) {
			if (isChangeAccount)
				SDKService.isSwitchAccount = true;
		}
		// Callbacks travel as static fields, so a later showLogin replaces those of an earlier
		// one.
		LoginActivity.loginlistener = loginlistener;
		AccountView.exitListener = exitListener;// 文艺青年在这里使用了静态引用
		Intent intent = new Intent(context, com.brimetia.sdk.ui.LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	/**
	 * 方法功能说明: 显示退出对话框
	 * 
	 * @param exitListener
	 *            退出接口
	 */
	@SuppressLint("NewApi")
	public void showExitDialog(final OnExitSDKListener exitListener) {
		// An activity being destroyed (finished, or recreated on rotation) can no longer show a dialog.
		if (acontext.isDestroyed()) {
			return;
		}
		// 定义对话框的主题
		Dialog dlg = new Dialog(acontext, MResource.getIdByName(acontext, "style", "brimetia_customDialog"));
		// The back key and outside taps can't close the dialog; only a dismiss call can.
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);// 禁止点击外部时退出

		View view = View.inflate(acontext, MResource.getIdByName(acontext, "layout", "brimetia_exit_dialog"), null);
		iv_advertisement = (ImageView) view.findViewById(MResource.getIdByName(acontext, "id", "iv_advertisement"));
		final RelativeLayout rl_stay = (RelativeLayout) view.findViewById(MResource.getIdByName(acontext, "id", "rl_stay"));
		final RelativeLayout rl_exit = (RelativeLayout) view.findViewById(MResource.getIdByName(acontext, "id", "rl_exit"));

		// A non-empty Constants.img URL loads the advert through a task; otherwise the bundled
		// picture is shown.
		if (!TextUtils.isEmpty(Constants.img)) {
			new ImageLoadTask(this, iv_advertisement, Constants.img).execute();
		} else {
			iv_advertisement.setImageResource(MResource.getIdByName(acontext, "drawable", "brimetia_exit_pic"));
		}

		iv_advertisement.setOnClickListener(new AdvertisementClickListener(this, dlg));
		rl_stay.setOnClickListener(new DismissDialogListener(this, dlg));
		// Of the three handlers, only the exit area's handler receives exitListener.
		rl_exit.setOnClickListener(new DismissAndExitListener(this, dlg, exitListener));

		dlg.setContentView(view);
		dlg.show();
	}
}
