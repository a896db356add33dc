/*
 * Robolectric tests drive the logged-in Me tab against a StubServer that is started for each test
 * and stopped after it, and they check results both on screen and in the server's store through
 * user(). The camera avatar flow feeds one camera intent's result back twice: first with the photo
 * file deleted, then with a JPEG written to it. The album flow goes through the album grid, the
 * photo grid and the image viewer, and the test hands each screen's result back to its parent in
 * reverse order. MediaStoreProvider is registered under "media" before those screens start and
 * serves rows from its static PHOTOS list, while FailingMediaStore answers every query with null.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.soldenia.patient.ui.common.ShowAllPictureActivity;
import com.soldenia.patient.ui.common.ShowDetailPicturesActivity;
import com.soldenia.patient.ui.common.ShowImageActivity;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ShareUtil;
import com.zennelor.MyActivityZenneLor;
import com.zennelor.MySetting;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J31: the Me tab shows the user, a photo from the camera becomes the avatar (user/ModifyPicture),
 * MySetting keeps its switches and edits the data; then the version check with no newer version
 * (J36 has the newer one).
 */
@RunWith(RobolectricTestRunner.class)
public class J31ProfileSettingsTest {

	/**
	 * Created in setUp and shut down in tearDown, so each test has its own store holding only what
	 * it seeds.
	 */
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
	 * Looks the record up in the stub store by J03LoginLogoutTest.UID on every call, so assertions
	 * see the server side after the app's requests.
	 */
	private Map<String, Object> user() {
		return server.store().users.get(J03LoginLogoutTest.UID);
	}

