/*
 * Drives the bus feature end to end under Robolectric. Each test logs a user in at a fixed
 * location through start, opens the tabs from MainActivity and picks a bus company from the list
 * dialog that the transport tab's bus row opens. It then works the map, trip planner, station
 * details, fares and company screens through their fields and dialogs. The helpers share state
 * only through the default preferences, the shadowed LocationManager and Robolectric's record of
 * shown dialogs and started activities, so start must run before tabs, and tabs before transport
 * or bus. Background loads are awaited with TestSupport.waitFor on a field the screen sets once
 * loaded, and idle drains the main looper before views are read.
 */
package com.lorlerel.lorlerel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Public transport tab, bus map, trip planner, fares and company tabs (jobs 18, 19, 22, 23). */
@RunWith(HostTestRunner.class)
public class BusTest {

	/** The user stands near Merdeka Square (station 2 of company 1), with GPS and network location on. */
	static final double LAT = 3.1470, LNG = 101.6960;

	// ------------------------------------------------------------ steps shared by the transport tests

	static void start(String accountId) {
		// The server is started before any preference or location is set, so it is already up when
		// the tabs are first opened.
		TestSupport.startServer();
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// The user is marked logged in through the default preferences that the app's screens
		// read.
		prefs.putBoolean("userLogin", true);
		// With a null accountId no UserAccountID is written, and whatever value the preferences
		// already hold stays.
		if (accountId != null) {
			prefs.putString("UserAccountID", accountId);
		}
		// commit writes synchronously, so the values are stored before MainActivity is built and
		// reads them.
		prefs.commit();
		// The fix goes only to the GPS provider; the network provider is enabled but given no last
		// known location.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(LAT);
		here.setLongitude(LNG);
		LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/** The program's start: MainActivity opens the tabs for a logged-in user. */
	static TabPagerActivity tabs() {
		// setup() takes the activity through create, start and resume, and idle then runs what it
		// posted before the next activity is looked for.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return TestSupport.follow(main, TabPagerActivity.class);
	}

	static PublicTransportFragment transport(TabPagerActivity tabs) {
		PublicTransportFragment fragment = (PublicTransportFragment) tabs.publicTransportFragment;
		// The bus row becoming clickable is the sign this helper waits for before any test taps
		// it.
		TestSupport.waitFor(() -> fragment.busLayout.isClickable());
		return fragment;
	}

	static BusTabPagerActivity bus(TabPagerActivity tabs, int company) {
		// company is the item position in the list dialog that the bus row opens; 0 is the first
		// company listed.
		transport(tabs).busLayout.performClick();
		// The latest dialog at this point is the company list that the click just opened.
		shadowOf(dialog()).clickOnItem(company);
		return TestSupport.follow(tabs, BusTabPagerActivity.class);
	}

	static BusMapFragment loadedMap(BusTabPagerActivity bus) {
		BusMapFragment map = (BusMapFragment) bus.mapFragment;
		// The map is taken as loaded once the fragment has set centerLatLng.
		TestSupport.waitFor(() -> map.centerLatLng != null);
		return map;
	}

	static void idle() {
		// Runs every task queued on the main looper, so posted UI updates take effect before the
		// views are asserted on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		// The result is the most recently shown alert, and the cast assumes it is an AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		// String.valueOf turns a null message into the text "null", so equals never throws on a
		// dialog without a message.
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Whether an alert with this message was shown (other screens' tasks may show dialogs after it). */
	static boolean shown(String message) {
		// Every dialog shown since the test began is scanned, not only the latest, so a match is
		// found even when a later dialog replaced it.
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && message.equals(message((AlertDialog) dialog))) {
				return true;
			}
		}
		return false;
	}

	static void press(AlertDialog dialog, int button) {
		// getButton works only on a dialog that has been shown; idle lets the work the click
		// handler posted finish.
		dialog.getButton(button).performClick();
		idle();
	}

	static List<String> texts(Activity activity) {
		idle();
		// Only the activity window's decor view is read, so texts inside a separate dialog window
		// are not included.
		return TestSupport.visibleTexts(activity.getWindow().getDecorView());
	}

	static List<String> texts(View view) {
		idle();
		return TestSupport.visibleTexts(view);
	}

	static String pref(String key) {
		// Returns null when the key is absent, which tests use to check that a value was cleared.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
	}

	static Marker marker(BusMapFragment map, String station) {
		// Numeric marker titles are indexes into map.allStations, while other titles such as
		// "default", "Source" or "Destination" fail the digit match and are skipped.
		for (Marker marker : map.map.getMarkers()) {
			if (marker.getTitle().matches("\\d+")
					&& map.allStations.get(Integer.parseInt(marker.getTitle())).stationName.equals(station)) {
				return marker;
			}
		}
		// A missing station fails the test with the station's name rather than returning null.
		throw new AssertionError("no marker for " + station);
	}

	/** Taps a marker's info window, as the map does, and returns the dialog it opens. */
	static AlertDialog window(BusMapFragment map, Marker marker) {
		// The listener the fragment registered is read from the map's infoWindowClickListener
		// field and called directly, as a tap on the info window would call it.
		GoogleMap.OnInfoWindowClickListener listener = ReflectionHelpers.getField(map.map, "infoWindowClickListener");
		listener.onInfoWindowClick(marker);
		return dialog();
	}

	static List<String> titles(BusMapFragment map) {
		List<String> titles = new ArrayList<String>();
		// Titles come back in the map's marker order, and tests compare that order exactly.
		for (Marker marker : map.map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	static List<String> names(List<BusStationItem> stops) {
		List<String> names = new ArrayList<String>();
		for (BusStationItem stop : stops) {
			names.add(stop.name);
		}
		return names;
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void busRowListsTheServersCompaniesAndOpensTheChosenOne() {
		// Account "1" is logged in; the same account is used by every test here.
		start("1");
		TabPagerActivity tabs = tabs();
		transport(tabs).busLayout.performClick();
		// The adapter's items are the company names in list order; only the first two are
		// compared.
		ListAdapter companies = dialog().getListView().getAdapter();
		assertEquals(asList("Metro Line Buses", "Island Line Buses"), asList(companies.getItem(0), companies.getItem(1)));

		// Position 1 picks the second company, and the bus screen receives it as the HotspotInfo
		// extra BusCompany whose id is "2".
		shadowOf(dialog()).clickOnItem(1);
		BusTabPagerActivity bus = TestSupport.follow(tabs, BusTabPagerActivity.class);
		assertEquals("2", ((HotspotInfo) bus.getIntent().getSerializableExtra("BusCompany")).id);
		// containsAll ignores order and any other texts on the screen.
		assertTrue(texts(bus).containsAll(asList("Island Line Buses", "ask@islandline.example", "0412345678")));
	}

	@Test
	public void offlineTheTabOffersTheBuiltInCompaniesButAsksForAConnection() {
		start("1");
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes the app treat the device as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TabPagerActivity tabs = tabs();
		PublicTransportFragment transport = transport(tabs);
		// Two companies are still offered offline, the second with id "2", while the
		// connection-failed layout is shown.
		assertEquals(2, transport.busNames.length);
		assertEquals("2", ((HotspotInfo) transport.items.get(1)).id);
		assertEquals(View.VISIBLE, transport.connectionFailedLayout.getVisibility());

		transport.busLayout.performClick();
		assertEquals(tabs.getString(R.string.internet_notice), message(dialog()));
		// No started activity means the tap only showed the notice and did not open the bus
		// screen.
		assertNull(shadowOf(tabs).getNextStartedActivity());
	}

	@Test
	public void mapMarksStationsNearTheUserAndActsOnAStationsWindow() {
		start("1");
		BusTabPagerActivity bus = bus(tabs(), 0);
		BusMapFragment map = loadedMap(bus);
		// shown() is used rather than dialog() because other screens' tasks may show dialogs after
		// the nearby-station message.
		assertTrue(shown(bus.getString(R.string.nearby_station_message)));
		// "default" is the user's own marker at LAT, followed by one marker for each of six
		// stations numbered 0 to 5 in allStations order, whose first entry is the station nearest
		// the user.
		assertEquals(asList("default", "0", "1", "2", "3", "4", "5"), titles(map));
		assertEquals(LAT, map.map.getMarkers().get(0).getPosition().latitude, 1e-9);
		assertEquals("Merdeka Square", map.allStations.get(0).stationName);
		// The adapter is read by reflection, and getInfoWindow builds the view whose first two
		// texts are the station name and its distance.
		GoogleMap.InfoWindowAdapter windows = ReflectionHelpers.getField(map.map, "infoWindowAdapter");
		assertEquals(asList("Merdeka Square", "118 m away"),
				texts(windows.getInfoWindow(marker(map, "Merdeka Square"))).subList(0, 2));

		AlertDialog station = window(map, marker(map, "Merdeka Square"));
		assertEquals("Merdeka Square", shadowOf(station).getTitle());
		// The negative button makes a station the source and the neutral one the destination; the
		// preferences then hold the stations' ids ("2" and "4"), not their marker indexes.
		press(station, AlertDialog.BUTTON_NEGATIVE);
		press(window(map, marker(map, "Bukit Bintang")), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Merdeka Square", map.sourceText.getText().toString());
		assertEquals("Bukit Bintang", map.destinationText.getText().toString());
		assertEquals("2", pref("SourceID"));
		assertEquals("4", pref("DestinationID"));

		// The positive button opens the station's details; a non-null busAdapter shows that its
		// routes have loaded.
		press(window(map, marker(map, "Chow Kit")), AlertDialog.BUTTON_POSITIVE);
		BusStationDetailsActivity details = TestSupport.follow(bus, BusStationDetailsActivity.class);
		TestSupport.waitFor(() -> details.busAdapter != null);
		assertEquals("6", details.stationId);
		assertTrue(texts(details).containsAll(asList("Chow Kit", "202", "303")));

		// Search reloads the stations around the camera's centre: none of this company's lie there
		map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(5.42, 100.31), 14));
		// idle lets the camera move take effect before the search reads the map's centre.
		idle();
		map.searchButton.performClick();
		// The progress bar returning to GONE marks the end of the search's reload.
		TestSupport.waitFor(() -> map.progressBar.getVisibility() == View.GONE);
		// Only the user's marker and the chosen source and destination markers remain, because no
		// station of this company lies near the new centre.
		assertEquals(asList("default", "Source", "Destination"), titles(map));
		// The user's marker follows the camera centre at latitude 5.42 rather than staying at LAT.
		assertEquals(5.42, map.map.getMarkers().get(0).getPosition().latitude, 1e-9);
	}

	@Test
	public void tripPlannerListsTheJourneyAndReplansForANewDestination() {
		start("1");
		BusTabPagerActivity bus = bus(tabs(), 0);
		BusMapFragment map = loadedMap(bus);
		// Central Station becomes the source and Twin Towers the destination before Go opens the
		// planner.
		press(window(map, marker(map, "Central Station")), AlertDialog.BUTTON_NEGATIVE);
		press(window(map, marker(map, "Twin Towers")), AlertDialog.BUTTON_NEUTRAL);
		map.goButton.performClick();
		BusTripPlannerActivity planner = TestSupport.follow(bus, BusTripPlannerActivity.class);
		TestSupport.waitFor(() -> planner.journeyAdapter != null);
		// one change: 303 to Chow Kit, then 202 back to Twin Towers
		assertEquals(asList("Central Station", "Merdeka Square", "Chow Kit", "Twin Towers"), names(planner.stopList));
		// journeyList interleaves stops with route numbers: each route row comes before the stops
		// ridden on it.
		assertEquals(asList("Central Station", "303", "Merdeka Square", "Chow Kit", "202"),
				texts(planner.journeyList).subList(0, 5));
		// transit "1" on the third stop marks it as the place where the journey changes route.
		assertEquals("1", planner.stopList.get(2).transit);

		// a stop of the journey opens its station, which becomes the new destination
		shadowOf(planner.journeyList).performItemClick(1);
		BusStationDetailsActivity details = TestSupport.follow(planner, BusStationDetailsActivity.class);
		TestSupport.waitFor(() -> details.busAdapter != null);
		// Confirming the destination icon's dialog finishes the details screen and sends the
		// station back as the new destination.
		details.destinationIcon.performClick();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(details.isFinishing());
		// The planner replans on its own; two stops remain once the new route is in place.
		TestSupport.waitFor(() -> planner.stopList.size() == 2);
		assertEquals("Merdeka Square", planner.destinationView.getText().toString());
		// The map's destination text changes too, so the new destination reaches both screens.
		assertEquals("Merdeka Square", map.destinationText.getText().toString());
		assertEquals(asList("Central Station", "Merdeka Square"), names(planner.stopList));
	}

	@Test
	public void plannerTrackingShowsTheDistanceLeftToTheDestination() {
		start("1");
		BusTabPagerActivity bus = bus(tabs(), 0);
		BusMapFragment map = loadedMap(bus);
		press(window(map, marker(map, "Merdeka Square")), AlertDialog.BUTTON_NEGATIVE);
		press(window(map, marker(map, "Twin Towers")), AlertDialog.BUTTON_NEUTRAL);
		map.goButton.performClick();
		BusTripPlannerActivity planner = TestSupport.follow(bus, BusTripPlannerActivity.class);
		TestSupport.waitFor(() -> planner.journeyAdapter != null);
		// The first click starts tracking, and the distance text appears once it ends with "away".
		planner.gpsButton.performClick();
		TestSupport.waitFor(() -> planner.distanceView.getText().toString().endsWith("away"));
		assertEquals("2.2 km away", planner.distanceView.getText().toString());
		assertEquals(View.VISIBLE, planner.noticeView.getVisibility());
		// A second click stops tracking and hides the distance view without removing it from the
		// layout.
		planner.gpsButton.performClick();
		assertEquals(View.INVISIBLE, planner.distanceView.getVisibility());
	}

	@Test
	public void faresAndCompanyTabsShowTheCompanysImagesAndContacts() {
		start("1");
		BusTabPagerActivity bus = bus(tabs(), 0);
		BusFaresFragment fares = (BusFaresFragment) bus.faresFragment;
		BusCompanyFragment company = (BusCompanyFragment) bus.otherFragment;
		// Both images count as loaded only once each view holds a BitmapDrawable, that is, a
		// decoded image.
		TestSupport.waitFor(() -> fares.fareImageView.getDrawable() instanceof BitmapDrawable
				&& company.logoView.getDrawable() instanceof BitmapDrawable);

		// Tapping the contact number asks for confirmation first; nothing is dialled until the
		// positive button is pressed.
		company.contactText.performClick();
		assertEquals("Call 0312345678?", String.valueOf(shadowOf(dialog()).getTitle()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		Intent dial = shadowOf(bus).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0312345678", dial.getDataString());

		// The email works the same way, and the positive button starts a SENDTO intent with a
		// mailto URI.
		company.emailText.performClick();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		Intent mail = shadowOf(bus).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:ask@metroline.example", mail.getDataString());
	}

	// ------------------------------------------------------------ rules

	@Test
	public void aPlayServicesErrorShowingWhenTheScreenIsMadeAgainLeavesNoBrokenDialog() throws Exception {
		// the holders that the bus and discover screens show Play services' error dialog in
		for (Class<? extends DialogFragment> type : asList(NoticeDialogFragment.class, InfoDialogFragment.class,
				ConfirmDialogFragment.class, CustomDialogFragment2.class, DialogHolderFragment.class,
				ErrorDialogFragment.class, CustomDialogFragment.class)) {
			// A bare FragmentActivity hosts each holder, so nothing but the holder itself shows
			// the dialog.
			ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
			DialogFragment holder = type.newInstance();
			// setDialog is looked up by name on each type and called by reflection, so each listed
			// type must declare it as a public method taking a Dialog.
			type.getMethod("setDialog", Dialog.class).invoke(holder,
					new AlertDialog.Builder(screen.get()).setMessage("error").create());
			// The tag is the key for finding the restored holder after recreation.
			holder.show(screen.get().getSupportFragmentManager(), "LocationSample");
			idle();
			// a turn of the device: the system makes the holder again, without its dialog
			screen.recreate();
			idle();
			// The restored holder must have no dialog, rather than one left over from before
			// recreation.
			assertNull(((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("LocationSample")).getDialog());
		}
	}

	@Test
	public void theDestinationMadeOriginIsClearedAndGoAsksForANewOne() {
		start("1");
		BusTabPagerActivity bus = bus(tabs(), 0);
		BusMapFragment map = loadedMap(bus);
		// Old Market is made the destination while no source is chosen yet.
		press(window(map, marker(map, "Old Market")), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(titles(map).contains("Destination"));
		Marker destination = map.map.getMarkers().get(titles(map).indexOf("Destination"));
		// Making the destination marker the source moves Old Market to the source, empties the
		// destination text and leaves no Destination preference.
		press(window(map, destination), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Old Market", map.sourceText.getText().toString());
		assertEquals("", map.destinationText.getText().toString());
		assertNull(pref("Destination"));

		// Go without a destination shows the select_destination message and starts no activity.
		map.goButton.performClick();
		assertEquals(bus.getString(R.string.select_destination), message(dialog()));
		assertNull(shadowOf(bus).getNextStartedActivity());
	}

	@Test
	public void withLocationOffSkipCentresTheMapOnTheCompanysArea() {
		start("1");
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With both providers disabled, choosing a company first shows the location-service
		// notice.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		TabPagerActivity tabs = tabs();
		transport(tabs).busLayout.performClick();
		shadowOf(dialog()).clickOnItem(0);
		assertEquals(tabs.getString(R.string.location_service_is_not_available), message(dialog()));
		// The negative button skips turning location on and still opens the bus screen.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		BusMapFragment map = loadedMap(TestSupport.follow(tabs, BusTabPagerActivity.class));
		// locationServiceState "0" records that the map was opened without location.
		assertEquals("0", map.locationServiceState);
		// centred on the company's service area (3.1450, 101.7000); Old Market lies nearest to it
		assertEquals(3.145, map.map.getMarkers().get(0).getPosition().latitude, 1e-9);
		assertEquals("Old Market", map.allStations.get(0).stationName);
		GoogleMap.InfoWindowAdapter windows = ReflectionHelpers.getField(map.map, "infoWindowAdapter");
		// Without the user's location the info window shows only the station name and no distance
		// line.
		assertEquals(asList("Old Market"), texts(windows.getInfoWindow(marker(map, "Old Market"))));
	}
}
