/*
 * Looks up test reports from the local home page's "查报告单" button. findReports adds a contact for
 * user 523 to the server store, logs in through J23HospitalGuideTest, and checks that sending an
 * empty form is refused. It then picks that contact in PatientManagement and waits for the report
 * list. row and names read the list, and the tests switch between the hospital's tab (ll_zzbgd)
 * and the other reports (ll_qtbgd). They open a report's picture, or its absence, and quote a
 * report into a phone consultation or none into a group one, checking the static Bimp.drr
 * afterwards. One test instead types the patient's data in and checks the age and sex handling.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.ReportCard;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.uppic.Bimp;
import com.zennelor.HomePage;
import com.zennelor.HzPromptActivity;
import com.zennelor.PatientManagement;
import com.zennelor.PhoneOrderSubmit;
import com.zennelor.QueryReportActivity;
import com.zennelor.ReportDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J24: test reports from the local home page's "查报告单": the patient's data, the hospital's and
 * the other reports found by ID card, a report's picture, and a phone or group consultation that
 * quotes reports.
 */
@RunWith(RobolectricTestRunner.class)
public class J24TestReportsTest {

	/**
	 * The same ID card is the one stored on the contact below and also used by J21's home-visit
	 * form.
	 */
	static final String ID_CARD = "342401199001010016";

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

	/** The report screen with the patient's data sent: first nothing filled in, then a patient picked. */
	static QueryReportActivity findReports(StubServer server) {
		// The entry goes in before login so the patient list finds it, and wrapping Map.of in a
		// HashMap makes the entry mutable.
		server.store().linkmen.add(new HashMap<>(Map.of("id", "77", "UserId", 523, "contactName", "王芳", "sex", 0,
				"birthDay", "1990-01-01", "telephone", J23HospitalGuideTest.PHONE, "idCard", ID_CARD)));
		HomePage home = J23HospitalGuideTest.homeLoggedIn(server, R.id.tv_cbgd);
		home.findViewById(R.id.tv_cbgd).performClick();
		QueryReportActivity reports = AppTestSupport.startNext(home);
		reports.findViewById(R.id.bar_right_btn).performClick();
		// Sending with no data filled in is refused with the sfzbnwk toast.
		assertEquals(reports.getString(R.string.sfzbnwk), ShadowToast.getTextOfLatestToast());

		reports.findViewById(R.id.btn_add_patient).performClick();
		Intent pick = shadowOf(reports).getNextStartedActivityForResult().intent;
		PatientManagement patients = AppTestSupport.start(pick);
		ListView names = (ListView) patients.findViewById(R.id.lv_name);
		AppTestSupport.waitUntil("patients", () -> names.getAdapter() != null && names.getAdapter().getCount() > 0);
		names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
		// The patient list's result has to be passed back by hand, and it fills the ID card and
		// sex from the contact.
		shadowOf(reports).receiveResult(pick, shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
		assertEquals(ID_CARD, ((EditText) reports.findViewById(R.id.login_sfz_edit)).getText().toString());
		// The contact's sex 0 leaves rb_22 checked.
		assertTrue(((RadioButton) reports.findViewById(R.id.rb_22)).isChecked());
		reports.findViewById(R.id.bar_right_btn).performClick();
		ListView rows = (ListView) reports.findViewById(R.id.query_report_listView);
		// The wait ends once the hospital's reports have arrived, so callers start on that tab.
		AppTestSupport.waitUntil("reports", () -> rows.getAdapter().getCount() > 0);
		return reports;
	}

	static View row(QueryReportActivity reports, int position) {
		ListView rows = (ListView) reports.findViewById(R.id.query_report_listView);
		// Builds a fresh row view each time, so buttons inside it can be clicked without the list
		// being laid out.
		return rows.getAdapter().getView(position, null, rows);
	}

	/** The names of the reports the list holds. */
	static List<String> names(QueryReportActivity reports) {
		ListView rows = (ListView) reports.findViewById(R.id.query_report_listView);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// Every item in the adapter is a ReportCard, and the cast fails otherwise.
			out.add(((ReportCard) rows.getAdapter().getItem(i)).getReportName());
		}
		return out;
	}

