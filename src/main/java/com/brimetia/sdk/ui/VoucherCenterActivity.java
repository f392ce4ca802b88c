/*
 * Shows two web pages in one screen, a voucher list and the user's own vouchers, switched by two
 * radio buttons, and lets those pages call into the app. Every address is built by url(), which
 * appends the game id, user fields, a login time in seconds and an MD5 signature. It is then
 * passed through the shared MyWebViewClient, which loads only the SDK host. Script calls that
 * touch the UI are posted to mHandler, which shows the phone-binding dialog or launches or
 * downloads an app. click() walks the list's web history before closing.
 */
package com.brimetia.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Md5Util;
import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VoucherCenterActivity extends BaseActivity {
	ProgressBar progressbar;
	WebView wv_content, wv_myvoucher;
	private RadioButton rb1, rb0;
	/**
	 * Message codes for mHandler: SHOW_DIALOG opens the phone-binding prompt, and CHECK_ISUSEFUL
	 * carries a "package#url" string.
	 */
	protected static final int SHOW_DIALOG = 0;
	protected static final int CHECK_ISUSEFUL = 1;
	MyWebViewClient wvc;
	/**
	 * Runs on the main thread, so JavaScript bridge calls, which arrive on a WebView thread, post
	 * here before starting activities or dialogs.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_DIALOG:
				AlertDialog();
				break;
			case CHECK_ISUSEFUL:
				String arg = (String) msg.obj;
				
				String[] urls = arg.split("#", 2);
				String pack = urls[0];//保存包名
				String url = urls[1]; //保存下载地址
				boolean isAppInstalled = isAppInstalled(VoucherCenterActivity.this,pack);
				// An installed package is started through its launch intent; otherwise the
				// download URL is opened with ACTION_VIEW by whatever app handles it.
				if (isAppInstalled) {
					PackageManager packageManager = getPackageManager();
					Intent intent = packageManager.getLaunchIntentForPackage(pack);// 根据包名打开
					startActivity(intent);
				}else {
					Intent intent=new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				}
				break;
			}
		};
	};

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(Constants.IsLand);
		setContentView(MResource.getIdByName(this, "layout",
				"brimetia_vouchercenter"));
		wv_content = (WebView) findViewById(MResource.getIdByName(this, "id",
				"wv_content"));
		wv_myvoucher = (WebView) findViewById(MResource.getIdByName(this, "id",
				"wv_myvoucher"));
		rb1 = (RadioButton) findViewById(MResource.getIdByName(this, "id",
				"rb1"));
		rb0 = (RadioButton) findViewById(MResource.getIdByName(this, "id",
				"rb0"));
		progressbar = (ProgressBar) findViewById(MResource.getIdByName(this,
				"id", "progressbar"));

		// 我的代金券
		rb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				wv_content.setVisibility(View.GONE);
				wv_myvoucher.setVisibility(View.VISIBLE);
				// Calling the client's shouldOverrideUrlLoading directly reuses its host check, so
				// the signed URL loads only if its host passes; the return value is ignored.
				wvc.shouldOverrideUrlLoading(
								wv_myvoucher,
								url("http://sdktest.gamesdk.example/sdkfloat/voucheruser30.php"));
			}
		});

		// 代金券列表
		rb0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				wv_content.setVisibility(View.VISIBLE);
				wv_myvoucher.setVisibility(View.GONE);
				// Each switch back reloads the list, with a fresh login time and signature from
				// url().
				wvc.shouldOverrideUrlLoading(
								wv_content,
								url("http://sdktest.gamesdk.example/sdkfloat/voucherslist30.php"));
			}
		});

		// Both views get identical settings: JavaScript for the bridges, wide viewport, automatic
		// images, and no app cache.
		WebSettings settings_h1 = wv_content.getSettings();
		WebSettings settings_h5 = wv_myvoucher.getSettings();

		// 开启JavaScript支持
		settings_h1.setJavaScriptEnabled(true);
		settings_h5.setJavaScriptEnabled(true);

		settings_h1.setUseWideViewPort(true);
		settings_h5.setUseWideViewPort(true);

		settings_h1.setLoadsImagesAutomatically(true);
		settings_h5.setLoadsImagesAutomatically(true);

		settings_h1.setAppCacheEnabled(false);
		settings_h5.setAppCacheEnabled(false);
		
		// Bridge for the voucher-list view: a page calling checkMobile() gets the bind-phone
		// dialog through mHandler.
		Object obj = new Object() {

			@JavascriptInterface
			public void checkMobile() {
				Message message = Message.obtain();
				message.what = SHOW_DIALOG;
				mHandler.sendMessage(message);
			}
		};

		// Bridge for the my-voucher view. Both objects use the JavaScript name
		// VoucherCenterActivity, but each is added to only one view, so each page sees only its
		// own methods.
		Object obj_h5 = new Object() {

			@JavascriptInterface
			public void openDownloadByAPP(String packageName, String downloadUrl,
					String id,String sign,String imgUrl) {
				// An already installed app is launched directly; otherwise the request falls
				// through to downloadByApp with the same values.
				boolean isAppInstalled = isAppInstalled(VoucherCenterActivity.this,packageName);
				if (isAppInstalled) {
					PackageManager packageManager = getPackageManager();
					Intent intent = packageManager.getLaunchIntentForPackage(packageName);// 根据包名打开
					startActivity(intent);
				}else {
					downloadByApp(id, downloadUrl, sign, imgUrl,packageName);
				}
			}

			@JavascriptInterface
			public void downloadByApp(String id, String url,
					String sign, String imgUrl,String packageName) {
				// If the fixed helper package is installed, its share screen gets the download
				// details as extras: filename carries sign, and baoming carries the target
				// package. If it is not installed, the download URL opens in a viewer.
				String packageName2 = "com.brimetia.box";
				String className = "com.brimetia.box.ui30.ShareActivity";
				ComponentName component = new ComponentName(packageName2, className);
				Intent intent=new Intent();
				intent.setComponent(component);
				boolean isAppInstalled = isAppInstalled(VoucherCenterActivity.this,packageName2);
				if (isAppInstalled) {
					intent.putExtra("type", "download");
					intent.putExtra("gameid", id);
					intent.putExtra("url", url);
					intent.putExtra("filename", sign);
					intent.putExtra("imageurl", imgUrl);
					intent.putExtra("baoming", packageName);
					startActivity(intent);
				}else {
					Uri uri=Uri.parse(url);
					Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent2);
				}
				
			}

			@JavascriptInterface
			public void gameDownload(String packageName,String downloadUrl) {
				Message obtain = Message.obtain();
				obtain.what	=CHECK_ISUSEFUL;
				obtain.obj = packageName+"#"+downloadUrl;
				mHandler.sendMessage(obtain);
			}
		};

		wv_content.addJavascriptInterface(obj, "VoucherCenterActivity");
		wv_myvoucher.addJavascriptInterface(obj_h5, "VoucherCenterActivity");

		// One page client and one chrome client serve both views, so their callbacks check which
		// view is visible rather than which view fired.
		wvc = new MyWebViewClient(this);

		wv_content.setWebViewClient(wvc);
		wv_myvoucher.setWebViewClient(wvc);

		MyWebChromeClient chromeClient = new MyWebChromeClient(this);

		wv_content.setWebChromeClient(chromeClient);
		wv_myvoucher.setWebChromeClient(chromeClient);

		// The voucher list is the first page shown.
		wvc.shouldOverrideUrlLoading(wv_content,url("http://sdktest.gamesdk.example/sdkfloat/voucherslist30.php"));
	}
	
	/**
	 * Gathers every installed package name into a list and checks membership, so a null or unknown
	 * package gives false; each call rescans the whole package list.
	 */
	public boolean isAppInstalled(Context context, String pack){
	    PackageManager pm = context.getPackageManager();
	    List<PackageInfo> packinfos = pm.getInstalledPackages(0);
	    List<String> mList = new ArrayList<String>();
	    if (packinfos != null) {
			for(int i=0; i<packinfos.size(); i++){
		    	mList.add(packinfos.get(i).packageName);
		    } 
		}
	    return mList.contains(pack);
	}

	/**
	 * 拼接参数和签名，返回url
	 */
	final String url(String url) {
		// Dropping the last three digits of the millisecond clock gives seconds, e.g. "12345678"
		// becomes "12345". The same value goes into both the signature and logintime, so the two
		// always match.
		String time = String.valueOf(System.currentTimeMillis());
		// 毫秒转为秒
		time = time.substring(0, time.length() - 3);
		// The MD5 covers only the user id, a fixed app key and the time; gameid, showname, agent
		// and screen are not part of it.
		String sign = Md5Util.md5("username=" + SDKService.userInfo.userId+ "&appkey=YOUR_APP_KEY&logintime=" + time);
		// Values are appended without URL encoding, and '?' is always added, so the url passed in
		// must carry no query of its own.
		String newUrl = url + "?gameid=" + SDKService.gameId + "&username=" + SDKService.userInfo.userId
				+ "&showname=" + SDKService.userInfo.loginName + "&logintime=" + time + "&sign="+ sign
				+ "&agent=" + SDKService.agent + "&sdkversion=250&screen="+ Constants.IsLand;
		return newUrl;
	}

	/**
	 * Shows the custom phone-check dialog. Its bind button opens BindMobileActivity with the user
	 * id as "username", then dismisses the dialog.
	 */
	protected void AlertDialog() {
		final Dialog dialog = new Dialog(this, MResource.getIdByName(this,
				"style", "brimetia_customDialog"));

		View contentView = View.inflate(this, MResource.getIdByName(this,
				"layout", "brimetia_checkphone_dialog"), null);
		dialog.setContentView(contentView);
		dialog.show();
		Button btn_bind = (Button) contentView.findViewById(MResource.getIdByName(this, "id",
						"btn_bind"));
		btn_bind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提示框相关
				Intent intent = new Intent(VoucherCenterActivity.this,
						BindMobileActivity.class);
				intent.putExtra("username", SDKService.userInfo.userId);
				startActivity(intent);
				
				dialog.dismiss();
			}
		});
	}

	/**
	 * While the list is visible, back steps through its history and closes the screen once none is
	 * left. While my vouchers is visible, back swaps to the list without reloading it. A null view
	 * or any other view does nothing.
	 */
	public void click(View v) {
		if (v == null) {
			return;
		}

		if (v.getId() == MResource.getIdByName(this, "id", "iv_back")) {
			if (wv_content.getVisibility() == View.VISIBLE
					&& !wv_content.canGoBack()) {
				finish();
			} else if (wv_content.getVisibility() == View.VISIBLE
					&& wv_content.canGoBack()) {
				wv_content.goBack();
			} else if (wv_myvoucher.getVisibility() == View.VISIBLE) {
				wv_myvoucher.setVisibility(View.GONE);
				wv_content.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shared page client: URLs on the SDK host load, and any other host is reported as handled and
	 * dropped. It also shows and hides the progress bar and refuses pages with certificate errors.
	 */
	static class MyWebViewClient extends WebViewClient {
		private WeakReference contextRef;
		private VoucherCenterActivity activity;

		MyWebViewClient(Context context) {
			contextRef = new WeakReference(context);
			// The activity is read from the weak reference once, here, and then kept in a plain
			// field.
			activity = (VoucherCenterActivity) contextRef.get();
		}
	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Pages here can call the VoucherCenterActivity bridge, so only the SDK's own voucher pages load
			if (!"sdktest.gamesdk.example".equals(Uri.parse(url).getHost())) {
				return true;
			}
			view.loadUrl(url);
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			activity.progressbar.setVisibility(View.GONE);

			// Image loading is switched on for whichever view is visible, since this one client
			// serves both.
			if (activity != null && activity.wv_content.getVisibility() == View.VISIBLE) {
				activity.wv_content.getSettings().setBlockNetworkImage(false);
			} else if (activity != null && activity.wv_myvoucher.getVisibility() == View.VISIBLE) {
				activity.wv_myvoucher.getSettings().setBlockNetworkImage(false);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// The bar is shown at each page start and hidden in onPageFinished; onProgressChanged
			// fills it in between.
			activity.progressbar.setVisibility(View.VISIBLE);
		
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();// 证书校验失败时取消加载
		}

	}

	static class MyWebChromeClient extends WebChromeClient {
		private WeakReference contextRef;
		private VoucherCenterActivity activity;

		MyWebChromeClient(Context context) {
			contextRef = new WeakReference(context);
			activity = (VoucherCenterActivity) contextRef.get();
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// The alert text becomes a toast, and the JsResult is cancelled so the page's alert()
			// returns; returning true stops WebView from showing its own dialog.
			if (activity != null) {
				Util.showTextToast(activity, message);
				result.cancel();
			}
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			// newProgress runs from 0 to 100 and goes straight to the bar.
			activity.progressbar.setProgress(newProgress);
		}
	}
}
