/*
 * Tests registration from the login page's register link. @Before goes from the demo to the login
 * page, clicks the register link, sends the login page into the background and builds
 * RegisterActivity from the intent it started. Tests check results on the stub server, in the
 * local UserLoginStore and on the login page once it comes back. They also cover one-key names,
 * binding after register, taken names, the input checks and the user-agreement page.
 */
package com.brimetia.sdk.ui2;

import static com.brimetia.sdk.SdkTestSupport.toastAfterClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimetia.sdk.SDKActivity;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.SdkTestSupport;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.ui.BindMobileActivity;
import com.brimetia.sdk.ui.LoginActivity;
import com.brimetia.sdk.ui.RegisterActivity;
import com.brimetia.sdk.util.MResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vendorstub.RegisterRoutes;
import vendorstub.VendorServer;

/** Register (and one-key register) from the login page's register link, and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private VendorServer server;
	private ActivityController<LoginActivity> login;
	private RegisterActivity register;

	@Before
	public void openRegisterPage() {
		server = SdkTestSupport.freshStart();
		SDKActivity demo = SdkTestSupport.startDemo(server);
		demo.findViewById(id("btn_loging")).performClick();
		login = SdkTestSupport.loginPage(demo);
		// settle lets the login page's start-up work finish before the register link is clicked.
		SdkTestSupport.settle();
		login.get().findViewById(id("tv_regist")).performClick();
		Intent intent = shadowOf(login.get()).getNextStartedActivity();
		// Pausing and stopping the login page lets a test later bring it back with
		// restart().resume(), which is when it fills in the new account.
		login.pause().stop();
		register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
	}

	private int id(String name) {
		return MResource.getIdByName(app, "id", name);
	}

	private TextView view(Activity activity, String name) {
		return (TextView) activity.findViewById(id(name));
	}

	private void fill(String name, String password) {
		view(register, "et_username").setText(name);
		view(register, "et_pwd").setText(password);
	}

	private void click(String name) {
		register.findViewById(id(name)).performClick();
	}

	private void registerAndWait() {
		click("btn_register");
		// Success is seen as the register page finishing.
		SdkTestSupport.until(register::isFinishing);
	}

	@Test
	public void registeredAccountIsFilledInOnTheLoginPageAndLogsIn() throws Exception {
		fill("player01", "secret01");
		registerAndWait();
		// With no mobile binding asked for, finishing starts no other page.
		assertNull(shadowOf(register).getNextStartedActivity());
		assertEquals("secret01", server.accounts.get("player01").getString("password"));
		assertEquals("secret01", UserLoginStore.getInstance(app).getLastUser().password);

		// Bringing the login page back fills in the registered account, after which it logs in.
		login.restart().resume();
		SdkTestSupport.until(() -> "player01".equals(view(login.get(), "et_name").getText().toString()));
		assertEquals("secret01", view(login.get(), "et_pwd").getText().toString());
		login.get().findViewById(id("btn_login")).performClick();
		SdkTestSupport.until(() -> SDKService.isLogin);
		assertEquals(View.VISIBLE, login.get().findViewById(id("next_ll_total")).getVisibility());
	}

	@Test
	public void oneKeyRegisterTakesAGeneratedName() throws Exception {
		click("tv_quick_register");
		// The generated name arrives asynchronously; it must match SDKService.accountPattern, and
		// the page switches to its one-key title and hides the link.
		SdkTestSupport.until(() -> view(register, "et_username").length() > 0);
		String name = view(register, "et_username").getText().toString();
		assertTrue(SDKService.accountPattern.matcher(name).matches());
		assertEquals("一秒注册", view(register, "tv_title").getText().toString());
		assertEquals(View.INVISIBLE, view(register, "tv_quick_register").getVisibility());

		// even where the game wants a mobile bound, a one-key account just closes the page
		RegisterRoutes.setBindMobileAfterRegister(server, true);
		view(register, "et_pwd").setText("secret02");
		registerAndWait();
		assertNull(shadowOf(register).getNextStartedActivity());
		assertEquals("secret02", server.accounts.get(name).getString("password"));
		assertTrue(UserLoginStore.getInstance(app).hasUser(name));
	}

	@Test
	public void gameThatWantsAMobileGoesOnToBinding() throws Exception {
		RegisterRoutes.setBindMobileAfterRegister(server, true);
		fill("player03", "secret03");
		registerAndWait();
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("player03", next.getStringExtra("username"));
		// Binding starts BindMobileActivity for the new account, and RegisterView's static
		// registered flag is set.
		assertTrue(RegisterView.registered);
	}

	@Test
	public void takenNameIsRefused() throws Exception {
		SdkTestSupport.account(server, "player04", "first004");
		fill("player04", "other004");
		// A taken name is refused: the page stays open, the server keeps the old password and
		// nothing is stored locally.
		toastAfterClick(register, "btn_register", "帐号已存在!");
		assertFalse(register.isFinishing());
		assertEquals("first004", server.accounts.get("player04").getString("password"));
		assertFalse(UserLoginStore.getInstance(app).hasUser("player04"));

		// a one-key name taken before it is registered is refused too
		click("tv_quick_register");
		// Waits until the generated name has replaced "player04" in the field.
		SdkTestSupport.until(() -> !"player04".equals(view(register, "et_username").getText().toString()));
		String name = view(register, "et_username").getText().toString();
		// Creating the generated name on the server first makes it taken at the moment of
		// registering.
		SdkTestSupport.account(server, name, "first005");
		toastAfterClick(register, "btn_register", "帐号已存在!");
		assertFalse(register.isFinishing());
		assertFalse(UserLoginStore.getInstance(app).hasUser(name));
	}

	@Test
	public void inputChecksAndUntickedAgreementSendNothing() {
		// Checks run in order: empty account, empty password, short account, short password, then
		// the agreement.
		toastAfterClick(register, "btn_register", "请输入账号");
		fill("player05", "");
		toastAfterClick(register, "btn_register", "请输入密码");
		fill("pl05", "secret05");
		toastAfterClick(register, "btn_register", "账号只能由6至20位英文或数字组成");
		fill("player05", "se05");
		toastAfterClick(register, "btn_register", "密码只能由6至20位英文或数字组成");
		fill("player05", "secret05");
		// Clicking check_box unticks the agreement, so the next register is refused.
		click("check_box");
		toastAfterClick(register, "btn_register", "请选择是否接受用户协议");
		assertTrue(server.requests("/registerEXT.php").isEmpty());

		// the agreement page is pushed on the page stack; back pops it, back on the register page closes it
		click("tv_user_aggrement");
		// The agreement page holds a wv view only while it is shown.
		assertNotNull(register.findViewById(id("wv")));
		click("iv_back");
		assertNull(register.findViewById(id("wv")));
		click("iv_back");
		assertTrue(register.isFinishing());
	}
}
