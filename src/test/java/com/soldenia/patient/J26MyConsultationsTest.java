/*
 * Robolectric tests of the consultations tab (tab 3) against a stub server. order writes a case
 * and an unpaid order straight into the server's store, and the J25, J27, J28 and J29 tests reuse
 * it to seed their own orders. openConsultations logs in and opens tab 3, and row and rows read
 * that tab's list. Because the list loads asynchronously, each test seeds the store first, then
 * opens the screen, then waits on rows or on shown text before it asserts or clicks.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.patient.activity.TuwenDetailActivity;
import com.zennelor.OrderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J26: tab 3 (WenzhenActivity) lists running, cancelled and finished consultations; a phone row
 * opens OrderDetailActivity and its case, an unpaid text row TuwenDetailActivity with the pay bar.
 */
@RunWith(RobolectricTestRunner.class)
public class J26MyConsultationsTest {

	/**
	 * Started fresh in setUp and stopped in tearDown, so each test begins with an empty store.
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

	/** An order the logged-in user (J30PatientsTest.logIn) placed earlier, with its case; unpaid. */
	static Map<String, Object> order(StubServer server, String kind, long specialist, int status, double amount) {
		// The case is stored first so that the order can point at its Id through CaseId.
		Map<String, Object> k = new HashMap<>();
		k.put("Id", server.store().nextId());
		// 501 is the user id that J30PatientsTest.logIn registers, so these orders belong to
		// whoever that helper logged in.
		k.put("UserId", 501);
		k.put("PatientName", "李四");
		k.put("Desc", "头痛三天");
		k.put("Sex", 1);
		k.put("Age", 34);
		// Seconds since the epoch, not milliseconds.
		k.put("CreateTime", System.currentTimeMillis() / 1000);
		server.store().cases.add(k);
		Map<String, Object> o = new HashMap<>();
		// Id is the number the list shows after the R.string.jhddh prefix, and the detail screens
		// get it in extra "i1" (see J27); OrderId is the value the payment calls use (see J28).
		o.put("Id", server.store().nextId());
		o.put("OrderId", server.store().nextId());
		o.put("Kind", kind);
		o.put("UserId", 501);
		o.put("SpecialistId", specialist);
		o.put("Amount", amount);
		o.put("Paid", false);
		// In tab 3, status 1 appears under running, 2 under finished and 3 under cancelled;
		// listsConsultationsAndOpensTheirDetails checks all three.
		o.put("Status", status);
		o.put("CreateTime", System.currentTimeMillis() / 1000);
		o.put("CaseId", k.get("Id"));
		server.store().orders.add(o);
		return o;
	}

	/** Tab 3's screen, after logging in. */
	static WenzhenActivity openConsultations(StubServer server) {
		// logIn stores the MainActivity in J30PatientsTest.main, and the next line clicks through
		// it, so this order of calls matters.
		J30PatientsTest.logIn(server);
		J30PatientsTest.main.radioButton3.performClick();
		return (WenzhenActivity) AppTestSupport.openCurrentTab();
	}

	/** Clicks row i of tab 3's list (rows take the click themselves). */
	static View row(Activity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.hide_list1);
		// A null convertView makes the adapter build a fresh row, so each call returns a new view
		// that is not attached to the list.
		View row = list.getAdapter().getView(i, null, list);
		row.performClick();
		return row;
	}

	private static int rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.hide_list1);
		// The adapter's count includes footer views (J25 sees one data row plus a footer as 2), so
		// subtracting them leaves only the data rows.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void listsConsultationsAndOpensTheirDetails() {
		// Seeds two running orders (status 1), one finished order (status 2, specialist 1) and one
		// cancelled order (status 3, specialist 3, shown as 张伟).
		order(server, "Tuwen", 1, 2, 30);
		order(server, "Tel", 3, 3, 50);
		Map<String, Object> tel = order(server, "Tel", 2, 1, 50);
		Map<String, Object> text = order(server, "Tuwen", 1, 1, 30);
		WenzhenActivity screen = openConsultations(server);
		AppTestSupport.waitUntil("running orders", () -> rows(screen) == 2);
		List<String> shown = AppTestSupport.texts(screen);
		assertTrue(shown.toString(), shown.contains(screen.getString(R.string.jhddh) + text.get("Id")));

		screen.findViewById(R.id.ll_wdys).performClick();
		AppTestSupport.waitUntil("finished orders", () -> rows(screen) == 1);
		screen.findViewById(R.id.ll_gzys).performClick();
		// The cancelled order is the one for specialist 3, so 张伟 appearing here confirms that
		// status 3 lands on this tab.
		AppTestSupport.waitUntil("cancelled orders", () -> rows(screen) == 1
				&& AppTestSupport.texts(screen).toString().contains("张伟"));
		screen.findViewById(R.id.ll_jhfw1).performClick();
		AppTestSupport.waitUntil("running again", () -> rows(screen) == 2);

		// Row 1 is the phone order seeded before the text order, and row 0 is the text order
		// seeded last.
		row(screen, 1);
		OrderDetailActivity detail = AppTestSupport.startNext(screen);
		TextView patient = (TextView) detail.findViewById(R.id.tv_hzxm);
		AppTestSupport.waitUntil("phone order", () -> patient.getText().toString().endsWith("李四"));
		// The seeded amount of 50 is shown with two decimals as 50.00元.
		assertTrue(((TextView) detail.findViewById(R.id.tv_ddje)).getText().toString().contains("50.00元"));
		assertTrue(((TextView) detail.findViewById(R.id.tv_ddh)).getText().toString().endsWith(String.valueOf(tel.get("Id"))));
		detail.findViewById(R.id.rl_ckbl).performClick();
		BldetailGeneralActivity caseScreen = AppTestSupport.startNext(detail);
		AppTestSupport.waitUntil("case", () -> AppTestSupport.texts(caseScreen).contains("头痛三天"));

		row(screen, 0);
		TuwenDetailActivity chat = AppTestSupport.startNext(screen);
		// An unpaid text consultation shows the pay bar in place of the send bar.
		AppTestSupport.waitUntil("pay bar", () -> chat.findViewById(R.id.ll_tuwen_detail_pay).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, chat.findViewById(R.id.ll_tuwen_detail_send).getVisibility());
		chat.findViewById(R.id.ll_tuwen_detail_pay).performClick();
		PayActivity pay = AppTestSupport.startNext(chat);
		TextView money = (TextView) pay.findViewById(R.id.tv_money);
		AppTestSupport.waitUntil("amount", () -> money.getText().toString().startsWith("30.00"));
	}

	@Test
	public void emptyTabShowsNoData() {
		order(server, "Tel", 2, 1, 50);
		WenzhenActivity screen = openConsultations(server);
		// The single running order must load before the tab switch, otherwise the empty-state
		// check below could pass before the first load.
		AppTestSupport.waitUntil("running order", () -> rows(screen) == 1);
		screen.findViewById(R.id.ll_wdys).performClick();
		AppTestSupport.waitUntil("no data", () -> screen.findViewById(R.id.nodata1).getVisibility() == View.VISIBLE);
		// Asserting that the list is hidden also rules out a stale row left over from the running
		// tab.
		assertFalse(screen.findViewById(R.id.hide_list1).isShown()); // nor the running order's row
	}
}
