package com.brimetia.sdk.floatwindow;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brimetia.sdk.util.Util;

class FloatWebActivity$2 extends WebChromeClient
{
  final FloatWebActivity activity;

  FloatWebActivity$2(FloatWebActivity activity)
  {
    super();
    this.activity = activity;
  }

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
    this.activity.progressBar.setProgress(progress);
  }

  public void onReceivedTitle(WebView view, String title)
  {
    super.onReceivedTitle(view, title);
    if (title.length() > 16)
      this.activity.titleView.setText(title.substring(0, 15) + "...");
    else
      this.activity.titleView.setText(title);
    if (this.activity.webView.getUrl() != null)
      this.activity.titleCache.put(this.activity.webView.getUrl(), title);
  }
}
