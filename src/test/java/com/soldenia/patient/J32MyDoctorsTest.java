/*
 * Tests the Me tab's followed-doctors and my-doctors lists against a StubServer whose setUp seeds
 * follows of specialists 1 and 4 and one text order with specialist 3. names() reads GuanzhuBean
 * display names from the list view both screens share, and the tests poll it until the expected
 * count appears. One test opens each list from the Me tab and checks the row that opens a
 * specialist's page. The other drives MyDocOrGzActivity through a stop and restart to check that
 * the list reloads what the server now holds.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.domain.GuanzhuBean;
import com.zennelor.MyDocOrGzActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * J32: from the Me tab, the doctors the user consulted and the doctors the user follows; a row opens
 * the specialist's page.
 */
@RunWith(RobolectricTestRunner.class)
public class J32MyDoctorsTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		J09SpecialistTest.account(server);
		// Follows are stored as "user:specialistId" strings; these two produce the two followed
		// doctors.
		server.store().follows.add(J09SpecialistTest.USER + ":1");
		server.store().follows.add(J09SpecialistTest.USER + ":4");
		// an earlier text consultation (J10) with 张伟
		Map<String, Object> order = new HashMap<>();
		order.put("Id", 901);
		order.put("OrderId", 902);
		order.put("Kind", "Tuwen");
		order.put("UserId", J09SpecialistTest.USER);
		order.put("SpecialistId", 3);
		// This single order with specialist 3 is what puts that doctor under my doctors.
		server.store().orders.add(order);
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/**
	 * Reads the adapter's items rather than rendered rows, so it needs no layout;
	 * MyDocOrGzActivity shows either list in lv_doc_or_guanzhu.
	 */
	static List<String> names(Activity list) {
		ListAdapter adapter = ((ListView) list.findViewById(R.id.lv_doc_or_guanzhu)).getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(((GuanzhuBean) adapter.getItem(i)).getDisplayName());
		}
		return out;
	}

	@Test
	public void listsMyAndFollowedDoctors() {
		J09SpecialistTest.loggedIn();
		Activity me = AppTestSupport.openCurrentTab();

		me.findViewById(R.id.my_guanzhu).performClick();
		MyDocOrGzActivity followed = AppTestSupport.startNext(me);
		AppTestSupport.waitUntil("followed doctors", () -> names(followed).size() == 2);
		assertTrue(names(followed).containsAll(List.of("王建国", "陈静")));
		assertTrue(AppTestSupport.texts(followed).contains("安徽省立医院"));
		ListView lv = (ListView) followed.findViewById(R.id.lv_doc_or_guanzhu);
		// The row is located by name, because the tests don't rely on the order in which the
		// server returns follows.
		lv.performItemClick(null, names(followed).indexOf("陈静"), 0);
		Intent detail = shadowOf(followed).getNextStartedActivity();
		assertEquals(SpecialistDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The specialist id travels in the "i1" extra, and 陈静 is the follow ending in ":4".
		assertEquals(4, detail.getIntExtra("i1", 0));

		me.findViewById(R.id.my_doctor).performClick();
		MyDocOrGzActivity mine = AppTestSupport.startNext(me);
		AppTestSupport.waitUntil("my doctors", () -> names(mine).size() == 1);
		assertEquals("张伟", names(mine).get(0));
	}

	@Test
	public void followedListReloadsOnReturn() {
		J09SpecialistTest.loggedIn();
		Activity me = AppTestSupport.openCurrentTab();
		me.findViewById(R.id.my_guanzhu).performClick();
		// Built with an ActivityController instead of startNext so the test can drive its
		// lifecycle directly.
		ActivityController<MyDocOrGzActivity> followed = Robolectric.buildActivity(MyDocOrGzActivity.class,
				shadowOf(me).getNextStartedActivity()).setup();
		AppTestSupport.waitUntil("followed doctors", () -> names(followed.get()).size() == 2);
		// unfollowed on the specialist's page meanwhile
		server.store().follows.remove(J09SpecialistTest.USER + ":1");
		// A full pause, stop, restart and resume cycle must bring the list back from the server
		// without 王建国.
		followed.pause().stop().restart().start().resume();
		AppTestSupport.waitUntil("reloaded", () -> names(followed.get()).size() == 1);
		assertFalse(names(followed.get()).contains("王建国"));

		// the last one too: the list on screen empties
		server.store().follows.remove(J09SpecialistTest.USER + ":4");
		// After the last follow is gone, a second cycle must leave the list with no rows at all.
		followed.pause().stop().restart().start().resume();
		ListView list = (ListView) followed.get().findViewById(R.id.lv_doc_or_guanzhu);
		AppTestSupport.waitUntil("emptied", () -> list.getCount() == 0);
	}
}
