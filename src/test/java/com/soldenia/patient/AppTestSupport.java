package com.soldenia.patient;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldenia.patient.dao.DBHelper;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.module.LBSUtils;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.uppic.ImageBucket;
import com.soldenia.patient.uppic.ImageStore;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.Config;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.HttpUtils;
import com.soldenia.patient.utils.MsgVoiceUtils;
import com.soldenia.patient.utils.PlayVoiceUtils;
import com.soldenia.patient.utils.ShareUtil;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.UpdateUtil;
import com.soldenia.patient.utils.UserSession;
import com.soldenia.patient.utils.VolleyUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.zennelor.HomePage;
import com.zxing.activity.CaActivityCapture;

import stubserver.StubServer;

/**
 * Shared by the job tests and StartExample: starts the server replacement, builds MainActivity,
 * starts the current tab's screen (Robolectric's TabHost records each tab's Intent but starts no
 * tab activity) and idles the main looper (PAUSED mode; Volley answers from its own threads)
 * until a condition holds.
 */
public final class AppTestSupport {

	/** How long waitUntil idles before it gives up. */
	public static final long TIMEOUT_MS = 15000;

	/** Every activity started here, so that closeAll can pause and destroy them. */
	private static final List<ActivityController<?>> started = new ArrayList<>();

	private AppTestSupport() {
	}

	/** Starts the server replacement on a free port and points the JVM's proxies at it. */
	public static StubServer startServer() throws Exception {
		freshProcess();
		return StubServer.start();
	}

	/** The request queue of the application the last test ran in. */
	private static RequestQueue lastQueue;

	/**
	 * What a new process of the app starts with. Robolectric builds a new application for each test
	 * but keeps the app's classes loaded, so their statics, singletons and threads outlive a test:
	 * closes an earlier test's screens (their auto-scroll threads end on pause), stops the earlier
	 * application's request and image threads, and sets the process-wide statics back to their
	 * initial values (what GlobalApplication.onCreate sets is this test's already).
	 */
	private static void freshProcess() throws Exception {
		closeAll();
		if (lastQueue != null && lastQueue != GlobalApplication.requestQueue) {
			lastQueue.cancelAll(request -> true);
			lastQueue.stop();
		}
		lastQueue = GlobalApplication.requestQueue;
		((RequestQueue) field(VolleyUtils.class, "mQueue")).cancelAll(request -> true); // the process-wide queue
		// The earlier test's last requests end (its server is gone) and post their answers to the
		// main looper: they run out here, before the statics are set back, and what they throw at
		// screens that are gone belongs to that test, not to this one.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while ((tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 100; i++) {
			try {
				idle();
				break;
			} catch (RuntimeException e) {
				// a callback of the earlier test's screens
			}
		}
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		com.soldenia.patient.utils.ImageLoader images = (com.soldenia.patient.utils.ImageLoader) setStatic(
				com.soldenia.patient.utils.ImageLoader.class, "mInstance", null);
		if (images != null) {
			((ExecutorService) field(images, "mThreadPool")).shutdownNow();
			Handler pool = (Handler) field(images, "mPoolThreadHandler");
			if (pool != null) {
				pool.getLooper().quit();
			}
		}

