/*
 * Hosts a full-screen web panel with five bottom tabs, all loading pages into one WebView. Every
 * page URL passes through buildUrl, which adds the game, the user, a timestamp in seconds and an
 * MD5 signature. The page is then loaded by calling the shared FloatWebViewClient's
 * shouldOverrideUrlLoading directly. Pages call back through JsBridge, which runs off the main
 * thread, so most UI work is either sent as numbered messages to MyHandler or posted to the
 * WebView. A tab switch loads a fresh root page and clears the WebView history a second later, so
 * Back only walks pages opened within that tab.
 */
package com.brimetia.sdk.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.ui.AmendPWDActivity;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui.RechargeActivity;
import com.brimetia.sdk.ui.VoucherCenterActivity;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Md5Util;
import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FloatWebActivity extends Activity implements View.OnClickListener {

	WebView webView;
	ProgressBar progressBar;
	TextView titleView;
	ImageView backButton;
	private ImageView cancelButton;
	private RadioButton userTab;
	private RadioButton msgTab;
	private RadioButton giftTab;
	private RadioButton leidaTab;
	private RadioButton helpTab;
	private String url;
	SharedPreferences prefs;
	/**
	 * Created during field initialisation on the main thread, so its messages are handled there.
	 * It holds the activity only weakly, and onDestroy drops any pending messages.
	 */
	MyHandler messageHandler = new MyHandler(
			this);
	/**
	 * Maps a page URL to the last title received for it. onReceivedTitle fills it and
	 * onPageStarted reads it, so a revisited page shows its title before the page reports one
	 * again.
	 */
	Map titleCache = new HashMap();
	/**
	 * Tab to mark as selected at start, taken from the "index" extra with a default of 0. Values 0
	 * to 4 map to the user, msg, gift, leida and help tabs; any other value leaves every tab
	 * showing its unselected icon.
	 */
	private int index;

	/**
	 * Starts the query with "?", so the given url must not already carry one. The same seconds
	 * value goes into both logintime and the signed string, so the receiver can recompute the MD5
	 * from the username, appkey and logintime values.
	 */
	private String buildUrl(String url) {
		String time = String.valueOf(System.currentTimeMillis());
		// Drops the last three digits of the millisecond clock to get whole seconds, e.g.
		// 9876543210123 becomes "9876543210".
		time = time.substring(0, time.length() - 3);

		StringBuffer sb = new StringBuffer();
		sb.append(url);
		sb.append("?gameid=").append(SDKService.gameId)
				.append("&username=").append(SDKService.userInfo.userId)
				.append("&showname=").append(SDKService.userInfo.loginName)
				.append("&logintime=").append(time)
				.append("&sign=").append(Md5Util.md5("username=" + SDKService.userInfo.userId
						+ "&appkey=YOUR_APP_KEY"
						+ "&logintime="
						+ time))
				.append("&agent=").append(SDKService.agent)
				.append("&sdkversion=250")
				.append("&screen=").append(Constants.IsLand);

		return sb.toString();
	}

	/**
	 * Shows the pressed ("p1") icon at 25dp square and the selected text colour on one tab. It
	 * expects resetTabIcons to have run first, so the other tabs show their "n1" icons.
	 */
	private void selectTab(int index) {
		Drawable topDrawable;
		switch (index) {
			case 0:
				userTab.setChecked(true);
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_user_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
				userTab.setCompoundDrawables(null, topDrawable, null, null);
				userTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				break;
			case 1:
				msgTab.setChecked(true);
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_meg_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
				msgTab.setCompoundDrawables(null, topDrawable, null, null);
				msgTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				break;
			case 2:
				giftTab.setChecked(true);
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_gift_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
				giftTab.setCompoundDrawables(null, topDrawable, null, null);
				giftTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				break;
			case 3:
				leidaTab.setChecked(true);
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_leida_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
				leidaTab.setCompoundDrawables(null, topDrawable, null, null);
				leidaTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				break;
			case 4:
				helpTab.setChecked(true);
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_help_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
				helpTab.setCompoundDrawables(null, topDrawable, null, null);
				helpTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				break;
		}
	}

	/**
	 * Picks the first text/plain ACTION_SEND target whose lowercased package or activity class
	 * name contains packageKeyword. The keyword is not lowercased, so only a lowercase keyword can
	 * match. If no target matches, error is shown as a toast. If the query finds no targets at
	 * all, nothing happens and no toast appears.
	 */
	final void share(String packageKeyword, String content, String error) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		PackageManager pm = getPackageManager();
		List activityList = pm.queryIntentActivities(shareIntent, 0);
		if (!(activityList.isEmpty())) {
			boolean isInstalled = false;
			Iterator iterator = activityList.iterator();
			while (true) {
				if (!(iterator.hasNext()))
					break;
				ResolveInfo ri = (ResolveInfo) iterator.next();
				if ((ri.activityInfo.packageName.toLowerCase().contains(packageKeyword))
						|| (ri.activityInfo.name.toLowerCase().contains(packageKeyword))) {
					shareIntent.putExtra(Intent.EXTRA_TEXT, content);
					shareIntent.setType("text/plain");
					// Pinning the package narrows the chooser to the matched app.
					shareIntent.setPackage(ri.activityInfo.packageName);
					isInstalled = true;
					break;
				}
			}
			if (!(isInstalled)) {
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				return;
			}

			startActivity(Intent.createChooser(shareIntent, "分享至"));
		}
	}

	/**
	 * The one-second delay lets the page just requested become the current entry before older
	 * entries are cleared. The delay is fixed and does not depend on load progress.
	 */
	private void clearHistoryLater() {
		this.webView.postDelayed(new ClearHistoryRunnable(this), 1000L);
	}

	/**
	 * One instance is both installed on the WebView and called directly to start loads. Its
	 * shouldOverrideUrlLoading always performs the load itself.
	 */
	WebViewClient webClient = new FloatWebViewClient(this);

	/**
	 * Adds 0.5 before truncating to round to the nearest pixel, e.g. 25dp at density 1.5 gives
	 * 37.5 + 0.5 = 38.
	 */
	public int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	/**
	 * Puts every tab back to its unselected "n1" icon and unselected colour. It does not change
	 * any tab's checked state.
	 */
	public void resetTabIcons() {
		Drawable topDrawable;

		topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_user_n1"));
		topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
		userTab.setCompoundDrawables(null, topDrawable, null, null);
		userTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor_n")));

		topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_meg_n1"));
		topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
		msgTab.setCompoundDrawables(null, topDrawable, null, null);
		msgTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor_n")));

		topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_gift_n1"));
		topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
		giftTab.setCompoundDrawables(null, topDrawable, null, null);
		giftTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor_n")));

		topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_leida_n1"));
		topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
		leidaTab.setCompoundDrawables(null, topDrawable, null, null);
		leidaTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor_n")));

		topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_help_n1"));
		topDrawable.setBounds(0, 0, dpToPx(this, 25), dpToPx(this, 25));
		helpTab.setCompoundDrawables(null, topDrawable, null, null);
		helpTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor_n")));
	}

	/**
	 * 206 is the request code MyHandler uses when starting RechargeActivity, and only a result
	 * code of 200 from it triggers a reload. The reload shows the same member page as the user
	 * tab, but the tab highlight is left as it was.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((206 == requestCode) && (200 == resultCode)) {
			webClient.shouldOverrideUrlLoading(webView,
					buildUrl("http://sdktest.portal.example/sdkfloat/sdkmember30.php"));
			clearHistoryLater();
		}
	}

	/**
	 * Back steps within the WebView, or finishes the activity when there is no history. canGoBack
	 * is asked again after goBack, so the button hides once the first page is reached.
	 */
	public void onClick(View v) {
		if (v.getId() == backButton.getId()) {
			if (!webView.canGoBack())
				finish();
			else {
				webView.goBack();
				if (!webView.canGoBack())
					backButton.setVisibility(View.GONE);
			}
		} else if (v.getId() == cancelButton.getId()) {
			finish();
		} else {
			// Every tab branch follows the same order: reset all icons, highlight the clicked tab,
			// load its root page, then clear history. The order of pages here must agree with the
			// index order used by selectTab.
			Drawable topDrawable;
			if (v.getId() == giftTab.getId()) {
				resetTabIcons();
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_gift_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25),
						dpToPx(this, 25));
				giftTab.setCompoundDrawables(null, topDrawable, null, null);
				giftTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				webClient.shouldOverrideUrlLoading(
						webView,
						buildUrl("http://sdktest.portal.example/sdkfloat/sdkgift30.php"));
				clearHistoryLater();
			} else if (v.getId() == msgTab.getId()) {
				resetTabIcons();
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_meg_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25),
						dpToPx(this, 25));
				msgTab.setCompoundDrawables(null, topDrawable, null, null);
				msgTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				webClient
						.shouldOverrideUrlLoading(
								webView,
								buildUrl("http://sdktest.portal.example/sdkfloat/strategy30.php"));
				clearHistoryLater();
			} else if (v.getId() == helpTab.getId()) {
				resetTabIcons();
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_help_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25),
						dpToPx(this, 25));
				helpTab.setCompoundDrawables(null, topDrawable, null, null);
				helpTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				webClient
						.shouldOverrideUrlLoading(
								webView,
								buildUrl("http://sdktest.portal.example/sdkfloat/sdkhelp30.php"));
				clearHistoryLater();
			} else if (v.getId() == userTab.getId()) {
				resetTabIcons();
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_user_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25),
						dpToPx(this, 25));
				userTab.setCompoundDrawables(null, topDrawable, null, null);
				userTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				webClient
						.shouldOverrideUrlLoading(
								webView,
								buildUrl("http://sdktest.portal.example/sdkfloat/sdkmember30.php"));
				clearHistoryLater();
			} else if (v.getId() == leidaTab.getId()) {
				resetTabIcons();
				topDrawable = getResources().getDrawable(MResource.getIdByName(this, "drawable", "brimetia_leida_p1"));
				topDrawable.setBounds(0, 0, dpToPx(this, 25),
						dpToPx(this, 25));
				leidaTab.setCompoundDrawables(null, topDrawable, null, null);
				leidaTab.setTextColor(getResources().getColor(MResource.getIdByName(this, "color", "brimetia_bottom_textcolor")));
				webClient
						.shouldOverrideUrlLoading(
								webView,
								buildUrl("http://sdktest.portal.example/sdkfloat/bbs30.php"));
				clearHistoryLater();
			}
		}
	}

	@SuppressLint({"SetJavaScriptEnabled"})
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The theme is set before setContentView so the inflated layout uses it. Views and layouts
		// are looked up by resource name through MResource rather than by generated ids.
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(MResource.getIdByName(getApplication(), "layout", "brimetia_float_web"));
		// The same Constants.IsLand value is also sent to pages as the screen parameter.
		setRequestedOrientation(Constants.IsLand);

		// The "config" preferences hold the auto_login flag, which JsBridge.isAutoLogin writes and
		// SettingPageRunnable reads.
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		Intent i = getIntent();
		this.url = i.getStringExtra("url");
		index = i.getIntExtra("index", 0);

		webView = (WebView) findViewById(MResource.getIdByName(getApplication(), "id", "wv_content"));
		backButton = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_back"));
		cancelButton = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "iv_cancel"));
		progressBar = (ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id", "progressbar"));
		userTab = (RadioButton) findViewById(MResource.getIdByName(getApplication(), "id", "rb_user"));
		msgTab = (RadioButton) findViewById(MResource.getIdByName(getApplication(), "id", "rb_msg"));
		giftTab = (RadioButton) findViewById(MResource.getIdByName(getApplication(), "id", "rb_gift"));
		leidaTab = (RadioButton) findViewById(MResource.getIdByName(getApplication(), "id", "rb_leida"));
		helpTab = (RadioButton) findViewById(MResource.getIdByName(getApplication(), "id", "rb_help"));

		userTab.setOnClickListener(this);
		msgTab.setOnClickListener(this);
		giftTab.setOnClickListener(this);
		leidaTab.setOnClickListener(this);
		helpTab.setOnClickListener(this);
		// Resetting before selecting means exactly one valid index ends up with the pressed icon.
		resetTabIcons();
		selectTab(index);

		titleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_charge_title"));

		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		WebSettings settings = this.webView.getSettings();

		settings.setJavaScriptEnabled(true);
		this.webView.requestFocusFromTouch();
		settings.setUseWideViewPort(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setAppCacheEnabled(false);

		// Pages reach JsBridge under the name FloatWebActivity, e.g. FloatWebActivity.closeSelf().
		this.webView.addJavascriptInterface(new JsBridge(this), "FloatWebActivity");

		this.webView.setWebViewClient(this.webClient);
		this.webView.setWebChromeClient(new FloatChromeClient(this));
		// The first load also goes through the client, so a URL ending in "#newtab" opens
		// externally here too.
		this.webClient.shouldOverrideUrlLoading(this.webView,
				buildUrl(this.url));
	}

	/**
	 * Removing pending messages stops a queued 206 or 208 from starting screens for an activity
	 * that is already gone.
	 */
	protected void onDestroy() {
		messageHandler.removeCallbacksAndMessages(null);
		DialogUtil.dismissDialog();
		super.onDestroy();
	}

	/**
	 * A softInputMode of 0 (unspecified) hides the keyboard on any key press. Back is consumed
	 * only while the WebView has history; otherwise default handling applies, and for Back that
	 * finishes the activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (getWindow().getAttributes().softInputMode == 0) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
			if (!this.webView.canGoBack())
				finish();
			else {
				this.webView.goBack();
				if (!this.webView.canGoBack())
					this.backButton.setVisibility(View.GONE);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Its methods are called on the WebView's JavaScript thread, not the main thread. That is why
	 * loads and screen changes go through messageHandler or webView.post. It holds the activity
	 * strongly.
	 */
	static class JsBridge
	{
		final FloatWebActivity activity;

		JsBridge(FloatWebActivity activity)
		{
			this.activity = activity;
		}

		@JavascriptInterface
		public void changeUser()
		{
			// Both flags are set before LoginActivity starts, so it opens in account-switch mode.
			SDKService.isSwitchAccount = true;
			SDKService.isLogin = false;
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

		@JavascriptInterface
		public void closeSelf()
		{
			activity.finish();
		}

		@JavascriptInterface
		public void copyToClipboard(String content)
		{
			// Uses the older android.text.ClipboardManager, looked up by the "clipboard" service
			// name.
			ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService("clipboard");
			clipboardManager.setText(content);
			Util.showTextToast(activity, "复制成功！请粘贴到指定地方");
		}

		@JavascriptInterface
		public void getTitle(String title)
		{
		}

		@JavascriptInterface
		public void goToSetting()
		{
			// Posted because the settings load must run on the thread that owns the WebView.
			activity.webView.post(new SettingPageRunnable(this));
		}

		@JavascriptInterface
		public void goToUrl(String url)
		{
			// Opens the page in an outside app. If no app handles the URI, startActivity throws
			// ActivityNotFoundException.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		}

		@JavascriptInterface
		public void gotoAmendPWD(String flag)
		{
			// Message 208 carries flag as its obj, which handleMessage passes on to
			// AmendPWDActivity.
			activity.messageHandler.obtainMessage(208, flag).sendToTarget();
		}

		@JavascriptInterface
		public void gotoRecharge()
		{
			// 206 is used both as the message code and later as the request code.
			activity.messageHandler.obtainMessage(206).sendToTarget();
		}

		@JavascriptInterface
		public void gotoVoucher()
		{
			Intent intent = new Intent(activity, VoucherCenterActivity.class);
			activity.startActivity(intent);
		}

		@JavascriptInterface
		public void isAutoLogin(boolean autoLogin)
		{
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("auto_login", autoLogin);
			// commit writes synchronously, which here happens on the JavaScript thread.
			editor.commit();
		}

		@JavascriptInterface
		public void setTitle()
		{
			// Message 201 makes the handler show a fixed toast; it does not touch titleView.
			activity.messageHandler.obtainMessage(201).sendToTarget();
		}

		@JavascriptInterface
		public void share(String packageKeyword, String content, String error)
		{
			activity.share(packageKeyword, content, error);
		}

		@JavascriptInterface
		public void showDialog(boolean show)
		{
			// Only true opens the unbind dialog; false is sent as a message but has no effect.
			activity.messageHandler.obtainMessage(300, Boolean.valueOf(show)).sendToTarget();
		}

		@JavascriptInterface
		public void showToast(String msg)
		{
			activity.messageHandler.obtainMessage(211, msg).sendToTarget();
		}
	}

	/**
	 * Loads the settings page with autoLogin=1 when the stored flag is true, and autoLogin=-1
	 * otherwise, including when the flag was never saved. It appends after buildUrl's query, so
	 * "&" is the right separator.
	 */
	static class SettingPageRunnable
		implements Runnable
	{
		final JsBridge bridge;

		SettingPageRunnable(JsBridge bridge)
		{
			this.bridge = bridge;
		}

		public void run()
		{
			if (this.bridge.activity.prefs.getBoolean("auto_login", false))
				this.bridge.activity.webClient.shouldOverrideUrlLoading(this.bridge.activity.webView, this.bridge.activity.buildUrl("http://sdktest.portal.example/sdkfloat/setting30.php") + "&autoLogin=1");
			else
				this.bridge.activity.webClient.shouldOverrideUrlLoading(this.bridge.activity.webView, this.bridge.activity.buildUrl("http://sdktest.portal.example/sdkfloat/setting30.php") + "&autoLogin=-1");
		}
	}

	static class FloatChromeClient extends WebChromeClient
	{
		final FloatWebActivity activity;

		FloatChromeClient(FloatWebActivity activity)
		{
			super();
			this.activity = activity;
		}

		/**
		 * Shows alert() text as a toast instead of a dialog. Cancelling the JsResult lets the
		 * script continue, and returning true stops the default alert dialog from appearing.
		 */
		public boolean onJsAlert(WebView view, String url, String message, JsResult result)
		{
			Util.showTextToast(this.activity, message);
			result.cancel();
			return true;
		}

		public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
		{
			return super.onJsConfirm(view, url, message, result);
		}

		public void onProgressChanged(WebView view, int progress)
		{
			super.onProgressChanged(view, progress);
			// Progress runs from 0 to 100; the bar's visibility is switched by FloatWebViewClient.
			this.activity.progressBar.setProgress(progress);
		}

		public void onReceivedTitle(WebView view, String title)
		{
			super.onReceivedTitle(view, title);
			// A title longer than 16 characters is cut to its first 15 plus "...", so 20
			// characters become 18. A title of exactly 16 characters is shown whole.
			if (title.length() > 16)
				this.activity.titleView.setText(title.substring(0, 15) + "...");
			else
				this.activity.titleView.setText(title);
			if (this.activity.webView.getUrl() != null)
				this.activity.titleCache.put(this.activity.webView.getUrl(), title);
		}
	}

	/**
	 * Run on the UI thread through postDelayed from clearHistoryLater.
	 */
	static class ClearHistoryRunnable
		implements Runnable
	{
		final FloatWebActivity activity;

		ClearHistoryRunnable(FloatWebActivity activity)
		{
			this.activity = activity;
		}

		public void run()
		{
			this.activity.webView.clearHistory();
		}
	}

	static class FloatWebViewClient extends WebViewClient
	{
		final FloatWebActivity activity;

		FloatWebViewClient(FloatWebActivity activity)
		{
			super();
			this.activity = activity;
		}

		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.webView.getSettings().setBlockNetworkImage(false);
			// Back is shown only while there is history, matching how onClick and onKeyDown hide
			// it.
			this.activity.backButton.setVisibility(this.activity.webView.canGoBack() ? View.VISIBLE : View.GONE);

			// Closes any DialogUtil dialog still open once a page has finished.
			DialogUtil.dismissDialog();
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			this.activity.progressBar.setVisibility(View.VISIBLE);
			// A cached title appears at once for a page seen before; otherwise the old title stays
			// until onReceivedTitle runs.
			if (this.activity.titleCache.get(url) != null)
				this.activity.titleView.setText((CharSequence)this.activity.titleCache.get(url));
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// Replaces the failed page with a bundled asset page.
			view.loadUrl("file:///android_asset/index.html");
		}

		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// Cancelling stops the load of a page whose certificate check failed.
			handler.cancel();
		}

		/**
		 * Always returns true, so the WebView never navigates on its own; every load, including
		 * the activity's direct calls, goes through this method. A URL ending in "#newtab" is cut
		 * at its first "#newtab" and opened externally, e.g. "a.php?x=1#newtab" opens "a.php?x=1".
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if (url.endsWith("#newtab"))
			{
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(url.substring(0, url.indexOf("#newtab"))));
				this.activity.startActivity(intent);
			}
			else
			{
				view.loadUrl(url);
			}
			return true;
		}
	}

	/**
	 * The activity field is refreshed from the weak reference on every message. createDialog and
	 * UnbindConfirmListener read that field, so they rely on handleMessage having set it first.
	 */
	static class MyHandler extends Handler
	{
		FloatWebActivity activity;
		private WeakReference activityRef;

		MyHandler(Context context)
		{
			this.activityRef = new WeakReference(context);
		}

		/**
		 * After showing the dialog, it marks the user logged out and updates the saved logins. If
		 * the old login name is stored, that entry is deleted. In both cases the userId is added
		 * with the current password and becomes the new loginName.
		 */
		public void createDialog()
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("解除结果").setMessage("您已成功解除绑定,您将不能再用该手机号登录,您的新登录名为" + SDKService.userInfo.userId + "请务必牢记!").setPositiveButton("确定", new UnbindConfirmListener(this)).create();

			// Not cancelable, so the only way out is the button, which leads to the login screen.
			builder.setCancelable(false);
			builder.show();
			SDKService.isLogin = false;
			String oldUserName = SDKService.userInfo.loginName;
			String newUserName = SDKService.userInfo.userId;
			String password = SDKService.userInfo.password;
			if (!UserLoginStore.getInstance(this.activity).hasUser(oldUserName))
			{
				UserLoginStore.getInstance(this.activity).addUser(newUserName, password);
			}
			else
			{
				UserLoginStore.getInstance(this.activity).deleteUser(oldUserName);
				UserLoginStore.getInstance(this.activity).addUser(newUserName, password);
			}
			SDKService.userInfo.loginName = newUserName;
		}

		public void handleMessage(Message msg)
		{
			this.activity = ((FloatWebActivity)this.activityRef.get());
			// Messages that arrive after the activity has been collected are ignored.
			if (this.activity == null)
				return;
			String toastText;
			switch (msg.what)
			{
			default:
				break;
			case 201:
				Util.showTextToast(this.activity, "密码修改成功!");
				break;
			case 206:
				Intent rechargeIntent = new Intent(this.activity, RechargeActivity.class);
				// The request code must stay 206 to match the check in onActivityResult.
				this.activity.startActivityForResult(rechargeIntent, 206);
				break;
			case 208:
				String flag = (String)msg.obj;
				Intent amendIntent = new Intent(this.activity, AmendPWDActivity.class);
				amendIntent.putExtra("flag", flag);
				// For one specific flag value the panel finishes and shows a toast, and the
				// password screen still starts afterwards with the same flag.
				if ("绑定成功".equals(flag))
				{
					this.activity.finish();
					Util.showTextToast(this.activity, "绑定成功");
				}
				this.activity.startActivity(amendIntent);
				break;
			case 211:
				toastText = (String)msg.obj;
				Util.showTextToast(this.activity, toastText);
				break;
			case 300:
				// Assumes obj is a Boolean, which holds because only showDialog sends 300.
				if (((Boolean)msg.obj).booleanValue())
					createDialog();
			}
		}
	}

	/**
	 * Uses the activity last set on the handler by the handleMessage call that built the dialog.
	 */
	static class UnbindConfirmListener
		implements DialogInterface.OnClickListener
	{
		final MyHandler handler;

		UnbindConfirmListener(MyHandler handler)
		{
			this.handler = handler;
		}

		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			Intent intent = new Intent(this.handler.activity, LoginActivity.class);
			this.handler.activity.startActivity(intent);
			this.handler.activity.finish();
		}
	}
}
