/*
 * Tests LoadBroadCastActivity, opened from the Me tab, against a store in which the user follows
 * specialists 1 and 2. openBroadcasts logs in, opens the screen and waits for a first page, and
 * contents() reads each BroadcastCard's text straight from the adapter. One test checks the two
 * seeded broadcasts and their authors' names. The other adds 25 more, checks that the first page
 * holds 20, newest first, and then lays the list out and fires an idle scroll to load the rest.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soldenia.patient.domain.BroadcastCard;
import com.zennelor.LoadBroadCastActivity;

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
 * J34: from the Me tab, the broadcasts of the doctors the user follows, newest first, 20 at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class J34BroadcastsTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		J09SpecialistTest.account(server);
		server.store().follows.add(J09SpecialistTest.USER + ":1");
		// Following specialists 1 and 2 decides whose broadcasts the server returns.
		server.store().follows.add(J09SpecialistTest.USER + ":2");
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	static List<String> contents(Activity a) {
		ListAdapter adapter = ((ListView) a.findViewById(R.id.lv_history)).getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(((BroadcastCard) adapter.getItem(i)).getContent());
		}
		return out;
	}

	static LoadBroadCastActivity openBroadcasts() {
		J09SpecialistTest.loggedIn();
		Activity me = AppTestSupport.openCurrentTab();
		me.findViewById(R.id.sdgb_lay).performClick();
		LoadBroadCastActivity broadcasts = AppTestSupport.startNext(me);
		// Waits only for some content, because the list fills asynchronously; callers assert the
		// exact contents.
		AppTestSupport.waitUntil("broadcasts", () -> contents(broadcasts).size() > 0);
		return broadcasts;
	}

	@Test
	public void listsFollowedDoctorsBroadcasts() {
		LoadBroadCastActivity broadcasts = openBroadcasts();
		assertEquals(List.of("冬季注意心脏保暖。", "下周一停诊一天。"), contents(broadcasts));
		List<String> shown = AppTestSupport.texts(broadcasts);
		assertEquals(true, shown.contains("李秀英") && shown.contains("王建国"));
	}

	@Test
	public void scrollingToTheEndLoadsOlderOnes() {
		List<Map<String, Object>> seed = server.store().seedList("broadcasts");
		for (int i = 0; i < 25; i++) {
			// Each copy keeps the first seeded broadcast's other fields, with Id 100 + i and text
			// "通知" + i.
			Map<String, Object> b = new LinkedHashMap<>(seed.get(0));
			b.put("Id", 100 + i);
			b.put("Content", "通知" + i);
			seed.add(b);
		}
		LoadBroadCastActivity broadcasts = openBroadcasts();
		assertEquals(20, contents(broadcasts).size());
		// The last copy added heads the first page.
		assertEquals("通知24", contents(broadcasts).get(0));

		ListView lv = (ListView) broadcasts.findViewById(R.id.lv_history);
		// The list is given an exact 480 by 100000 size and laid out before the idle-scroll event
		// is fired by hand on its listener.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 100000);
		shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// 25 added plus 2 seeded makes 27 in all, the 20 already shown plus 7 more.
		AppTestSupport.waitUntil("older ones", () -> contents(broadcasts).size() == 27);
		// The first page held 通知24 down to 通知5, so 通知4 opens the second page, and the older seeded
		// broadcast is last, at index 26.
		assertEquals("通知4", contents(broadcasts).get(20));
		assertEquals("下周一停诊一天。", contents(broadcasts).get(26));
	}
}
