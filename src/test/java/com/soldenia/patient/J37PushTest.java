package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.soldenia.patient.activity.TuwenDetailActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ShareUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * J37: pushes delivered as the Getui stand-in delivers them (a broadcast to PushDemoReceiver): the
 * client id goes to the server, a message refreshes the open orders screen or posts a notification
 * whose tap opens the orders tab, type 8 forces a new login. Then the rules of the notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class J37PushTest {

	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/** A push as Getui delivers it to PushDemoReceiver: "action" 10001 a message, 10002 the client id. */
	static Intent getui(int action) {
		return new Intent("com.igexin.sdk.action.PUSH").setPackage("com.soldenia.patient").putExtra("action", action);
	}

	/** A message push: "type;id" as the payload. */
	void push(String payload) {
		Intent intent = getui(10001);
		intent.putExtra("payload", payload.getBytes());
		intent.putExtra("taskid", "t1");
		intent.putExtra("messageid", "m1");
		app.sendBroadcast(intent);
		AppTestSupport.idle();
	}

	/** The intent the app's notification opens, or null when none is showing. */
	Intent notificationTap() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(manager).getNotification(951751);
		return n == null ? null : shadowOf(n.contentIntent).getSavedIntent();
	}

	/** A paid text consultation with 王建国, under way, that the server holds from now on; its id. */
	String runningOrder() {
		Map<String, Object> o = J26MyConsultationsTest.order(server, "Tuwen", 1, 1, 50);
		o.put("Paid", true);
		return String.valueOf(o.get("Id"));
	}

	@Test
	public void pushesReachTheOpenScreenOrANotification() {
		J30PatientsTest.logIn(server);
		MainActivity main = J30PatientsTest.main;
		Intent id = getui(10002);
		id.putExtra("clientid", "cid-77");
		app.sendBroadcast(id);
		AppTestSupport.waitUntil("push id on the server", () -> "cid-77".equals(server.store().pushIds.get(501)));
		assertEquals("cid-77", ShareUtil.getString("ClientId", null));
		assertEquals("cid-77", MainActivity.headerString.getAsJsonObject("device").get("clientId").getAsString());

		// the orders tab is open: a message refreshes it
		main.radioButton3.performClick();
		ActivityController<WenzhenActivity> orders = Robolectric.buildActivity(WenzhenActivity.class,
				AppTestSupport.currentTabIntent()).setup();
		ListView list = (ListView) orders.get().findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("no orders yet", () -> orders.get().findViewById(R.id.nodata1).getVisibility() == View.VISIBLE);
		String orderId = runningOrder();
		push("5;" + orderId);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen refreshes a second later
		AppTestSupport.waitUntil("refreshed orders", () -> list.getAdapter().getCount() == 1);
		assertEquals(1, GlobalApplication.i);

		// no screen of its kind open: a notification, whose tap opens the orders tab
		orders.pause().stop().destroy();
		push("3;" + orderId);
		Intent tap = notificationTap();
		assertEquals("k3", tap.getAction());
		assertEquals(3, tap.getIntExtra("i10", -1));
		assertEquals(orderId, tap.getStringExtra("i1"));
		ActivityController<MainActivity> reopened = AppTestSupport.launchMain(tap);
		assertEquals("3", AppTestSupport.currentTab());
		assertTrue(reopened.get().radioButton3.isChecked());
	}

	@Test
	public void logoutPushForcesNewLogin() {
		Activity me = J30PatientsTest.logIn(server); // the Me tab, a BaseActivity
		server.store().pushIds.put(501, "cid-1");
		push("8;0");
		assertNull(CacheUtil.getUser());
		AppTestSupport.waitUntil("push id cleared", () -> "".equals(server.store().pushIds.get(501)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_ok).performClick();
		Intent login = shadowOf(app).getNextStartedActivity();
		while (login != null && !LoginActivity.class.getName().equals(login.getComponent().getClassName())) {
			login = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(login);
		assertEquals("RepeatLogIn", login.getStringExtra("i6"));
		assertTrue(me.isFinishing());
	}

	@Test
	public void inTheBackgroundEveryMessageIsNotified() {
		putAppInTheBackground();

		push("20;5");
		assertEquals("k5", notificationTap().getAction());
		assertEquals(GlobalApplication.ORDER_VIDEO, notificationTap().getIntExtra("i10", -1));
		push("5;6");
		assertEquals("k1", notificationTap().getAction());
		assertEquals(GlobalApplication.ORDER_TUWEN, notificationTap().getIntExtra("i10", -1));
		push("42"); // a bare id
		assertEquals("k1", notificationTap().getAction());
		assertEquals("42", notificationTap().getStringExtra("i1"));
		push("9;x"); // an unknown type, an id that is no number
		assertNull(notificationTap().getAction());
		assertEquals("0", notificationTap().getStringExtra("i1"));
		assertEquals(4, GlobalApplication.i);
	}

	@Test
	public void openChatShowsTheDoctorsReplyAndSwallowsOtherTypes() {
		J30PatientsTest.logIn(server);
		MainActivity main = J30PatientsTest.main;
		String id = runningOrder();
		main.radioButton3.performClick();
		ActivityController<WenzhenActivity> orders = Robolectric.buildActivity(WenzhenActivity.class,
				AppTestSupport.currentTabIntent()).setup();
		TuwenDetailActivity chat = J10TextConsultationTest.openFirstOrder(orders.get());
		orders.pause().stop().destroy(); // the chat covers the orders tab
		AppTestSupport.waitUntil("chat", () -> AppTestSupport.texts(chat).stream().anyMatch(t -> t.contains("王建国")));
		Map<String, Object> reply = new HashMap<>();
		reply.put("Id", 9100);
		reply.put("Conv", Integer.parseInt(id));
		reply.put("Sender", "1");
		reply.put("ToId", 501);
		reply.put("Content", "按时服药，一周后复查");
		reply.put("MimeType", "text");
		reply.put("Url", "");
		reply.put("Length", 0);
		reply.put("SendTime", System.currentTimeMillis() / 1000);
		server.store().messages.add(reply);
		push("5;" + id);
		AppTestSupport.waitUntil("the reply", () -> AppTestSupport.texts(chat).contains("按时服药，一周后复查"));

		push("3;" + id); // a phone order's news: the open chat takes it, nothing is notified
		assertNull(notificationTap());
	}

	@Test
	public void logoutPushWithNoScreenOpenIsSwallowed() {
		putAppInTheBackground();
		push("8;0");
		assertNull(notificationTap());
	}

	private void putAppInTheBackground() {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(process));
	}
}
