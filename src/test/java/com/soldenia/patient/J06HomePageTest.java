/*
 * Exercises both home pages against a StubServer seeded with one account. The national
 * NormalHomePage opens on a plain start; the local hospital's HomePage opens once the device is
 * placed in 六安市 through J05CityTest's geocoder shadow. Most checks click a control and read the
 * intent it started via clicked, then compare the target class or one extra. Clicks made while
 * logged out go to login through AppTestSupport.logIn and are then repeated. The static ids
 * GlobalApplication.hospitalId and HomePage.hospitalId tell when the local page has loaded, and
 * they are set back to 0 before a reload so the wait only sees fresh data.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.activity.VedioOrderFirstActivity;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.BannerActivity;
import com.zennelor.FastWzActivity;
import com.zennelor.HomePage;
import com.zennelor.InviteOperationActivity;
import com.zennelor.NormalHomePage;
import com.zennelor.SearchActivity;
import com.zennelor.SelectSpecialist;
import com.zxing.activity.CaActivityCapture;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * J06: browse the home page, national (NormalHomePage) and local-hospital (HomePage); then the rules
 * the pages rest on (the login gate, the carousel of recommended doctors).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = J05CityTest.CityGeocoder.class)
public class J06HomePageTest {

	static final String PHONE = "13900139000";
	static final String PASSWORD = "secret12";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// Account 501, used by the logged-in half of each test.
		AppTestSupport.addUser(server, 501, PHONE, PASSWORD, "李华");
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/** The screen the click started. */
	static Intent clicked(Activity page, int id) {
		page.findViewById(id).performClick();
		// Takes the intent Robolectric recorded for the click. A click that starts nothing fails
		// here with a message, not with a NullPointerException further on.
		Intent next = shadowOf(page).getNextStartedActivity();
		assertNotNull("nothing started", next);
		return next;
	}

	/** Clicks a recommended doctor on a page of the carousel that the page has bound. */
	static Intent doctorClicked(Activity page, ViewPager doctors) {
		// The ViewPager holds only the pages it has created. The first one whose detail area has a
		// click listener is bound to a doctor; unbound pages are skipped, and the method fails if
		// none is bound.
		for (int i = 0; i < doctors.getChildCount(); i++) {
			View detail = doctors.getChildAt(i).findViewById(R.id.ll_detail1);
			if (detail.hasOnClickListeners()) {
				detail.performClick();
				return shadowOf(page).getNextStartedActivity();
			}
		}
		throw new AssertionError("no doctor bound");
	}

	static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void browsesNationalHomePage() {
		AppTestSupport.startMain();
		NormalHomePage home = (NormalHomePage) AppTestSupport.openCurrentTab();
		GridView hot = (GridView) home.findViewById(R.id.gv_hotserach);
		ViewPager doctors = (ViewPager) home.findViewById(R.id.viewPager);
		// Both adapters are absent until the home data arrives, so nothing below reads them before
		// this wait.
		AppTestSupport.waitUntil("home data", () -> hot.getAdapter() != null && doctors.getAdapter() != null);
		List<String> hotShown = new ArrayList<>(); // only the departments the server marks hot
		for (int i = 0; i < hot.getAdapter().getCount(); i++) {
			// Each cell is built through the adapter and its title read, so the asserted order is
			// the adapter's order.
			hotShown.add(((TextView) hot.getAdapter().getView(i, null, hot).findViewById(R.id.gv_title)).getText().toString());
		}
		assertEquals(List.of("心内科", "消化内科"), hotShown);

		// logged out, the text consultation sends the user to log in
		home.findViewById(R.id.rl_twwz).performClick();
		AppTestSupport.logIn(home, PHONE, PASSWORD);

		Intent text = clicked(home, R.id.rl_twwz);
		assertEquals(SelectSpecialist.class.getName(), target(text));
		// The text and phone consultations open the same selector and differ only in the
		// ServiceEnum key passed as i1.
		assertEquals(ServiceEnum.TUWEN.getKey(), text.getIntExtra("i1", -1));
		assertEquals(ServiceEnum.TEL.getKey(), clicked(home, R.id.rl_dhwz).getIntExtra("i1", -1));
		assertEquals(VedioOrderFirstActivity.class.getName(), target(clicked(home, R.id.ll_ycmz)));
		assertEquals(SearchActivity.class.getName(), target(clicked(home, R.id.img_search)));
		assertEquals(CaActivityCapture.class.getName(), target(clicked(home, R.id.tv_sys)));
		// The all-services link is checked by its action k10, not by a component.
		assertEquals("k10", clicked(home, R.id.tv_quanbu).getAction());

		// A hot department cell opens the department search, and a bound carousel doctor opens
		// SpecialistDetailActivity. That activity is then started, so its own set-up runs too.
		hot.getAdapter().getView(0, null, hot).performClick();
		assertEquals(ZhuanjiaSearchActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));
		Intent doctor = doctorClicked(home, doctors);
		assertEquals(SpecialistDetailActivity.class.getName(), target(doctor));
		AppTestSupport.start(doctor);
	}

	@Test
	public void browsesLocalHospitalHomePage() {
		J05CityTest.placeDevice(31.75, 116.52, "六安市");
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		// The start-up location starts a further activity, which must reach MainActivity before
		// the local tab exists.
		AppTestSupport.newIntent(main, shadowOf(main.get()).getNextStartedActivity());
		HomePage home = (HomePage) AppTestSupport.openCurrentTab();
		ViewPager doctors = (ViewPager) home.findViewById(R.id.viewPager);
		// Waits for the carousel adapter, hospital id 2 for 六安市 and the news text all together, so
		// the checks below do not race any of these loads.
		AppTestSupport.waitUntil("star doctors and news", () -> doctors.getAdapter() != null && GlobalApplication.hospitalId == 2
				&& AppTestSupport.texts(home).stream().anyMatch(t -> t.contains("远程接诊了"))); // a request of its own

		assertTrue(AppTestSupport.texts(home).stream().anyMatch(t -> t.contains("远程接诊了")));
		Intent star = doctorClicked(home, doctors);
		assertEquals(ZhuanjiaDetailActivity1.class.getName(), target(star));
		assertEquals("k10", clicked(home, R.id.tv_quanbu).getAction());

		// logged out, the appointment button sends the user to log in and closes the page
		home.findViewById(R.id.tv_yygh).performClick();
		assertTrue(home.isFinishing());
		AppTestSupport.logIn(home, PHONE, PASSWORD);

		// Reset to 0 so the wait passes only once the reopened page has loaded hospital 2 again;
		// the same is done before onRefresh.
		HomePage.hospitalId = 0;
		HomePage page = (HomePage) AppTestSupport.openCurrentTab();
		AppTestSupport.waitUntil("hospital", () -> HomePage.hospitalId == 2);
		// a pull reloads the page
		HomePage.hospitalId = 0;
		page.onRefresh();
		// Runs the main-looper work due within three seconds, so anything the refresh posts with a
		// delay has run before the wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AppTestSupport.waitUntil("reloaded", () -> HomePage.hospitalId == 2);
		// the hospital's services get its id
		assertEquals(2, clicked(page, R.id.tv_yygh).getIntExtra("i1", -1));
		assertEquals(2, clicked(page, R.id.tv_cbgd).getIntExtra("i1", -1));
		assertEquals(2, clicked(page, R.id.rl_jzzn).getIntExtra("i1", -1));
		// The referral service takes the hospital id under hosId rather than i1.
		assertEquals(2, clicked(page, R.id.tv_hzfz).getIntExtra("hosId", -1));
		assertEquals(FastWzActivity.class.getName(), target(clicked(page, R.id.tv_kswz)));
		assertEquals(InviteOperationActivity.class.getName(), target(clicked(page, R.id.ll_yqss)));
		Intent banner = clicked(page, R.id.homepage_ivline);
		assertEquals(BannerActivity.class.getName(), target(banner));
		// The banner passes a page address as i1, which must end in HospitalInfo.html; the
		// BannerActivity is then started with it.
		assertTrue(banner.getStringExtra("i1").endsWith("HospitalInfo.html"));
		AppTestSupport.start(banner);

		// back twice closes the app, as the other tab roots do
		page.onBackPressed();
		page.onBackPressed();
		AppTestSupport.idle();
		assertTrue(main.get().isFinishing());
		// Nothing else is started on the way out.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void localHomePageWithoutBannerImages() {
		// Cleared so the wait sees the id this start loads, not one left by an earlier test.
		GlobalApplication.hospitalId = 0;
		// Empties hospital 2's Images on the server, so the page loads without banner images; the
		// all-services link must still work.
		server.store().seedRow("hospitals", 2).put("Images", new ArrayList<>());
		J05CityTest.placeDevice(31.75, 116.52, "六安市");
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		AppTestSupport.newIntent(main, shadowOf(main.get()).getNextStartedActivity());
		HomePage home = (HomePage) AppTestSupport.openCurrentTab();
		AppTestSupport.waitUntil("hospital", () -> GlobalApplication.hospitalId == 2);
		assertEquals("k10", clicked(home, R.id.tv_quanbu).getAction());
	}
}
