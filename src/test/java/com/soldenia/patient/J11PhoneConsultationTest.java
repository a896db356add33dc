/*
 * Drives the phone-consultation flows of the patient app against a stub server under Robolectric:
 * booking from the home tab, ordering from a local doctor's page, and asking the hospital's own
 * doctor about a lab report. Every test starts from the server that J10TextConsultationTest seeds
 * with patient 501, and tearDown closes all activities before stopping it. Payment is simulated: a
 * test marks the order paid in the server's store, posts a success message to the pay screen
 * through alipaySucceeds, then hands the pay screen's result code back to the calling screen with
 * receiveResult.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldenia.patient.activity.TuwenOrderLastActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.message.MessageActivity;
import com.zennelor.OrderDetailActivity;
import com.zennelor.OrderList;
import com.zennelor.PhoneOrderSubmit;
import com.zennelor.QueryReportActivity;
import com.zennelor.ZXDoctorActivityPhone;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J11: a phone consultation from the home tab's "电话": a specialist, the illness, the patient,
 * the (unpaid) pay screen, then, once paid, the order's detail with its status and the service
 * number.
 */
@RunWith(RobolectricTestRunner.class)
public class J11PhoneConsultationTest {

	/**
	 * A stub backend created for each test in setUp and stopped in tearDown, so each test reads a
	 * store holding only its own orders.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Reuses the text consultation's setup, so the same phone number and password log in here.
		server = J10TextConsultationTest.serverWithUser();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/** Alipay reports success to the pay screen, as after the order was paid elsewhere. */
	static void alipaySucceeds(PayActivity pay) {
		// Builds the message the pay screen's handler receives from Alipay, with the result string
		// in obj; no payment SDK runs.
		Message m = new Message();
		m.what = 1;
		m.obj = "resultStatus={9000};memo={};result={}";
		pay.mHandler.sendMessage(m);
		// Returning only once the screen is finishing lets the caller read the result code the
		// screen set.
		AppTestSupport.waitUntil("pay screen closed", pay::isFinishing);
	}

