/*
 * Tests the FeedBack form opened from the Me tab: openFeedback logs in and starts the form, and
 * submit fills the title and text and then presses send. The first test checks the missing-title
 * toast, a successful post that lands in the store's feedback list and clears the text, and an FAQ
 * row that opens ProblemAnswerActivity with its answer. The second checks that blank or short text
 * only gets a toast and nothing reaches the server.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zennelor.FeedBack;
import com.zennelor.MyActivityZenneLor;
import com.zennelor.ProblemAnswerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J35: Me → FeedBack posts user/feedback, an FAQ item opens its answer; then the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class J35FeedbackTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		J03LoginLogoutTest.addUser(server);
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	private static FeedBack openFeedback() {
		MyActivityZenneLor me = J03LoginLogoutTest.logIn();
		me.findViewById(R.id.zdzl_lay223).performClick();
		return AppTestSupport.startNext(me);
	}

	/**
	 * Both fields are set on every call, so each submission replaces whatever the previous one
	 * left.
	 */
	private static void submit(FeedBack form, String title, String text) {
		((EditText) form.findViewById(R.id.et_bqmc)).setText(title);
		((EditText) form.findViewById(R.id.et_ms)).setText(text);
		form.findViewById(R.id.btn_tj).performClick();
	}

	@Test
	public void sendsFeedbackAndReadsAnAnswer() {
		FeedBack form = openFeedback();
		submit(form, "", "预约后没有收到短信提醒。"); // no title yet
		assertEquals(form.getString(R.string.tjbq_title), ShadowToast.getTextOfLatestToast());
		submit(form, "短信", "预约后没有收到短信提醒。");
		// Success is reported only after the server replies, so the toast is polled for.
		J02RegisterTest.waitToast(form.getString(R.string.tjcg));
		assertEquals("预约后没有收到短信提醒。", server.store().feedback.get(0).get("content"));
		// After a successful send, the description field is emptied.
		assertEquals("", ((EditText) form.findViewById(R.id.et_ms)).getText().toString());

		form.findViewById(R.id.common_problem2).performClick();
		ProblemAnswerActivity answer = AppTestSupport.startNext(form);
		assertEquals(form.getString(R.string.problem_answer2),
				((TextView) answer.findViewById(R.id.tv_problem_answer)).getText().toString());
	}

	@Test
	public void emptyOrShortTextIsNotSent() {
		FeedBack form = openFeedback();
		// Blank text is refused with tjbq_desc even though a title is present.
		submit(form, "短信", "  ");
		assertEquals(form.getString(R.string.tjbq_desc), ShadowToast.getTextOfLatestToast());
		// Text that isn't blank but is short is refused with its own tjbq_bsysgz toast.
		submit(form, "短信", "没收到短信");
		assertEquals(form.getString(R.string.tjbq_bsysgz), ShadowToast.getTextOfLatestToast());
		// Runs the looper so that any request the clicks had started would have landed before the
		// store is checked.
		AppTestSupport.idle();
		assertTrue(server.store().feedback.isEmpty());
	}
}
