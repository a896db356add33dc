/*
 * Books a home visit from start to finish in one test, against a StubServer with isLocalZennelor
 * set to 1. The path runs from the hospital guide's "本院医生" entry to the doctor search, then
 * reopens the doctor list with the "i15" mark. From there it picks an open calendar day through
 * pickOpenDay and fills the two-step SmzlTjActivity form. Then come PayActivity, the home-visit
 * OrderList and OrderDetailActivity. Each step checks its validation toast before supplying valid
 * input. The server's store is read to check the stored order and to mark it paid before the pay
 * screen reports success.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.patient.activity.HospitalGuideActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.OrderDetailActivity;
import com.zennelor.OrderList;
import com.zxing.activity.DoctorDetialActivity;
import com.zxing.activity.SmzlCalendar;
import com.zxing.activity.SmzlTjActivity;
import com.zxing.activity.XzrqShangmen;
import com.zxing.activity.ZXDocActivityTwwz;
import com.zxing.newui.ZhuanjiaKeshiListViewZxthActivityZenneLor;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J21: a home visit (上门诊疗) with a doctor of the local hospital: the guide's "本院医生", a search, the
 * doctor list, a day on the calendar, the description and the patient's data, payment, then the
 * home-visit order list and the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class J21HomeVisitTest {

	/**
	 * Replaced in each setUp, and its store holds the orders the test inspects.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		GlobalApplication.isLocalZennelor = 1;
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** Clicks the first day of the shown month that the calendar marks as open, else tries the next month. */
	static void pickOpenDay(XzrqShangmen visit) {
		// The calendar's current view holds the month table as child 1, and in each cell child 1
		// is the TextView whose text is non-empty only on open days.
		SmzlCalendar calendar = (SmzlCalendar) visit.findViewById(R.id.popupwindow_calendar);
		// Two passes: first the shown month, then, after the right arrow, the next one.
		for (int page = 0; page < 2; page++) {
			ViewGroup table = (ViewGroup) ((ViewGroup) calendar.getCurrentView()).getChildAt(1);
			for (int row = 0; row < table.getChildCount(); row++) {
				ViewGroup line = (ViewGroup) table.getChildAt(row);
				for (int col = 0; col < line.getChildCount(); col++) {
					ViewGroup cell = (ViewGroup) line.getChildAt(col);
					if (((TextView) cell.getChildAt(1)).getText().length() > 0) {
						cell.performClick();
						// Clicking one open cell is enough, and the loops stop at the first open
						// cell in row-major order.
						return;
					}
				}
			}
			// This also runs after the second month, just before the AssertionError below.
			visit.findViewById(R.id.ajz_calendar_right).performClick();
		}
		throw new AssertionError("no open day");
	}

	@Test
	public void booksHomeVisitPaysAndFindsIt() {
		HomePage home = J23HospitalGuideTest.homeLoggedIn(server, R.id.rl_jzzn);
		HospitalGuideActivity guide = J23HospitalGuideTest.openGuide(home);
		ZXDocActivityTwwz doctors = AppTestSupport.start(J23HospitalGuideTest.clickEntry(guide, "本院医生"));
		// Searching with an empty field is refused with the bnwk toast.
		doctors.findViewById(R.id.img_search3).performClick();
		assertEquals(doctors.getString(R.string.bnwk), ShadowToast.getTextOfLatestToast());
		((EditText) doctors.findViewById(R.id.search_text3)).setText("心");
		doctors.findViewById(R.id.img_search3).performClick();
		ZhuanjiaKeshiListViewZxthActivityZenneLor found = AppTestSupport.startNext(doctors);
		ListView rows = (ListView) found.findViewById(R.id.zhuanjia_keshi_list);
		// getCount also counts the footer, so a non-null item 0 is what proves a real doctor row
		// arrived.
		AppTestSupport.waitUntil("doctors found", () -> rows.getCount() > 0 && rows.getItemAtPosition(0) != null); // not just the footer
		// The search "心" should match only 李秀英.
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(AppTestSupport.texts(found).toString().contains("李秀英"));

		// the doctor's page offers the home visit as not yet open (its own code says so)
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		DoctorDetialActivity doctor = AppTestSupport.startNext(found);
		// tv_smzl only answers with the "敬请期待" toast and starts nothing.
		doctor.findViewById(R.id.tv_smzl).performClick();
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

		// nothing in the current screens marks the list for a home visit: it is opened with the mark
		// ("i15") the older home-visit search (SmzlActivity) passes, and its row books one
		Intent forVisit = new Intent(found.getIntent()).putExtra("i15", "SmzlActivity");
		ZhuanjiaKeshiListViewZxthActivityZenneLor list = AppTestSupport.start(forVisit);
		ListView visitRows = (ListView) list.findViewById(R.id.zhuanjia_keshi_list);
		AppTestSupport.waitUntil("doctors", () -> visitRows.getCount() > 0 && visitRows.getItemAtPosition(0) != null);
		visitRows.performItemClick(visitRows.getAdapter().getView(0, null, visitRows), 0, 0);
		XzrqShangmen visit = AppTestSupport.startNext(list);
		// ll_cengone becomes visible once the calendar has loaded.
		AppTestSupport.waitUntil("calendar", () -> visit.findViewById(R.id.ll_cengone).getVisibility() == View.VISIBLE);
		// Going on before picking a day gives the tips12 toast.
		visit.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(visit.getString(R.string.tips12), ShadowToast.getTextOfLatestToast());
		pickOpenDay(visit);
		visit.findViewById(R.id.bar_right_btn).performClick();
		SmzlTjActivity form = AppTestSupport.startNext(visit);

		EditText description = (EditText) form.findViewById(R.id.ed_ms);
		description.setText("胸闷");
		// The short "胸闷" is refused with bqmsbnwk2, while the longer text set next is accepted.
		form.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(form.getString(R.string.bqmsbnwk2), ShadowToast.getTextOfLatestToast());
		description.setText("近一周活动后胸闷气短，休息可缓解，行动不便，希望医生上门诊查。");
		form.findViewById(R.id.bar_right_btn).performClick();
		// The second step shows sv_two with the name filled in from the profile, and the wait
		// needs both.
		AppTestSupport.waitUntil("patient data", () -> form.findViewById(R.id.sv_two).getVisibility() == View.VISIBLE
				&& ((EditText) form.findViewById(R.id.login_xm_edit)).getText().length() > 0);
		assertEquals("", ((EditText) form.findViewById(R.id.login_nl_edit)).getText().toString()); // the profile has no age
		((EditText) form.findViewById(R.id.login_nl_edit)).setText("36");
		((EditText) form.findViewById(R.id.login_dq_edit)).setText("六安市金安区");
		((EditText) form.findViewById(R.id.login_worklocation)).setText("金安区人民路8号");
		((EditText) form.findViewById(R.id.login_sfz)).setText(J24TestReportsTest.ID_CARD);
		form.findViewById(R.id.bar_right_btn).performClick();
		// The order is already in the store when PayActivity is started for a result.
		Intent pay = AppTestSupport.waitForStartForResult(form, PayActivity.class);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("ComeVisit", order.get("Kind"));
		// Specialist 2 is the doctor picked in the list.
		assertEquals(2L, ((Number) order.get("SpecialistId")).longValue());
		assertEquals("金安区人民路8号", order.get("WorkLocation"));
		PayActivity payScreen = AppTestSupport.start(pay);
		TextView fee = (TextView) payScreen.findViewById(R.id.tv_money); // 李秀英's home-visit fee
		// Shows the fee with the yuan suffix, here 150.00.
		AppTestSupport.waitUntil("fee", () -> ("150.00" + payScreen.getString(R.string.yuan)).equals(fee.getText().toString()));

		// billing answers unpaid; the test pays, and the pay screen reports success
		server.store().markPaid(((Number) order.get("Id")).intValue());
		J11PhoneConsultationTest.alipaySucceeds(payScreen);
		// The pay screen's result has to be passed back to the form by hand, after which the form
		// starts MainActivity, and MainActivity starts OrderList.
		shadowOf(form).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
		MainActivity main = AppTestSupport.startNext(form);
		OrderList orders = AppTestSupport.startNext(main);
		ListView orderRows = (ListView) orders.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("home visits", () -> orderRows.getAdapter() != null && orderRows.getAdapter().getCount() > 0);
		assertEquals(1, orderRows.getAdapter().getCount());
		orderRows.getAdapter().getView(0, null, orderRows).performClick();
		OrderDetailActivity detail = AppTestSupport.startNext(orders);
		// The detail receives 10 in the extra "i7".
		assertEquals(10, detail.getIntent().getIntExtra("i7", -1));
		AppTestSupport.waitUntil("detail", () -> AppTestSupport.texts(detail).toString().contains("李秀英"));
	}
}
