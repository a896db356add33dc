package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.soldenia.patient.activity.HospitalGuideActivity;
import com.soldenia.patient.domain.HospitalGuide;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.MyMapActivity;
import com.zxing.activity.GuideDetialActivity;
import com.zxing.activity.ZXDocActivityTwwz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J23: the local hospital's guide (就诊指南) from the home page: guide entries, the map, a guide page;
 * the "本院医生" entry that J21 goes on from.
 */
@RunWith(RobolectricTestRunner.class)
public class J23HospitalGuideTest {

	static final String PHONE = "13800000023";

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		GlobalApplication.isLocalZennelor = 1;
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/**
	 * Adds this job's account (user 523), starts the app on the local home page and logs in through the
	 * gated button given; the home page shown after login, its hospital known.
	 */
	static HomePage homeLoggedIn(StubServer server, int gatedButton) {
		AppTestSupport.addUser(server, 523, PHONE, "secret1", "王芳");
		return J20InviteSurgeryTest.homeLoggedIn(gatedButton, PHONE);
	}

	/** The guide of the home page's hospital, its entries loaded. */
	static HospitalGuideActivity openGuide(HomePage home) {
		home.findViewById(R.id.rl_jzzn).performClick();
		HospitalGuideActivity guide = AppTestSupport.startNext(home);
		GridView grid = (GridView) guide.findViewById(R.id.lv_hospitalguide);
		AppTestSupport.waitUntil("guide entries", () -> grid.getAdapter().getCount() > 0);
		return guide;
	}

	/** Clicks the guide entry of that name and hands back what it started. */
	static Intent clickEntry(HospitalGuideActivity guide, String name) {
		GridView grid = (GridView) guide.findViewById(R.id.lv_hospitalguide);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((HospitalGuide) grid.getAdapter().getItem(i)).getGuideName())) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				return shadowOf(guide).getNextStartedActivity();
			}
		}
		throw new AssertionError("no guide entry " + name + " in " + AppTestSupport.texts(guide));
	}

	@Test
	public void readsHospitalGuide() {
		HomePage home = homeLoggedIn(server, R.id.rl_jzzn);
		HospitalGuideActivity guide = openGuide(home);
		assertTrue(AppTestSupport.texts(guide).contains("本院医生"));

		guide.findViewById(R.id.bar_right_btn).performClick();
		MyMapActivity map = AppTestSupport.startNext(guide);
		assertTrue(AppTestSupport.texts(map).contains("六安市人民医院"));

		Intent page = clickEntry(guide, "门诊楼");
		GuideDetialActivity detail = AppTestSupport.start(page);
		assertEquals("门诊楼", detail.getIntent().getStringExtra("i9"));
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview_guide)).getLastLoadedUrl().endsWith("HospitalInfo.html"));
		detail.findViewById(R.id.bar_right_btn).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

		Intent doctors = clickEntry(guide, "本院医生");
		assertEquals(ZXDocActivityTwwz.class.getName(), doctors.getComponent().getClassName());
		assertEquals(2, doctors.getIntExtra("i1", 0));
		AppTestSupport.start(doctors);
	}
}
