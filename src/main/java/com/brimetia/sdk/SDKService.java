/*
 * Holds the SDK's process-wide state in static fields that other classes read and write directly,
 * and runs as a started service whose only work is queuing the channel-payment fetch.
 */
package com.brimetia.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brimetia.sdk.domain.DeviceMsg;
import com.brimetia.sdk.domain.UserInfo;
import com.brimetia.sdk.util.ThreadPoolManager;

import java.util.List;
import java.util.regex.Pattern;

/**
 * SDK 后台服务, and the SDK's shared state: the game's ids, the device, the logged-in user and the
 * customer-service data. Started by SDKManager.init, stopped on logout.
 */
public class SDKService extends Service {
	public static Context context;

	/** 游戏、应用、渠道 ids (Util.getGameAndAppId) */
	public static String gameId;
	public static String appId;
	public static String appKey;
	public static String key;
	public static String channelId;
	public static String channel;
	public static String agent;
	public static String agentId;
	/**
	 * Sent with the init request; UserInfo.toDeviceJson sends its own literal 250 instead of
	 * reading this.
	 */
	public static String sdkVersion = "250";

	public static DeviceMsg deviceMsg = new DeviceMsg();
	/** 当前用户 */
	public static UserInfo userInfo = new UserInfo();
	public static boolean isLogin = false;
	public static boolean isSwitchAccount = false;
	public static String sign;
	public static long loginTime;
	public static String serverId;
	public static String roleId;
	public static String boundMobile;

	/** 客服 */
	public static String servicePhone;
	public static String serviceQq;
	public static int serviceCount;
	public static String serviceNote;
	public static int serviceSwitch;

	/** 渠道支付信息 */
	public static String channelRequest;
	public static List channelMsg;

	/** 6 to 20 letters or digits */
	public static final Pattern accountPattern = Pattern.compile("^[A-Za-z0-9]{6,20}$");
	/**
	 * The same Pattern object, so changing the account rule changes the password rule too.
	 */
	public static final Pattern passwordPattern = accountPattern;
	/** a mobile number as account */
	public static final Pattern altAccountPattern = Pattern.compile("^1[0-9]{10}$");

	public static void init(Context ctx) {
		// Keeps the application context, so the static field never holds on to a caller's screen.
		context = ctx.getApplicationContext();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start queues another fetch; START_NOT_STICKY keeps a killed service from being
		// restarted to redo it.
		ThreadPoolManager.getInstance().addTask(new ChannelMsgFetcher(this));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