	@Test
	public void looksUpReportsAndQuotesOneForPhoneConsultation() {
		QueryReportActivity reports = findReports(server);
		assertEquals(List.of("血常规", "尿常规"), names(reports));
		AppTestSupport.waitUntil("other hospitals' reports", () -> {
			// The tab is tapped again on each poll, because it only shows what had loaded at the
			// moment it was tapped.
			reports.findViewById(R.id.ll_qtbgd).performClick(); // the tab shows the list as it is when tapped
			return !names(reports).isEmpty();
		});
		assertEquals(List.of("胸部CT"), names(reports));
		// Back on the hospital's tab, row 0 is 血常规 again for the steps below.
		reports.findViewById(R.id.ll_zzbgd).performClick();

		row(reports, 0).findViewById(R.id.report_item_look).performClick();
		ReportDetailActivity detail = AppTestSupport.startNext(reports);
		// Clicking the picture starts nothing useful until its URL has loaded, so it is clicked
		// again on each poll until the started intent carries a URL ending in seed-r1.png.
		AppTestSupport.waitUntil("picture url", () -> {
			detail.findViewById(R.id.img_report).performClick();
			Intent big = shadowOf(detail).getNextStartedActivity();
			return big != null && String.valueOf(big.getStringExtra("i9")).endsWith("seed-r1.png");
		});

		// Quoting row 0 before asking the doctor leaves that one report in Bimp.drr.
		row(reports, 0).findViewById(R.id.report_item_quote).performClick();
		reports.findViewById(R.id.report_xzzyswz).performClick();
		AppTestSupport.waitForStart(reports, PhoneOrderSubmit.class);
		Intent phone = shadowOf(reports).getNextStartedActivity();
		assertEquals(PhoneOrderSubmit.class.getName(), phone.getComponent().getClassName());
		assertEquals("王芳", ((CaseModelD) phone.getSerializableExtra("caseMode")).getPatientName());
		// The hospital id 2 comes from the home page that homeLoggedIn waited for.
		assertEquals(2, phone.getIntExtra("hosId", 0));
		assertEquals(1, Bimp.drr.size());
		AppTestSupport.start(phone);
	}

	@Test
	public void typedInPatientNeedsANumberForAgeAndKeepsTheSexShown() {
		HomePage home = J23HospitalGuideTest.homeLoggedIn(server, R.id.tv_cbgd);
		home.findViewById(R.id.tv_cbgd).performClick();
		QueryReportActivity reports = AppTestSupport.startNext(home);
		((EditText) reports.findViewById(R.id.login_xm_edit)).setText("张伟");
		((EditText) reports.findViewById(R.id.login_sfz_edit)).setText(ID_CARD); // a man's
		((EditText) reports.findViewById(R.id.login_sjh_edit)).setText(J23HospitalGuideTest.PHONE);
		((EditText) reports.findViewById(R.id.login_nl_edit)).setText("三十六");
		reports.findViewById(R.id.bar_right_btn).performClick();
		// An age written in characters instead of digits is refused with toast_input_nl_error.
		assertEquals(reports.getString(R.string.toast_input_nl_error), ShadowToast.getTextOfLatestToast());

		((EditText) reports.findViewById(R.id.login_nl_edit)).setText("36");
		reports.findViewById(R.id.bar_right_btn).performClick();
		// The typed-in ID card decides the sex: rb_12 ends up checked.
		assertTrue(((RadioButton) reports.findViewById(R.id.rb_12)).isChecked());
		assertEquals(1, QueryReportActivity.cmbean.getSex()); // 男, as the form shows
	}

	@Test
	public void reportWithoutPictureAndGroupConsultationWithoutQuotes() {
		QueryReportActivity reports = findReports(server);
		// Row 1, 尿常规, has no picture: its detail screen opens, but only the "暂无详情" toast follows.
		row(reports, 1).findViewById(R.id.report_item_look).performClick();
		AppTestSupport.startNext(reports);
		AppTestSupport.waitUntil("no picture", () -> "暂无详情".equals(ShadowToast.getTextOfLatestToast()));

		// Asking the group with nothing quoted starts HzPromptActivity with "k11" true and leaves
		// Bimp.drr empty.
		reports.findViewById(R.id.report_xqgdjzjwz).performClick();
		Intent group = shadowOf(reports).getNextStartedActivity();
		assertEquals(HzPromptActivity.class.getName(), group.getComponent().getClassName());
		assertTrue(group.getBooleanExtra("k11", false));
		assertEquals(0, Bimp.drr.size());
		AppTestSupport.start(group);
	}
}
