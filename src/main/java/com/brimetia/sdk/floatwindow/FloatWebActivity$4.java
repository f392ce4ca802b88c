package com.brimetia.sdk.floatwindow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brimetia.sdk.util.DialogUtil;

class FloatWebActivity$4 extends WebViewClient
{
  final FloatWebActivity activity;

  FloatWebActivity$4(FloatWebActivity activity)
  {
    super();
    this.activity = activity;
  }

  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.webView.getSettings().setBlockNetworkImage(false);
    this.activity.backButton.setVisibility(this.activity.webView.canGoBack() ? View.VISIBLE : View.GONE);

    DialogUtil.dismissDialog();
  }

  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    this.activity.progressBar.setVisibility(View.VISIBLE);
    if (this.activity.titleCache.get(url) != null)
      this.activity.titleView.setText((CharSequence)this.activity.titleCache.get(url));
  }

  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    view.loadUrl("file:///android_asset/index.html");
  }

  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    handler.cancel();
  }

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