		GlobalApplication.ScanType = 0;
		GlobalApplication.ScanValue = 0;
		GlobalApplication.dataObject = null;
		GlobalApplication.isLocaled = 0;
		GlobalApplication.isLocalZennelor = 0;
		GlobalApplication.viewType = 0;
		GlobalApplication.viewDepartment = 1;
		GlobalApplication.viewHospital = 2;
		GlobalApplication.hospitalId = 0;
		GlobalApplication.i = 0;
		GlobalApplication.isfangda = false;
		GlobalApplication.is_bl_jhfw_default = false;
		GlobalApplication.setMessageJump(null);
		GlobalApplication.requestPage = 0;
		GlobalApplication.skipResume = false;
		GlobalApplication.currentOrderTag = -1;
		GlobalApplication.currentConsulationId = -1;
		GlobalApplication.currentOrderId = -1;
		GlobalApplication.currentVideoOrderId = "-1";
		GlobalApplication.is_agree_Hz_Result = false;
		GlobalApplication.mainform_entercount = 0;
		for (Field f : GlobalApplication.class.getDeclaredFields()) {
			if (f.getType() == ImageLoader.class || f.getType() == DisplayImageOptions.class) {
				setStatic(GlobalApplication.class, f.getName(), null);
			}
		}
		MainActivity.tabHost = null;
		MainActivity.intent1 = MainActivity.intent2 = MainActivity.intent3 = MainActivity.intent4 = null;
		MainActivity.headerString = null;
		MainActivity.header = MainActivity.requestHeader = MainActivity.headerInfo = null;
		HomePage.hospitalId = 0;
		CaActivityCapture.hospitalId = 0;
		LBSUtils.mlatitude = LBSUtils.mlongitude = 0;
		LBSUtils.Addr_Province = LBSUtils.Addr_City = LBSUtils.Addr_City_Code = LBSUtils.Addr_District = LBSUtils.Addr_Address = "";

