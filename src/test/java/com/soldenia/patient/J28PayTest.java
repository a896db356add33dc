package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.activity.TuwenDetailActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.Zhifu;
import com.soldenia.patient.utils.ConstantUtil;
import com.solsavan.AliPayActivity;
import com.solsavan.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * J28: an unpaid text consultation is paid from its chat screen (PayActivity: Alipay, UnionPay,
 * WeChat), from AliPayActivity and from RegActivity0's web page; every stand-in answers unpaid.
 * Only the test marks the order paid, and then the paid path runs back to the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class J28PayTest {

	private StubServer server;
	private Map<String, Object> order;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		GlobalApplication.is_bl_jhfw_default = false;
		GlobalApplication.currentOrderTag = -1;
		server.stop();
	}

	/** Tab 3 → the unpaid text row → its pay bar; returns the chat screen. */
	private TuwenDetailActivity openUnpaidChat() {
		order = J26MyConsultationsTest.order(server, "Tuwen", 1, 1, 30);
		WenzhenActivity screen = J26MyConsultationsTest.openConsultations(server);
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
		AppTestSupport.waitUntil("amount", () -> money.getText().toString().startsWith("30.00"));
		return pay;
	}

	private boolean paid() {
		return Boolean.TRUE.equals(order.get("Paid"));
	}

	@Test
	public void everyWayOfPayingLeavesTheOrderUnpaidUntilItIsPaid() {
		TuwenDetailActivity chat = openUnpaidChat();
		PayActivity pay = openPay(chat);
		assertTrue(AppTestSupport.texts(pay).contains("王建国"));

		pay.findViewById(R.id.llzfb).performClick();
		AppTestSupport.waitUntil("alipay answer", () -> "支付失败".equals(J30PatientsTest.toast()));
		assertTrue(server.log().toString().contains("alipay asked for order " + order.get("OrderId")));

		pay.findViewById(R.id.llyl).performClick();
		Intent[] started = new Intent[1];
		AppTestSupport.waitUntil("unionpay opened", () -> {
			org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(pay).getNextStartedActivityForResult();
			if (next != null && next.intent.getComponent() != null
					&& com.unionpay.uppay.PayActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
				started[0] = next.intent;
			}
			return started[0] != null;
		});
		Intent up = started[0];
		assertEquals("stub" + order.get("OrderId"), up.getStringExtra("tn"));
		Activity upScreen = AppTestSupport.start(up);
		shadowOf(pay).receiveResult(up, shadowOf(upScreen).getResultCode(), shadowOf(upScreen).getResultIntent());
		assertEquals("用户取消了支付", pay.msg);

		pay.findViewById(R.id.llwx).performClick();
		assertEquals("没有安装微信!", J30PatientsTest.toast());
		assertFalse(pay.isFinishing());
		assertFalse(paid());

		// Paid from elsewhere (test code only); Alipay then reports success to the pay screen.
		assertTrue(server.store().markPaid(((Number) order.get("OrderId")).intValue()));
		Message m = new Message();
		m.what = 1;
		m.obj = "resultStatus={9000};memo={};result={}";
		pay.mHandler.sendMessage(m);
		AppTestSupport.waitUntil("pay screen closed", pay::isFinishing);
		assertEquals(136, shadowOf(pay).getResultCode());
		shadowOf(chat).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_tuwen_detail_send).getVisibility());
		assertEquals(View.GONE, chat.findViewById(R.id.ll_tuwen_detail_pay).getVisibility());
	}

	@Test
	public void paidOrderListClearsTheAfterPaymentFlag() {
		// a paid phone order's form opens MainActivity with j5 and the service's tag
		J30PatientsTest.logIn(server);
		J26MyConsultationsTest.order(server, "TelInquiry", 2, 1, 50);
		GlobalApplication.is_bl_jhfw_default = true;
		GlobalApplication.currentOrderTag = 3;
		MainActivity main = AppTestSupport.startMain(new Intent("j5"));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(3, next.getIntExtra("TAG", -1));
		Activity list = AppTestSupport.start(next);
		AppTestSupport.waitUntil("phone orders", () -> AppTestSupport.texts(list).toString().contains("李秀英"));
		assertFalse(GlobalApplication.is_bl_jhfw_default);
		assertEquals(-1, GlobalApplication.currentOrderTag);
	}

	@Test
	public void alipayResultStrings() {
		assertEquals("6001", new PayResult("resultStatus={6001};memo={支付未完成};result={}").getResultStatus());
		assertEquals("", new PayResult("resultStatus={6001};memo={支付未完成};result={}").getResult());
		assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={partner=\"1\"}").getResultStatus());
		assertEquals(null, new PayResult("").getResultStatus());
	}

	@Test
	public void aliPayScreenRefusesWithoutMerchantKeysAndReportsSuccess() {
		TuwenDetailActivity chat = openUnpaidChat();
		// no screen calls Zhifu's pay helpers any more; the chat screen stands in for their callers
		Zhifu.QuZhifu(chat, 0, "T1", "王建国", "图文问诊", "30", ((Number) order.get("OrderId")).intValue());
		AliPayActivity ali = AppTestSupport.startNext(chat);
		assertTrue(AppTestSupport.texts(ali).contains("30元"));
		ali.findViewById(R.id.pay).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(warning);
		assertEquals("需要配置PARTNER | RSA_PRIVATE| SELLER", shadowOf(warning).getMessage().toString());
		ali.findViewById(R.id.check).performClick();
		AppTestSupport.waitUntil("account check", () -> "检查结果为：无可用账户".equals(J30PatientsTest.toast()));
		assertFalse(paid());

		List<String> heard = new ArrayList<>();
		ali.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		}, new IntentFilter(ConstantUtil.INTENT_PAY_SUCCESS));
		server.store().markPaid(((Number) order.get("OrderId")).intValue());
		Message m = new Message();
		m.what = 1;
		m.obj = "resultStatus={9000};memo={};result={}";
		((android.os.Handler) field(ali, "mHandler")).sendMessage(m);
		AppTestSupport.waitUntil("closed", ali::isFinishing);
		assertEquals(ConstantUtil.INTENT_PAY_SUCCESS, heard.get(0));
	}

	private static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void webPaymentPageOpensForTheOrder() {
		TuwenDetailActivity chat = openUnpaidChat();
		Zhifu.TanchuZhifukuang(chat, ((Number) order.get("Id")).intValue());
		android.app.Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(R.id.tv_zfb).performClick();
		RegActivity0 web = AppTestSupport.startNext(chat);
		String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl();
		assertTrue(url, url.contains("Alipay.aspx?ConversationId=" + order.get("Id") + "&Token="));
		assertFalse(paid());
	}
}
