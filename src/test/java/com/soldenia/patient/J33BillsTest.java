/*
 * Tests MyOrder, the bills list, against orders made through J26MyConsultationsTest.order; only
 * orders marked paid in the store become bills. rows() counts bills without the footer, and
 * rowTexts() builds each bill row and joins its direct TextView children with "|", so tests can
 * match exact field texts. Paging is driven by clicking the footer view at the position right
 * after the first ten bills.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zennelor.MyOrder;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J33: Me → MyOrder lists the paid orders' bills, ten a page; the footer loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class J33BillsTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	private static int rows(ListView list) {
		// The load-more footer counts as an adapter item, so it is subtracted: 10 bills plus one
		// footer gives 11 - 1 = 10.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The texts of every bill row. */
	private static String rowTexts(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows(list); i++) {
			// A null convertView makes the adapter build a fresh row; only direct TextView
			// children are read.
			android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(i, null, list);
			for (int k = 0; k < row.getChildCount(); k++) {
				if (row.getChildAt(k) instanceof android.widget.TextView) {
					out.append(((android.widget.TextView) row.getChildAt(k)).getText()).append('|');
				}
			}
		}
		return out.toString();
	}

	@Test
	public void listsPaidBillsPageByPage() {
		// This order is never marked paid, so its 99 must never show as "99.00".
		J26MyConsultationsTest.order(server, "Tel", 2, 1, 99); // unpaid: no bill
		for (int i = 0; i < 12; i++) {
			// Twelve paid orders alternate Tuwen and Tel with amounts from 10.5 (i=0) to 21.5
			// (i=11), which is two more than a page of ten.
			Map<String, Object> o = J26MyConsultationsTest.order(server, i % 2 == 0 ? "Tuwen" : "Tel", 1, 1, 10 + i + 0.5);
			server.store().markPaid(((Number) o.get("OrderId")).intValue());
		}
		Activity me = J30PatientsTest.logIn(server);
		me.findViewById(R.id.ll_my_order).performClick();
		MyOrder bills = AppTestSupport.startNext(me);
		ListView list = (ListView) bills.findViewById(R.id.hide_list);
		AppTestSupport.waitUntil("first page", () -> rows(list) == 10);
		String shown = rowTexts(list);
		// The amount sits between the je and yuan strings with two decimals, so 10.5 shows as
		// "10.50".
		assertTrue(shown, shown.contains(bills.getString(R.string.je) + "10.50" + bills.getString(R.string.yuan) + "|"));
		assertTrue(shown, shown.contains(bills.getString(R.string.lx) + "图文问诊 王建国|"));

		// Position 10, right after the ten bills, holds the footer.
		View footer = list.getAdapter().getView(10, null, list);
		footer.performClick();
		AppTestSupport.waitUntil("second page", () -> rows(list) == 12);
		// Once all twelve bills are loaded, the footer is removed.
		assertEquals(0, list.getFooterViewsCount());
		assertTrue(rowTexts(list).contains("21.50"));
		assertTrue(!rowTexts(list).contains("99.00"));
	}

	@Test
	public void noBillsShowsNoData() {
		Activity me = J30PatientsTest.logIn(server);
		me.findViewById(R.id.ll_my_order).performClick();
		MyOrder bills = AppTestSupport.startNext(me);
		AppTestSupport.waitUntil("no data", () -> bills.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
	}
}
