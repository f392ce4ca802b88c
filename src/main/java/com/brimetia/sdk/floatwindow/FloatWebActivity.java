package com.brimetia.sdk.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Md5Util;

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
	FloatWebActivity$MyHandler messageHandler = new FloatWebActivity$MyHandler(
			this);
	Map titleCache = new HashMap();
	private int index;

	// Lets the separate JS bridge classes build signed URLs.
	static String accessBuildUrl(FloatWebActivity activity, String url) {
		return activity.buildUrl(url);
	}

	private String buildUrl(String url) {
		String time = String.valueOf(System.currentTimeMillis());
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

	final void share(String str, String content, String error) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		PackageManager pm = getPackageManager();
		List activityList = pm.queryIntentActivities(shareIntent, 0);
		if (!(activityList.isEmpty())) {
			boolean isInstalled = false;
			Iterator localIterator = activityList.iterator();
			while (true) {
				if (!(localIterator.hasNext()))
					break;
				ResolveInfo ri = (ResolveInfo) localIterator.next();
				if ((ri.activityInfo.packageName.toLowerCase().contains(str))
						|| (ri.activityInfo.name.toLowerCase().contains(str))) {
					shareIntent.putExtra(Intent.EXTRA_TEXT, content);
					shareIntent.setType("text/plain");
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

	private void clearHistoryLater() {
		this.webView.postDelayed(new FloatWebActivity$3(this), 1000L);
	}

	WebViewClient webClient = new FloatWebActivity$4(this);

	public int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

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

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((206 == requestCode) && (200 == resultCode)) {
			webClient.shouldOverrideUrlLoading(webView,
					buildUrl("http://sdktest.portal.example/sdkfloat/sdkmember30.php"));
			clearHistoryLater();
		}
	}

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

		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(MResource.getIdByName(getApplication(), "layout", "brimetia_float_web"));
		setRequestedOrientation(Constants.IsLand);

		prefs = getSharedPreferences("config", 0);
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
		resetTabIcons();
		selectTab(index);

		titleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_charge_title"));

		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		WebSettings localWebSettings = this.webView.getSettings();

		localWebSettings.setJavaScriptEnabled(true);
		this.webView.requestFocusFromTouch();
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setLoadsImagesAutomatically(true);
		localWebSettings.setAppCacheEnabled(false);

		this.webView.addJavascriptInterface(new FloatWebActivity$1(this), "FloatWebActivity");

		this.webView.setWebViewClient(this.webClient);
		this.webView.setWebChromeClient(new FloatWebActivity$2(this));
		this.webClient.shouldOverrideUrlLoading(this.webView,
				buildUrl(this.url));
	}

	protected void onDestroy() {
		messageHandler.removeCallbacksAndMessages(null);
		DialogUtil.dismissDialog();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (getWindow().getAttributes().softInputMode == 0) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
		}
		if ((keyCode == 4) && (this.webView.canGoBack())) {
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
}
