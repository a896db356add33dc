package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.message.MessageActivity3;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.OrderList;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J16: the consultation chat (MessageActivity) with a doctor who charges: the pay button until the
 * order is paid, then sending, the doctor's reply, closing and the rating button.
 */
@RunWith(RobolectricTestRunner.class)
public class J16ChatTest {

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

	/** The consultations list (OrderList 8): its first chat, once the chat's bottom bar holds its one button (pay or rate). */
	static MessageActivity firstConsultationChat() {
		OrderList orders = J20InviteSurgeryTest.openOrderList(8);
		ListView rows = (ListView) orders.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("consultations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		rows.getAdapter().getView(0, null, rows).performClick();
		MessageActivity chat = AppTestSupport.startNext(orders, MessageActivity.class);
		ViewGroup bottom = (ViewGroup) chat.findViewById(R.id.msg_btmLayout);
		AppTestSupport.waitUntil("bottom bar", () -> bottom.getChildCount() == 1);
		return chat;
	}

	@Test
	public void chatsWithDoctorOncePaid() {
		ActivityController<MessageActivity> controller = J25FollowUpTest.ask(J25FollowUpTest.openDoctorList(server), 0);
		MessageActivity chat = controller.get();
		ViewGroup bottom = (ViewGroup) chat.findViewById(R.id.msg_btmLayout);
		AppTestSupport.waitUntil("pay button", () -> bottom.getChildCount() == 1);
		assertTrue(AppTestSupport.texts(chat).contains("张伟"));
		assertNull(chat.findViewById(R.id.msg_btnSend)); // unpaid: nothing can be sent
		bottom.getChildAt(0).performClick();
		Intent pay = shadowOf(chat).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

		Map<String, Object> ask = server.store().orders.get(2); // after the earlier visits
		int conversation = ((Number) ask.get("Id")).intValue();
		assertEquals(conversation, pay.getIntExtra("i11", 0));
		server.store().markPaid(conversation);
		controller.pause().resume(); // back from paying
		AppTestSupport.waitUntil("send bar", () -> chat.findViewById(R.id.msg_btnSend) != null);

		chat.findViewById(R.id.msg_btnSend).performClick(); // nothing typed
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		EditText text = (EditText) chat.findViewById(R.id.msg_txtContent);
		text.setText("术后第三周，伤口有点痒，正常吗？");
		chat.findViewById(R.id.msg_btnSend).performClick();
		AppTestSupport.waitUntil("sent", () -> server.store().messages.size() == 1);
		assertEquals("术后第三周，伤口有点痒，正常吗？", server.store().messages.get(0).get("Content"));
		AppTestSupport.waitUntil("input cleared", () -> text.getText().length() == 0);

		server.store().doctorSays(conversation, "正常，注意别抓，保持干燥。");
		controller.pause().resume();
		AppTestSupport.waitUntil("doctor's reply", () -> AppTestSupport.texts(chat).contains("正常，注意别抓，保持干燥。"));
		assertEquals(1, java.util.Collections.frequency(AppTestSupport.texts(chat), "术后第三周，伤口有点痒，正常吗？"));

		chat.findViewById(R.id.bar_right_btn).performClick(); // end the consultation
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		AppTestSupport.waitUntil("closed", () -> ((Number) ask.get("Status")).intValue() == 0);
		controller.pause().resume();
		AppTestSupport.waitUntil("rating button", () -> chat.findViewById(R.id.msg_btnSend) == null);
		bottom.getChildAt(0).performClick();
		Intent rate = shadowOf(chat).getNextStartedActivity();
		assertNotNull(rate);
		assertEquals("com.soldenia.patient.activity.RatingActivity", rate.getComponent().getClassName());
	}

	/**
	 * A peer consultation (IsNationDoc 1, as JhTjwzActivityZenneLor's ToAsk asks it: an expert and the
	 * local doctor in charge) from the orders list: MessageActivity2, its group button to
	 * MessageActivity3 with GetConPerson's people, whose cards open the doctor's page.
	 */
	@Test
	public void peerConsultationShowsItsDoctors() {
		MessageActivity3 group = peerGroup(server);
		AppTestSupport.waitUntil("people", () -> AppTestSupport.texts(group).contains("李秀英"));
		assertTrue(AppTestSupport.texts(group).contains("王建国"));
		group.findViewById(R.id.ll_view2).performClick(); // the doctor in charge
		Intent doctor = shadowOf(group).getNextStartedActivity();
		assertEquals(ZhuanjiaDetailActivity2.class.getName(), doctor.getComponent().getClassName());
		assertEquals(2, doctor.getIntExtra("i1", 0));
	}

	/** The people of a peer consultation that the server refuses (the session has ended): the reason shows. */
	@Test
	public void refusedPeopleShowWhy() {
		MessageActivity2 chat = peerChat(server);
		server.store().tokens.clear();
		ShadowToast.reset();
		chat.findViewById(R.id.bar_right_img2).performClick();
		AppTestSupport.startNext(chat, MessageActivity3.class);
		AppTestSupport.waitUntil("reason", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	/** The people of a peer consultation (expert 1, doctor in charge 2), in local mode through the orders list and its chat. */
	static MessageActivity3 peerGroup(StubServer server) {
		MessageActivity2 chat = peerChat(server);
		chat.findViewById(R.id.bar_right_img2).performClick();
		return AppTestSupport.startNext(chat, MessageActivity3.class);
	}

	/** A peer consultation's chat, opened from the orders list, its group button ready. */
	static MessageActivity2 peerChat(StubServer server) {
		J10TextConsultationTest.addUser(server); // the patient who asked it
		GlobalApplication.isLocalZennelor = 1; // the city chosen on the city screen (J05)
		J20InviteSurgeryTest.homeLoggedIn(R.id.rl_zjhz, J10TextConsultationTest.PHONE);
		Map<String, Object> con = new java.util.HashMap<>(Map.of("Id", 7101, "OrderId", 7102, "Kind", "Ask", "UserId", 501,
				"SpecialistId", 1, "MainDoctorId", 2, "Amount", 0.0, "Paid", true, "Status", 1, "AskType", 4));
		con.putAll(Map.of("IsNationDoc", 1, "CreateTime", 0, "LastUpdateTime", 0));
		server.store().orders.add(con);
		com.zennelor.OrderList orders = J20InviteSurgeryTest.openOrderList(8);
		android.widget.ListView rows = (android.widget.ListView) orders.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("consultations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		rows.getAdapter().getView(0, null, rows).performClick();
		MessageActivity2 chat = AppTestSupport.startNext(orders, MessageActivity2.class);
		AppTestSupport.waitUntil("group button", () -> chat.findViewById(R.id.bar_right_img2).hasOnClickListeners());
		return chat;
	}

	/** An ask from the expert's page that the server refuses (the session has ended) is taken, not a crash. */
	@Test
	public void askRefusedOnTheExpertsPageIsTaken() {
		ZhuanjiaDetailActivity2 doctor = peerExpert(server);
		int orders = server.store().orders.size();
		server.store().tokens.clear();
		doctor.findViewById(R.id.zjdetail_btn_ans).performClick();
		AppTestSupport.waitUntil("refused", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(orders, server.store().orders.size());
	}

	/** The page of the peer consultation's expert (王建国), from its people. */
	static ZhuanjiaDetailActivity2 peerExpert(StubServer server) {
		MessageActivity3 group = peerGroup(server);
		AppTestSupport.waitUntil("people", () -> AppTestSupport.texts(group).contains("王建国"));
		group.findViewById(R.id.ll_view1).performClick();
		ZhuanjiaDetailActivity2 doctor = AppTestSupport.startNext(group);
		J17ExtraNumberTest.waitForDoctor(doctor);
		return doctor;
	}
}
