/*
 * Replays the app's after-payment path for each paid service. Each case sets the two
 * GlobalApplication flags, starts MainActivity with that service's action, and takes the OrderList
 * that MainActivity opens. It then checks that the list holds only that service's order, that the
 * flags were reset, and that tapping the row opens the right detail screen with the order Id. The
 * second test switches between the unfinished and finished tabs and checks that each switch
 * reloads its list from the store.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.huizhen.DingdandetailHz;
import com.soldenia.patient.jiahao.JhDingdandetail;
import com.zennelor.OrderDetailActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J27: after a payment MainActivity opens OrderList with the service's TAG; each TAG lists its own
 * orders from its endpoint, and a row opens that service's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class J27OrderListTest {

	/**
	 * A new stub server for each test, stopped again in tearDown.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** MainActivity after a paid order of the given service, and the OrderList it opens. */
	private static Activity orderList(String action, int tag) {
		// Both flags must be set before startMain, because MainActivity opens OrderList based on
		// them as it starts.
		GlobalApplication.is_bl_jhfw_default = true;
		GlobalApplication.currentOrderTag = tag;
		MainActivity main = AppTestSupport.startMain(new Intent(action));
		// startNext yields the OrderList that MainActivity started.
		return AppTestSupport.startNext(main);
	}

	private static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.hide_list1);
	}

	@Test
	public void eachServiceListsItsOrdersAndOpensThem() {
		J30PatientsTest.logIn(server);
		// Each row holds the action, the tag, the order Kind and the expected detail screen. j7
		// appears twice, with tags 6 and 11, so the tag and not the action picks the list. Tag 8
		// opens a conversation list and has no detail class.
		Object[][] services = {
				{"j3", 2, "FaceDiagnose", JhDingdandetail.class}, {"j5", 3, "TelInquiry", OrderDetailActivity.class},
				{"j6", 4, "Emergency", OrderDetailActivity.class}, {"j8", 5, "GroupCon", DingdandetailHz.class},
				{"j7", 6, "Video", OrderDetailActivity.class}, {"j10", 10, "ComeVisit", OrderDetailActivity.class},
				{"j7", 11, "Operate", OrderDetailActivity.class}, {"j12", 12, "AddNumber", OrderDetailActivity.class},
				{"j4", 8, "Ask", null}};
		long doctor = 1;
		for (Object[] s : services) {
			// Orders from earlier iterations stay in the store, so a count of 1 shows that each
			// endpoint filters by kind.
			Map<String, Object> o = J26MyConsultationsTest.order(server, (String) s[2], doctor, 1, 40);
			Activity screen = orderList((String) s[0], (Integer) s[1]);
			AppTestSupport.waitUntil("orders of " + s[2], () -> list(screen).getAdapter().getCount() > 0);
			assertEquals(s[2] + " lists only its own order", 1, list(screen).getAdapter().getCount());
			if (s[3] != null) { // the order lists (not tag 8's conversation list) clear the after-payment flag
				assertFalse(s[2] + " clears the after-payment flag", GlobalApplication.is_bl_jhfw_default);
				assertEquals(-1, GlobalApplication.currentOrderTag);
				list(screen).getAdapter().getView(0, null, list(screen)).performClick();
				Intent next = shadowOf(screen).getNextStartedActivity();
				assertEquals(((Class<?>) s[3]).getName(), next.getComponent().getClassName());
				// The detail screen receives the order's Id, not its OrderId, in extra "i1".
				assertEquals(((Number) o.get("Id")).intValue(), next.getIntExtra("i1", -1));
			}
			// Cycles the specialist through 1..9: 1 becomes 2, and so on up to 8 becoming 9, while
			// 9 would become 1. The nine services therefore each get a different specialist.
			doctor = doctor % 9 + 1;
		}
	}

	@Test
	public void tabsReloadOpenAndFinishedOrders() {
		J30PatientsTest.logIn(server);
		J26MyConsultationsTest.order(server, "Video", 1, 1, 40);
		Activity screen = orderList("j7", 6);
		// Specialist 1 is shown as 王建国, so this text marks the open order.
		AppTestSupport.waitUntil("open video order", () -> AppTestSupport.texts(screen).toString().contains("王建国"));
		screen.findViewById(R.id.ll_ywc).performClick();
		AppTestSupport.waitUntil("no finished order", () -> screen.findViewById(R.id.nodata1).getVisibility() == View.VISIBLE);
		J26MyConsultationsTest.order(server, "Video", 3, 2, 40); // not accepted (未接受): finished
		// Switching back to the unfinished tab must bring the list back, since the finished tab's
		// empty state hid it.
		screen.findViewById(R.id.ll_wwc).performClick();
		AppTestSupport.waitUntil("open order again", () -> list(screen).getVisibility() == View.VISIBLE
				&& AppTestSupport.texts(screen).toString().contains("王建国"));
		screen.findViewById(R.id.ll_ywc).performClick();
		AppTestSupport.waitUntil("finished order", () -> AppTestSupport.texts(screen).toString().contains("张伟"));
		// Only the status 2 order, for specialist 3 (张伟), is on the finished tab.
		assertEquals(1, list(screen).getAdapter().getCount());
	}
}
