/*
 * Manages the logged-in user's patients through PatientManagement, AddPatient and PatientInfo, and
 * checks each step against the store's linkmen list. logIn registers user 501 and logs in through
 * the Me tab. It leaves the started MainActivity in the static main, which the J26 to J29 tests
 * read after calling it. One test adds, renames and deletes a patient; the other checks that the
 * add form refuses a missing name, a missing sex and a bad phone number without saving anything.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennelor.AddPatient;
import com.zennelor.PatientInfo;
import com.zennelor.PatientManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J30: Me → PatientManagement → AddPatient (ID card checked, birthday and sex read from it) →
 * PatientInfo (get, save, delete). Also holds the login the other J13 job tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class J30PatientsTest {

	/**
	 * The logged-in user's phone number, which AddPatient and RepeatWenZen fill into
	 * login_sjh_edit in advance.
	 */
	static final String PHONE = "13800138000";
	/**
	 * Digits 7 to 14, 19900307, are what the form turns into the birthday 1990-03-07.
	 */
	static final String VALID_ID = "110101199003072316";

	/** The MainActivity logIn started. */
	static MainActivity main;

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** A user the server knows; logs in through Me → LoginActivity and returns the Me tab's new screen. */
	static Activity logIn(StubServer server) {
		// User 501 matches the UserId that J26MyConsultationsTest.order gives its seeded orders.
		AppTestSupport.addUser(server, 501, PHONE, "secret1", "张三");
		// main stays set after the test ends and is only replaced by the next logIn.
		main = AppTestSupport.logInFromMeTab(PHONE, "secret1");
		return AppTestSupport.openCurrentTab();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void fill(Activity form, String name, String idCard) {
		((EditText) form.findViewById(R.id.login_xm_edit)).setText(name);
		((EditText) form.findViewById(R.id.login_sfz_edit)).setText(idCard);
	}

	@Test
	public void addsEditsAndDeletesAPatient() {
		Activity me = logIn(server);
		me.findViewById(R.id.ll_hzgl).performClick();
		// Built as a controller, unlike startNext, so that the test can later pause and resume the
		// screen to reload it.
		ActivityController<PatientManagement> list = Robolectric.buildActivity(PatientManagement.class,
				org.robolectric.Shadows.shadowOf(me).getNextStartedActivity()).setup();
		AppTestSupport.idle();
		list.get().findViewById(R.id.ll_add_patient).performClick();
		AddPatient add = AppTestSupport.startNext(list.get());
		assertEquals(PHONE, ((EditText) add.findViewById(R.id.login_sjh_edit)).getText().toString());

		// Differs from VALID_ID only in the last character.
		fill(add, "李四", "110101199003072317"); // wrong check digit
		add.findViewById(R.id.bar_right_btn).performClick();
		// The refusal shows R.string.sfzbnwk, and the form stays open.
		assertEquals(add.getString(R.string.sfzbnwk), toast());
		assertFalse(add.isFinishing());

		fill(add, "李四", VALID_ID);
		assertEquals("1990-03-07", ((TextView) add.findViewById(R.id.login_birthday_text)).getText().toString());
		// rb_12 is the sex the form read from VALID_ID.
		assertTrue(((RadioButton) add.findViewById(R.id.rb_12)).isChecked());
		add.findViewById(R.id.bar_right_btn).performClick();
		// A successful save closes AddPatient.
		AppTestSupport.waitUntil("saved", add::isFinishing);
		assertEquals(1, server.store().linkmen.size());

		// The list shows the new patient only after this pause and resume.
		list.pause().resume();
		ListView names = (ListView) list.get().findViewById(R.id.lv_name);
		AppTestSupport.waitUntil("patient listed", () -> names.getAdapter() != null && names.getAdapter().getCount() == 1);
		assertTrue(AppTestSupport.texts(list.get()).contains("李四"));

		// A null view with position 0 and id 0 is enough to open PatientInfo for the first
		// patient.
		names.performItemClick(null, 0, 0);
		PatientInfo info = AppTestSupport.startNext(list.get());
		EditText name = (EditText) info.findViewById(R.id.login_xm_edit);
		AppTestSupport.waitUntil("patient loaded", () -> "李四".equals(name.getText().toString()));
		name.setText("李四光");
		info.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.waitUntil("changed", info::isFinishing);
		assertEquals("李四光", server.store().linkmen.get(0).get("contactName"));
		// Renaming the patient leaves the birthday read from the ID card unchanged.
		assertEquals("1990-03-07", server.store().linkmen.get(0).get("birthDay"));

		names.performItemClick(null, 0, 0);
		PatientInfo again = AppTestSupport.startNext(list.get());
		// Waits until the renamed data has loaded, so the delete acts on a filled-in screen.
		AppTestSupport.waitUntil("loaded again", () -> AppTestSupport.texts(again).size() > 0
				&& "李四光".equals(((EditText) again.findViewById(R.id.login_xm_edit)).getText().toString()));
		again.findViewById(R.id.del_patient).performClick();
		AppTestSupport.waitUntil("deleted", again::isFinishing);
		// Deleting both closes the screen and removes the patient from the store.
		assertTrue(server.store().linkmen.isEmpty());
	}

	@Test
	public void formRefusesMissingNameSexAndBadPhone() {
		Activity me = logIn(server);
		me.findViewById(R.id.ll_hzgl).performClick();
		// Only the activity is needed here, so startNext is enough.
		PatientManagement list = AppTestSupport.startNext(me);
		list.findViewById(R.id.ll_add_patient).performClick();
		AddPatient add = AppTestSupport.startNext(list);
		add.findViewById(R.id.bar_right_btn).performClick();
		// With everything empty, the name is the first field checked.
		assertEquals("请输入姓名", toast());
		// An empty ID card leaves the sex unselected, so the sex is refused next.
		fill(add, "王五", "");
		add.findViewById(R.id.bar_right_btn).performClick();
		assertEquals("请选择性别", toast());
		((RadioButton) add.findViewById(R.id.rb_22)).setChecked(true);
		((EditText) add.findViewById(R.id.login_sjh_edit)).setText("12345");
		add.findViewById(R.id.bar_right_btn).performClick();
		// Five digits are not accepted as a phone number.
		assertEquals("请输入正确的手机号", toast());
		// None of the refused attempts reached the store.
		assertTrue(server.store().linkmen.isEmpty());
	}
}
