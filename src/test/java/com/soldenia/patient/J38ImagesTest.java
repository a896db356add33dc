/*
 * Drives three picture flows in Robolectric against a stub server. Tapping a case picture opens a
 * pager at that index. The text-order form picks album pictures into Bimp.drr and the preview
 * deletes them. The chat's camera helper passes back the file the camera wrote, and the server
 * then stores an image message. A fresh stub server runs for each test, and each activity's result
 * is handed back to the activity that started it with receiveResult.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.soldenia.patient.activity.OpenCameraActivity;
import com.soldenia.patient.activity.SpecialistDetailActivity;
import com.soldenia.patient.activity.TuwenOrderFirstActivity;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.OnePicActivity;
import com.soldenia.patient.uppic.PhotoActivity;
import com.zennelor.OrderDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * J38: a case's pictures open in ImagePagerActivity at the one tapped; the text order form picks
 * pictures from the album (OnePicActivity), previews and deletes them (PhotoActivity); the camera
 * helper hands back the picture the camera wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class J38ImagesTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.stopServer(server);
	}

	/**
	 * Writes a blank 40x30 PNG into the app's cache directory and returns its absolute path, so
	 * the album list holds real readable files. The stream is closed before the path is returned.
	 */
	private static String picture(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getAbsolutePath();
	}

	@Test
	public void casePicturesOpenAtTheOneTapped() {
		// The case given three pictures below is the one whose Id equals this order's CaseId.
		Map<String, Object> tel = J26MyConsultationsTest.order(server, "Tel", 2, 1, 50);
		List<Map<String, Object>> images = new ArrayList<>();
		for (String n : new String[] {"seed-a.png", "seed-b.png", "seed-c.png"}) {
			images.add(new java.util.HashMap<>(Map.of("Url", "http://api.example:9000/AppApI3/files/" + n)));
		}
		// Only the matching case gets the list, so the case grid should hold exactly three items.
		for (Map<String, Object> k : server.store().cases) {
			if (k.get("Id").equals(tel.get("CaseId"))) {
				k.put("CaseImages", images);
			}
		}
		WenzhenActivity screen = J26MyConsultationsTest.openConsultations(server);
		AppTestSupport.waitUntil("order", () -> AppTestSupport.texts(screen).toString().contains("李秀英"));
		J26MyConsultationsTest.row(screen, 0);
		OrderDetailActivity detail = AppTestSupport.startNext(screen);
		AppTestSupport.waitUntil("detail", () -> ((TextView) detail.findViewById(R.id.tv_hzxm)).getText().toString().endsWith("李四"));
		detail.findViewById(R.id.rl_ckbl).performClick();
		BldetailGeneralActivity caseScreen = AppTestSupport.startNext(detail);
		GridView grid = (GridView) caseScreen.findViewById(R.id.keshi_grid);
		AppTestSupport.waitUntil("case pictures", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		// The view of item 1 (the second picture) is built from the adapter, and its picture is
		// tapped. The pager must then open at index 1 of 3.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_hz).performClick();
		ImagePagerActivity pager = AppTestSupport.startNext(caseScreen);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(1, pages.getCurrentItem());
		assertEquals(3, pages.getAdapter().getCount());
		TextView number = (TextView) pager.findViewById(R.id.buttom_num);
		// The footer text is captured on page 1 and must differ after moving to page 2. Its exact
		// wording is not checked.
		String second = number.getText().toString();
		pages.setCurrentItem(2);
		AppTestSupport.idle();
		assertTrue(second + " → " + number.getText(), !second.equals(number.getText().toString()));
	}

	@Test
	public void orderFormPicksPreviewsAndDeletesAlbumPictures() throws Exception {
		// PHOTOS is a shared static list behind the test MediaStore provider registered below. It
		// is cleared first so the album shows exactly the two files written here.
		List<String> photos = J31ProfileSettingsTest.MediaStoreProvider.PHOTOS;
		photos.clear();
		photos.add(picture("album1.png"));
		photos.add(picture("album2.png"));
		Robolectric.setupContentProvider(J31ProfileSettingsTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
		J30PatientsTest.logIn(server);
		SpecialistDetailActivity doctor = J09SpecialistTest.specialistPage(J30PatientsTest.main);
		doctor.findViewById(R.id.tv_specialist_detail_tuwen).performClick();
		TuwenOrderFirstActivity form = AppTestSupport.startNext(doctor);
		GridView grid = (GridView) form.findViewById(R.id.gv_tuwen_images);
		// Cell i is the extra cell after the i pictures already picked, because the grid holds one
		// more cell than Bimp.drr. Each round opens the album from the popup and picks album
		// picture i, so drr ends in PHOTOS order.
		for (int i = 0; i < 2; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_grida_image).performClick();
			AppTestSupport.idle();
			android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
			OnePicActivity album = AppTestSupport.startNext(form);
			GridView pics = (GridView) album.findViewById(R.id.one_pic_grid);
			AppTestSupport.waitUntil("album", () -> pics.getAdapter().getCount() == 2);
			// Picking a picture must finish the album at once.
			pics.performItemClick(null, i, i);
			assertTrue(album.isFinishing());
			// The album's result is passed back to the form by hand.
			shadowOf(form).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		}
		assertEquals(2, Bimp.drr.size());
		assertEquals(photos, Bimp.drr);
		// The count is two pictures plus the extra cell. With none left at the end, only that one
		// cell remains.
		assertEquals(3, grid.getAdapter().getCount());

		// Tapping a filled cell opens the preview instead of the popup.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_image).performClick();
		PhotoActivity preview = AppTestSupport.startNext(form);
		// The title is position/total. Deleting the first picture gives "1/1" and leaves only the
		// second path in drr.
		assertEquals("1/2", ((TextView) preview.findViewById(R.id.bar_title)).getText().toString());
		preview.findViewById(R.id.bar_right_btn).performClick();
		assertEquals("1/1", ((TextView) preview.findViewById(R.id.bar_title)).getText().toString());
		assertEquals(photos.subList(1, 2), Bimp.drr);
		// Deleting the last picture finishes the preview. The form then drops to the single extra
		// cell with drr empty.
		preview.findViewById(R.id.bar_right_btn).performClick();
		assertTrue(preview.isFinishing());
		shadowOf(form).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), null);
		assertEquals(0, Bimp.drr.size());
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void cameraHandsItsPictureBackToTheChat() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Map<String, Object> text = J26MyConsultationsTest.order(server, "Tuwen", 1, 1, 30);
		// The order is marked paid before the chat opens, and the test then waits for the send bar
		// to show.
		server.store().markPaid(((Number) text.get("OrderId")).intValue());
		WenzhenActivity screen = J26MyConsultationsTest.openConsultations(server);
		AppTestSupport.waitUntil("order", () -> AppTestSupport.texts(screen).toString().contains("王建国"));
		J26MyConsultationsTest.row(screen, 0);
		com.soldenia.patient.activity.TuwenDetailActivity chat = AppTestSupport.startNext(screen);
		AppTestSupport.waitUntil("send bar", () -> chat.findViewById(R.id.ll_tuwen_detail_send).getVisibility() == android.view.View.VISIBLE);
		chat.findViewById(R.id.image_tuwen_msg_camera).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.selectpic_take).performClick();
		// The chat starts the camera helper for a result. The helper is started here, and it
		// starts ACTION_IMAGE_CAPTURE in turn.
		Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
		Activity camera = AppTestSupport.start(open);
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// the camera app writes the picture where it was asked to, then answers OK
		File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The directory of the EXTRA_OUTPUT path is created first, since the FileOutputStream
		// needs its parent to exist.
		shot.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// On RESULT_OK the helper must finish and return, as its PATH extra, the same path it
		// asked the camera to write.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		assertEquals(shot.getPath(), shadowOf(camera).getResultIntent().getStringExtra(OpenCameraActivity.PATH));
		// Once the chat gets the helper's result, the first stored message must be a JPEG picture.
		shadowOf(chat).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		AppTestSupport.waitUntil("picture sent", () -> !server.store().messages.isEmpty());
		assertEquals("image/jpg", server.store().messages.get(0).get("MimeType"));
	}
}
