package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.OrderList;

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
 * J14: an emergency call (急诊) from a star doctor's page: the illness and the patient, the
 * (unpaid) pay screen, then, once paid, the emergency orders list; logged out, only the login.
 */
@RunWith(RobolectricTestRunner.class)
public class J14EmergencyCallTest {

	static final String PHONE = "13800000014";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		localDoctor(server);
	}

	/** Local mode, a user, and the local hospital's first star doctor (赵敏) taking emergency and phone calls. */
	static void localDoctor(StubServer server) {
		J20InviteSurgeryTest.addUser(server, PHONE);
		server.store().seedRow("specialists", 6).putAll(Map.of("OpenEmergency", 1, "EmergencyAmount", 300, "OpenTel", 1, "TelAmount", 80));
		GlobalApplication.isLocalZennelor = 1;
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/** The page of 赵敏, first on the star doctors' third page of the local home page, logged in. */
	static ZhuanjiaDetailActivity1 starDoctor() {
		HomePage home = J20InviteSurgeryTest.homeLoggedIn(R.id.ll_yqss, PHONE);
		openStarDoctor(home, 2);
		ZhuanjiaDetailActivity1 doctor = AppTestSupport.startNext(home);
		J17ExtraNumberTest.waitForDoctor(doctor);
		return doctor;
	}

	/**
	 * Opens the first doctor of the given page of the home page's star doctors, once they are
	 * there; the pager scrolls by itself, so the page is set first.
	 */
	static void openStarDoctor(HomePage home, int page) {
		AppTestSupport.waitUntil("star doctors", () -> home.findViewById(R.id.ll_detail1) != null
				&& home.findViewById(R.id.ll_detail1).hasOnClickListeners());
		((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(page);
		home.findViewById(R.id.ll_detail1).performClick();
	}

	/** The service button, its notice, and the form filled in and sent; returns the form once it opens the pay screen. */
	static JhTjwzActivityNew order(Activity doctor, int button, String patient) throws Exception {
		JhTjwzActivityNew form = fill(doctor, button, patient);
		AppTestSupport.waitForStart(form, PayActivity.class);
		return form;
	}

	/**
	 * The service button, its notice, and the form of JhTjwzActivityNew filled in (the description
	 * first left empty, then too short) and sent; returns the form.
	 */
	static JhTjwzActivityNew fill(Activity doctor, int button, String patient) throws Exception {
		return fill(doctor, button, patient, null);
	}

	static JhTjwzActivityNew fill(Activity doctor, int button, String patient, String age) throws Exception {
		doctor.findViewById(button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		JhTjwzActivityNew form = AppTestSupport.startNext(doctor);
		((EditText) form.findViewById(R.id.ed_bqmc)).setText("腹痛");
		((EditText) form.findViewById(R.id.ed_xwdwt)).setText("要不要马上去医院？");
		((EditText) form.findViewById(R.id.ed_jzs)).setText("无");
		form.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(form.getString(R.string.bqmsbnwk2), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		((EditText) form.findViewById(R.id.ed_ms)).setText("右下腹剧痛");
		form.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(form.getString(R.string.bqmsbnwk2), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.ed_ms)).setText("右下腹剧痛三小时，伴发热和呕吐，按压时更痛。");
		J19GroupConsultationTest.takePhoto(form, R.id.tjwz_noScrollgridview);
		form.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.idle();

		((EditText) form.findViewById(R.id.login_xm_edit)).setText(patient);
		((EditText) form.findViewById(R.id.login_nl_edit)).setText("34");
		((RadioButton) form.findViewById(R.id.rb_12)).setChecked(true);
		((EditText) form.findViewById(R.id.login_sjh_edit)).setText("13900000014");
		((EditText) form.findViewById(R.id.login_sfz_edit)).setText(J18HospitalAppointmentTest.ID_CARD);
		if (age != null) { // typed over the age the ID card filled in
			((EditText) form.findViewById(R.id.login_nl_edit)).setText(age);
		}
		form.findViewById(R.id.bar_right_btn).performClick();
		return form;
	}

	/**
	 * The pay screen the form opened (billing answers unpaid), the order paid by the test, and the
	 * paid result ({@code paid}, as the pay screen answers it) handed back through the form to the
	 * doctor's page; returns the order list that MainActivity opens.
	 */
	static OrderList payAndOpenOrders(StubServer server, Activity doctor, JhTjwzActivityNew form, int paid) {
		PayActivity pay = AppTestSupport.startNext(form);
		Map<String, Object> order = server.store().orders.get(server.store().orders.size() - 1); // the newest
		assertEquals(((Number) order.get("OrderId")).intValue(), pay.getIntent().getIntExtra("i1", -1));
		TextView money = (TextView) pay.findViewById(R.id.tv_money); // what the server charges
		String amount = String.format("%.2f", ((Number) order.get("Amount")).doubleValue()) + pay.getString(R.string.yuan);
		AppTestSupport.waitUntil("amount", () -> amount.equals(money.getText().toString()));
		pay.findViewById(R.id.llzfb).performClick();
		AppTestSupport.waitUntil("alipay", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Boolean.FALSE, order.get("Paid"));

		server.store().markPaid(((Number) order.get("OrderId")).intValue());
		J11PhoneConsultationTest.alipaySucceeds(pay);
		assertEquals(paid, shadowOf(pay).getResultCode());
		shadowOf(form).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertTrue(form.isFinishing());
		shadowOf(doctor).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
		MainActivity main = AppTestSupport.startNext(doctor);
		return AppTestSupport.startNext(main);
	}

	/** Logged out, 急诊 only opens the login: no notice whose 确定 would open the form without a user. */
	@Test
	public void emergencyLoggedOutOnlyOpensLogin() {
		AppTestSupport.startMain();
		HomePage home = (HomePage) AppTestSupport.openCurrentTab();
		openStarDoctor(home, 2);
		ZhuanjiaDetailActivity1 doctor = AppTestSupport.startNext(home);
		J17ExtraNumberTest.waitForDoctor(doctor);
		Dialog before = ShadowDialog.getLatestDialog();
		doctor.findViewById(R.id.tv_jzjh).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(doctor).getNextStartedActivity().getComponent().getClassName());
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	/** An age that is no whole number ("34岁") is refused with its toast; nothing is sent. */
	@Test
	public void refusesAgeThatIsNoNumber() throws Exception {
		JhTjwzActivityNew form = fill(starDoctor(), R.id.tv_jzjh, "赵六", "34岁");
		assertEquals(form.getString(R.string.toast_input_nl_error), ShadowToast.getTextOfLatestToast());
		assertTrue(server.store().orders.isEmpty());
	}

	@Test
	public void requestsEmergencyCallPaysAndFindsIt() throws Exception {
		ZhuanjiaDetailActivity1 doctor = starDoctor();
		JhTjwzActivityNew form = order(doctor, R.id.tv_jzjh, "赵六");
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("Emergency", order.get("Kind"));
		assertEquals("腹痛", server.store().cases.get(0).get("Keywords"));
		assertEquals("赵六", server.store().cases.get(0).get("PatientName"));

		OrderList list = payAndOpenOrders(server, doctor, form, 161);
		assertEquals(4, list.getIntent().getIntExtra("TAG", -1));
		ListView rows = (ListView) list.findViewById(R.id.hide_list1);
		String number = list.getString(R.string.jhddh) + order.get("Id");
		AppTestSupport.waitUntil("emergency orders", () -> AppTestSupport.texts(list).contains(number));
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(4, open.getIntExtra("i7", -1));
		assertEquals(((Number) order.get("Id")).intValue(), open.getIntExtra("i9", -1));
	}
}
