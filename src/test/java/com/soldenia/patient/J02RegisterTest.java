/*
 * Walks the register flow from the logged-out Me tab: the login screen opens ResetPwdActivity, a
 * verify code is asked for and read back from the server's log, the form is sent, and
 * DataEditActivity completes the profile before MainActivity starts again. Its static helpers are
 * package-visible, so other tests can reuse them. The first test checks both the server's stored
 * account and the app's local caches. The second sends the form with one fault at a time and
 * checks the toast each check raises, then ends on a wrong code, so that no screen starts and the
 * server stores no account.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.patient.dao.ProDao;
import com.soldenia.patient.utils.CacheUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J02: register from the Me tab (verify code, user/Register, automatic login), complete the profile
 * (DataEditActivity) and come back to MainActivity; then the checks the register form rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class J02RegisterTest {

	/**
	 * The phone number the main test registers with; requestCode and codeIn match log lines on it.
	 */
	static final String PHONE = "13800138000";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		// No closeAll here: the next test's startServer closes the screens left open before it
		// resets anything.
		AppTestSupport.stopServer(server);
	}

	/** Opens the Me tab with nobody logged in, then register on the login screen. */
	static ResetPwdActivity openRegister() {
		// With nobody logged in, the Me tab's screen starts LoginActivity; startNext takes the
		// first start it recorded.
		AppTestSupport.startMain().radioButton4.performClick();
		LoginActivity login = AppTestSupport.startNext(AppTestSupport.openCurrentTab());
		login.findViewById(R.id.tv_register).performClick();
		return AppTestSupport.startNext(login);
	}

	/** Asks for a verify code and reads it from the server's log. */
	static String requestCode(StubServer server, ResetPwdActivity form, String phone) {
		((EditText) form.findViewById(R.id.login_name_edit)).setText(phone);
		form.findViewById(R.id.register_captcha_btn).performClick();
		// The code reaches the test only through the server's log, written off the main thread, so
		// the looper is idled until a line for this phone appears.
		AppTestSupport.waitUntil("verify code", () -> codeIn(server, phone) != null);
		return codeIn(server, phone);
	}

	static String codeIn(StubServer server, String phone) {
		String code = null;
		for (String line : server.log()) {
			// Lines read "verifycode <phone> <code>"; the space after the phone keeps a longer
			// number from matching, and the code is what follows the last space, e.g. "verifycode
			// 13800138000 123456" gives "123456". A later line overwrites an earlier one, so the
			// newest code wins.
			if (line.startsWith("verifycode " + phone + " ")) {
				code = line.substring(line.lastIndexOf(' ') + 1);
			}
		}
		return code;
	}

	static void fill(ResetPwdActivity form, String code, String pwd) {
		((EditText) form.findViewById(R.id.register_captcha_edit)).setText(code);
		((EditText) form.findViewById(R.id.register_pwd_edit)).setText(pwd);
		((EditText) form.findViewById(R.id.register_confpwd_edit)).setText(pwd);
		form.findViewById(R.id.register_next_btn).performClick();
	}

	/** Waits until {@code from} starts a screen, then starts it. */
	static <T extends Activity> T next(Activity from) {
		// Waits for any start at all, not one of a given type; startNext then takes the first one
		// recorded.
		AppTestSupport.waitUntil("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
		return AppTestSupport.startNext(from);
	}

	static <T extends View> T find(View view, Class<T> type) {
		// Searches depth first, the view itself before its children, and hands back the first
		// match or null when none is found.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void waitToast(String text) {
		// Only the newest toast counts, so a matching toast already replaced by another never ends
		// the wait.
		AppTestSupport.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registersAndCompletesProfile() {
		ResetPwdActivity form = openRegister();
		// With the phone field empty, the code button refuses with the qsrsjh toast before any
		// request is sent.
		form.findViewById(R.id.register_captcha_btn).performClick(); // no phone yet
		assertEquals(form.getString(R.string.qsrsjh), ShadowToast.getTextOfLatestToast());
		String code = requestCode(server, form, PHONE);
		Button getCode = (Button) form.findViewById(R.id.register_captcha_btn);
		// Once a code is sent the button turns disabled and shows a countdown whose text ends in
		// "/60".
		AppTestSupport.waitUntil("countdown", () -> !getCode.isEnabled());
		assertTrue(getCode.getText().toString().endsWith("/60"));
		form.findViewById(R.id.tv_url).performClick(); // the terms page: its phone row offers a call
		RegActivity0 terms = AppTestSupport.startNext(form);
		terms.findViewById(R.id.lltelephone).performClick();
		assertEquals(terms.getString(R.string.dialog_tips), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		((CheckBox) form.findViewById(R.id.id_checkbox)).setChecked(true);
		fill(form, code, "secret12");
		DataEditActivity edit = next(form);
		EditText name = (EditText) edit.findViewById(R.id.login_xm_edit);
		// The test expects the name field to show the phone number until the user types a name,
		// which needs the server's user detail answer first.
		AppTestSupport.waitUntil("user detail", () -> PHONE.equals(name.getText().toString()));
		TextView city = (TextView) edit.findViewById(R.id.tv_user_detail_city);
		AppTestSupport.waitUntil("districts", () -> edit.cityList != null);

		// The spaces around the name are dropped before saving: the stored displayName is "王小明".
		name.setText("  王小明 ");
		// The test expects choosing rb_2 to store sex 0.
		edit.findViewById(R.id.rb_2).performClick();
		edit.findViewById(R.id.tv_user_detail_birthday).performClick();
		AlertDialog dates = (AlertDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 2 is March and the stored birthDay becomes
		// "1990-03-05".
		find(dates.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 2, 5);
		dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
		city.performClick();
		AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming without choosing keeps the dialog's preset city, which the test expects to be
		// 北京市, stored as distCode "110000".
		cities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
		assertEquals("北京市", city.getText().toString());
		edit.findViewById(R.id.login_btn_editcontent).performClick();
		AppTestSupport.waitUntil("back home", () -> edit.isFinishing());
		Intent home = shadowOf(edit).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

		// The store held no account before the registration, so its first value is the new one.
		Map<String, Object> user = server.store().users.values().iterator().next();
		assertEquals("王小明", user.get("displayName"));
		assertEquals("110000", user.get("distCode"));
		assertEquals(0, ((Number) user.get("sex")).intValue());
		assertEquals("1990-03-05", user.get("birthDay"));
		assertEquals("王小明", CacheUtil.getUser().getDisplayName());
		// The profile is kept in the local database too, read back through ProDao.
		assertEquals(PHONE, ProDao.getInstance().getProfile().getMobileNumber());
	}

	@Test
	public void formRefusesBadPhoneCodePasswordAndUncheckedTerms() {
		ResetPwdActivity form = openRegister();
		((EditText) form.findViewById(R.id.login_name_edit)).setText("12345678901");
		form.findViewById(R.id.register_captcha_btn).performClick();
		assertEquals(form.getString(R.string.qsrsjh), ShadowToast.getTextOfLatestToast());
		fill(form, "123456", "secret12");
		assertEquals(form.getString(R.string.sjhcw), ShadowToast.getTextOfLatestToast());

		String code = requestCode(server, form, PHONE);
		// Each fill checks the next rule in turn: empty code, code of the wrong length, short
		// password, then unaccepted terms.
		fill(form, "", "secret12");
		assertEquals(form.getString(R.string.qsryzm), ShadowToast.getTextOfLatestToast());
		fill(form, "12", "secret12");
		assertEquals(form.getString(R.string.yzmcw), ShadowToast.getTextOfLatestToast());
		fill(form, code, "12345");
		assertEquals(form.getString(R.string.toast_pas), ShadowToast.getTextOfLatestToast());
		fill(form, code, "secret12"); // terms not accepted
		assertEquals(form.getString(R.string.qtyzjhxy), ShadowToast.getTextOfLatestToast());

		((CheckBox) form.findViewById(R.id.id_checkbox)).setChecked(true);
		// Picks a six-digit code that must differ from the real one, so the server answers 验证码错误,
		// no screen starts and no account is stored.
		fill(form, code.equals("000000") ? "111111" : "000000", "secret12");
		waitToast("验证码错误");
		assertNull(shadowOf(form).getNextStartedActivity());
		assertTrue(server.store().users.isEmpty());
	}
}
