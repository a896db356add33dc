/*
 * Follows the specialist search from the home page against a StubServer, checking which seeded
 * doctors a keyword or a hot department returns. openSearch starts MainActivity afresh each time
 * and waits for the hot-department grid. So a second search in the same test starts from a new
 * home page, while the keyword history from the first search is kept. waitForDoctors waits on the
 * result list that both result screens share. scrollToEnd imitates a finger reaching the end of a
 * full first page, so the list fetches page 2.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.search.SearchAutoData;
import com.zennelor.SearchActivity;
import com.zennelor.SpeciaListViewActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J07: search for specialists from the home page, by keyword (and again from the keyword history)
 * and by hot department; long results page on scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class J07SearchTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	private static SearchActivity openSearch() {
		AppTestSupport.startMain();
		Activity home = AppTestSupport.openCurrentTab();
		home.findViewById(R.id.img_search).performClick();
		SearchActivity search = AppTestSupport.startNext(home);
		GridView hot = (GridView) search.findViewById(R.id.gv_hotserach);
		// The grid is read only after it holds at least one department, since tests click cell 0.
		AppTestSupport.waitUntil("hot departments", () -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
		return search;
	}

	private static ListView waitForDoctors(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.zhuanjia_keshi_list);
		// The count above zero is not enough: the first item must also be non-null before any row
		// is read.
		AppTestSupport.waitUntil("doctors", () -> lv.getAdapter().getCount() > 0 && lv.getAdapter().getItem(0) != null);
		return lv;
	}

	@Test
	public void searchesByKeywordHistoryAndHotDepartment() {
		SearchActivity search = openSearch();
		EditText box = (EditText) search.findViewById(R.id.search_text3);

		// an empty keyword only asks for one
		search.findViewById(R.id.img_search3).performClick();
		assertEquals(search.getString(R.string.bnwk), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		box.setText("骨");
		search.findViewById(R.id.img_search3).performClick();
		// The search screen finishes itself when it opens the results, so the next search starts
		// from the home page again.
		assertTrue(search.isFinishing());
		SpeciaListViewActivity found = AppTestSupport.startNext(search);
		ListView lv = waitForDoctors(found);
		String shown = AppTestSupport.texts(found).toString();
		// 骨 must match one seeded specialist and not another. The shown texts go into the failure
		// message.
		assertTrue(shown, shown.contains("张伟") && !shown.contains("王建国"));
		lv.getAdapter().getView(0, null, lv).performClick();
		Intent detail = shadowOf(found).getNextStartedActivity();
		assertEquals(SpecialistDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the specialist id as extra i1; 3 is the id of the doctor matched
		// by 骨.
		assertEquals(3, detail.getIntExtra("i1", 0));

		// the keyword is in the history now: picking it searches again
		search = openSearch();
		ListView history = (ListView) search.findViewById(R.id.lv_history);
		assertEquals("骨", ((SearchAutoData) history.getAdapter().getItem(0)).getContent());
		// With a null view, performItemClick drives the list's item listener directly for row 0.
		history.performItemClick(null, 0, 0);
		found = AppTestSupport.startNext(search);
		waitForDoctors(found);
		assertTrue(AppTestSupport.texts(found).toString().contains("张伟"));

		// a hot department lists its specialists
		search = openSearch();
		GridView hot = (GridView) search.findViewById(R.id.gv_hotserach);
		hot.getAdapter().getView(0, null, hot).performClick();
		ZhuanjiaSearchActivity byDepartment = AppTestSupport.startNext(search);
		waitForDoctors(byDepartment);
		shown = AppTestSupport.texts(byDepartment).toString();
		// The first hot department is 心内科: its list must hold its two doctors and not the keyword
		// match.
		assertTrue(shown, shown.contains("心内科") && shown.contains("王建国") && shown.contains("李秀英"));
		assertTrue(shown, !shown.contains("张伟"));
	}

	/** With more than a page of matches, both lists scrolled to their end show page 2 below page 1. */
	@Test
	public void scrolledListsShowTheNextPage() {
		// Copies of the first seeded specialist (心内科) get ids 100 to 112 and the specialty 骨折. So
		// both the keyword 骨 and the first hot department match all 13, enough to fill more than a
		// page of 10.
		List<Map<String, Object>> specs = server.store().seedList("specialists");
		for (int i = 0; i < 13; i++) {
			Map<String, Object> s = new LinkedHashMap<>(specs.get(0)); // 心内科
			s.put("Id", 100 + i);
			s.put("SpecialistName", "医生" + i);
			s.put("Specialty", "骨折");
			specs.add(s);
		}
		SearchActivity search = openSearch();
		((EditText) search.findViewById(R.id.search_text3)).setText("骨");
		search.findViewById(R.id.img_search3).performClick();
		scrollToEnd(waitForDoctors(AppTestSupport.startNext(search)));

		search = openSearch();
		GridView hot = (GridView) search.findViewById(R.id.gv_hotserach);
		hot.getAdapter().getView(0, null, hot).performClick();
		scrollToEnd(waitForDoctors(AppTestSupport.startNext(search)));
	}

	/** Scrolls a list of one full page to its end, as a finger does, until more rows show. */
	private static void scrollToEnd(ListView lv) {
		// Precondition: the first page holds exactly 10 data rows, footers not counted.
		assertEquals(10, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
		// Reports every row as visible and then the scroll as idle, which is how a real scroll to
		// the bottom ends. Calling the listener directly needs no layout pass.
		scroll.onScroll(lv, 0, lv.getCount(), lv.getCount());
		scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Passes once any data row beyond the first 10 appears.
		AppTestSupport.waitUntil("page 2", () -> lv.getAdapter().getCount() - lv.getFooterViewsCount() > 10);
	}
}
