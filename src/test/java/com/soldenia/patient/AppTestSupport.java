package com.soldenia.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.soldenia.patient.dao.DBHelper;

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
		DBHelper.setNull(); // a new process: no database helper of an earlier test
		return StubServer.start();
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
