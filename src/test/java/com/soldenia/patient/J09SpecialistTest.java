/*
 * Covers three specialist pages against a StubServer that holds account 808.
 * SpecialistDetailActivity opens from the experts tab, ZhuanjiaDetailActivity1 from the local home
 * page's star doctors, and DoctorDetialActivity through a scanned code. Ratings are seeded
 * straight into the server store with rating. Follows are checked in the store's follows as
 * user-colon-specialist strings, so each follow or unfollow click is verified both on the server
 * and on the button text. Several tests reuse helpers from the J14, J16, J22 and J23 tests for the
 * star doctor, the consultation chat and the scan. A click made while logged out is followed by
 * AppTestSupport.logIn and the same click again.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.activity.TuwenOrderFirstActivity;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.MyRatings;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.QueryReportActivity;
import com.zennelor.RepeatWenZen;
import com.zxing.activity.CaActivityCapture;
import com.zxing.activity.DoctorDetialActivity;
import com.zxing.activity.YuYueGuaHaoActivity;
import com.zxing.activity.ZXDocActivity;
import com.zxing.activity.ZXDocActivityTwwzConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * J09: a specialist's page: SpecialistDetailActivity from the experts tab, ZhuanjiaDetailActivity1 from
 * the local hospital's home page, DoctorDetialActivity from a scanned doctor's page: details,
 * ratings, follow and unfollow (a logged-out user logs in first), share and the service buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class J09SpecialistTest {

	static final String PHONE = "13900139008";
	static final String PASSWORD = "secret08";
	static final int USER = 808;

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// Every test starts with this account on the server; only some of them log in with it.
		account(server);
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** An account the server already holds (registering is J02). */
	static void account(StubServer server) {
		AppTestSupport.addUser(server, USER, PHONE, PASSWORD, "王芳");
	}

	/** Starts the app and logs in from the Me tab, which asks a logged-out user to; back on MainActivity. */
	static MainActivity loggedIn() {
		return AppTestSupport.logInFromMeTab(PHONE, PASSWORD);
	}

	/** A rating another patient left earlier. */
	static void rating(StubServer server, int specialist, String content) {
		Map<String, Object> r = new HashMap<>();
		// A fresh store id on each call, so repeated ratings for one specialist stay separate
		// rows.
		r.put("Id", server.store().nextId());
		// UserId 1 rather than USER (808), so the rating belongs to someone other than the
		// logged-in account.
		r.put("UserId", 1);
		r.put("SpecialistId", specialist);
		r.put("Rate", 5);
		r.put("Content", content);
		r.put("Time", 1765000000L);
		r.put("ImpressionIds", "1");
		r.put("HiddenName", false);
		server.store().ratings.add(r);
	}

	static String text(Activity a, int id) {
		// Reads the current text of a TextView by id; used on both labels and buttons.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The experts tab's first specialist (王建国, id 1): his page, as a tap on his row opens it. */
	static SpecialistDetailActivity specialistPage(MainActivity main) {
		main.radioButton2.performClick();
		ZhuanjiaActivity experts = (ZhuanjiaActivity) AppTestSupport.openCurrentTab();
		ListView list = (ListView) experts.findViewById(R.id.zhuanjia_list);
		// Waits for more than one item before row 0 is clicked.
		AppTestSupport.waitUntil("experts", () -> list.getAdapter().getCount() > 1);
		list.getAdapter().getView(0, null, list).performClick();
		return AppTestSupport.startNext(experts);
	}

	@Test
	public void viewsFollowsAndSharesASpecialist() {
		// Seeds twelve ratings for specialist 1: eleven numbered ones, then 讲得很清楚. The first page
		// shows 10 of them, and page 2 brings the total to 12.
		for (int i = 0; i < 11; i++) {
			rating(server, 1, "第" + i + "条");
		}
		rating(server, 1, "讲得很清楚");
		SpecialistDetailActivity detail = specialistPage(AppTestSupport.startMain());
		ListView ratings = (ListView) detail.findViewById(R.id.lv_specialist_detail_evaluate);
		AppTestSupport.waitUntil("detail and ratings", () -> "王建国".equals(text(detail, R.id.tv_specialist_detail_name))
				&& ratings.getCount() > 0 && ratings.getItemAtPosition(0) != null); // not just the footer
		List<String> shown = AppTestSupport.texts(detail);
		// The hospital name and the last-seeded rating must both be among the texts on screen.
		assertTrue(shown.toString(), shown.contains("北京协和医院") && shown.contains("讲得很清楚"));
		// scrolled to its end, the list shows the second page of ratings below the first
		AbsListView.OnScrollListener scroll = shadowOf(ratings).getOnScrollListener();
		// Reports every item as visible and then an idle scroll, which loads the next page: 10 + 2
		// = 12 data rows, footers not counted.
		scroll.onScroll(ratings, 0, ratings.getCount(), ratings.getCount());
		scroll.onScrollStateChanged(ratings, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppTestSupport.waitUntil("page 2", () -> ratings.getAdapter().getCount() - ratings.getFooterViewsCount() == 12);
		// pulled down, it shows the first page again, and the next load brings the second page again
		detail.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Page 1 replaces the list rather than adding to it, so the count goes back to 10.
		AppTestSupport.waitUntil("page 1 again", () -> ratings.getAdapter().getCount() - ratings.getFooterViewsCount() == 10);
		// Reaching 12 again shows the refresh restarted paging from page 1.
		scroll.onScroll(ratings, 0, ratings.getCount(), ratings.getCount());
		scroll.onScrollStateChanged(ratings, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppTestSupport.waitUntil("page 2 again", () -> ratings.getAdapter().getCount() - ratings.getFooterViewsCount() == 12);
		// Before any follow the button shows R.string.gz; R.string.zx_qxguanzhu shows while the
		// doctor is followed.
		assertEquals(detail.getString(R.string.gz), text(detail, R.id.btn_specialist_detail_focus));

		// logged out, following asks to log in first
		detail.findViewById(R.id.btn_specialist_detail_focus).performClick();
		// The login screen learns which page sent the user through extra i6. peek, unlike
		// getNextStartedActivity, leaves the intent queued for the logIn call that follows.
		assertEquals("SpecialistDetailActivity", shadowOf(detail).peekNextStartedActivity().getStringExtra("i6"));
		AppTestSupport.logIn(detail, PHONE, PASSWORD);

		detail.findViewById(R.id.btn_specialist_detail_focus).performClick();
		// A follow is stored as user id, colon, specialist id: here 808:1.
		AppTestSupport.waitUntil("followed", () -> server.store().follows.contains(USER + ":1"));
		AppTestSupport.waitUntil("button", () -> detail.getString(R.string.zx_qxguanzhu).equals(text(detail, R.id.btn_specialist_detail_focus)));
		// The same button toggles: clicked while followed, it removes 808:1, and the text returns
		// to R.string.gz.
		detail.findViewById(R.id.btn_specialist_detail_focus).performClick();
		AppTestSupport.waitUntil("unfollowed", () -> !server.store().follows.contains(USER + ":1")
				&& detail.getString(R.string.gz).equals(text(detail, R.id.btn_specialist_detail_focus)));

		detail.findViewById(R.id.bar_right_btnGuanzhu).performClick();
		// Sharing goes through a system chooser, so only the action is checked.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

		// Ordering a phone consultation opens TuwenOrderFirstActivity with specialist 1 as i1 and
		// the TEL service key as i7.
		detail.findViewById(R.id.tv_specialist_detail_phone).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(TuwenOrderFirstActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(1, order.getIntExtra("i1", 0));
		assertEquals(ServiceEnum.TEL.getKey(), order.getIntExtra("i7", 0));
	}

	@Test
	public void viewsAStarDoctorOfTheLocalHospital() {
		// Set before startMain, so the current tab is the local HomePage cast below.
		GlobalApplication.isLocalZennelor = 1;
		AppTestSupport.startMain();
		HomePage home = (HomePage) AppTestSupport.openCurrentTab();
		J14EmergencyCallTest.openStarDoctor(home, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		// The star doctor's id is read from the intent before the activity starts. That way the
		// rating seeded next is already on the server when the page loads.
		int id = open.getIntExtra("i1", 0);
		rating(server, id, "回复很及时");
		ZhuanjiaDetailActivity1 detail = AppTestSupport.start(open);
		ListView ratings = (ListView) detail.findViewById(R.id.zhuanjia_xq_list);
		// The expected name comes from the seeded specialist row with that id, because which
		// doctor is first among the stars depends on server data.
		String name = String.valueOf(server.store().seedRow("specialists", id).get("SpecialistName"));
		AppTestSupport.waitUntil("detail", () -> name.equals(text(detail, R.id.tv_zjdetail_name)));
		AppTestSupport.waitUntil("ratings", () -> ratings.getAdapter().getCount() > 1);
		// The seeded rating is expected at position 1, after the list's first item.
		assertEquals("回复很及时", ((MyRatings) ratings.getAdapter().getItem(1)).getContent());
		assertEquals(detail.getString(R.string.gz), text(detail, R.id.zjdetail_guanzhu));

		// Logged out, the first click leads to login. The second click follows and the third
		// unfollows, each seen on the server as 808:id and on the button.
		detail.findViewById(R.id.zjdetail_guanzhu).performClick();
		AppTestSupport.logIn(detail, PHONE, PASSWORD);
		detail.findViewById(R.id.zjdetail_guanzhu).performClick();
		AppTestSupport.waitUntil("followed", () -> server.store().follows.contains(USER + ":" + id)
				&& detail.getString(R.string.zx_qxguanzhu).equals(text(detail, R.id.zjdetail_guanzhu)));
		detail.findViewById(R.id.zjdetail_guanzhu).performClick();
		AppTestSupport.waitUntil("unfollowed", () -> !server.store().follows.contains(USER + ":" + id)
				&& detail.getString(R.string.gz).equals(text(detail, R.id.zjdetail_guanzhu)));

		detail.findViewById(R.id.bar_right_btnGuanzhu).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
	}

	/** The page's ask button asks 赵敏 at her ask fee: her consultation waits for 20元, which its pay bar asks for. */
	@Test
	public void asksAStarDoctorAtHerFee() {
		J14EmergencyCallTest.localDoctor(server);
		// J14EmergencyCallTest's helpers seed the local doctor and open her page. The ask button
		// must create an order on the server.
		J14EmergencyCallTest.starDoctor().findViewById(R.id.zjdetail_btn_ans).performClick();
		AppTestSupport.waitUntil("asked", () -> !server.store().orders.isEmpty());
		MessageActivity chat = J16ChatTest.firstConsultationChat();
		((ViewGroup) chat.findViewById(R.id.msg_btmLayout)).getChildAt(0).performClick();
		// The first child of the chat's bottom bar opens PayActivity. Its amount must read 20.00
		// followed by the R.string.yuan unit.
		PayActivity pay = AppTestSupport.startNext(chat, PayActivity.class);
		AppTestSupport.waitUntil("fee", () -> ("20.00" + pay.getString(R.string.yuan)).equals(text(pay, R.id.tv_money)));
	}

	/** The ask button's request refused by the server (the session ended there): the page takes the refusal without crashing. */
	@Test
	public void askRefusedByTheServerIsTaken() {
		J14EmergencyCallTest.localDoctor(server);
		ZhuanjiaDetailActivity1 doctor = J14EmergencyCallTest.starDoctor();
		// Clearing every stored token ends the session on the server, so the ask request is
		// refused.
		server.store().tokens.clear();
		doctor.findViewById(R.id.zjdetail_btn_ans).performClick();
		// Passes once the latest dialog has been dismissed; no order may be stored.
		AppTestSupport.waitUntil("refused", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(server.store().orders.isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void doctorPageOfAScannedDoctor() throws Exception {
		// a scanned doctor's page (ZXDocActivity, J22) opens it with "全部服务"
		rating(server, 2, "很负责");
		GlobalApplication.isLocalZennelor = 1;
		// J23HospitalGuideTest's helper returns a logged-in home page, so following below needs no
		// login step. The follow is then recorded for user 523, not USER.
		HomePage home = J23HospitalGuideTest.homeLoggedIn(server, R.id.tv_sys);
		home.findViewById(R.id.tv_sys).performClick();
		CaActivityCapture capture = AppTestSupport.startNext(home);
		// The picture carries a specialist code for id 2, and the page that opens shows that
		// doctor.
		J22ScanCodeTest.pick(capture, J22ScanCodeTest.picture("http://qr.example/Specialist/Code?id=2"));
		ZXDocActivity scanned = J22ScanCodeTest.scanned(capture);
		scanned.findViewById(R.id.btn_ysxq_qbfw).performClick();
		DoctorDetialActivity detail = AppTestSupport.startNext(scanned);
		ListView ratings = (ListView) detail.findViewById(R.id.zhuanjia_xq_list);
		AppTestSupport.waitUntil("detail", () -> "李秀英".equals(text(detail, R.id.tv_zjdetail_name)));
		AppTestSupport.waitUntil("ratings", () -> ratings.getAdapter().getCount() > 1);
		assertEquals("很负责", ((MyRatings) ratings.getAdapter().getItem(1)).getContent());

		detail.findViewById(R.id.zjdetail_guanzhu).performClick();
		AppTestSupport.waitUntil("followed", () -> server.store().follows.contains("523:2")
				&& detail.getString(R.string.zx_qxguanzhu).equals(text(detail, R.id.zjdetail_guanzhu)));

		// Each service button passes 2: as i1 for appointments and quick consultation, and under
		// hosId for the RepeatWenZen page. The report query is checked by its target only.
		detail.findViewById(R.id.tv_yygh).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(YuYueGuaHaoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("i1", 0));
		detail.findViewById(R.id.tv_kswz).performClick();
		next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ZXDocActivityTwwzConfig.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("i1", 0));
		detail.findViewById(R.id.tv_bgcx).performClick();
		assertEquals(QueryReportActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.tv_zhbd).performClick();
		next = shadowOf(detail).getNextStartedActivity();
		assertEquals(RepeatWenZen.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("hosId", 0));
	}

	@Test
	public void refreshKeepsTheFollowButton() {
		// a pull reloads the ratings; their reply must not pass for an unfollow
		server.store().follows.add(USER + ":1");
		rating(server, 1, "第一条");
		SpecialistDetailActivity detail = specialistPage(loggedIn());
		AppTestSupport.waitUntil("followed", () -> detail.getString(R.string.zx_qxguanzhu).equals(text(detail, R.id.btn_specialist_detail_focus)));
		// A second rating makes the reload visible: the wait for two rows shows the ratings reply
		// has arrived before the button is checked.
		rating(server, 1, "第二条");
		detail.onRefresh();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		ListView ratings = (ListView) detail.findViewById(R.id.lv_specialist_detail_evaluate);
		AppTestSupport.waitUntil("two ratings", () -> ratings.getAdapter().getCount() >= 2);
		// After that reply the button must still read R.string.zx_qxguanzhu, and the server must
		// still hold the follow.
		assertEquals(detail.getString(R.string.zx_qxguanzhu), text(detail, R.id.btn_specialist_detail_focus));
		assertFalse(server.store().follows.isEmpty());
	}
}
