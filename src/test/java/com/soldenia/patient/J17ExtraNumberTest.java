package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldenia.patient.jiahao.JhDingdandetail;
import com.soldenia.patient.jiahao.JhZhuanjiaApplyActivity;
import com.soldenia.patient.jiahao.JhZhuanjiadetail;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.LocationCitysActivity;
import com.zennelor.NormalHomePage;
import com.zennelor.OrderList;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J17: an extra-number (加号) face-to-face appointment from a specialist's page: the illness and
 * the patient, a day from the doctor's calendar, the application, payment, then the order: its
 * date moved and the appointment refused.
 */
@RunWith(RobolectricTestRunner.class)
public class J17ExtraNumberTest {

	static final String PHONE = "13800000017";

	private StubServer server;
	/** The form and the calendar of the last application, which pass the payment result back. */
	private Activity form, calendar;
	private Intent[] requests;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		J20InviteSurgeryTest.addUser(server, PHONE);
		GlobalApplication.isLocalZennelor = 1;
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/**
	 * The star doctor's page from the local home page. Extra numbers are not offered in local
	 * mode, so the user picks 北京 in the city list and opens the same page again.
	 */
	static ZhuanjiaDetailActivity1 doctorPageOutsideLocalMode() {
		HomePage home = J20InviteSurgeryTest.homeLoggedIn(R.id.ll_yqss, PHONE);
		J14EmergencyCallTest.openStarDoctor(home, 0); // 王建国
		Intent page = shadowOf(home).peekNextStartedActivity();
		ZhuanjiaDetailActivity1 local = AppTestSupport.startNext(home);
		waitForDoctor(local);
		local.findViewById(R.id.tv_majh).performClick();
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

		home.findViewById(R.id.tv_location).performClick();
		LocationCitysActivity cities = AppTestSupport.startNext(home);
		cities.findViewById(R.id.open_city_bj).performClick();
		assertEquals(0, GlobalApplication.isLocalZennelor);
		AppTestSupport.startNext(cities);
		assertEquals(NormalHomePage.class.getName(), AppTestSupport.currentTabIntent().getComponent().getClassName());
		ZhuanjiaDetailActivity1 doctor = AppTestSupport.start(page);
		waitForDoctor(doctor);
		return doctor;
	}

	static void waitForDoctor(Activity doctor) {
		TextView name = (TextView) doctor.findViewById(R.id.tv_zjdetail_name);
		AppTestSupport.waitUntil("doctor", () -> name.getText().length() > 0);
	}

	/** From the doctor's "加号" to the appointment application, on the first open day. */
	JhZhuanjiaApplyActivity applyForExtraNumber(ZhuanjiaDetailActivity1 doctor) throws Exception {
		JhZhuanjiadetail days = openCalendar(doctor);
		days.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(days.getString(R.string.tips12), ShadowToast.getTextOfLatestToast());
		markedDay(days.findViewById(R.id.popupwindow_calendar)).performClick();
		days.findViewById(R.id.bar_right_btn).performClick();
		requests[0] = J19GroupConsultationTest.forResult(days);
		JhZhuanjiaApplyActivity apply = AppTestSupport.start(requests[0]);
		assertTrue(AppTestSupport.texts(apply).contains("王五"));
		return apply;
	}

	/** From the doctor's "加号" through the illness and the patient to his calendar, its open days shown. */
	JhZhuanjiadetail openCalendar(Activity doctor) throws Exception {
		form = J14EmergencyCallTest.fill(doctor, R.id.tv_majh, "王五");
		Intent daysIntent = J19GroupConsultationTest.forResult(form);
		JhZhuanjiadetail days = AppTestSupport.start(daysIntent);
		calendar = days;
		AppTestSupport.waitUntil("open days", () -> markedDay(days.findViewById(R.id.popupwindow_calendar)) != null);
		requests = new Intent[] {null, daysIntent, form.getIntent()};
		return days;
	}

