/*
 * Scans QR codes on the home page's "扫一扫" screen (CaActivityCapture) by choosing a picture from
 * the album instead of using the camera. picture draws the code with zxing's QRCodeWriter into a
 * temporary PNG. pick answers the album request with that file, and scanned waits until the
 * capture screen finishes and returns the screen it started. The class runs in native graphics
 * mode, so the app decodes the actual pixels. The tests cover a blank picture, a hospital code, a
 * doctor code and a code whose id the server rejects, checking the GlobalApplication scan fields
 * and the server store.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soldenia.patient.domain.EnumData;
import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.CodeFzDetailActivity;
import com.zennelor.HomePage;
import com.zxing.activity.CaActivityCapture;
import com.zxing.activity.ZXDocActivity;
import com.zxing.activity.ZXHosActivity;
import com.zxing.activity.ZXHosActivityZwzzys;
import com.zxing.newui.ZXDocActivityTwwz2;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J22: scan a QR code from the home page's "扫一扫": a picture without a code, a hospital's code
 * (its attending doctor picked by search, then followed) and a doctor's code (asking him goes to the
 * triage form). The pictures are made with zxing's encoder and decoded by the app for real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J22ScanCodeTest {

	/**
	 * A fresh server for each test, and the second test counts its scans.
	 */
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

	/** A PNG of the text as a QR code, or a blank picture when text is null. */
	static File picture(String text) throws Exception {
		// RGB image at 240×240, the same size the matrix is encoded at, so the loop below maps
		// pixel for pixel.
		BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		// With null text, an empty 240×240 BitMatrix has no bits set, which gives an all-white
		// image.
		BitMatrix m = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				// Set bits become black modules and clear bits become white background.
				image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		File f = File.createTempFile("code", ".png");
		// The file is removed when the JVM exits, and the app reads it through a file URI before
		// then.
		f.deleteOnExit();
		ImageIO.write(image, "png", f);
		return f;
	}

	/** Picks the picture from the album on the scan screen, as the user does. */
	static void pick(CaActivityCapture capture, File picture) {
		capture.findViewById(R.id.btn_capture_photo).performClick();
		// The photo button must start an album pick for a result, and the assertion below checks
		// it is ACTION_PICK.
		Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// RESULT_OK with the file's URI as data is the answer the album would give.
		shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** The screen the scan opened, once the server has answered. */
	static <T extends Activity> T scanned(CaActivityCapture capture) {
		// The capture screen finishes only after the server has answered the scan, so the wait
		// must come before startNext.
		AppTestSupport.waitUntil("scan result", capture::isFinishing);
		return AppTestSupport.startNext(capture);
	}

	@Test
	public void scansHospitalAndDoctorCodes() throws Exception {
		HomePage home = J23HospitalGuideTest.homeLoggedIn(server, R.id.tv_sys);
		home.findViewById(R.id.tv_sys).performClick();
		CaActivityCapture capture = AppTestSupport.startNext(home);
		pick(capture, picture(null));
		// A blank picture leaves the scanner open with the ca_capture_failed toast, so the same
		// screen is reused below.
		AppTestSupport.waitUntil("no code", () -> capture.getString(R.string.ca_capture_failed).equals(ShadowToast.getTextOfLatestToast()));

		pick(capture, picture("http://qr.example/Hospital/Code?id=2"));
		ZXHosActivity hospital = scanned(capture);
		assertEquals(EnumData.ScanType.ScanHospital, GlobalApplication.ScanType);
		// The id parameter of the code's URL, 2, ends up in ScanValue.
		assertEquals(2, GlobalApplication.ScanValue);
		assertTrue(AppTestSupport.texts(hospital).toString().contains("六安市人民医院"));
		hospital.findViewById(R.id.btn_zxtxwc).performClick();
		assertEquals("请选择主治医生", ShadowToast.getTextOfLatestToast());
		((EditText) hospital.findViewById(R.id.search_text)).setText("张伟"); // typed, not picked
		// Cleared so the assertion below sees the toast from this click rather than the previous
		// one.
		ShadowToast.reset();
		hospital.findViewById(R.id.btn_zxtxwc).performClick();
		assertEquals("请选择主治医生", ShadowToast.getTextOfLatestToast());
		// btn_zxzwzzys continues without an attending doctor.
		hospital.findViewById(R.id.btn_zxzwzzys).performClick();
		ZXHosActivityZwzzys noDoctor = AppTestSupport.startNext(hospital);
		assertTrue(AppTestSupport.texts(noDoctor).toString().contains("六安市人民医院"));

		// the attending doctor is searched among the scanned hospital's doctors
		hospital.findViewById(R.id.img_search).performClick();
		// The search icon starts ZXDocActivityTwwz2 for a result, and that result must be passed
		// back by hand.
		Intent search = shadowOf(hospital).getNextStartedActivityForResult().intent;
		ZXDocActivityTwwz2 finder = AppTestSupport.start(search);
		((EditText) finder.findViewById(R.id.search_text3)).setText("六安");
		finder.findViewById(R.id.img_search3).performClick();
		ListView rows = (ListView) finder.findViewById(R.id.zhuanjia_keshi_list);
		AppTestSupport.waitUntil("doctors", () -> rows.getCount() > 0 && rows.getItemAtPosition(0) != null); // not just the footer
		assertEquals(2, rows.getAdapter().getCount());
		// Row 1 is 张伟, and clicking it finishes the finder with him as the result.
		rows.getAdapter().getView(1, null, rows).performClick();
		assertTrue(finder.isFinishing());
		shadowOf(hospital).receiveResult(search, shadowOf(finder).getResultCode(), shadowOf(finder).getResultIntent());
		assertEquals("张伟", ((EditText) hospital.findViewById(R.id.search_text)).getText().toString());
		hospital.findViewById(R.id.btn_zxtxwc).performClick();
		// With a doctor chosen, btn_zxtxwc finishes the hospital screen and opens ZXDocActivity.
		AppTestSupport.waitUntil("doctor page", hospital::isFinishing);
		ZXDocActivity attending = AppTestSupport.startNext(hospital);
		assertEquals("张伟", ((TextView) attending.findViewById(R.id.tv_zxname)).getText().toString());
		attending.findViewById(R.id.btn_zx_guanzhuta).performClick();
		// 523 is the user id that J23HospitalGuideTest.homeLoggedIn registers.
		AppTestSupport.waitUntil("followed", () -> server.store().follows.contains("523:3"));

		// a doctor's code opens his page; asking him goes to the triage form
		home.findViewById(R.id.tv_sys).performClick();
		CaActivityCapture again = AppTestSupport.startNext(home);
		pick(again, picture("http://qr.example/Specialist/Code?id=2"));
		ZXDocActivity doctor = scanned(again);
		assertEquals(EnumData.ScanType.ScanDoctor, GlobalApplication.ScanType);
		assertEquals(2, GlobalApplication.ScanValue);
		assertEquals("李秀英", ((TextView) doctor.findViewById(R.id.tv_zxname)).getText().toString());
		doctor.findViewById(R.id.btn_zx_xgyswz).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		// Cancelling the dialog opens the triage form CodeFzDetailActivity.
		ask.findViewById(R.id.btn_cancel).performClick();
		CodeFzDetailActivity triage = AppTestSupport.startNext(doctor);
		// The triage form gets the scanned doctor, id 2, as a ZhuanjiaDetailItem in the extra
		// "i1".
		assertEquals(2, ((com.soldenia.patient.domain.ZhuanjiaDetailItem) triage.getIntent().getSerializableExtra("i1")).getId());
	}

	@Test
	public void codeTheServerDoesNotKnowStaysOnTheScanner() throws Exception {
		HomePage home = J23HospitalGuideTest.homeLoggedIn(server, R.id.tv_sys);
		home.findViewById(R.id.tv_sys).performClick();
		CaActivityCapture capture = AppTestSupport.startNext(home);
		pick(capture, picture("http://qr.example/Specialist/Code?id=99"));
		// id 99 is unknown to the server, which raises this toast instead of opening a page.
		AppTestSupport.waitUntil("refused", () -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(capture.isFinishing());
		// The code still reached the server exactly once, while the scanner stays open.
		assertEquals(1, server.store().scans.size());
	}
}
