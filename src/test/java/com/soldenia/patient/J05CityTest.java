/*
 * Checks how the device position read at start-up picks the national home page or the local
 * hospital's, and how LocationCitysActivity switches between them. CityGeocoder is installed as a
 * Robolectric shadow for the whole class and answers every geocoding call with the one static city
 * that placeDevice sets, next to a network fix simulated on the LocationManager. setUp clears that
 * city, so a test that places no device gets no address. Tests then read the static flags
 * GlobalApplication.isLocalZennelor and isLocaled. pick hands the intent the city screen starts
 * back to the running MainActivity.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

import com.soldenia.patient.module.GlobalApplication;
import com.zennelor.HomePage;
import com.zennelor.LocationCitysActivity;
import com.zennelor.NormalHomePage;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StubServer;

/**
 * J05: choose the city. The app locates the device when it starts (Baidu location stand-in over
 * Android's LocationManager and Geocoder); located in 六安市 it opens the local hospital's home page,
 * whose location label leads to LocationCitysActivity. Then the rules of the city choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = J05CityTest.CityGeocoder.class)
public class J05CityTest {

	/** The device's geocoder: names the city placeDevice gave (Robolectric's keeps results per Geocoder). */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		/**
		 * Static so placeDevice can set it before any Geocoder is created; null means a lookup
		 * finds nothing.
		 */
		static String city;

		@Implementation
		protected static boolean isPresent() {
			// Reporting a backend as present lets callers go on to getFromLocation instead of
			// giving up on geocoding.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setLocality(city);
			address.setLatitude(latitude);
			address.setLongitude(longitude);
			// The address is built even when city is null but returned only for a non-null city,
			// so a missing city gives an empty list, not an address without a locality; maxResults
			// is ignored.
			return city == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
		}
	}

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// The shadow's city is static and would outlive a test; without this reset, a city placed
		// earlier would leak into the test that expects no position.
		CityGeocoder.city = null;
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppTestSupport.closeAll();
		AppTestSupport.stopServer(server);
	}

	/** Gives the device a position (a network fix) in the named city. */
	static void placeDevice(double latitude, double longitude, String city) {
		Application app = RuntimeEnvironment.getApplication();
		// Grants both location permissions before the fix is simulated, since reading a location
		// on Android needs them.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		CityGeocoder.city = city;
	}

	static LocationCitysActivity openCities(HomePage home) {
		home.findViewById(R.id.tv_location).performClick();
		return AppTestSupport.startNext(home);
	}

	/** Picks a city button; the screen reopens MainActivity, which the test delivers. */
	static void pick(ActivityController<MainActivity> main, LocationCitysActivity cities, int button) {
		// The city screen must finish itself after a pick. The intent it started is then delivered
		// to the MainActivity controller already running, rather than launching another
		// MainActivity.
		cities.findViewById(button).performClick();
		assertTrue(cities.isFinishing());
		AppTestSupport.newIntent(main, shadowOf(cities).getNextStartedActivity());
	}

	@Test
	public void locatedInLuanThenChoosesBeijing() {
		// Coordinates in 六安市 with that name as locality. The app flags the local hospital with
		// isLocalZennelor 1 and starts a further activity, which must be handed back to
		// MainActivity before the tab is read.
		placeDevice(31.75, 116.52, "六安市");
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		assertEquals(1, GlobalApplication.isLocalZennelor);
		AppTestSupport.newIntent(main, shadowOf(main.get()).getNextStartedActivity());
		HomePage home = (HomePage) AppTestSupport.openCurrentTab();

		LocationCitysActivity cities = openCities(home);
		assertEquals("六安市", ((Button) cities.findViewById(R.id.localed_city)).getText().toString());
		assertTrue(AppTestSupport.texts(cities).contains("当前城市-六安市"));
		cities.findViewById(R.id.image_back).performClick(); // changes nothing
		assertTrue(cities.isFinishing());

		// Choosing 北京 from a fresh city screen clears the local flag, and the current tab becomes
		// the national page.
		pick(main, openCities(home), R.id.open_city_bj);
		assertEquals(0, GlobalApplication.isLocalZennelor);
		assertTrue(AppTestSupport.openCurrentTab() instanceof NormalHomePage);
	}

	@Test
	public void withoutPositionStaysNationalAndLocatesAgain() {
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		assertEquals(1, GlobalApplication.isLocaled); // located once, found nothing
		assertEquals(NormalHomePage.class.getName(), AppTestSupport.currentTabIntent().getComponent().getClassName());

		LocationCitysActivity cities = AppTestSupport.start(new Intent(main.get(), LocationCitysActivity.class));
		// With no position, the located-city button shows R.string.local_failure. Picking it sets
		// both isLocaled and isLocalZennelor to 0.
		assertEquals(cities.getString(R.string.local_failure), ((Button) cities.findViewById(R.id.localed_city)).getText().toString());
		pick(main, cities, R.id.localed_city);
		assertEquals(0, GlobalApplication.isLocaled);
		assertEquals(0, GlobalApplication.isLocalZennelor);
	}

	@Test
	public void locatedElsewhereChoosesLuanThenTheLocatedCity() {
		placeDevice(31.86, 117.28, "合肥市");
		ActivityController<MainActivity> main = AppTestSupport.launchMain(new Intent(Intent.ACTION_MAIN));
		assertEquals(null, shadowOf(main.get()).getNextStartedActivity()); // stays national
		assertEquals(0, GlobalApplication.isLocalZennelor);

		// Picking the hospital's city by hand turns the local page on, even though the device is
		// in 合肥市.
		pick(main, AppTestSupport.start(new Intent(main.get(), LocationCitysActivity.class)), R.id.open_city_zennelor);
		assertEquals(1, GlobalApplication.isLocalZennelor);
		HomePage home = (HomePage) AppTestSupport.openCurrentTab();
		// The hospital id follows from the device position. For 合肥市 the wait expects id 3, which
		// its message calls the partner hospital nearest to the device.
		AppTestSupport.waitUntil("the partner hospital nearest to the device", () -> HomePage.hospitalId == 3);
		LocationCitysActivity cities = openCities(home);
		assertEquals("合肥市", ((Button) cities.findViewById(R.id.localed_city)).getText().toString());
		// The button still names the located city; picking it switches back to the national page.
		pick(main, cities, R.id.localed_city);
		assertEquals(0, GlobalApplication.isLocalZennelor);
		assertTrue(AppTestSupport.openCurrentTab() instanceof NormalHomePage);
	}
}
