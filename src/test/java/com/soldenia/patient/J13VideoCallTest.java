package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import com.belromex.video.UserInfo;
import com.belromex.video.VideoActivity;
import com.belromex.video.VideoLoadingActivity;
import com.belromex.video.VoIPCallHelper;
import com.yuntongxun.ecsdk.ECDevice;
import com.zennelor.OrderDetailActivity;
import com.zennelor.OrderList;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J13: the video call. A doctor's call reaches the patient once logged in. The patient's own call
 * for a video consultation starts at BaseActivity.checkVideoBase, which has no caller in the code,
 * so the test calls it on the order's detail screen: the loading screen fetches the call's
 * accounts and asks how long the call may last; the call screen calls the doctor (nobody answers
 * there) and hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class J13VideoCallTest {

	private StubServer server;
	private Map<String, Object> order;
	private OrderDetailActivity detail;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		J30PatientsTest.logIn(server);
		order = J26MyConsultationsTest.order(server, "Video", 1, 1, 400);
		order.put("PayTime", 2L); // two minutes bought (VideoSetTimeActivity's PayTime), which paying keeps
		OrderList list = J20InviteSurgeryTest.openOrderList(6);
		ListView rows = (ListView) list.findViewById(R.id.hide_list1);
		AppTestSupport.waitUntil("video orders", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		rows.getAdapter().getView(0, null, rows).performClick();
		detail = AppTestSupport.startNext(list);
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/** The loading screen for this order, through the call's entry. */
	private VideoLoadingActivity load() {
		detail.checkVideoBase(String.valueOf(order.get("Id")));
		return AppTestSupport.startNext(detail);
	}

	/** The call screen the loading screen opens once the server allows the call. */
	private Intent callScreen() {
		VideoLoadingActivity loading = load();
		AppTestSupport.waitForStart(loading, VideoActivity.class);
		assertTrue(loading.isFinishing());
		return shadowOf(loading).getNextStartedActivity();
	}

	@Test
	public void callsTheDoctorOnlyOncePaidAndHangsUp() {
		VideoLoadingActivity unpaid = load();
		AppTestSupport.waitUntil("refused", unpaid::isFinishing);
		assertEquals("请先支付", ShadowToast.getTextOfLatestToast());

		server.store().markPaid(((Number) order.get("OrderId")).intValue());
		Intent call = callScreen();
		assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
		assertEquals(120, call.getIntExtra("i10", 0));
		assertEquals("doc1", call.getStringExtra("i2"));
		VideoActivity video = AppTestSupport.start(call);
		TextView state = (TextView) video.findViewById(R.id.video_state);
		AppTestSupport.waitUntil("ringing", () -> "等待医生接听".contentEquals(state.getText()));
		video.findViewById(R.id.video_hangup).performClick();
		AppTestSupport.waitUntil("hung up", video::isFinishing);
		assertEquals("通话结束", state.getText().toString());
	}

	/**
	 * Login also logged in to Yuntongxun with the patient's own account: a doctor's call opens the
	 * call screen, which shows the caller, answers, mutes and hangs up; a call hung up while it
	 * rings is rejected.
	 */
	@Test
	public void answersTheDoctorsCallAfterLogin() {
		assertEquals("pat501", UserInfo.loadUserId(RuntimeEnvironment.getApplication()));
		String[] callId = new String[1];
		AppTestSupport.waitUntil("Yuntongxun login", () -> ECDevice.getECVoIPCallManager() != null
				&& (callId[0] = ECDevice.getECVoIPCallManager().ringFrom("doc1")) != null);
		Intent incoming = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), incoming.getComponent().getClassName());
		VideoActivity video = AppTestSupport.start(incoming);
		TextView state = (TextView) video.findViewById(R.id.video_state);
		assertEquals("doc1 来电", state.getText().toString());
		video.findViewById(R.id.video_answer).performClick();
		AppTestSupport.waitUntil("answered", () -> "视频通话中".contentEquals(state.getText()));
		assertEquals(View.GONE, video.findViewById(R.id.video_answer).getVisibility());
		Button mute = (Button) video.findViewById(R.id.video_mute);
		mute.performClick();
		assertTrue(VoIPCallHelper.getMute());
		assertEquals(video.getString(R.string.video_unmute), mute.getText().toString());
		video.findViewById(R.id.video_hangup).performClick();
		AppTestSupport.waitUntil("hung up", video::isFinishing);
		assertEquals("通话结束", state.getText().toString());

		ECDevice.getECVoIPCallManager().ringFrom("doc1");
		VideoActivity again = AppTestSupport.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		again.findViewById(R.id.video_hangup).performClick(); // while it rings
		AppTestSupport.waitUntil("rejected", again::isFinishing);
		assertTrue(!VoIPCallHelper.isHoldingCall());
	}

	@Test
	public void reportsEachMinuteAndHangsUpAtTheLimit() {
		server.store().markPaid(((Number) order.get("OrderId")).intValue());
		VideoActivity video = AppTestSupport.start(callScreen());
		Chronometer clock = (Chronometer) video.findViewById(R.id.video_chronometer);
		for (int second = 1; second <= 60; second++) {
			clock.getOnChronometerTickListener().onChronometerTick(clock);
		}
		assertEquals(video.getString(R.string.one_minutes), ShadowToast.getTextOfLatestToast());
		AppTestSupport.waitUntil("first minute", () -> Long.valueOf(1).equals(order.get("VideoMinutes")));
		for (int second = 61; second <= 120; second++) {
			clock.getOnChronometerTickListener().onChronometerTick(clock);
		}
		AppTestSupport.waitUntil("second minute", () -> Long.valueOf(2).equals(order.get("VideoMinutes")));
		assertTrue(!video.isFinishing());
		clock.getOnChronometerTickListener().onChronometerTick(clock);
		assertEquals(video.getString(R.string.auto_break), ShadowToast.getTextOfLatestToast());
		AppTestSupport.waitUntil("hung up", video::isFinishing);

		// the minutes are used up; the SDK is still logged in, so the next call starts at once
		assertEquals(0, callScreen().getIntExtra("i10", -1));
	}
}
