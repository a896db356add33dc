package com.soldenia.patient;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The README's start command: starts the server replacement, the application and MainActivity,
 * opens the home tab's screen, waits for its data and prints what the screen shows. Left out of
 * the plain test run (surefire exclude); main() runs it through JUnit so Robolectric hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	public static void main(String[] args) {
		// as the pom's surefire configuration runs the tests
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		Result result = JUnitCore.runClasses(StartExample.class);
		for (Failure failure : result.getFailures()) {
			System.out.println("FAILED: " + failure.getMessage());
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StubServer server = AppTestSupport.startServer();
		try {
			MainActivity main = AppTestSupport.startMain();
			System.out.println("MainActivity started, tab " + AppTestSupport.currentTab() + ": "
					+ AppTestSupport.currentTabIntent().getComponent().getShortClassName());
			Activity home = AppTestSupport.openCurrentTab();
			GridView hot = (GridView) home.findViewById(R.id.gv_hotserach);
			AppTestSupport.waitUntil("the home page's hot departments",
					() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
			System.out.println(home.getClass().getSimpleName() + " shows:");
			for (String text : AppTestSupport.texts(home)) {
				System.out.println("  " + text);
			}
			System.out.println("tabs: " + main.radioButton1.getText() + " | " + main.radioButton2.getText()
					+ " | " + main.radioButton3.getText() + " | " + main.radioButton4.getText());
		} finally {
			AppTestSupport.closeAll();
			server.stop();
		}
	}
}
