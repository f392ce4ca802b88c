/*
 * Drives BindMobileActivity against a freshly started VendorServer that holds the account
 * player01, covering phone checks, the SMS code request, binding, the 120-second code countdown
 * and refusal of a number bound elsewhere. Each test builds the activity in open with the username
 * extra, and most call getCode first so that the server holds a code for PHONE.
 */
package com.brimetia.sdk.ui;

import static com.brimetia.sdk.SdkTestSupport.toastAfterClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brimetia.sdk.SdkTestSupport;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendorstub.SmsRoutes;
import vendorstub.VendorServer;

/** Bind a mobile to the account with an SMS code, as the bind prompts start it. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileJobTest {
	private static final String PHONE = "13912345678";
	private final Application app = RuntimeEnvironment.getApplication();
	private VendorServer server;
	private BindMobileActivity activity;

	@Before
	public void open() throws Exception {
		server = SdkTestSupport.freshStart();
		SdkTestSupport.account(server, "player01", "secret01");
		Intent intent = new Intent(app, BindMobileActivity.class).putExtra("username", "player01");
		activity = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
	}

	/**
	 * Requests a code for PHONE and checks that afterwards both the timer button and the phone
	 * field are disabled.
	 */
	private void getCode() {
		activity.et_bind_phone.setText(PHONE);
		toastAfterClick(activity, "btn_timer", "验证码已发送至您手机");
		assertFalse(activity.btn_timer.isEnabled());
		assertFalse(activity.et_bind_phone.isEnabled());
	}

	@Test
	public void goodCodeBindsAndCloses() throws Exception {
		getCode();
		// The code is read back from the server's SMS route for PHONE, so the test types exactly
		// what was sent.
		activity.et_code.setText(SmsRoutes.code(server, PHONE));
		toastAfterClick(activity, "btn_bind", "绑定成功");
		assertTrue(activity.isFinishing());
		// Binding writes the number into the server-side account record under mobile.
		assertEquals(PHONE, server.accounts.get("player01").getString("mobile"));
	}

	@Test
	public void badInputAndWrongCodeDoNotBind() {
		// A seven-digit number is refused by both buttons before any SMS request goes out, which
		// the empty request list confirms.
		activity.et_bind_phone.setText("1391234");
		toastAfterClick(activity, "btn_timer", "请输入正确的手机号码");
		toastAfterClick(activity, "btn_bind", "请输入正确的手机号码");
		assertTrue(server.requests("/sdkfloat/sdksms.php").isEmpty());

		getCode();
		toastAfterClick(activity, "btn_bind", "验证码不能为空");
		// Picks a code that must differ from the one sent: 111111 if the server sent 000000,
		// otherwise 000000.
		activity.et_code.setText("000000".equals(SmsRoutes.code(server, PHONE)) ? "111111" : "000000");
		toastAfterClick(activity, "btn_bind", "验证码输入不正确");
		assertFalse(activity.isFinishing());
		assertFalse(server.accounts.get("player01").has("mobile"));
	}

	@Test
	public void codeTimesOutAfter120Seconds() {
		getCode();
		activity.et_code.setText(SmsRoutes.code(server, PHONE));
		// Idling the main looper for 120 seconds runs the countdown down to 0s, so binding then
		// reports the timeout even though the code typed is right.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertEquals("0s", activity.btn_timer.getText().toString());
		toastAfterClick(activity, "btn_bind", "验证码超时");

		// One more second restores the button's label, enables it again and clears the code field.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("获取验证码", activity.btn_timer.getText().toString());
		assertTrue(activity.btn_timer.isEnabled());
		assertEquals("", activity.et_code.getText().toString());
	}

	@Test
	public void mobileOfAnotherAccountGetsNoCode() throws Exception {
		// Another account already holding PHONE makes the code request fail: the timer button
		// stays enabled and no code is stored for the number.
		server.accounts.put("player02", new JSONObject().put("userid", "player02").put("mobile", PHONE));
		activity.et_bind_phone.setText(PHONE);
		toastAfterClick(activity, "btn_timer", "该手机号已被绑定");
		assertTrue(activity.btn_timer.isEnabled());
		assertEquals(null, SmsRoutes.code(server, PHONE));
	}
}
