/*
 * Drives MainActivity under Robolectric through AppTestSupport: each test starts a fresh server
 * replacement, launches the main screen and checks which tab tag ("1" to "4") and which tab screen
 * follow from radio clicks, a broadcast, a new intent, an intent extra or back presses. Tab
 * screens are started by hand from the Intent each tab recorded, since the tab host starts none
 * itself. setUp must run before any screen starts, because startServer first resets the
 * process-wide statics an earlier test left behind; tearDown closes the screens before stopping
 * the server, which fails on any cleartext POST in its log.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.zennelor.MyActivityZenneLor;
import com.zennelor.NormalHomePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J01: start the app and switch tabs; then the rules MainActivity's tabs rest on (which intent
 * opens which tab, the double back press).
 */
@RunWith(RobolectricTestRunner.class)
public class J01StartTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	@Test
	public void startsOnHomeAndSwitchesTabs() {
		MainActivity main = AppTestSupport.startMain();
		assertEquals("1", AppTestSupport.currentTab());
		Activity home = AppTestSupport.openCurrentTab();
		assertTrue(home instanceof NormalHomePage);
		GridView hot = (GridView) home.findViewById(R.id.gv_hotserach);
		// The grid fills only after the server's answer comes back on a Volley thread and is
		// posted to the main looper, so the test idles until the adapter has rows instead of
		// asserting at once.
		AppTestSupport.waitUntil("hot departments", () -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);

		main.radioButton2.performClick();
		assertEquals("2", AppTestSupport.currentTab());
		assertTrue(AppTestSupport.openCurrentTab() instanceof ZhuanjiaActivity);
		// The button of the tab being shown is disabled; leaving that tab enables it again, as the
		// check after the Me tab click shows.
		assertFalse(main.radioButton2.isEnabled());

		main.radioButton3.performClick();
		assertEquals("3", AppTestSupport.currentTab());
		assertTrue(AppTestSupport.openCurrentTab() instanceof WenzhenActivity);

		main.radioButton4.performClick();
		assertEquals("4", AppTestSupport.currentTab());
		assertTrue(AppTestSupport.openCurrentTab() instanceof MyActivityZenneLor);
		assertTrue(main.radioButton2.isEnabled());
	}

	@Test
	public void askBroadcastOpensConsultationTab() {
		MainActivity main = AppTestSupport.startMain();
		main.sendBroadcast(new Intent("Open_WenZhen_ASK"));
		// The broadcast is delivered through the main looper, so it has to be idled before the tab
		// can change.
		AppTestSupport.idle();
		assertEquals("3", AppTestSupport.currentTab());
		assertEquals(main.radioButton3, main.mLastClick);
	}

	@Test
	public void allExpertsActionOpensExpertsTab() {
		ActivityController<MainActivity> controller = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		// newIntent idles after delivery, so the switch that action "k10" makes is visible at
		// once.
		AppTestSupport.newIntent(controller, new Intent("k10"));
		assertEquals("2", AppTestSupport.currentTab());
	}

	@Test
	public void closedOrderComesBackToConsultationTab() {
		Intent back = new Intent();
		// An intent with no action but extra "i7" set to 3 makes the app start on tab "3" instead
		// of home.
		back.putExtra("i7", 3);
		AppTestSupport.startMain(back);
		assertEquals("3", AppTestSupport.currentTab());
	}

	@Test
	public void secondBackPressClosesTheApp() {
		MainActivity main = AppTestSupport.startMain();
		// The first press only shows the toast and keeps the screen open; a second press after it
		// finishes MainActivity.
		main.onBackPressed();
		assertEquals(main.getString(R.string.toast_back), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
