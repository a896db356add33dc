/*
 * Drives the hospital appointment screen under Robolectric against a stub server that setUp starts
 * fresh for each test, with a user registered under PHONE. Each test opens YuYueGuaHaoActivity,
 * either from the logged-in home page or from the group consultation prompt, fills the patient
 * fields, picks a date with pickDay and taps pay. It then checks the order the server stored. The
 * paying path marks the order paid on the server before the pay screen reports success, hands that
 * result back to the appointment screen and follows it into the order list and the order detail.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.HzPromptActivity;
import com.zennelor.OrderDetailActivity;
import com.zennelor.OrderList;
import com.zxing.activity.YuYueGuaHaoActivity;

import java.util.Calendar;
import java.util.HashMap;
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
 * J18: a hospital appointment from the local hospital's home page: department, date and patient,
 * the registration fee less the platform's subsidy, payment, then the appointment order list.
 */
@RunWith(RobolectricTestRunner.class)
public class J18HospitalAppointmentTest {

	/**
	 * Registered as the user in setUp and expected back, prefilled, in the appointment's phone
	 * field.
	 */
	static final String PHONE = "13800000018";
	/**
	 * Shared with the group consultation tests, whose patient page refuses to go on without an ID
	 * card.
	 */
	static final String ID_CARD = "34150119850612123X";

	/**
	 * Replaced in every setUp; its store() holds the orders the assertions read.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		J20InviteSurgeryTest.addUser(server, PHONE);
		// A static flag that another test class turns to 0 by picking a city, so every test here
		// sets local mode again before opening a screen.
		GlobalApplication.isLocalZennelor = 1;
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** The appointment screen as the home page's "预约挂号" opens it, departments loaded. */
	static YuYueGuaHaoActivity openAppointment() {
		HomePage home = J20InviteSurgeryTest.homeLoggedIn(R.id.tv_yygh, PHONE);
		home.findViewById(R.id.tv_yygh).performClick();
		YuYueGuaHaoActivity yy = AppTestSupport.startNext(home);
		TextView money = (TextView) yy.findViewById(R.id.ed_yygh_money);
		// The fee field fills only once the department data have arrived, so non-empty text marks
		// the screen as ready to use.
		AppTestSupport.waitUntil("fee", () -> money.getText().length() > 0);
		return yy;
	}

	@Test
	public void booksAppointmentPaysAndFindsIt() {
		YuYueGuaHaoActivity yy = openAppointment();
		Button department = (Button) yy.findViewById(R.id.btn_yygh_keshi);
		TextView money = (TextView) yy.findViewById(R.id.ed_yygh_money);
		// The screen opens on the first department and its fee, with the logged-in user's phone
		// already filled in.
		assertEquals("心内科", department.getText().toString());
		assertEquals("10元", money.getText().toString());
		assertEquals(PHONE, ((EditText) yy.findViewById(R.id.login_sjh_edit)).getText().toString());

		department.performClick();
		ListView departments = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvDepart_lv);
		// Row 1 of the department dialog is 骨科. Its fee arrives asynchronously, hence the wait for
		// 7元 rather than a direct assert.
		departments.getAdapter().getView(1, null, departments).performClick();
		AppTestSupport.waitUntil("orthopaedics fee", () -> "7元".equals(money.getText().toString()));
		assertEquals("骨科", department.getText().toString());

		// One day ahead stays inside the one-week window that refusesDatesOutsideTheNextWeek
		// probes.
		pickDay(yy, 1);

		((EditText) yy.findViewById(R.id.login_nl_edit)).setText("40");
		((EditText) yy.findViewById(R.id.login_sfz_edit)).setText(ID_CARD);
		yy.findViewById(R.id.btn_yygh_pay).performClick();
		// The name is still empty, so this first tap must be refused with a toast before any order
		// is posted.
		assertEquals(yy.getString(R.string.xmbnwk), ShadowToast.getTextOfLatestToast());
		((EditText) yy.findViewById(R.id.login_xm_edit)).setText("张三");
		yy.findViewById(R.id.btn_yygh_pay).performClick();
		Intent pay = AppTestSupport.waitForStartForResult(yy, PayActivity.class);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("AddNumber", order.get("Kind"));
		assertEquals("张三", order.get("PatientName"));
		// 202 is the stored department id that goes with the 骨科 choice. The amount is its 7, and
		// the pay screen receives the order's OrderId in i1.
		assertEquals(202L, ((Number) order.get("DepartmentId")).longValue());
		assertEquals(7.0, ((Number) order.get("Amount")).doubleValue(), 0.001);
		assertEquals(((Number) order.get("OrderId")).intValue(), pay.getIntExtra("i1", -1));
		PayActivity payScreen = AppTestSupport.start(pay);
		TextView amount = (TextView) payScreen.findViewById(R.id.tv_money);
		// The pay screen formats the amount with two decimals, so 7 shows as a text starting with
		// 7.00.
		AppTestSupport.waitUntil("amount", () -> amount.getText().toString().startsWith("7.00"));

