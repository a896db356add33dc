/*
 * Covers paying an unpaid text consultation. openUnpaidChat seeds the order, which paid() and the
 * assertions then read through the order field, and it reaches the chat's pay bar; openPay then
 * opens PayActivity. Alipay, UnionPay and WeChat each end without payment, and only after the test
 * marks the order paid in the store does a replayed Alipay success return a result code that makes
 * the chat show its send bar. The second test checks that the pay-success intent makes
 * MainActivity start OrderList once, and that recreating MainActivity starts no further one.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.activity.TuwenDetailActivity;
import com.soldenia.patient.utils.ConstantUtil;
import com.zennelor.OrderList;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * J28: an unpaid text consultation is paid from its chat screen (PayActivity: Alipay, UnionPay,
 * WeChat); every stand-in answers unpaid.
 * Only the test marks the order paid, and then the paid path runs back to the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class J28PayTest {

	private StubServer server;
	/**
	 * Set by openUnpaidChat, so that method must run before paid() or any assertion that reads the
	 * order.
	 */
	private Map<String, Object> order;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** Tab 3 → the unpaid text row → its pay bar; returns the chat screen. */
	private TuwenDetailActivity openUnpaidChat() {
		order = J26MyConsultationsTest.order(server, "Tuwen", 1, 1, 30);
		WenzhenActivity screen = J26MyConsultationsTest.openConsultations(server);
		// The row's label is the R.string.jhddh prefix followed by the order's Id, so this waits
		// for that exact row to load before row 0 is clicked.
		AppTestSupport.waitUntil("order row", () -> AppTestSupport.texts(screen).contains(
				screen.getString(R.string.jhddh) + order.get("Id")));
		J26MyConsultationsTest.row(screen, 0);
		TuwenDetailActivity chat = AppTestSupport.startNext(screen);
		AppTestSupport.waitUntil("pay bar", () -> chat.findViewById(R.id.ll_tuwen_detail_pay).getVisibility() == View.VISIBLE);
		return chat;
	}

	private PayActivity openPay(TuwenDetailActivity chat) {
		chat.findViewById(R.id.ll_tuwen_detail_pay).performClick();
		PayActivity pay = AppTestSupport.startNext(chat);
		TextView money = (TextView) pay.findViewById(R.id.tv_money);
		// The seeded amount of 30 is shown as 30.00.
		AppTestSupport.waitUntil("amount", () -> money.getText().toString().startsWith("30.00"));
		return pay;
	}

	private boolean paid() {
		// Boolean.TRUE.equals treats a missing value as unpaid instead of throwing.
		return Boolean.TRUE.equals(order.get("Paid"));
	}

	@Test
	public void everyWayOfPayingLeavesTheOrderUnpaidUntilItIsPaid() {
		TuwenDetailActivity chat = openUnpaidChat();
		PayActivity pay = openPay(chat);
		// Specialist 1 is shown as 王建国.
		assertTrue(AppTestSupport.texts(pay).contains("王建国"));

		pay.findViewById(R.id.llzfb).performClick();
		AppTestSupport.waitUntil("alipay answer", () -> "支付失败".equals(J30PatientsTest.toast()));
		// The Alipay request is keyed by the order's OrderId, not its Id.
		assertTrue(server.log().toString().contains("alipay asked for order " + order.get("OrderId")));

		pay.findViewById(R.id.llyl).performClick();
		// A one-element array because the lambda below cannot assign a local variable.
		Intent[] started = new Intent[1];
		AppTestSupport.waitUntil("unionpay opened", () -> {
			// Each poll takes the next started-for-result intent and keeps it only if it targets
			// the UnionPay screen; other intents are skipped.
			org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(pay).getNextStartedActivityForResult();
			if (next != null && next.intent.getComponent() != null
					&& com.unionpay.uppay.PayActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
				started[0] = next.intent;
			}
			return started[0] != null;
		});
		Intent up = started[0];
		// The UnionPay transaction number is "stub" followed by the OrderId.
		assertEquals("stub" + order.get("OrderId"), up.getStringExtra("tn"));
		Activity upScreen = AppTestSupport.start(up);
		// Passes the UnionPay screen's own result code and data back to the pay screen, which sets
		// msg from them.
		shadowOf(pay).receiveResult(up, shadowOf(upScreen).getResultCode(), shadowOf(upScreen).getResultIntent());
		assertEquals("用户取消了支付", pay.msg);

		pay.findViewById(R.id.llwx).performClick();
		assertEquals("没有安装微信!", J30PatientsTest.toast());
		// The WeChat refusal is shown as a toast only, and the pay screen stays open.
		assertFalse(pay.isFinishing());
		assertFalse(paid());

		// Paid from elsewhere (test code only); Alipay then reports success to the pay screen.
		assertTrue(server.store().markPaid(((Number) order.get("OrderId")).intValue()));
		// With the order now marked paid, the simulated Alipay success makes pay finish with
		// result code 136, which is then fed to the chat.
		J11PhoneConsultationTest.alipaySucceeds(pay);
		assertEquals(136, shadowOf(pay).getResultCode());
		shadowOf(chat).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_tuwen_detail_send).getVisibility());
		assertEquals(View.GONE, chat.findViewById(R.id.ll_tuwen_detail_pay).getVisibility());
	}

	/** Opened by a paid order, the main screen opens the order list once; turning the phone opens no second one. */
	@Test
	public void paidOrderOpensTheOrderListOnce() {
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(ConstantUtil.INTENT_WZPAY_SUCCESS));
		assertEquals(1, orderListStarts(main.get()));
		// recreate replaces the activity, as turning the phone does, so the new instance must not
		// repeat the start.
		main.recreate();
		AppTestSupport.idle();
		assertEquals(0, orderListStarts(main.get()));
	}

	private static int orderListStarts(Activity from) {
		int n = 0;
		// getNextStartedActivity consumes each intent it returns, so the loop empties the queue
		// and counts only the OrderList starts among them.
		for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
			n += next.getComponent() != null && OrderList.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
		}
		return n;
	}
}
