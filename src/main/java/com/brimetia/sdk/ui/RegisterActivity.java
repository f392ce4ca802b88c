/*
 * RegisterView's root is pushed as the first page, and RegisterClickListener, created with this
 * activity, handles its back and agreement clicks through pushView2Stack and popViewFromStack.
 */
package com.brimetia.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brimetia.sdk.ui2.RegisterView;
import com.brimetia.sdk.util.Constants;

import java.util.Stack;

/** 注册界面：注册页和用户协议页叠放在一个视图栈里，返回时出栈，栈底出栈即关闭 */
public class RegisterActivity extends Activity {

	private final Stack<View> viewStack = new Stack<View>();
	View.OnClickListener clickListener = new RegisterClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Constants.IsLand);
		RegisterView registerView = new RegisterView(this, LoginActivity.loginlistener);
		registerView.setBackAndAgreementListeners(clickListener);
		pushView2Stack(registerView.getRootView());
	}

	void pushView2Stack(View view) {
		viewStack.push(view);
		setContentView(view);
	}

	void popViewFromStack() {
		// With one view left, back closes the activity instead of popping, so peek never meets an
		// empty stack and the register page is always the last shown.
		if (viewStack.size() > 1) {
			viewStack.pop();
			setContentView(viewStack.peek());
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		popViewFromStack();
	}
}
