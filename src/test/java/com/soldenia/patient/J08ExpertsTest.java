/*
 * Tests the experts tab, the ZhuanjiaActivity that MainActivity's second radio button opens,
 * against a StubServer. Each filter is a drop-down opened from one child of R.id.tv_department.
 * Its view is held by the activity as viewHospital, viewDepartment or viewType, and its lists are
 * filled from server replies. pick opens a drop-down and clicks one row; names reads the
 * SimpleDoctor rows back. The first test narrows the list filter by filter and then opens a row
 * and the search box. The second seeds extra specialists to check paging by 10 and a pull that
 * returns to page 1.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.bean.SimpleDoctor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J08: the experts tab: the list of all specialists, narrowed by the hospital, department and
 * service drop-downs, paged on scroll, refreshed on a pull; a row opens the specialist.
 */
@RunWith(RobolectricTestRunner.class)
public class J08ExpertsTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	static ZhuanjiaActivity openExperts() {
		MainActivity main = AppTestSupport.startMain();
		main.radioButton2.performClick();
		ZhuanjiaActivity experts = (ZhuanjiaActivity) AppTestSupport.openCurrentTab();
		// Waits for at least one doctor, so callers can read the list at once.
		AppTestSupport.waitUntil("experts", () -> names(experts).size() > 0);
		return experts;
	}

	/** The names the list shows. */
	static List<String> names(ZhuanjiaActivity experts) {
		ListAdapter adapter = ((ListView) experts.findViewById(R.id.zhuanjia_list)).getAdapter();
		List<String> out = new ArrayList<>();
		// A null adapter gives an empty list instead of failing, so waits can poll before the list
		// is bound. Items that are not SimpleDoctor are skipped.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof SimpleDoctor) {
				out.add(((SimpleDoctor) adapter.getItem(i)).getDisplayName());
			}
		}
		return out;
	}

	/** Opens drop-down {@code tab} and clicks row {@code row} of the list {@code listId} in it. */
	static void pick(ZhuanjiaActivity experts, int tab, View filter, int listId, int row) {
		ViewGroup tabs = (ViewGroup) experts.findViewById(R.id.tv_department);
		tabs.getChildAt(tab).performClick();
		// The drop-down's list may not exist or be filled yet. The wait therefore allows for a
		// null ListView or adapter and needs more rows than the index to click.
		AppTestSupport.waitUntil("filter rows", () -> {
			ListView lv = (ListView) filter.findViewById(listId);
			return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > row;
		});
		ListView lv = (ListView) filter.findViewById(listId);
		// The row's R.id.ll child is clicked, not the ListView item itself.
		lv.getAdapter().getView(row, null, lv).findViewById(R.id.ll).performClick();
		// Lets the work the click posted run before the caller waits.
		AppTestSupport.idle();
	}

	static void waitFor(ZhuanjiaActivity experts, String... shown) {
		// Passes only when every given name is shown; absent names are checked separately with
		// assertFalse.
		AppTestSupport.waitUntil(String.join(",", shown), () -> names(experts).containsAll(List.of(shown)));
	}

	@Test
	public void filtersPagesAndOpensASpecialist() {
		ZhuanjiaActivity experts = openExperts();
		assertTrue(names(experts).containsAll(List.of("王建国", "李秀英", "张伟", "陈静")));

		// hospitals: Beijing's first; the district header above them is not clickable
		pick(experts, 1, experts.viewHospital, R.id.listView2, 0);
		// Row 0 is the district header, so clicking it leaves hosId at 0.
		assertEquals(0, experts.hosId);
		pick(experts, 1, experts.viewHospital, R.id.listView2, 1);
		waitFor(experts, "王建国");
		assertFalse(names(experts).contains("李秀英"));
		// another city, then its hospital
		pick(experts, 1, experts.viewHospital, R.id.listView, 2);
		AppTestSupport.waitUntil("六安's hospitals", () -> experts.viewHospital.findViewById(R.id.listView2) != null
				&& ((ListView) experts.viewHospital.findViewById(R.id.listView2)).getAdapter().getCount() > 1
				&& "六安市人民医院".equals(((ListView) experts.viewHospital.findViewById(R.id.listView2)).getAdapter().getItem(1)));
		pick(experts, 1, experts.viewHospital, R.id.listView2, 1);
		waitFor(experts, "李秀英", "张伟");
		assertFalse(names(experts).contains("王建国"));

		// department 消化内科 (second of 内科)
		pick(experts, 0, experts.viewDepartment, R.id.listView2, 1);
		waitFor(experts, "陈静");
		assertFalse(names(experts).contains("李秀英"));

		// service: phone consultations
		pick(experts, 2, experts.viewType, R.id.listView, 1);
		waitFor(experts, "王建国", "李秀英", "陈静");
		assertFalse(names(experts).contains("张伟"));

		ListView list = (ListView) experts.findViewById(R.id.zhuanjia_list);
		list.getAdapter().getView(0, null, list).performClick();
		Intent detail = shadowOf(experts).getNextStartedActivity();
		assertEquals(SpecialistDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen receives the clicked row's SimpleDoctor id as i1.
		assertEquals(((SimpleDoctor) list.getAdapter().getItem(0)).getId(), detail.getIntExtra("i1", 0));

		// the search box opens the search screen with the typed text
		((EditText) experts.findViewById(R.id.search_text)).setText("胃");
		experts.findViewById(R.id.img_search).performClick();
		Intent search = shadowOf(experts).getNextStartedActivity();
		assertEquals(ZhuanjiaSearchActivity.class.getName(), search.getComponent().getClassName());
		// The typed text reaches ZhuanjiaSearchActivity as extra i1.
		assertEquals("胃", search.getStringExtra("i1"));
	}

	@Test
	public void pagesOnScrollAndRefreshes() {
		List<Map<String, Object>> specs = server.store().seedList("specialists");
		// Adds 13 copies of the first specialist with ids 100 to 112, so the list has more than
		// one page; page 1 then shows exactly 10.
		for (int i = 0; i < 13; i++) {
			Map<String, Object> s = new LinkedHashMap<>(specs.get(0));
			s.put("Id", 100 + i);
			s.put("SpecialistName", "医生" + i);
			specs.add(s);
		}
		int all = specs.size();
		ZhuanjiaActivity experts = openExperts();
		assertEquals(10, names(experts).size());

		ListView list = (ListView) experts.findViewById(R.id.zhuanjia_list);
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// Reports 11 items as visible out of 11, then an idle state: the end-of-list scroll that
		// loads page 2.
		scroll.onScroll(list, 0, 11, 11);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 brings the total up to at most 20. For example, with 17 specialists in all the
		// wait expects 17; with 25 it expects 20.
		AppTestSupport.waitUntil("page 2", () -> names(experts).size() == Math.min(all, 20));

		specs.remove(specs.size() - 1);
		experts.onRefresh();
		// Runs main-looper work due within a second, so the refresh's posted steps complete before
		// the wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the pull the list shows exactly 10 again: the reload replaces the two pages
		// instead of appending to them.
		AppTestSupport.waitUntil("page 1 again", () -> names(experts).size() == 10);
	}
}
