package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldenia.patient.activity.TuwenDetailActivity;
import com.soldenia.patient.activity.TuwenOrderFirstActivity;
import com.soldenia.patient.activity.TuwenOrderLastActivity;
import com.soldenia.patient.domain.UserContactInfo;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.google.gson.Gson;
import com.zennelor.SelectSpecialist;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J10: a text consultation from the home tab: pick a specialist, describe the illness with a
 * photo, fill in the patient, reach the (unpaid) pay screen, then chat once the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class J10TextConsultationTest {

	static final String PHONE = "13800000010";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = serverWithUser();
	}

	/** Starts the server replacement with one patient account (as if registered before). */
	static StubServer serverWithUser() throws Exception {
		StubServer server = AppTestSupport.startServer();
		addUser(server);
		return server;
	}

	/** The patient account (user 501) of this job's and the peer consultation's tests. */
	static void addUser(StubServer server) {
		AppTestSupport.addUser(server, 501, PHONE, "secret1", "王小明");
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	@Test
	public void booksTextConsultationAndChats() throws Exception {
		MainActivity main = AppTestSupport.startMain();
		SelectSpecialist select = selectSpecialist(R.id.rl_twwz);
		// the tabs sort the doctors: 价格 the cheapest first (李秀英 answers for free), 好评度 the best rated (none yet: the seed's order)
		assertTrue(firstDoctor(tab(select, 5)).startsWith("李秀英"));
		assertTrue(firstDoctor(tab(select, 0)).startsWith("王建国"));
		TuwenOrderLastActivity last = patientForm(select, 0);
		((EditText) last.findViewById(R.id.edt_tuwen_name)).setText("王小明");
		((EditText) last.findViewById(R.id.edt_tuwen_age)).setText("36");
		((RadioButton) last.findViewById(R.id.rb_tuwen_male)).setChecked(true);
		last.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.waitForStart(last, PayActivity.class);
		PayActivity pay = AppTestSupport.startNext(last);
		AppTestSupport.waitUntil("amount", () -> AppTestSupport.texts(pay).contains("王建国"));
		assertTrue(AppTestSupport.texts(pay).contains("50.00" + pay.getString(R.string.yuan)));
		pay.findViewById(R.id.llzfb).performClick(); // Alipay answers: not paid
		AppTestSupport.waitUntil("alipay", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> order = server.store().orders.get(0);
		assertEquals("Tuwen", order.get("Kind"));
		assertEquals("咳嗽", server.store().cases.get(0).get("CaseName"));

		// unpaid: the chat offers the pay bar, not the send bar
		main.radioButton3.performClick();
		Activity orders = AppTestSupport.openCurrentTab();
		TuwenDetailActivity detail = openFirstOrder(orders);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_tuwen_detail_pay).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.ll_tuwen_detail_send).getVisibility());

		server.store().markPaid(((Number) order.get("OrderId")).intValue());
		ActivityController<TuwenDetailActivity> chat = Robolectric.buildActivity(TuwenDetailActivity.class,
				shadowOf(orders).getNextStartedActivity()).setup();
		detail = chat.get();
		TuwenDetailActivity paid = detail;
		AppTestSupport.waitUntil("send bar", () -> paid.findViewById(R.id.ll_tuwen_detail_send).getVisibility() == View.VISIBLE);
		assertTrue(AppTestSupport.texts(detail).contains("王建国"));
		detail.findViewById(R.id.btn_tuwen_msg_send).performClick(); // nothing typed
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.edt_tuwen_msg_content)).setText("晚上咳得睡不着，能开点药吗？");
		detail.findViewById(R.id.btn_tuwen_msg_send).performClick();
		AppTestSupport.waitUntil("sent", () -> server.store().messages.size() == 1);
		assertEquals("晚上咳得睡不着，能开点药吗？", server.store().messages.get(0).get("Content"));

		server.store().doctorSays(((Number) order.get("Id")).intValue(), "先做个胸片，再吃三天止咳药。");
		chat.pause().resume(); // the user comes back to the chat
		AppTestSupport.waitUntil("doctor's reply", () -> AppTestSupport.texts(paid).contains("先做个胸片，再吃三天止咳药。"));

		detail.findViewById(R.id.bar_right_btn).performClick(); // end the consultation
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		AppTestSupport.waitUntil("closed", () -> paid.findViewById(R.id.ll_tuwen_detail_send).getVisibility() == View.GONE);
		assertEquals(2, ((Number) order.get("Status")).intValue());
		assertEquals(View.GONE, detail.findViewById(R.id.bar_right_btn).getVisibility());
	}

	/** The patient form refuses a missing name and a wrong ID card number, and sends nothing. */
	@Test
	public void patientFormRefusesBadInput() throws Exception {
		AppTestSupport.startMain();
		TuwenOrderLastActivity last = openPatientForm(0);
		last.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(last.getString(R.string.xmbnwk), ShadowToast.getTextOfLatestToast());
		((EditText) last.findViewById(R.id.edt_tuwen_name)).setText("王小明");
		((RadioButton) last.findViewById(R.id.rb_tuwen_female)).setChecked(true);
		((EditText) last.findViewById(R.id.edt_tuwen_idcard)).setText("110105194912310021");
		last.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(last.getString(R.string.sfzbnwk), ShadowToast.getTextOfLatestToast());
		AppTestSupport.idle();
		assertTrue(server.store().orders.isEmpty());
	}

	/** A patient picked without an ID card number leaves the ID card field empty, not "null". */
	@Test
	public void pickedPatientWithoutIdCardLeavesFieldEmpty() throws Exception {
		AppTestSupport.startMain();
		TuwenOrderLastActivity last = openPatientForm(0);
		last.findViewById(R.id.btn_tuwen_patients).performClick();
		Intent pick = shadowOf(last).getNextStartedActivity();
		UserContactInfo patient = new Gson().fromJson("{\"contactName\":\"李秀兰\",\"sex\":0}", UserContactInfo.class);
		shadowOf(last).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Item", patient));
		assertEquals("李秀兰", ((EditText) last.findViewById(R.id.edt_tuwen_name)).getText().toString());
		assertEquals("", ((EditText) last.findViewById(R.id.edt_tuwen_idcard)).getText().toString());
	}

	/** A free consultation needs no payment: the pay screen hands back at once and the chat opens; back goes to the orders tab. */
	@Test
	public void freeConsultationOpensChatAtOnce() throws Exception {
		AppTestSupport.startMain();
		TuwenOrderLastActivity last = openPatientForm(1); // 李秀英 answers for free
		((EditText) last.findViewById(R.id.edt_tuwen_name)).setText("王小明");
		((RadioButton) last.findViewById(R.id.rb_tuwen_male)).setChecked(true);
		last.findViewById(R.id.bar_right_btn).performClick();
		AppTestSupport.waitForStart(last, PayActivity.class);
		Intent toPay = shadowOf(last).getNextStartedActivity();
		ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, toPay).setup();
		AppTestSupport.waitUntil("pay screen closes", () -> pay.get().isFinishing());
		assertEquals(136, shadowOf(pay.get()).getResultCode());
		shadowOf(last).receiveResult(toPay, 136, null);
		TuwenDetailActivity detail = AppTestSupport.startNext(last);
		AppTestSupport.waitUntil("send bar", () -> detail.findViewById(R.id.ll_tuwen_detail_send).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.image_back).performClick();
		Intent back = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(3, back.getIntExtra("i7", 0));
	}

	@Test
	public void asksFromADoctorsPageAndOpensTheChat() throws Exception {
		J20InviteSurgeryTest.addUser(server, J17ExtraNumberTest.PHONE);
		GlobalApplication.isLocalZennelor = 1;
		ZhuanjiaDetailActivity1 doctor = J17ExtraNumberTest.doctorPageOutsideLocalMode();
		JhTjwzActivityNew form = J14EmergencyCallTest.fill(doctor, R.id.tv_mswz, "王芳");
		AppTestSupport.waitForStart(form, MessageActivity.class);
	}

	/** Taps a tab of SelectSpecialist; the list of doctors its page shows, once loaded. */
	static ListView tab(SelectSpecialist select, int tab) {
		((ViewGroup) select.findViewById(R.id.id_indicator)).getChildAt(tab).performClick();
		AppTestSupport.idle();
		View page = select.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_vp + ":" + tab).getView();
		ListView doctors = (ListView) page.findViewById(R.id.zhuanjia_list);
		AppTestSupport.waitUntil("doctors", () -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 1); // rows and the footer
		return doctors;
	}

	static String firstDoctor(ListView doctors) {
		return ((TextView) doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.tv_zhuanjianame)).getText().toString();
	}

	/** From the home tab of a started MainActivity: logs in at "图文问诊" (or "电话"); the doctors it opens. */
	static SelectSpecialist selectSpecialist(int service) {
		Activity home = AppTestSupport.openCurrentTab();
		home.findViewById(service).performClick();
		AppTestSupport.logIn(home, PHONE, "secret1");
		home.findViewById(service).performClick();
		return AppTestSupport.startNext(home);
	}

	/**
	 * Logs in at the home tab's "图文问诊", picks the doctor of the given row (0 王建国, 1 李秀英), fills the
	 * case with a photo; the patient form it opens.
	 */
	static TuwenOrderLastActivity openPatientForm(int row) throws Exception {
		return patientForm(selectSpecialist(R.id.rl_twwz), row);
	}

	static TuwenOrderLastActivity patientForm(SelectSpecialist select, int row) throws Exception {
		ListView doctors = tab(select, 0);
		doctors.getAdapter().getView(row, null, doctors).findViewById(R.id.btn_xd).performClick();

		TuwenOrderFirstActivity first = AppTestSupport.startNext(select);
		((EditText) first.findViewById(R.id.edt_tuwen_keywords)).setText("咳嗽");
		((EditText) first.findViewById(R.id.edt_tuwen_question)).setText("要不要做CT？");
		((EditText) first.findViewById(R.id.edt_tuwen_jbs)).setText("无");
		first.findViewById(R.id.bar_right_btn).performClick(); // no description yet
		assertEquals(first.getString(R.string.bqmsbnwk2), ShadowToast.getTextOfLatestToast());
		((EditText) first.findViewById(R.id.edt_tuwen_ms)).setText("咳嗽两周，夜里加重，低烧三天，吃药不见好转。");
		J19GroupConsultationTest.takePhoto(first, R.id.gv_tuwen_images);
		first.findViewById(R.id.bar_right_btn).performClick();
		return AppTestSupport.startNext(first);
	}

	/** Taps the first row of the consultations tab and opens the chat it starts (leaving the Intent recorded again). */
	static TuwenDetailActivity openFirstOrder(Activity orders) {
		ListView list = (ListView) orders.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("orders", () -> list.getCount() > 0 && list.getItemAtPosition(0) != null); // not just the footer
		list.getAdapter().getView(0, null, list).performClick();
		Intent open = shadowOf(orders).peekNextStartedActivity();
		TuwenDetailActivity detail = Robolectric.buildActivity(TuwenDetailActivity.class, open).setup().get();
		AppTestSupport.waitUntil("chat", () -> detail.findViewById(R.id.bar_right_btn).getVisibility() == View.VISIBLE);
		return detail;
	}
}