	@Test
	public void changesAvatarSettingsAndData() throws Exception {
		MyActivityZenneLor me = J03LoginLogoutTest.logIn();
		TextView nick = (TextView) me.findViewById(R.id.tv_nick);
		// The nickname is filled in by an asynchronous user-detail request, so the test polls for
		// it before clicking anything.
		AppTestSupport.waitUntil("user detail", () -> "赵六".equals(nick.getText().toString()));

		// avatar: take a photo (the phone has its storage mounted); the camera writes it where asked
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		me.findViewById(R.id.code_img).performClick();
		// The take-photo button lives in a popup window, so it is found through the shadow
		// application's latest popup rather than the activity's views.
		shadowOf(me.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(me).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// This is the output URI the app handed the camera; the test controls whether a photo
		// exists at its path.
		String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		new File(photo).delete(); // the camera left no photo: nothing goes up
		// The result carries null data, so the app can only find the photo at the path it passed
		// in EXTRA_OUTPUT.
		shadowOf(me).receiveResult(camera, Activity.RESULT_OK, null);
		AppTestSupport.waitUntil("refused", () -> "上传失败，没有收到图片".equals(ShadowToast.getTextOfLatestToast()));
		// The refused upload must leave the server's headImageUrl empty.
		assertEquals("", user().get("headImageUrl"));
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The same camera intent is replayed; now the file holds real JPEG content, so the upload
		// goes through.
		shadowOf(me).receiveResult(camera, Activity.RESULT_OK, null);
		AppTestSupport.waitUntil("avatar saved", () -> ("file://" + photo).equals(CacheUtil.getUser().getHeadImageUrl()));
		String url = String.valueOf(user().get("headImageUrl"));
		// The stored URL's last path segment must be a key of store().files; for example
		// ".../x/abc.jpg" gives "abc.jpg".
		assertTrue(server.store().files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

		// settings: the sound switch is kept
		me.findViewById(R.id.my_setting).performClick();
		// The intent is kept so MySetting can be started from it twice and so it can later key the
		// result handed to the Me tab.
		Intent toSetting = shadowOf(me).getNextStartedActivity();
		MySetting setting = AppTestSupport.start(toSetting);
		CheckBox sound = (CheckBox) setting.findViewById(R.id.setting_sy_ck);
		assertTrue(sound.isChecked());
		sound.performClick();
		// The default of true makes this assertion fail unless the click actually stored false
		// under "a5".
		assertFalse(ShareUtil.getBoolean("a5", true));
		// A second MySetting built from the same intent reads the stored value, which shows the
		// switch survives a new screen instance.
		assertFalse(((CheckBox) AppTestSupport.start(toSetting).findViewById(R.id.setting_sy_ck)).isChecked());

		// data: an empty name is refused, then the new name goes to the server and the Me tab
		setting.findViewById(R.id.zdzl_lay).performClick();
		Intent toEdit = shadowOf(setting).getNextStartedActivity();
		DataEditActivity edit = AppTestSupport.start(toEdit);
		EditText name = (EditText) edit.findViewById(R.id.login_xm_edit);
		// The name field is also filled asynchronously, so the test waits for it before typing,
		// lest the fill land after the new text.
		AppTestSupport.waitUntil("user detail", () -> "赵六".equals(name.getText().toString()));
		// A single space is refused with the same xmbnwk toast as an empty name.
		name.setText(" ");
		edit.findViewById(R.id.login_btn_editcontent).performClick();
		assertEquals(edit.getString(R.string.xmbnwk), ShadowToast.getTextOfLatestToast());
		name.setText("赵六一");
		edit.findViewById(R.id.login_btn_editcontent).performClick();
		// The screen finishes only after a successful save, so isFinishing is what the test polls.
		AppTestSupport.waitUntil("saved", edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// Results are passed by hand along the chain edit, setting, Me tab; MySetting finishes as
		// soon as it receives RESULT_OK from the edit.
		shadowOf(setting).receiveResult(toEdit, Activity.RESULT_OK, null);
		assertTrue(setting.isFinishing());
		// The Me tab gets whatever code MySetting set, and then it shows the nickname the server
		// now holds.
		shadowOf(me).receiveResult(toSetting, shadowOf(setting).getResultCode(), null);
		AppTestSupport.waitUntil("new name", () -> "赵六一".equals(nick.getText().toString()));
		assertEquals("赵六一", user().get("displayName"));
	}

	@Test
	public void sameVersionOffersNoUpdate() {
		MyActivityZenneLor me = J03LoginLogoutTest.logIn(); // server and app both at versionCode 1
		View newMark = me.findViewById(R.id.img_new_dip);
		// Mark hidden and version name shown is the up-to-date state; updateDialog in
		// J36AboutShareUpdateTest waits for the reverse.
		AppTestSupport.waitUntil("version check", () -> newMark.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, me.findViewById(R.id.versionname).getVisibility());
		me.findViewById(R.id.zdgx_lay).performClick();
		assertEquals(me.getString(R.string.no_version), ShadowToast.getTextOfLatestToast());
	}

	/** The phone's media store: one album ("Camera") holding the photos written to it. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static so the test can fill it before Robolectric creates the provider; because it
		 * outlives each test, avatarFromAlbumGoesUp clears it first.
		 */
		static final List<String> PHOTOS = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The columns follow the requested projection, so one provider serves both the album
			// query and the per-album photo query.
			MatrixCursor cursor = new MatrixCursor(projection);
			// With selection args there is one row per photo; without them there is at most one
			// row, the single album. Two paths give 2 rows with args and 1 without; an empty
			// PHOTOS gives none either way.
			for (int i = 0; i < PHOTOS.size() && (args != null || i == 0); i++) { // no args: one row per album
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					String column = projection[c];
					// DATA gets the file path, BUCKET_DISPLAY_NAME the fixed "Camera", and
					// DISPLAY_NAME "p<i>.jpg"; every other column gets the row index i.
					row[c] = column.equals(MediaStore.Images.Media.DATA) ? PHOTOS.get(i)
							: column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
							: column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? "p" + i + ".jpg" : (Object) i;
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void avatarFromAlbumGoesUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The photo is written to the app's cache dir so that the path the provider hands out is a
		// real, readable JPEG.
		File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p0.jpg");
		try (FileOutputStream out = new FileOutputStream(album)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		MediaStoreProvider.PHOTOS.clear();
		MediaStoreProvider.PHOTOS.add(album.getPath());
		// This is registered under the "media" authority before any screen queries it.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

		MyActivityZenneLor me = J03LoginLogoutTest.logIn();
		me.findViewById(R.id.code_img).performClick();
		shadowOf(me.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		Intent toAlbums = shadowOf(me).getNextStartedActivity();
		ShowAllPictureActivity albums = AppTestSupport.start(toAlbums);
		GridView dirs = (GridView) albums.findViewById(R.id.imagegridview);
		// The album grid fills from an asynchronous query, so the test polls until the adapter
		// holds exactly the one album.
		AppTestSupport.waitUntil("albums", () -> dirs.getAdapter() != null && dirs.getAdapter().getCount() == 1);
		dirs.performItemClick(null, 0, 0);
		Intent toPhotos = shadowOf(albums).getNextStartedActivity();
		ShowDetailPicturesActivity photos = AppTestSupport.start(toPhotos);
		GridView grid = (GridView) photos.findViewById(R.id.imagegridview);
		AppTestSupport.waitUntil("photos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		Intent toPhoto = shadowOf(photos).getNextStartedActivity();
		ShowImageActivity viewer = AppTestSupport.start(toPhoto);
		// The right bar button confirms the photo and sets a result whose "path" extra is the
		// chosen file.
		viewer.findViewById(R.id.bar_right_btn).performClick();
		Intent picked = shadowOf(viewer).getResultIntent();
		assertEquals(album.getPath(), picked.getStringExtra("path"));

		// Results travel back by hand from the viewer to the photo grid, then to the albums, then
		// to the Me tab; each parent receives the code and intent its child set.
		shadowOf(photos).receiveResult(toPhoto, Activity.RESULT_OK, picked);
		shadowOf(albums).receiveResult(toPhotos, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
		shadowOf(me).receiveResult(toAlbums, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
		AppTestSupport.waitUntil("avatar saved", () -> CacheUtil.getUser().getHeadImageUrl().startsWith("file://"));
		assertTrue(String.valueOf(user().get("headImageUrl")).length() > 0);
	}

	@Test
	public void albumsWithoutAMediaStoreStayEmpty() throws Exception {
		// Under this registration every query on "media" returns null, so both screens must cope
		// with having no cursor.
		Robolectric.setupContentProvider(FailingMediaStore.class, "media");
		ShowAllPictureActivity albums = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ShowAllPictureActivity.class));
		ShowDetailPicturesActivity photos = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ShowDetailPicturesActivity.class).putExtra("dirname", "Camera"));
		// There is no state to poll for, so the test runs the looper twenty times, 50 ms apart, to
		// let any background query finish.
		for (int i = 0; i < 20; i++) {
			AppTestSupport.idle();
			Thread.sleep(50);
		}
		// A null adapter shows that neither screen built a list from the failed query.
		assertEquals(null, ((GridView) albums.findViewById(R.id.imagegridview)).getAdapter());
		assertEquals(null, ((GridView) photos.findViewById(R.id.imagegridview)).getAdapter());
	}

	/** A media store whose queries fail. */
	public static class FailingMediaStore extends MediaStoreProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return null;
		}
	}
}