		// billing answers unpaid; the test pays, and the pay screen reports success
		server.store().markPaid(((Number) order.get("Id")).intValue());
		J11PhoneConsultationTest.alipaySucceeds(payScreen);
		// A successful payment finishes the pay screen with 181. Delivering that to the
		// appointment screen makes it start MainActivity and then the order list.
		assertEquals(181, shadowOf(payScreen).getResultCode());
		shadowOf(yy).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
		MainActivity main = AppTestSupport.startNext(yy);
		OrderList list = AppTestSupport.startNext(main);
		ListView rows = (ListView) list.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("appointments", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		// Only the one appointment just paid may be listed.
		assertEquals(1, rows.getAdapter().getCount());
		android.view.View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("已付款", ((TextView) row.findViewById(R.id.tv_ddsh)).getText().toString());
		assertEquals("服务科室：骨科", ((TextView) row.findViewById(R.id.tv_fwys)).getText().toString());
		row.performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The row opens the detail with 12 in i7 and the order's OrderId, not its Id, in i9.
		assertEquals(12, detail.getIntExtra("i7", -1));
		assertEquals(((Number) order.get("OrderId")).intValue(), detail.getIntExtra("i9", -1));
		OrderDetailActivity shown = AppTestSupport.start(detail); // the paid appointment: its hospital, department and state, no doctor
		AppTestSupport.waitUntil("detail", () -> AppTestSupport.texts(shown).contains(shown.getString(R.string.jzyy) + "六安市人民医院"));
		assertTrue(AppTestSupport.texts(shown).contains(shown.getString(R.string.bdks) + "骨科"));
		assertTrue(AppTestSupport.texts(shown).contains(shown.getString(R.string.ddzt) + "进行中"));
		// A field left unset would appear as the text null somewhere on the detail.
		assertTrue(AppTestSupport.texts(shown).stream().noneMatch(t -> t.contains("null")));
	}

	/** Picks the day {@code ahead} days after today in the date dialog. */
	static void pickDay(YuYueGuaHaoActivity yy, int ahead) {
		yy.findViewById(R.id.btn_yygh_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		DatePicker date = picker.getDatePicker();
		Calendar day = Calendar.getInstance();
		// Calendar.set is lenient by default, so adding days past the month's end rolls over. For
		// example, January 30 plus 7 gives day 37, which becomes February 6.
		day.set(date.getYear(), date.getMonth(), date.getDayOfMonth() + ahead);
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the dialog's date callback run on the main looper before the caller taps pay.
		AppTestSupport.idle();
	}

	/** From the group consultation's prompt, which hands over the hospital's expert (15): his expert number at his fee. */
	@Test
	public void expertNumberIsAskedForTheExpertAtHisFee() {
		// The seed row is copied into a new map so the original expert stays unchanged. The copy
		// becomes expert 15 with a fee of 40.
		Map<String, Object> expert = new HashMap<>(server.store().seedRow("specialists", 2));
		expert.put("Id", 15);
		expert.put("AddNumAmount", 40);
		server.store().seedList("specialists").add(expert);
		HzPromptActivity prompt = J19GroupConsultationTest.prompt(PHONE, R.id.btn_ok);
		prompt.findViewById(R.id.btn_yygh).performClick();
		YuYueGuaHaoActivity yy = AppTestSupport.startNext(prompt);
		TextView money = (TextView) yy.findViewById(R.id.ed_yygh_money);
		AppTestSupport.waitUntil("fee", () -> money.getText().length() > 0);
		// Switches the screen from the department's number to the expert's own number.
		yy.findViewById(R.id.rg_zjh).performClick();
		((EditText) yy.findViewById(R.id.login_xm_edit)).setText("张三");
		((EditText) yy.findViewById(R.id.login_nl_edit)).setText("40");
		((EditText) yy.findViewById(R.id.login_sfz_edit)).setText(ID_CARD);
		pickDay(yy, 1);
		yy.findViewById(R.id.btn_yygh_pay).performClick();
		AppTestSupport.waitUntil("order", () -> !server.store().orders.isEmpty());
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals(15L, ((Number) order.get("SpecialistId")).longValue());
		// 40 less 35 means the subsidy taken off here comes to 5.
		assertEquals(35.0, ((Number) order.get("Amount")).doubleValue(), 0.001); // his 40 less the subsidy
	}

	@Test
	public void refusesDatesOutsideTheNextWeek() {
		YuYueGuaHaoActivity yy = openAppointment();
		((EditText) yy.findViewById(R.id.login_xm_edit)).setText("张三");
		((EditText) yy.findViewById(R.id.login_nl_edit)).setText("40");
		((EditText) yy.findViewById(R.id.login_sfz_edit)).setText(ID_CARD);
		// Seven days ahead falls outside the accepted week, so the pay tap must be refused with
		// the qyysure toast.
		pickDay(yy, 7);
		yy.findViewById(R.id.btn_yygh_pay).performClick();
		assertEquals(yy.getString(R.string.qyysure), ShadowToast.getTextOfLatestToast());
		// Runs any pending work, so that a request sent despite the refusal would already show in
		// the server's log and store.
		AppTestSupport.idle();
		assertFalse(server.log().toString().contains("order AddNumber"));
		assertEquals(0, server.store().orders.size());
	}
}