	/** The first calendar cell that carries a mark (an open half-day). */
	static View markedDay(View v) {
		if (v instanceof TextView && ("上午".contentEquals(((TextView) v).getText())
				|| "下午".contentEquals(((TextView) v).getText()))) {
			return (View) v.getParent();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = markedDay(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void booksExtraNumberPaysMovesAndRefuses() throws Exception {
		ZhuanjiaDetailActivity1 doctor = doctorPageOutsideLocalMode();
		JhZhuanjiaApplyActivity apply = applyForExtraNumber(doctor);
		apply.findViewById(R.id.jh_apply_zjfk).performClick();
		AppTestSupport.waitForStart(apply, PayActivity.class);
		Intent pay = J19GroupConsultationTest.forResult(apply);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("FaceDiagnose", order.get("Kind"));
		assertEquals(30.0, ((Number) order.get("Amount")).doubleValue(), 0.001);
		int id = ((Number) order.get("Id")).intValue();

		// billing answers unpaid; the test pays, and the pay screen reports success back the chain
		PayActivity payScreen = AppTestSupport.start(pay);
		server.store().markPaid(id);
		J11PhoneConsultationTest.alipaySucceeds(payScreen);
		shadowOf(apply).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
		assertEquals(141, shadowOf(apply).getResultCode());
		Activity[] back = {apply, calendar, form, doctor};
		for (int i = 1; i < back.length; i++) {
			shadowOf(back[i]).receiveResult(requests[i - 1], shadowOf(back[i - 1]).getResultCode(), null);
		}
		MainActivity main = AppTestSupport.startNext(doctor);
		OrderList list = AppTestSupport.startNext(main);
		ListView rows = (ListView) list.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("extra numbers", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals(list.getString(R.string.jhddsh), ((TextView) row.findViewById(R.id.tv_ddsh)).getText().toString());
		row.performClick();
		Intent detailIntent = shadowOf(list).getNextStartedActivity();

		JhDingdandetail detail = AppTestSupport.start(detailIntent);
		RadioGroup days = (RadioGroup) detail.findViewById(R.id.rg_2);
		AppTestSupport.waitUntil("other days", () -> days.getChildCount() > 0);
		((RadioButton) days.getChildAt(0)).setChecked(true);
		long moveTo = (Long) days.getChildAt(0).getTag(R.id.tag_first);
		detail.findViewById(R.id.btn_xgsj).performClick();
		AppTestSupport.waitUntil("moved", detail::isFinishing);
		assertEquals(moveTo, ((Number) order.get("Date")).longValue());

		JhDingdandetail again = AppTestSupport.start(detailIntent);
		again.findViewById(R.id.btn_qxjh).performClick();
		AppTestSupport.waitUntil("refused", again::isFinishing);
		assertEquals(3L, ((Number) order.get("Status")).longValue());
	}

	/** From the expert's page of a peer consultation (ZhuanjiaDetailActivity2): the form and the calendar are his. */
	@Test
	public void extraNumberFromAnExpertsPage() throws Exception {
		openCalendar(J16ChatTest.peerExpert(server));
		assertEquals(1, requests[2].getIntExtra("i1", 0));
	}

	@Test
	public void fullDayTakesNoApplication() throws Exception {
		ZhuanjiaDetailActivity1 doctor = doctorPageOutsideLocalMode();
		JhZhuanjiaApplyActivity apply = applyForExtraNumber(doctor);
		// the first open day (five extra numbers) is booked out meanwhile
		long day = ((com.soldenia.patient.domain.JhLimitDateTime) apply.getIntent().getSerializableExtra("selectedItem")).getAppointDate();
		for (int i = 0; i < 5; i++) {
			Map<String, Object> other = new java.util.HashMap<>();
			other.put("Id", 9000 + i);
			other.put("Kind", "FaceDiagnose");
			other.put("SpecialistId", 1);
			other.put("Date", day);
			other.put("Status", 1);
			server.store().orders.add(other);
		}
		apply.findViewById(R.id.jh_apply_zjfk).performClick();
		AppTestSupport.waitUntil("refusal", () -> "今日预约人数已满".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, server.store().orders.size());
	}
}
