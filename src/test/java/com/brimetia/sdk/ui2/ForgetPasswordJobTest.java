/*
 * Tests the forgotten-password page in two steps, an SMS code for the bound mobile and then a new
 * password, plus the amend-password page. Each test reaches the page's ForgetPasswordView through
 * the get-code button's click listener. That gives access to its codeSent flag, its countdown and
 * showStepTwo. Helpers request a code and wait for the countdown to start, force the countdown to
 * end, and commit a new password and return the result dialog. Results are checked on the stub
 * server's account, the local UserLoginStore and the server's request logs.
 */
package com.brimetia.sdk.ui2;

import static com.brimetia.sdk.SdkTestSupport.toastAfterClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimetia.sdk.SDKActivity;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.ui.AmendPWDActivity;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui.UserForgetActivity;
import com.brimetia.sdk.util.MResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vendorstub.SmsRoutes;
import vendorstub.VendorServer;

/** Forgotten password (SMS code, new password) from the login page, and amend password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {
	private static final String PHONE = "13800000001";
	private final Application app = RuntimeEnvironment.getApplication();
	private VendorServer server;
	private Activity page;

	@Before
	public void account() throws Exception {
		server = SdkTestSupport.freshStart();
		// account returns the account's JSON, which gets the mobile number added.
		SdkTestSupport.account(server, "player01", "oldpass1").put("mobile", PHONE);
	}

	private int id(String name) {
		return MResource.getIdByName(app, "id", name);
	}

	private TextView view(Activity activity, String name) {
		return (TextView) activity.findViewById(id(name));
	}

	/**
	 * Stores the activity in page for the other helpers; a null intent builds the page with its
	 * default intent.
	 */
	private ForgetPasswordView openForgetPage(Intent intent) {
		page = Robolectric.buildActivity(UserForgetActivity.class, intent).setup().get();
		return (ForgetPasswordView) shadowOf(view(page, "btn_forget_getcode_one")).getOnClickListener();
	}

	/**
	 * After a sent code the button is disabled and counts down, with its label ending in " s".
	 */
	private void getCode(ForgetPasswordView forget) {
		view(page, "et_forget_phone_one").setText(PHONE);
		toastAfterClick(page, "btn_forget_getcode_one", "验证码已发送至您的手机!");
		SdkTestSupport.until(() -> forget.codeSent);
		assertTrue(view(page, "btn_forget_getcode_one").getText().toString().endsWith(" s"));
		assertFalse(view(page, "btn_forget_getcode_one").isEnabled());
	}

	/** Lets the countdown end now and waits for the page to reset. */
	private void endCountdown(ForgetPasswordView forget) {
		// Zeroing the counter ends the countdown early; the reset shows when the button label
		// returns to "获取验证码".
		forget.countdown = 0;
		SdkTestSupport.until(() -> "获取验证码".equals(view(page, "btn_forget_getcode_one").getText().toString()));
	}

	@Test
	public void resetFromTheLoginPageStoresTheNewPassword() throws Exception {
		SDKActivity demo = SdkTestSupport.startDemo(server);
		demo.findViewById(id("btn_loging")).performClick();
		LoginActivity login = SdkTestSupport.loginPage(demo).get();
		// settle lets the login page's start-up work finish before the forget link is clicked.
		SdkTestSupport.settle();
		view(login, "tv_forget").performClick();
		// The forget page is built from the intent the login page started, as a real tap would
		// open it.
		ForgetPasswordView forget = openForgetPage(shadowOf(login).getNextStartedActivity());

		getCode(forget);
		// SmsRoutes.code reads the code the stub server issued for PHONE.
		view(page, "et_forgert_code_one").setText(SmsRoutes.code(server, PHONE));
		view(page, "btn_forget_submit_one").performClick();
		// A correct code reveals the step-two panel ll_forget_two.
		SdkTestSupport.until(() -> page.findViewById(id("ll_forget_two")).getVisibility() == View.VISIBLE);
		Dialog dialog = commitNewPassword();
		assertEquals("重置成功，请使用新密码登录\n账户!", ((TextView) dialog.findViewById(id("tv_info"))).getText().toString());
		// The new password lands both on the server and in the locally stored last user.
		assertEquals("newpass1", server.accounts.get("player01").getString("password"));
		assertEquals("newpass1", UserLoginStore.getInstance(app).getLastUser().password);
		dialog.findViewById(id("tv_sure_two")).performClick();
		assertTrue(page.isFinishing());
		// Ends the countdown still running from getCode before the login page is used again.
		endCountdown(forget);

		view(login, "et_name").setText("player01");
		view(login, "et_pwd").setText("newpass1");
		view(login, "btn_login").performClick();
		// Logging in with the new password reaches SDKService.isLogin.
		SdkTestSupport.until(() -> SDKService.isLogin);
	}

	@Test
	public void wrongCodeOrUnboundMobileGoesNoFurther() throws Exception {
		ForgetPasswordView forget = openForgetPage(null);
		getCode(forget);
		// Picks a code that always differs from the issued one: "111111" if the issued code is
		// "000000", otherwise "000000".
		view(page, "et_forgert_code_one").setText("000000".equals(SmsRoutes.code(server, PHONE)) ? "111111" : "000000");
		toastAfterClick(page, "btn_forget_submit_one", "验证码错误!");
		assertEquals(View.GONE, page.findViewById(id("ll_forget_two")).getVisibility());

		// When the countdown ends the page resets fully: codeSent clears, the button and phone
		// field are enabled, and the code field is emptied.
		endCountdown(forget);
		assertFalse(forget.codeSent);
		assertTrue(view(page, "btn_forget_getcode_one").isEnabled());
		assertTrue(view(page, "et_forget_phone_one").isEnabled());
		assertEquals("", view(page, "et_forgert_code_one").getText().toString());

		view(page, "et_forget_phone_one").setText("13800000009");
		// An unbound number is refused without starting a countdown, so the button stays enabled.
		toastAfterClick(page, "btn_forget_getcode_one", "该手机没有绑定!");
		assertTrue(view(page, "btn_forget_getcode_one").isEnabled());
	}

	@Test
	public void badInputSendsNothing() {
		ForgetPasswordView forget = openForgetPage(null);
		// Checks run in order: empty phone, a 7-digit phone on both buttons, then a 3-digit code
		// against the 4-to-6-digit rule.
		toastAfterClick(page, "btn_forget_getcode_one", "手机号不能为空！");
		view(page, "et_forget_phone_one").setText("1380000");
		toastAfterClick(page, "btn_forget_getcode_one", "手机号格式不正确");
		toastAfterClick(page, "btn_forget_submit_one", "手机格式不正确");
		view(page, "et_forget_phone_one").setText(PHONE);
		view(page, "et_forgert_code_one").setText("123");
		toastAfterClick(page, "btn_forget_submit_one", "验证码为4-6位");

		// showStepTwo jumps straight to the password step, so its checks are tested without a
		// code.
		forget.showStepTwo();
		// Seeding the in-memory password shows that a refused commit leaves it unchanged.
		SDKService.userInfo.password = "oldpass1";
		view(page, "et_pwd_two").setText("newpass1");
		view(page, "et_pwd_again_two").setText("newpass2");
		toastAfterClick(page, "btn_commit_two", "两次密码输入不一致!");
		assertEquals("oldpass1", SDKService.userInfo.password);
		view(page, "et_pwd_again_two").setText("new1");
		toastAfterClick(page, "btn_commit_two", "密码只能由6至20位英文或数字组成");
		// None of the three endpoints got a request, so every check here ran locally.
		assertTrue(server.requests("/sdkfloat/sdkfindpwd.php").isEmpty());
		assertTrue(server.requests("/sdkfloat/sdksms.php").isEmpty());
		assertTrue(server.requests("/sdkfloat/sdkforgetpwdEXT.php").isEmpty());
	}

	/** Types "newpass1" twice on step two, commits, and returns the reset's result dialog. */
	private Dialog commitNewPassword() {
		// Waits for the latest dialog that holds tv_info, so a dialog without it, shown first, is
		// passed over.
		view(page, "et_pwd_two").setText("newpass1");
		view(page, "et_pwd_again_two").setText("newpass1");
		view(page, "btn_commit_two").performClick();
		int info = id("tv_info");
		SdkTestSupport.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(info) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void failedResetSaysSoAndItsDialogCloses() {
		ForgetPasswordView forget = openForgetPage(null);
		forget.showStepTwo();
		// A route that answers null makes the reset fail on the client.
		server.route("/sdkfloat/sdkforgetpwdEXT.php", (s, req) -> null);
		view(page, "et_forget_phone_one").setText(PHONE);
		Dialog dialog = commitNewPassword();
		assertEquals("密码重置失败！", ((TextView) dialog.findViewById(id("tv_info"))).getText().toString());
		dialog.findViewById(id("tv_sure_two")).performClick();
		// After a failure the confirm button closes only the dialog; the page stays open for
		// another try.
		assertFalse(dialog.isShowing());
		assertFalse(page.isFinishing());
	}

	@Test
	public void amendPasswordAsTheFloatPageOpensIt() throws Exception {
		// Seeds the local store and SDKService.userInfo as a logged-in session would leave them;
		// the flag extra is shown as the page's hint.
		UserLoginStore.getInstance(app).addUser("player01", "oldpass1");
		SDKService.userInfo.userId = "player01";
		SDKService.userInfo.loginName = "player01";
		SDKService.userInfo.password = "oldpass1";
		Intent intent = new Intent(app, AmendPWDActivity.class).putExtra("flag", "绑定成功");
		page = Robolectric.buildActivity(AmendPWDActivity.class, intent).setup().get();
		assertEquals("绑定成功", view(page, "tv_hint").getText().toString());

		view(page, "et_password").setText("wrong001");
		view(page, "et_new_pwd").setText("newpass1");
		view(page, "et_once_new_pwd").setText("newpass1");
		// A wrong old password is refused first; the same form with the right one then succeeds
		// and closes the page.
		toastAfterClick(page, "btn_commit", "原密码错误!");
		view(page, "et_password").setText("oldpass1");
		toastAfterClick(page, "btn_commit", "密码修改成功!");
		assertTrue(page.isFinishing());
		assertEquals("newpass1", server.accounts.get("player01").getString("password"));
		assertEquals("newpass1", UserLoginStore.getInstance(app).getLastUser().password);
	}
}