		DBHelper.setNull(); // the database helper of an earlier test
		ECDevice.unInitial(); // the Yuntongxun login of an earlier test
		setStatic(CacheUtil.class, "user", null);
		setStatic(CacheUtil.class, "userJson", null);
		setStatic(ShareUtil.class, "preferences", GlobalApplication.mContext.getSharedPreferences(ShareUtil.SHARE_FILE_NAME, Context.MODE_PRIVATE));
		FileUtils.SDPATH = Environment.getExternalStorageDirectory() + "/formats/";
		ImageStore.directory = ImageStore.imageDir = ImageStore.savePath = FileUtils.SDPATH;
		Bimp.clear();
		ImageBucket.messageList.clear();
		ImageBucket.bitmapList.clear();
		ImageBucket.imagePaths.clear();
		ImageBucket.imageBitmaps.clear();
		ImageBucket.position = ImageBucket.currentIndex = ImageBucket.selectedIndex = 0;
		DataUtils.clearTransferData();
		ToastUtil.toast = null;
		setStatic(HttpUtils.class, "mProgressDialog", null);
		setStatic(DialogUtil.class, "mDialog", null);
		setStatic(Config.class, "config", null);
		setStatic(UserSession.class, "instance", null);
		setStatic(UpdateUtil.class, "updateUtil", null);
		setStatic(PlayVoiceUtils.class, "instance", null);
		MsgVoiceUtils.context = null;
		MsgVoiceUtils.anim = null;
		MsgVoiceUtils.cache.clear();
		MessageView.fzAskType = 0;
		MessageView.conversationUser = null;
		MessageView.isKefu = false;
	}

	/** Sets a static field of the app's (private ones too); hands back the value it held. */
	private static Object setStatic(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		Object old = f.get(null);
		f.set(null, value);
		return old;
	}

	/** A field of an object, or a static one of a class. */
	private static Object field(Object owner, String name) throws Exception {
		Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	/** Creates, starts and resumes MainActivity, as the launcher does. */
	public static MainActivity startMain() {
		return startMain(new Intent(Intent.ACTION_MAIN));
	}

	/** Creates, starts and resumes MainActivity with the given intent (action k1, k10, j4, ...). */
	public static MainActivity startMain(Intent intent) {
		return launchMain(intent).get();
	}

	/** As startMain, but hands back the controller (for newIntent, pause, destroy). */
	public static ActivityController<MainActivity> launchMain(Intent intent) {
		intent.setClassName("com.soldenia.patient", MainActivity.class.getName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		started.add(controller);
		idle();
		return controller;
	}

	/** Delivers an intent to the running MainActivity (singleTask), as startActivity would. */
	public static void newIntent(ActivityController<MainActivity> controller, Intent intent) {
		controller.newIntent(intent);
		idle();
	}

	/** The tag of the tab MainActivity shows ("1".."4"). */
	public static String currentTab() {
		return MainActivity.tabHost.getCurrentTabTag();
	}

	/** The Intent the current tab was given. */
	public static Intent currentTabIntent() {
		TabHost.TabSpec spec = shadowOf(MainActivity.tabHost).getCurrentTabSpec();
		return shadowOf(spec).getContentAsIntent();
	}

	/** Starts the current tab's screen from the Intent the TabHost recorded. */
	public static Activity openCurrentTab() {
		return start(currentTabIntent());
	}

	/**
	 * Idles until the latest activity {@code from} started is one of the given type (Robolectric's
	 * list also holds earlier starts not taken yet, so "any start" can be an old one).
	 */
	public static void waitForStart(Activity from, Class<? extends Activity> type) {
		waitUntil(type.getSimpleName(), () -> {
			Intent next = shadowOf(from).peekNextStartedActivity();
			return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
		});
	}

	/**
	 * Waits until the next activity the screen started for a result is of the given type (the list also
	 * holds the screen's own start), and takes its Intent.
	 */
	public static Intent waitForStartForResult(Activity from, Class<? extends Activity> type) {
		waitUntil(type.getSimpleName(), () -> type.getName().equals(
				shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
		return shadowOf(from).getNextStartedActivityForResult().intent;
	}

	/**
	 * Starts the activity of the given type that {@code from} started last, skipping later starts
	 * of other types (the tab host's, say); fails when it started none.
	 */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
			next = shadowOf(from).getNextStartedActivity();
		}
		if (next == null) {
			throw new AssertionError("no " + type.getSimpleName() + " started");
		}
		return start(next);
	}

	/** Logs in on the LoginActivity that {@code from} started, as a user types it; waits until it closes. */
	public static void logIn(Activity from, String phone, String password) {
		LoginActivity login = startNext(from, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_name_edit)).setText(phone);
		((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		waitUntil("login", login::isFinishing);
	}

	/** An account the server already holds (registering is J02). */
	public static void addUser(StubServer server, int id, String phone, String password, String name) {
		server.store().users.put(id, new HashMap<>(Map.of("userId", id, "mobileNumber", phone, "password", password,
				"displayName", name, "headImageUrl", "", "telephone", phone, "sex", 1)));
	}

	/** Starts MainActivity and logs in on the login screen its Me tab opens for a logged-out user. */
	public static MainActivity logInFromMeTab(String phone, String password) {
		MainActivity main = startMain();
		main.radioButton4.performClick();
		logIn(openCurrentTab(), phone, password);
		return main;
	}

	/** Creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			started.add(controller);
			idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError("no activity " + intent.getComponent(), e);
		}
	}

	/** Starts the activity that {@code from} started last; fails when it started none. */
	public static <T extends Activity> T startNext(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		return start(next);
	}

	/**
	 * Pauses and destroys every activity started since the last call (for @After): their worker
	 * threads (auto-scroll, timers) stop on pause instead of posting into the next test.
	 */
	public static void closeAll() {
		for (int i = started.size() - 1; i >= 0; i--) {
			ActivityController<?> controller = started.get(i);
			if (!controller.get().isDestroyed()) {
				try {
					controller.pause().stop().destroy();
				} catch (RuntimeException e) {
					// an activity that was already paused or finishing: nothing left to stop
				}
			}
		}
		started.clear();
	}

	/**
	 * For @After: cancels the requests still open, so that no late answer reaches the next test's
	 * start, stops the server replacement, and fails on a request body the app sent over plain
	 * HTTP: it carries the session header or the patient's data.
	 */
	public static void stopServer(StubServer server) throws Exception {
		GlobalApplication.requestQueue.cancelAll(request -> true);
		((RequestQueue) field(VolleyUtils.class, "mQueue")).cancelAll(request -> true);
		server.stop();
		for (String line : server.log()) {
			assertFalse(line, line.startsWith("cleartext POST"));
		}
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds; fails after TIMEOUT_MS. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new AssertionError(e);
			}
		}
	}

	/** The texts a screen shows: every visible TextView, and the items of its lists and grids. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getChildCount() == 0) {
			// not laid out yet: ask the adapter for its rows
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, list), out);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
