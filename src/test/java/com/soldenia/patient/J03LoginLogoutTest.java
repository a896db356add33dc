package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.dao.UserDao;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.CacheUtil;
import com.zennelor.MyActivityZenneLor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J03: log in from the Me tab, the Me tab shows the user, log out; then the token the login puts into
 * later requests' header (J37 has the forced re-login a type 8 push starts).
 */
@RunWith(RobolectricTestRunner.class)
public class J03LoginLogoutTest {

	static final String PHONE = "13912345678";
	static final String PWD = "secret1";
	static final int UID = 601;

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		addUser(server);
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** An account the server already knows. */
	static void addUser(StubServer server) {
		AppTestSupport.addUser(server, UID, PHONE, PWD, "赵六");
	}

	/** Types phone and password into the login screen and presses the button. */
	static void submit(Activity login, String phone, String pwd) {
		((EditText) login.findViewById(R.id.login_name_edit)).setText(phone);
		((EditText) login.findViewById(R.id.login_pwd_edit)).setText(pwd);
		login.findViewById(R.id.login_btn).performClick();
	}

	/** Logs in through the Me tab's login screen; returns the Me tab opened again. */
	static MyActivityZenneLor logIn() {
		AppTestSupport.logInFromMeTab(PHONE, PWD);
		return (MyActivityZenneLor) AppTestSupport.openCurrentTab();
	}

	/** Logs out on the Me tab and confirms; hands back the Intent of the login screen it starts. */
	static Intent logOut(Activity me) {
		me.findViewById(R.id.login_btn_outlogin).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		AppTestSupport.idle();
		return shadowOf(me).getNextStartedActivity();
	}

	static String token(StubServer server) {
		String token = null;
		for (String line : server.log()) {
			if (line.startsWith("login " + PHONE + " token ")) {
				token = line.substring(line.lastIndexOf(' ') + 1);
			}
		}
		return token;
	}

	@Test
	public void logsInShowsUserAndLogsOut() {
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		main.get().radioButton4.performClick();
		LoginActivity login = AppTestSupport.startNext(AppTestSupport.openCurrentTab());
		submit(login, PHONE, ""); // no password yet
		assertEquals(login.getString(R.string.qsrmm), ShadowToast.getTextOfLatestToast());
		submit(login, PHONE, "wrong12");
		J02RegisterTest.waitToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		submit(login, PHONE, PWD);
		AppTestSupport.waitUntil("login", login::isFinishing);
		assertNull(shadowOf(login).getNextStartedActivity()); // back to the Me tab
		TabHost before = MainActivity.tabHost;
		main.pause().resume(); // the tabs are built again for the user, still on the Me tab
		AppTestSupport.idle();
		assertTrue(MainActivity.tabHost != before);
		assertEquals("4", AppTestSupport.currentTab());
		assertTrue(((RadioButton) ((Activity) MainActivity.tabHost.getContext()).findViewById(R.id.radio_button4)).isChecked());

		MyActivityZenneLor me = (MyActivityZenneLor) AppTestSupport.openCurrentTab();
		TextView nick = (TextView) me.findViewById(R.id.tv_nick);
		AppTestSupport.waitUntil("user detail", () -> "赵六".equals(nick.getText().toString()));
		assertEquals(PHONE, ProDao.getInstance().getProfile().getMobileNumber());

		Intent next = logOut(me);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("USE_LOGOUT", next.getStringExtra("i6"));
		assertTrue(me.isFinishing());
		assertNull(CacheUtil.getUser());
		assertNull(UserDao.getInstance().getUser());
		AppTestSupport.waitUntil("push id cleared", () -> "".equals(server.store().pushIds.get(UID)));

		LoginActivity again = AppTestSupport.start(next);
		submit(again, PHONE, PWD);
		AppTestSupport.waitUntil("login", again::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * A button of the local home page that needs a login closes the home page, and with it the tab
	 * host it belongs to: after the login the main screen opens again.
	 */
	@Test
	public void loginFromTheLocalHomePageOpensTheMainScreenAgain() {
		GlobalApplication.isLocalZennelor = 1;
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		Activity home = AppTestSupport.openCurrentTab();
		home.findViewById(R.id.ll_yqss).performClick(); // 邀请手术
		assertTrue(home.isFinishing());
		main.pause().stop().destroy(); // a tab's finish() finishes its tab host
		LoginActivity login = AppTestSupport.startNext(home);
		submit(login, PHONE, PWD);
		AppTestSupport.waitUntil("login", login::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginTokenGoesIntoLaterHeaders() {
		AppTestSupport.startMain();
		assertFalse(MainActivity.headerString.getAsJsonObject("user").has("token"));
		logIn();
		String token = token(server);
		assertNotNull(token);
		assertEquals(token, MainActivity.headerString.getAsJsonObject("user").get("token").getAsString());
		assertEquals(token, LoginActivity.getAPPandDeviceInfo_Login(RuntimeEnvironment.getApplication())
				.getAsJsonObject().getAsJsonObject("user").get("token").getAsString());
		assertEquals(token, CacheUtil.getUser().getToken());
	}
}
