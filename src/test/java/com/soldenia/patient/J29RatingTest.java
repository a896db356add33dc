/*
 * Rates the doctor of a finished chat. The test logs in, seeds a status 0 Ask order, opens its
 * chat through J16's helper and taps the bottom bar to reach RatingActivity. It then checks that
 * an empty rating is refused, builds a rating from the first impression tag, four stars, a comment
 * and a name, and verifies both the stored record and its appearance on the specialist's page.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldenia.patient.activity.RatingActivity;
import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.message.MessageActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J29: a finished chat's rating button → RatingActivity (impression tags, stars, comment) →
 * api/Rating/AddRating; the rating then shows on the specialist's page.
 */
@RunWith(RobolectricTestRunner.class)
public class J29RatingTest {

	/**
	 * A stub server for each test, stopped in tearDown.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/** The first impression tag RatingView laid out (tags are TextViews inside its tag rows). */
	private static TextView firstTag(View root, String text) {
		// Depth-first search that matches a TextView by exact text. Requiring a click listener
		// skips plain labels with the same text, so only a tappable tag matches; the result is the
		// first match in child order, or null if there is none.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = firstTag(((ViewGroup) root).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void ratesTheDoctorOfAFinishedChat() {
		J30PatientsTest.logIn(server);
		Map<String, Object> chat = J26MyConsultationsTest.order(server, "Ask", 1, 0, 0);
		// the consultations list → the chat (J16), whose bottom bar is the rating button once it is finished
		MessageActivity talk = J16ChatTest.firstConsultationChat();
		((ViewGroup) talk.findViewById(R.id.msg_btmLayout)).getChildAt(0).performClick();
		RatingActivity rating = AppTestSupport.startNext(talk);
		// The tag text is taken from the server's first seeded impression, so the test follows
		// whatever the seed holds.
		String tag = String.valueOf(server.store().seedList("impressions").get(0).get("Content"));
		// The tags arrive from the server after the screen opens, so the search is repeated until
		// one is laid out.
		AppTestSupport.waitUntil("impression tags", () -> firstTag(rating.getWindow().getDecorView(), tag) != null);

		// Submitting before anything is filled in shows R.string.pjnrbnwk and stores nothing.
		rating.findViewById(R.id.btn_sure).performClick();
		assertEquals(rating.getString(R.string.pjnrbnwk), J30PatientsTest.toast());
		assertTrue(server.store().ratings.isEmpty());

		firstTag(rating.getWindow().getDecorView(), tag).performClick();
		// A tapped tag is added to ed_en followed by a comma; for a tag "X" the field reads "X,".
		assertEquals(tag + ",", ((EditText) rating.findViewById(R.id.ed_en)).getText().toString());
		((RatingBar) rating.findViewById(R.id.rm_ratingbar)).setRating(4);
		((EditText) rating.findViewById(R.id.pingjia_content)).setText("医生很耐心");
		((EditText) rating.findViewById(R.id.pingjia_name)).setText("李四");
		rating.findViewById(R.id.btn_sure).performClick();
		// The button is disabled as soon as it is clicked, before the store holds the rating.
		assertFalse(rating.findViewById(R.id.btn_sure).isEnabled());
		AppTestSupport.waitUntil("rating saved", () -> !server.store().ratings.isEmpty());
		Map<String, Object> saved = server.store().ratings.get(0);
		assertEquals(4L, ((Number) saved.get("Rate")).longValue());
		// ConversationId holds the Ask order's Id as a string.
		assertEquals(String.valueOf(chat.get("Id")), saved.get("ConversationId"));
		// The comma that ed_en adds after the tag is not carried into ImpressionIds.
		assertFalse(String.valueOf(saved.get("ImpressionIds")).endsWith(","));

		// specialistPage starts from the MainActivity that logIn saved in J30PatientsTest.main.
		SpecialistDetailActivity doctor = J09SpecialistTest.specialistPage(J30PatientsTest.main);
		ListView ratings = (ListView) doctor.findViewById(R.id.lv_specialist_detail_evaluate);
		AppTestSupport.waitUntil("rating on the page", () -> ratings.getAdapter() != null && ratings.getAdapter().getCount() > 0
				&& AppTestSupport.texts(doctor).toString().contains("医生很耐心"));
	}
}
