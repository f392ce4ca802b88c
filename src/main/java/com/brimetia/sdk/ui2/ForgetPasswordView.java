/*
 * Builds a two-step password reset dialog. Step one takes a phone number, sends an SMS code and
 * verifies it, and step two takes and confirms a new password. A single onClick tells the buttons
 * apart by id, checks the input, and starts SendSmsTask, VerifyCodeTask or ResetPasswordTask. The
 * activity is kept in a public static field that the helper listeners read. The countdown fields
 * are package-private so CountdownHandler can reset the code widgets.
 */
package com.brimetia.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.OnLoginListener;
import com.brimetia.sdk.domain.UserInfo;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordView extends BaseDialogView {

    /**
     * Because this field is static, each new instance replaces the activity seen by earlier
     * instances and by the helper listeners.
     */
    public static Activity activity;
    private static OnLoginListener loginListener;
	
	private ImageView backImage;
	
	EditText phoneEdit;	//手机号
	EditText codeEdit;	//短信验证码
	Button getCodeButton;	//发送验证码按钮
	private Button submitButton;	//提交短信验证码
	
	private LinearLayout stepOneLayout;
	private LinearLayout stepTwoLayout;
	
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button commitButton;
	
	private UserInfo request;
	private boolean portrait;

    /**
     * Submitting a code is allowed only while this is true. CountdownHandler sets it true while
     * countdown is above -1 and false once the countdown ends.
     */
    boolean codeSent = false;
	final Timer timer = new Timer();
	/**
	 * The handler is created with the constructing thread's Looper, so CountdownHandler's widget
	 * updates run on that thread.
	 */
	Handler handler = new CountdownHandler(this);
    TimerTask countdownTask;
    int countdown;
	
	public ForgetPasswordView(Activity activity, OnLoginListener listener)
	{
		ForgetPasswordView.activity = activity;
		ForgetPasswordView.loginListener = listener;
		
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be inflated before initViews, because every widget lookup there goes
		// through rootView by resource name.
		rootView = inflater.inflate(MResource.getIdByName(activity, "layout", "brimetia_forget_new"), null);

		// Orientation is read once here. initViews adds the Enter-key keyboard hider to the phone
		// field only when the view is not in portrait.
		portrait = ForgetPasswordView.activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

		initViews();
		initRequest();
	}
	
	/**
	 * 发送验证码
	 * @param phoneNum 手机号
	 */
	private void sendVerifyCode(String phoneNum) {
		// A progress dialog is shown and then SendSmsTask starts. onClick has already disabled
		// getCodeButton, so repeat taps are blocked.
		DialogUtil.showDialog(ForgetPasswordView.activity, "正在请求...");
		new SendSmsTask(this,phoneNum).execute();
	}
	
	/**
	 * 提交新密码
	 */
	private void resetPassword(String phoneNum, String newPassword) {
		new ResetPasswordTask(this,phoneNum,newPassword).execute();
	}

	/**
	 * 校验短信验证码
	 */
	private void verifyCode(String mobile, String verifyCode) {
		DialogUtil.showDialog(ForgetPasswordView.activity, "正在请求...");
		new VerifyCodeTask(this,mobile, verifyCode).execute();
	}

	/**
	 * 初始化Request
	 */
	private void initRequest() {
		request = new UserInfo();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		phoneEdit = (EditText) rootView.findViewById(MResource.getIdByName(activity, "id", "et_forget_phone_one"));
        if (!portrait) {
            phoneEdit.setOnKeyListener(new HideKeyboardListener(this));
        }
		codeEdit = (EditText) rootView.findViewById(MResource.getIdByName(activity, "id", "et_forgert_code_one"));
		getCodeButton = (Button) rootView.findViewById(MResource.getIdByName(activity, "id", "btn_forget_getcode_one"));
		submitButton = (Button) rootView.findViewById(MResource.getIdByName(activity, "id", "btn_forget_submit_one"));
		
		passwordEdit = (EditText) rootView.findViewById(MResource.getIdByName(activity, "id", "et_pwd_two"));
		confirmEdit = (EditText) rootView.findViewById(MResource.getIdByName(activity, "id", "et_pwd_again_two"));
		commitButton = (Button) rootView.findViewById(MResource.getIdByName(activity, "id", "btn_commit_two"));
		
		stepOneLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(activity, "id", "ll_forget_one"));
		stepTwoLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(activity, "id", "ll_forget_two"));
		
		backImage = (ImageView) rootView.findViewById(MResource.getIdByName(activity, "id", "iv_back"));
		
		backImage.setOnClickListener(new FinishClickListener(this));
		// The page itself listens to all three buttons, so onClick must tell them apart by view
		// id.
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}
	
	protected void showStepTwo() {
		stepOneLayout.setVisibility(View.GONE);
		stepTwoLayout.setVisibility(View.VISIBLE);
	}

	public View getView() {
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		if(submitButton != null && v.getId() == submitButton.getId())
		{//提交验证码
			String code = codeEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(phone) && Util.isMobileNum(phone))
			{
				// After trimming, the code must be 4 to 6 characters: "12345" passes, while "123"
				// shows a toast.
				if(!TextUtils.isEmpty(code) && code.length()>=4 && code.length()<=6)
				{
					// If codeSent is false, the press does nothing and shows no toast.
					if(codeSent)
					{
						verifyCode(phone, code);
					}
				}else {
					Util.showTextToast(activity, "验证码为4-6位");
				}
			} else {
				Util.showTextToast(activity, "手机格式不正确");
			}
		}
		else if(getCodeButton != null && v.getId() == getCodeButton.getId())
		{//发送验证码
			if(!TextUtils.isEmpty(phone))
			{
				// The button text doubles as an idle flag. While the button shows a countdown such
				// as "42 s", this check fails and the phone-format toast appears.
				if(Util.isMobileNum(phone) && "获取验证码".equals(getCodeButton.getText()))
				{
					getCodeButton.setEnabled(false);
					sendVerifyCode(phone);
				} else {
					Util.showTextToast(activity, "手机号格式不正确");
				}
			} else {
				Util.showTextToast(activity, "手机号不能为空！");
			}
		}
		else if(commitButton != null && v.getId() == commitButton.getId()){
			String password = passwordEdit.getText().toString().trim();
			String confirm = confirmEdit.getText().toString().trim();

			// Both fields must match SDKService.passwordPattern before the empty, equality and 6
			// to 20 length checks run. Each failure shows a toast.
			if (!SDKService.passwordPattern.matcher(password).matches() ||
                    !SDKService.passwordPattern.matcher(confirm).matches()) {
				Util.showTextToast(activity,"密码只能由6至20位英文或数字组成");
				return;
			}
			if(TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)){
				Util.showTextToast(activity,"密码不能为空!");
				return;
			}
			if(!password.equals(confirm))
			{
				Util.showTextToast(activity,"两次密码输入不一致!");
				return;
			}
			// The reset starts only when both lengths are between 6 and 20. It uses the phone
			// re-read from phoneEdit and the confirmed password.
			if(6<=confirm.length() && confirm.length()<=20 && 6<=password.length() && password.length()<=20){
				resetPassword(phoneEdit.getText().toString().trim(), confirm);
			}else{
				Util.showTextToast(activity,"密码只能由6至20位英文或数字组成");
			}
		}
	}

}
