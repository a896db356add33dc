/*
 * Tests the Me tab's about, contact, share and update rows against a StubServer with one added
 * user. pageOf clicks a row and returns the RegActivity1 it starts; url reads what that page's
 * WebView last loaded; updateDialog waits for the newer-version mark, taps the update row and
 * returns the latest dialog. The first test raises the seeded version to 2 and follows the service
 * number and a tel: link to ACTION_CALL intents, the share row to a chooser, and the accepted
 * update to one DownloadManager request. The second sets a required version and checks when cancel
 * may close the dialog.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennelor.MyActivityZenneLor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J36: Me → about and contact us in RegActivity1's WebView (the service number dialled from its
 * row, a tel: link's from the page), share to the chooser, and the update a newer server version
 * offers, downloaded when accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class J36AboutShareUpdateTest {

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

	/**
	 * About and contact both open RegActivity1; only the fragment of the loaded URL tells them
	 * apart.
	 */
	private static RegActivity1 pageOf(MyActivityZenneLor me, int item) {
		me.findViewById(item).performClick();
		return AppTestSupport.startNext(me);
	}

	private static String url(RegActivity1 page) {
		return shadowOf((WebView) page.findViewById(R.id.id_ar_webview)).getLastLoadedUrl();
	}

	@Test
	public void showsAboutContactSharesAndUpdates() {
		// The app is at versionCode 1, so 2 makes the server's version newer.
		server.store().seedRow("versions", 1).put("versionCode", 2);
		MyActivityZenneLor me = J03LoginLogoutTest.logIn();
		assertTrue(url(pageOf(me, R.id.xgmm_lay224)).endsWith("#home_statichtm/aboutus"));
		RegActivity1 contact = pageOf(me, R.id.lxkx_lay);
		assertTrue(url(contact).endsWith("#home_statichtm/contactus"));
		// the contact row shows the service number the server sends; a tap dials it
		String phone = String.valueOf(server.store().seed.get("servicePhone"));
		TextView number = (TextView) contact.findViewById(R.id.num);
		// The number comes from the server asynchronously, so it is polled for.
		AppTestSupport.waitUntil("service number", () -> phone.contentEquals(number.getText()));
		contact.findViewById(R.id.lltelephone).performClick();
		// The call goes through a confirm dialog, and only its OK button starts ACTION_CALL.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Dashes are removed for the tel: URI; for example, "0564-1234567" would dial
		// tel:05641234567.
		assertEquals("tel:" + phone.replace("-", ""), call.getDataString());
		// a tel: link in the page opens the same dialog for the link's number
		WebView web = (WebView) contact.findViewById(R.id.id_ar_webview);
		// The WebView client is called directly, as if the page had followed the link.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:05641234567");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals("tel:05641234567", shadowOf(contact).getNextStartedActivity().getDataString());

		me.findViewById(R.id.xgmm_lay224_shared).performClick();
		Intent chooser = shadowOf(me).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent itself is wrapped in the chooser's EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/AppApI3/DownloadPatient.html"));

		updateDialog(me).findViewById(R.id.btn_ok).performClick();
		DownloadManager downloads = (DownloadManager) me.getSystemService(Context.DOWNLOAD_SERVICE);
		// Accepting must enqueue exactly one download, and its URI must be the version row's
		// versionAddress.
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals(server.store().seedRow("versions", 1).get("versionAddress"),
				shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
	}

	/** The Me tab marks a newer version; a tap on its row opens the update dialog. */
	static android.app.Dialog updateDialog(MyActivityZenneLor me) {
		View mark = me.findViewById(R.id.img_new_dip);
		// Both conditions must hold: the new mark is shown and the version name is hidden.
		AppTestSupport.waitUntil("newer version", () -> mark.getVisibility() == View.VISIBLE
				&& me.findViewById(R.id.versionname).getVisibility() == View.GONE);
		me.findViewById(R.id.zdgx_lay).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void requiredVersionKeepsUpdateDialogOpen() {
		java.util.Map<String, Object> version = server.store().seedRow("versions", 1);
		version.put("versionCode", 3);
		// The app's version 1 is below the required 2, so cancel is refused with a toast and the
		// dialog stays open.
		version.put("versionCodeRequire", 2);
		android.app.Dialog dialog = updateDialog(J03LoginLogoutTest.logIn());
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertTrue(dialog.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("请更新版本"));

		version.put("versionCodeRequire", 1);
		// A required version of 1 is already met; a freshly opened Me tab reruns the check against
		// the changed row, so cancel now closes the dialog.
		android.app.Dialog later = updateDialog((MyActivityZenneLor) AppTestSupport.openCurrentTab());
		later.findViewById(R.id.btn_cancel).performClick();
		assertFalse(later.isShowing());
	}
}
