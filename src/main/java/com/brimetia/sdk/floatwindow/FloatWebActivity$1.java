package com.brimetia.sdk.floatwindow;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.ClipboardManager;
import android.webkit.JavascriptInterface;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui.VoucherCenterActivity;
import com.brimetia.sdk.util.Util;

class FloatWebActivity$1
{
  final FloatWebActivity activity;

  FloatWebActivity$1(FloatWebActivity activity)
  {
    this.activity = activity;
  }

  @JavascriptInterface
  public void changeUser()
  {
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
    activity.webView.post(new FloatWebActivity$1$1(this));
  }

  @JavascriptInterface
  public void goToUrl(String url)
  {
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(Uri.parse(url));
    activity.startActivity(intent);
  }

  @JavascriptInterface
  public void gotoAmendPWD(String flag)
  {
    activity.messageHandler.obtainMessage(208, flag).sendToTarget();
  }

  @JavascriptInterface
  public void gotoRecharge()
  {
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
    editor.commit();
  }

  @JavascriptInterface
  public void setTitle()
  {
    activity.messageHandler.obtainMessage(201).sendToTarget();
  }

  @JavascriptInterface
  public void share(String str, String content, String error)
  {
    activity.share(str, content, error);
  }

  @JavascriptInterface
  public void showDialog(boolean show)
  {
    activity.messageHandler.obtainMessage(300, Boolean.valueOf(show)).sendToTarget();
  }

  @JavascriptInterface
  public void showToast(String msg)
  {
    activity.messageHandler.obtainMessage(211, msg).sendToTarget();
  }
}
