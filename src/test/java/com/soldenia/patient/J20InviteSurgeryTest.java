/*
 * Robolectric tests that run the app's screens against a StubServer. setUp starts the server,
 * registers the account for PHONE and sets GlobalApplication.isLocalZennelor to 1, and tearDown
 * stops the server. The first test logs in through the home page's ll_yqss button and submits an
 * InviteOperationActivity form. It checks the order the server stored, then finds that order again
 * through OrderList and OrderDetailActivity. The second test reaches the "邀请手术" sheet from a
 * specialist page that J14EmergencyCallTest builds. J23HospitalGuideTest also calls homeLoggedIn.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.InviteOperationActivity;
import com.zennelor.OrderDetailActivity;
import com.zennelor.OrderList;
import com.zxing.newui.VpDingDanDetail;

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
 * J20: invite a specialist for surgery from the local hospital's home page, then find the
 * invitation in the surgery order list; and the specialist page's "邀请手术" order sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class J20InviteSurgeryTest {

	/**
	 * Phone of the account that setUp registers and that the first test logs in with through
	 * homeLoggedIn.
	 */
	static final String PHONE = "13800000020";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Each test starts its own server, and the order assertions below read orders.get(0) as
		// this test's invitation.
		server = AppTestSupport.startServer();
		addUser(server, PHONE);
		// The field is static and is set before any activity starts, and tearDown does not reset
		// it.
		GlobalApplication.isLocalZennelor = 1;
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** An account as user/Register leaves it. */
	static void addUser(StubServer server, String phone) {
		// User id 520 with password "secret1", which must match the password homeLoggedIn types at
		// login.
		AppTestSupport.addUser(server, 520, phone, "secret1", "李四");
	}

	/** The local home page, logged in through the button given (a login-gated one), its hospital known. */
	static HomePage homeLoggedIn(int gatedButton, String phone) {
		AppTestSupport.startMain();
		HomePage home = (HomePage) AppTestSupport.openCurrentTab();
		// The button is login-gated, so clicking it while logged out leads to the login that logIn
		// completes.
		home.findViewById(gatedButton).performClick();
		AppTestSupport.logIn(home, phone, "secret1");
		// The current tab is fetched again because the page shown after login is used from here
		// on, not the one clicked before.
		HomePage page = (HomePage) AppTestSupport.openCurrentTab();
		// The hospital id loads after login, and the return waits for it because later steps
		// assume hospital 2.
		AppTestSupport.waitUntil("hospital", () -> HomePage.hospitalId == 2);
		return page;
	}

	@Test
	public void invitesSurgeryAndFindsItInOrders() {
		HomePage home = homeLoggedIn(R.id.ll_yqss, PHONE);
		home.findViewById(R.id.ll_yqss).performClick();
		InviteOperationActivity invite = AppTestSupport.startNext(home);
		((EditText) invite.findViewById(R.id.yqss_xm_edit)).setText("李四");
		((EditText) invite.findViewById(R.id.yqss_dh_edit)).setText("13900000099");
		// The first submit has no value in yqss_jbms_ed, so it only raises the bqmsbnwk toast.
		invite.findViewById(R.id.btn_patient_yqss).performClick();
		assertEquals(invite.getString(R.string.bqmsbnwk), ShadowToast.getTextOfLatestToast());
		((EditText) invite.findViewById(R.id.yqss_jbms_ed)).setText("右膝半月板撕裂，需关节镜手术。");
		invite.findViewById(R.id.btn_patient_yqss).performClick();
		// Both conditions are needed: the order reaching the store and the result dialog being up
		// with its tv_msg view.
		AppTestSupport.waitUntil("submitted", () -> !server.store().orders.isEmpty() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
		assertEquals(invite.getString(R.string.yqss_tjtips), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("CooOperate", order.get("Kind"));
		assertEquals("13900000099", order.get("Phone"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// Pressing OK in the dialog finishes the invite screen.
		assertTrue(invite.isFinishing());

		// With tag 11 the list should show exactly the one invitation stored above.
		OrderList list = openOrderList(11);
		ListView rows = (ListView) list.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("surgery orders", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The row hands the server's order Id to OrderDetailActivity in the extra "i9".
		assertEquals(((Number) order.get("Id")).intValue(), detail.getIntExtra("i9", -1));
		OrderDetailActivity shown = AppTestSupport.start(detail);
		String patient = shown.getString(R.string.hzxm) + "李四";
		AppTestSupport.waitUntil("order detail", () -> AppTestSupport.texts(shown).contains(patient));
	}

	/** The order list MainActivity opens over the "my" tab for a service (as after a payment). */
	static OrderList openOrderList(int tag) {
		// Both statics are set before MainActivity starts, and with action "j4" MainActivity goes
		// on to open OrderList.
		GlobalApplication.is_bl_jhfw_default = true;
		GlobalApplication.currentOrderTag = tag;
		MainActivity main = AppTestSupport.startMain(new Intent("j4"));
		return AppTestSupport.startNext(main);
	}

	@Test
	public void specialistPageOpensSurgeryOrderSheet() {
		// starDoctor comes from J14, so J14's account is added here, because setUp only registers
		// this class's PHONE.
		addUser(server, J14EmergencyCallTest.PHONE);
		ZhuanjiaDetailActivity1 doctor = J14EmergencyCallTest.starDoctor();
		doctor.findViewById(R.id.ll_yqss).performClick();
		// Confirming the dialog opens the VpDingDanDetail sheet.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		VpDingDanDetail sheet = AppTestSupport.startNext(doctor);
		// The sheet must name the same doctor the specialist page shows in tv_zjdetail_name.
		assertTrue(AppTestSupport.texts(sheet).contains("预约专家：" + J09SpecialistTest.text(doctor, R.id.tv_zjdetail_name)));
	}
}
