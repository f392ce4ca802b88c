package com.brimetia.sdk.util;

/** SDK 全局常量与状态 */
public class Constants {
	/** setRequestedOrientation value: 0 landscape, 1 portrait */
	public static int IsLand = 1;
	/** the game has had its login callback for this login */
	public static boolean isLogincallback = false;
	/** UnionPay transaction number of the last order */
	public static String TN;
	/** version offered by the update server */
	public static String version;
	/** exit dialog ad image url, from the init answer */
	public static String img;
	/** forced real-name flag from the login answer */
	public static boolean isCM = false;
}
