/*
 * Drives ResetPwdActivity through its two entry points against a StubServer holding the user that
 * J03LoginLogoutTest seeds. Each test gets a fresh server, so the password read back from the
 * store belongs to that test alone. The first test reaches the form from the login screen's
 * forgotten-password link. The second reaches it from the settings screen, then logs out and in to
 * prove that only the new password works.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.soldenia.patient.utils.CacheUtil;
import com.zennelor.MyActivityZenneLor;
import com.zennelor.MySetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J04: forgot password from the login screen (verify code, user/PasswordReset, automatic login);
 * then the change of password from Me → MySetting, after which only the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class J04PasswordTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// Seeds the account whose phone, id and password J03LoginLogoutTest declares; both tests
		// reset this same user's password.
		J03LoginLogoutTest.addUser(server);
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** Asks for a code, then sends code and new password with the terms accepted. */
	private void reset(ResetPwdActivity form, String pwd) {
		// The code comes from the server for the phone on the form. The terms checkbox must be
		// ticked before fill submits, or the reset would not go through.
		String code = J02RegisterTest.requestCode(server, form, J03LoginLogoutTest.PHONE);
		((CheckBox) form.findViewById(R.id.id_checkbox)).setChecked(true);
		J02RegisterTest.fill(form, code, pwd);
	}

	private static void logInWith(LoginActivity login, String pwd) {
		J03LoginLogoutTest.submit(login, J03LoginLogoutTest.PHONE, pwd);
	}

	@Test
	public void resetsForgottenPasswordAndLogsIn() {
		AppTestSupport.startMain().radioButton4.performClick();
		LoginActivity login = AppTestSupport.startNext(AppTestSupport.openCurrentTab());
		((EditText) login.findViewById(R.id.login_name_edit)).setText(J03LoginLogoutTest.PHONE);
		login.findViewById(R.id.tv_forget_pwd).performClick();
		ResetPwdActivity form = AppTestSupport.startNext(login);
		EditText phone = (EditText) form.findViewById(R.id.login_name_edit);
		assertEquals(J03LoginLogoutTest.PHONE, phone.getText().toString()); // handed on as p3
		// An empty code must stop at the R.string.qsryzm toast; the real reset then follows on the
		// same, still open form.
		J02RegisterTest.fill(form, "", "newpass1"); // no code yet
		assertEquals(form.getString(R.string.qsryzm), ShadowToast.getTextOfLatestToast());

		reset(form, "newpass1");
		// The automatic login after a reset shows as the form finishing and MainActivity being the
		// next activity it started.
		AppTestSupport.waitUntil("automatic login", form::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// Reads the password from the server's user row, so the change is checked where login
		// compares it.
		assertEquals("newpass1", server.store().users.get(J03LoginLogoutTest.UID).get("password"));
		assertEquals(J03LoginLogoutTest.PHONE, CacheUtil.getUser().getMobileNumber());
	}

	@Test
	public void changedPasswordReplacesTheOldOne() {
		MyActivityZenneLor me = J03LoginLogoutTest.logIn();
		me.findViewById(R.id.my_setting).performClick();
		MySetting setting = AppTestSupport.startNext(me);
		setting.findViewById(R.id.xgmm_lay).performClick();
		ResetPwdActivity form = AppTestSupport.startNext(setting);
		reset(form, "changed9");
		AppTestSupport.waitUntil("automatic login", form::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		LoginActivity login = AppTestSupport.start(J03LoginLogoutTest.logOut(me));
		// The old password from J03LoginLogoutTest must now be refused: the error toast shows and
		// the login screen stays open.
		logInWith(login, J03LoginLogoutTest.PWD);
		J02RegisterTest.waitToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		logInWith(login, "changed9");
		AppTestSupport.waitUntil("login", login::isFinishing);
	}
}