	@Test
	public void booksPhoneConsultationPaysAndSeesItsStatus() throws Exception {
		MainActivity main = AppTestSupport.startMain();
		// Reuses the text consultation's doctor and case steps, entered at the phone service
		// (rl_dhwz), with doctor row 0.
		TuwenOrderLastActivity last = J10TextConsultationTest.patientForm(J10TextConsultationTest.selectSpecialist(R.id.rl_dhwz), 0);
		((EditText) last.findViewById(R.id.edt_tuwen_name)).setText("王小明");
		((EditText) last.findViewById(R.id.edt_tuwen_age)).setText("58");
		last.findViewById(R.id.bar_right_btn).performClick(); // no sex chosen
		assertEquals(last.getString(R.string.xbbnwk), ShadowToast.getTextOfLatestToast());
		((RadioButton) last.findViewById(R.id.rb_tuwen_male)).setChecked(true);
		last.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.waitForStart(last, PayActivity.class);
		PayActivity pay = AppTestSupport.startNext(last);
		TextView money = (TextView) pay.findViewById(R.id.tv_money);
		AppTestSupport.waitUntil("amount", () -> money.getText().length() > 0);
		// The pay screen shows the booked call length.
		assertTrue(AppTestSupport.texts(pay).contains("10分钟"));
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("Tel", order.get("Kind"));
		// The stored call time of 600 goes with the "10分钟" the pay screen shows.
		assertEquals(600L, ((Number) order.get("PayTelTime")).longValue());
		// The shown amount is the stored Amount with two decimals plus the yuan string, e.g. 50
		// becomes "50.00" followed by that string.
		assertEquals(String.format("%.2f", ((Number) order.get("Amount")).doubleValue()) + pay.getString(R.string.yuan),
				money.getText().toString());
		pay.findViewById(R.id.llzfb).performClick(); // Alipay answers: not paid
		AppTestSupport.waitUntil("alipay", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed Alipay answer leaves the stored order unpaid.
		assertEquals(Boolean.FALSE, order.get("Paid"));
		main.radioButton3.performClick(); // the consultations tab lists it as waiting for payment
		Activity orders = AppTestSupport.openCurrentTab();
		AppTestSupport.waitUntil("unpaid order", () -> AppTestSupport.texts(orders).contains("等待付款"));

		// Marking the order paid in the store before the success message means any screen that
		// reloads the order afterwards sees it as paid.
		server.store().markPaid(((Number) order.get("OrderId")).intValue());
		alipaySucceeds(pay);
		assertEquals(151, shadowOf(pay).getResultCode());
		// The pay screen's result code is delivered to the patient form by hand; the form answers
		// it by starting the order detail.
		shadowOf(last).receiveResult(pay.getIntent(), 151, null);
		OrderDetailActivity detail = AppTestSupport.startNext(last);
		String patient = detail.getString(R.string.hzxm) + "王小明";
		// Each detail line is a label string followed by its value, so the expected text joins the
		// two.
		AppTestSupport.waitUntil("order detail", () -> AppTestSupport.texts(detail).contains(patient));
		assertTrue(AppTestSupport.texts(detail).contains(detail.getString(R.string.ddbh) + order.get("Id")));
		assertTrue(AppTestSupport.texts(detail).contains(detail.getString(R.string.ddzt) + "进行中"));
		// The service number only opens a confirm dialog; its OK button starts the dial intent
		// whose tel: URI is checked.
		detail.findViewById(R.id.tv_kfdh).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	@Test
	public void specialistPagePhoneOrderEndsInPhoneOrders() throws Exception {
		J14EmergencyCallTest.localDoctor(server);
		ZhuanjiaDetailActivity1 doctor = J14EmergencyCallTest.starDoctor();
		JhTjwzActivityNew form = J14EmergencyCallTest.order(doctor, R.id.tv_dhyy, "钱七");
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("TelInquiry", order.get("Kind"));
		assertEquals(800.0, ((Number) order.get("Amount")).doubleValue(), 0.001); // 80 a minute, the form's 10 minutes

		// Pays with result code 151 and lands on the order list, which must be opened with TAG 3.
		OrderList list = J14EmergencyCallTest.payAndOpenOrders(server, doctor, form, 151);
		assertEquals(3, list.getIntent().getIntExtra("TAG", -1));
		ListView rows = (ListView) list.findViewById(R.id.hide_list1);
		String number = list.getString(R.string.jhddh) + order.get("Id");
		AppTestSupport.waitUntil("phone orders", () -> AppTestSupport.texts(list).contains(number));
		// Exactly one row: the new phone order.
		assertEquals(1, rows.getAdapter().getCount());
	}

	/** From a report (local mode) PhoneOrderSubmit asks the hospital's own doctor again (ToAsk, type 3). */
	@Test
	public void reportLeadsToHospitalDoctor() throws Exception {
		// Local mode must be on before the reports screen opens.
		GlobalApplication.isLocalZennelor = 1;
		QueryReportActivity reports = J24TestReportsTest.findReports(server);
		// Quotes the first report into the request, then chooses to ask the hospital's own doctor.
		J24TestReportsTest.row(reports, 0).findViewById(R.id.report_item_quote).performClick();
		reports.findViewById(R.id.report_xzzyswz).performClick();
		Intent[] next = new Intent[1]; // the patient picker's intent is still on the list: skip it
		// The loop body assigns next[0], held in an array because a lambda may only capture
		// effectively final locals; each pass drops one recorded start until the PhoneOrderSubmit
		// one appears.
		AppTestSupport.waitUntil("phone order form", () -> (next[0] = shadowOf(reports).getNextStartedActivity()) != null
				&& PhoneOrderSubmit.class.getName().equals(next[0].getComponent().getClassName()));
		PhoneOrderSubmit form = AppTestSupport.start(next[0]);
		((EditText) form.findViewById(R.id.ed_bqms)).setText("血常规白细胞偏高，想请医生解读一下报告。");
		form.findViewById(R.id.bar_right_btn).performClick();
		// Submitting before a doctor is chosen only shows a toast.
		assertEquals("请选择医生", ShadowToast.getTextOfLatestToast());
		// Draining the queue here makes the call after the next tap return the doctor list's
		// intent rather than an older one.
		while (shadowOf(form).getNextStartedActivityForResult() != null) {
			// the report screen's earlier starts: not this form's
		}
		form.findViewById(R.id.tv_select_doctor).performClick();
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		ZXDoctorActivityPhone doctors = AppTestSupport.start(asked);
		// Picks a doctor in the list and hands the choice back to the form.
		J19GroupConsultationTest.pick(form, asked, doctors, R.id.btn_xd);
		// Emptied so that the last assertion reads the start made by the submit below.
		while (shadowOf(form).getNextStartedActivity() != null) {
		}
		form.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.waitForStart(form, MessageActivity.class);
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("Ask", order.get("Kind"));
		// The order is stored as an Ask of type 3.
		assertEquals(3L, ((Number) order.get("AskType")).longValue());
		assertEquals(1, ((java.util.List<?>) server.store().cases.get(0).get("CaseImages")).size()); // the quoted report
		assertEquals(MessageActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}
}
