/*
 * Drives the video-consultation flows against the stub server: booking a remote appointment from
 * the home tab, and ordering a video consultation from the page of a peer consultation's expert.
 * setUp adds one saved contact for patient 501, which is the entry the booking screen's patient
 * picker offers. As in the phone tests, payment is simulated by marking the order paid in the
 * store, posting a success message to the pay screen and passing its result code back to the
 * booking screen by hand.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.soldenia.patient.activity.VedioOrderFirstActivity;
import com.soldenia.patient.activity.VedioOrderLastActivity;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.zennelor.OrderDetailActivity;
import com.zennelor.OrderList;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J12: a video (remote) consultation from the home tab's "远程门诊": city, hospital, department,
 * doctor, day and time, then a saved patient, the (unpaid) pay screen and, once paid, the order's
 * detail with the appointment time.
 */
@RunWith(RobolectricTestRunner.class)
public class J12VideoConsultationTest {

	/**
	 * A stub backend created for each test in setUp and stopped in tearDown.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = J10TextConsultationTest.serverWithUser();
		// The contact belongs to user 501, the logged-in patient; copying the Map.of result into a
		// HashMap makes the entry mutable.
		server.store().linkmen.add(new HashMap<>(Map.of("id", "81", "UserId", 501, "contactName", "王芳", "sex", 2,
				"birthDay", "1990-01-01", "telephone", "13900000012", "idCard", J24TestReportsTest.ID_CARD)));
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/** The home tab's "远程门诊" after logging in, with the first doctor's time slots loaded. */
	static VedioOrderFirstActivity bookingScreen() {
		AppTestSupport.startMain();
		Activity home = AppTestSupport.openCurrentTab();
		home.findViewById(R.id.ll_ycmz).performClick();
		AppTestSupport.logIn(home, J10TextConsultationTest.PHONE, "secret1");
		home.findViewById(R.id.ll_ycmz).performClick();
		VedioOrderFirstActivity first = AppTestSupport.startNext(home);
		GridView times = (GridView) first.findViewById(R.id.gv_vedio_time);
		AppTestSupport.waitUntil("time slots", () -> times.getAdapter() != null && times.getAdapter().getCount() > 0);
		return first;
	}

	/**
	 * Confirms the latest alert dialog and lets the main looper run, so the choice is applied
	 * before the test reads any field.
	 */
	static void ok() {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
	}

	@Test
	public void booksVideoConsultationPaysAndSeesItsTime() {
		VedioOrderFirstActivity first = bookingScreen();
		GridView times = (GridView) first.findViewById(R.id.gv_vedio_time);
		first.findViewById(R.id.bar_right_btn).performClick(); // no time chosen yet
		assertEquals(first.getString(R.string.vedio_qxzsj), ShadowToast.getTextOfLatestToast());
		// The text of slot 1 is kept to compare with the order's stored ConsultationTime and the
		// detail's appointment line.
		String time = ((TextView) times.getAdapter().getView(1, null, times).findViewById(R.id.tv_vedio_time_time)).getText().toString();
		// Selects slot 1 by passing position 1 and id 1 to the grid's item click.
		times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1);
		first.findViewById(R.id.bar_right_btn).performClick();

		// The second screen shows the chosen doctor, read here to find it on the pay screen and in
		// the detail.
		VedioOrderLastActivity last = AppTestSupport.startNext(first);
		String doctor = ((TextView) last.findViewById(R.id.tv_vedio_order_doctor)).getText().toString();
		last.findViewById(R.id.image_vedio_order_patient).performClick();
		AppTestSupport.waitUntil("patients", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "选择患者".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		// Confirming the picker fills the name and telephone from the contact added in setUp.
		ok();
		assertEquals("王芳", ((EditText) last.findViewById(R.id.edt_vedio_order_patient)).getText().toString());
		assertEquals("13900000012", ((EditText) last.findViewById(R.id.edt_vedio_order_tel)).getText().toString());
		((EditText) last.findViewById(R.id.edt_vedio_order_age)).setText("36");
		last.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.waitForStart(last, PayActivity.class);
		PayActivity pay = AppTestSupport.startNext(last);
		AppTestSupport.waitUntil("doctor", () -> AppTestSupport.texts(pay).contains(doctor));
		// The pay screen shows the appointment length.
		assertTrue(AppTestSupport.texts(pay).contains("15分钟"));
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("Remote", order.get("Kind"));
		assertEquals(time, order.get("ConsultationTime"));
		// WeChat is not installed under Robolectric, so this tap only shows a toast and the order
		// stays unpaid.
		pay.findViewById(R.id.llwx).performClick();
		assertEquals("没有安装微信!", ShadowToast.getTextOfLatestToast());

		// Marks the order paid in the store first, so the detail screen loads it as paid.
		server.store().markPaid(((Number) order.get("Id")).intValue());
		J11PhoneConsultationTest.alipaySucceeds(pay);
		// Whatever result code the pay screen set is handed on, and the booking screen answers it
		// by starting the order detail.
		shadowOf(last).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
		OrderDetailActivity detail = AppTestSupport.startNext(last);
		// The expected line joins the stored ConsultationDate and the chosen slot's text, with one
		// space between them.
		String appointment = "预约时间：" + order.get("ConsultationDate") + " " + time;
		AppTestSupport.waitUntil("order detail", () -> AppTestSupport.texts(detail).contains(appointment));
		assertTrue(AppTestSupport.texts(detail).contains(detail.getString(R.string.hzxm) + "王芳"));
		assertTrue(AppTestSupport.texts(detail).contains(detail.getString(R.string.fwzj) + doctor));
	}

	/** From a doctor's page (a peer consultation's expert): the video form (AddVideo), pay, the video orders. */
	@Test
	public void doctorsPageVideoOrderEndsInVideoOrders() throws Exception {
		ZhuanjiaDetailActivity2 doctor = J16ChatTest.peerExpert(server);
		JhTjwzActivityNew form = J14EmergencyCallTest.order(doctor, R.id.ll_spwz, "王芳");
		Map<String, Object> order = server.store().orders.get(1); // after the peer consultation
		assertEquals("Video", order.get("Kind"));
		assertEquals(2000.0, ((Number) order.get("Amount")).doubleValue(), 0.001); // 200 a minute, the form's 10 minutes

		// Pays with result code 171 and lands on the order list, which must be opened with TAG 6.
		OrderList list = J14EmergencyCallTest.payAndOpenOrders(server, doctor, form, 171);
		assertEquals(6, list.getIntent().getIntExtra("TAG", -1));
		String number = list.getString(R.string.jhddh) + order.get("Id");
		// The new video order's number shows in that list.
		AppTestSupport.waitUntil("video orders", () -> AppTestSupport.texts(list).contains(number));
	}
}
