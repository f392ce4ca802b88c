package com.brimetia.sdk.floatwindow;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimetia.sdk.ui.LoginActivity;

class FloatWebActivity$MyHandler$1
  implements DialogInterface.OnClickListener
{
  final FloatWebActivity$MyHandler handler;

  FloatWebActivity$MyHandler$1(FloatWebActivity$MyHandler handler)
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
