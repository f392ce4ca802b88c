package com.brimetia.sdk.floatwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.ui.AmendPWDActivity;
import com.brimetia.sdk.ui.RechargeActivity;
import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;

class FloatWebActivity$MyHandler extends Handler
{
  FloatWebActivity activity;
  private WeakReference activityRef;

  FloatWebActivity$MyHandler(Context context)
  {
    this.activityRef = new WeakReference(context);
  }

  public void createDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setTitle("解除结果").setMessage("您已成功解除绑定,您将不能再用该手机号登录,您的新登录名为" + SDKService.userInfo.userId + "请务必牢记!").setPositiveButton("确定", new FloatWebActivity$MyHandler$1(this)).create();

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
      this.activity.startActivityForResult(rechargeIntent, 206);
      break;
    case 208:
      String flag = (String)msg.obj;
      Intent amendIntent = new Intent(this.activity, AmendPWDActivity.class);
      amendIntent.putExtra("flag", flag);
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
      if (((Boolean)msg.obj).booleanValue())
        createDialog();
    }
  }
}
