package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.soldenia.patient.message.MessageActivity_more;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.FastWzActivity;
import com.zennelor.HomePage;
import com.zennelor.OrderList;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * J15: a quick consultation from the local hospital's home page: describe the illness, pick a
 * department and confirm; the app goes on to the list of text consultations. A second one is
 * refused while the first is still open.
 */
@RunWith(RobolectricTestRunner.class)
public class J15QuickConsultationTest {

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

	@Test
	public void asksDepartmentQuickly() {
		HomePage again = J20InviteSurgeryTest.homeLoggedIn(R.id.tv_kswz, J10TextConsultationTest.PHONE);

		FastWzActivity ask = open(again);
		((EditText) ask.findViewById(R.id.ed_bqms)).setText("头晕");
		ask.findViewById(R.id.bar_right_btn).performClick(); // too short
		assertEquals(ask.getString(R.string.bqmsbnwk2), ShadowToast.getTextOfLatestToast());
		((EditText) ask.findViewById(R.id.ed_bqms)).setText("膝盖摔伤一周，上下楼梯时很疼，肿到现在还没有消下去。");
		submitTo(ask, 1); // 骨科
		Intent next = shadowOf(ask).getNextStartedActivity();
		while (!"j4".equals(next.getAction())) {
			next = shadowOf(ask).getNextStartedActivity();
		}
		assertEquals(8, GlobalApplication.currentOrderTag);
		Map<String, Object> fast = server.store().orders.get(0);
		assertEquals("FastAsk", fast.get("Kind"));
		assertEquals(202L, ((Number) fast.get("DepartmentId")).longValue());
		assertEquals("膝盖摔伤一周，上下楼梯时很疼，肿到现在还没有消下去。", server.store().cases.get(0).get("Desc"));

		// it waits among the text consultations under its department, sent today
		MainActivity main = AppTestSupport.startMain(next);
		Activity waiting = AppTestSupport.startNext(main, OrderList.class);
		AppTestSupport.waitUntil("consultations", () -> AppTestSupport.texts(waiting).contains("服务科室：骨科"));
		assertTrue(AppTestSupport.texts(waiting).stream().noneMatch(t -> t.contains("1970")));

		// a doctor of the department takes it and answers
		fast.put("SpecialistId", 3);
		server.store().doctorSays(((Number) fast.get("Id")).intValue(), "先冰敷，明天来骨科门诊拍片。");
		Activity orders = J20InviteSurgeryTest.openOrderList(8);
		ListView list = (ListView) orders.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("consultations", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.getAdapter().getView(0, null, list).performClick();
		MessageActivity_more chat = AppTestSupport.startNext(orders, MessageActivity_more.class);
		AppTestSupport.waitUntil("doctor's answer", () -> AppTestSupport.texts(chat).contains("先冰敷，明天来骨科门诊拍片。"));
		assertTrue(AppTestSupport.texts(chat).contains("张伟"));

		// one quick consultation at a time
		FastWzActivity second = open(again);
		((EditText) second.findViewById(R.id.ed_bqms)).setText("胸口闷，爬两层楼就喘不上气，已经持续一个月了。");
		submitTo(second, 0);
		assertEquals("您有正在进行中的问诊", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.store().orders.size());
	}

	/** The chat brought back by the system after its process died, its view gone with it, closes instead of crashing on its answer. */
	@Test
	public void chatRestoredWithoutItsViewCloses() {
		ReflectionHelpers.setStaticField(MessageActivity_more.class, "saveInstanceDataObject", null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity_more.class).putExtra("i1", 1);
		MessageActivity_more chat = Robolectric.buildActivity(MessageActivity_more.class, intent).create(new Bundle()).get();
		assertTrue(chat.isFinishing());
	}

	/** Taps 快速问诊 and fills in the patient (the phone number comes from the profile). */
	static FastWzActivity open(Activity home) {
		home.findViewById(R.id.tv_kswz).performClick();
		FastWzActivity ask = AppTestSupport.startNext(home);
		assertEquals(J10TextConsultationTest.PHONE, ((EditText) ask.findViewById(R.id.login_sjh_edit)).getText().toString());
		((EditText) ask.findViewById(R.id.login_xm_edit)).setText("王小明");
		((EditText) ask.findViewById(R.id.login_sfz_edit)).setText("342401199001010016");
		((EditText) ask.findViewById(R.id.login_nl_edit)).setText("36");
		((RadioButton) ask.findViewById(R.id.rb_12)).setChecked(true);
		return ask;
	}

	/** Submits, picks the department of the given row and confirms; waits until the screen goes on. */
	static void submitTo(FastWzActivity ask, int row) {
		ask.findViewById(R.id.bar_right_btn).performClick();
		ListView departments = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.lvDepart_lv) != null) {
				departments = (ListView) d.findViewById(R.id.lvDepart_lv);
			}
		}
		ListView list = departments;
		AppTestSupport.waitUntil("departments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.getAdapter().getView(row, null, list).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		AppTestSupport.waitUntil("asked", ask::isFinishing);
	}
}
