package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.RepeatDoctorList;
import com.zennelor.RepeatWenZen;
import com.zxing.activity.DoctorDetialActivity;

import java.util.Map;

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
 * J25: a follow-up consultation from the local hospital's home page: enter the patient, pick one of
 * the doctors the patient saw at the hospital and ask; the conversation opens with that doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class J25FollowUpTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = J10TextConsultationTest.serverWithUser();
		GlobalApplication.isLocalZennelor = 1; // the city chosen on the city screen (J05)
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/**
	 * From the start: home → 复诊 (logging in) → patient form → the doctors 王小红 saw at the hospital before:
	 * 张伟 (王建国 she saw in Beijing, 李秀英 she never saw).
	 */
	static RepeatDoctorList openDoctorList(StubServer server) {
		for (long doctor : new long[] {1, 3}) {
			J26MyConsultationsTest.order(server, "AddNumber", doctor, 1, 20).putAll(Map.of("PatientName", "王小红", "IdCard", "11010519491231002X"));
		}
		HomePage again = J20InviteSurgeryTest.homeLoggedIn(R.id.tv_hzfz, J10TextConsultationTest.PHONE);
		again.findViewById(R.id.tv_hzfz).performClick();

		RepeatWenZen patient = AppTestSupport.startNext(again);
		((EditText) patient.findViewById(R.id.login_sfz_edit)).setText("11010519491231002X"); // fills in age and sex
		patient.findViewById(R.id.bar_right_btn).performClick(); // no name yet
		assertEquals(patient.getString(R.string.xmbnwk), ShadowToast.getTextOfLatestToast());
		assertTrue(((RadioButton) patient.findViewById(R.id.rb_22)).isChecked());
		((EditText) patient.findViewById(R.id.login_xm_edit)).setText("王小红");
		assertEquals(J10TextConsultationTest.PHONE, ((EditText) patient.findViewById(R.id.login_sjh_edit)).getText().toString());
		patient.findViewById(R.id.bar_right_btn).performClick();

		RepeatDoctorList doctors = AppTestSupport.startNext(patient);
		ListView list = (ListView) doctors.findViewById(R.id.auto_listview2);
		AppTestSupport.waitUntil("doctors", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		assertEquals(2, list.getAdapter().getCount()); // the doctor and the footer
		return doctors;
	}

	/** Taps the ask button of the given row and opens the conversation it starts (its controller, resumed). */
	static ActivityController<MessageActivity> ask(RepeatDoctorList doctors, int row) {
		ListView list = (ListView) doctors.findViewById(R.id.auto_listview2);
		list.getAdapter().getView(row, null, list).findViewById(R.id.btn_xd).performClick();
		AppTestSupport.waitForStart(doctors, MessageActivity.class);
		Intent open = shadowOf(doctors).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
		ActivityController<MessageActivity> chat = Robolectric.buildActivity(MessageActivity.class, open).setup();
		AppTestSupport.idle();
		return chat;
	}

	@Test
	public void asksHospitalDoctorForFollowUp() {
		RepeatDoctorList doctors = openDoctorList(server);
		ListView list = (ListView) doctors.findViewById(R.id.auto_listview2);
		list.getAdapter().getView(0, null, list).performClick(); // the doctor's page
		DoctorDetialActivity page = AppTestSupport.startNext(doctors);
		AppTestSupport.waitUntil("doctor's page", () -> AppTestSupport.texts(page).contains("张伟"));

		MessageActivity chat = ask(doctors, 0).get();
		AppTestSupport.waitUntil("doctor", () -> AppTestSupport.texts(chat).contains("张伟"));
		assertTrue(AppTestSupport.texts(chat).contains("问诊详情"));
		Map<String, Object> ask = server.store().orders.get(2); // after the earlier visits
		assertEquals("Ask", ask.get("Kind"));
		assertEquals(3L, ((Number) ask.get("SpecialistId")).longValue());
		Map<String, Object> k = server.store().cases.get(2);
		assertEquals("王小红", k.get("PatientName"));
		assertEquals("11010519491231002X", k.get("IDNumber"));

		// asked again once that consultation is paid and runs: the app says so and opens nothing new
		server.store().markPaid(((Number) ask.get("Id")).intValue());
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_xd).performClick();
		AppTestSupport.waitUntil("refused", () -> "你有正在进行中的问诊".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, server.store().orders.size());
	}
}
