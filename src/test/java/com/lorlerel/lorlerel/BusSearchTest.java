/*
 * Drives the bus search screens through Robolectric and checks what they draw and start. bus()
 * opens the bus screen with its map loaded, tab() builds one search tab's activity and enter()
 * submits a query. Results arrive asynchronously, so each test waits for the adapter the screen
 * sets before reading rows, preferences or the next started intent. The BusTest helpers supply
 * dialogs, preferences and row texts.
 */
package com.lorlerel.lorlerel;

import static com.lorlerel.lorlerel.BusTest.dialog;
import static com.lorlerel.lorlerel.BusTest.idle;
import static com.lorlerel.lorlerel.BusTest.loadedMap;
import static com.lorlerel.lorlerel.BusTest.message;
import static com.lorlerel.lorlerel.BusTest.pref;
import static com.lorlerel.lorlerel.BusTest.press;
import static com.lorlerel.lorlerel.BusTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The bus search tabs, bus and station details (jobs 20, 21). */
@RunWith(HostTestRunner.class)
public class BusSearchTest {

	/** The host runs the search tab's activity from the intent the TabHost holds. */
	static <T extends Activity> T tab(BusTabPagerActivity bus, int title, Class<T> type) {
		// The cast is needed to reach tabHost.
		BusSearchFragment search = (BusSearchFragment) bus.searchFragment;
		// The spec is looked up by tag, so the tag must equal the localized title string passed
		// in.
		Intent intent = shadowOf(shadowOf(search.tabHost).getSpecByTag(bus.getString(title))).getContentAsIntent();
		// setup() runs the whole create-start-resume sequence, so each call builds a fresh
		// activity separate from the one inside the TabHost.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types into the search box and presses Enter. */
	static void enter(Activity activity, EditText box, String text) {
		box.setText(text);
		shadowOf(activity).setCurrentFocus(box);
		// Only a key-down event is sent, with no key-up after it.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** The bus screen once its map has loaded (the load keeps CheckLocationService at "0" meanwhile). */
	static BusTabPagerActivity bus() {
		BusTest.start("1");
		BusTabPagerActivity bus = BusTest.bus(BusTest.tabs(), 0);
		loadedMap(bus);
		return bus;
	}

	static BusStationDetailsActivity searchStation(BusTabPagerActivity bus, String name) {
		BusSearchStationActivity search = tab(bus, R.string.bus_station, BusSearchStationActivity.class);
		enter(search, search.searchBox, name);
		// The station adapter is set only once results come back; idle() then drains the main
		// looper so the rows exist before the click.
		TestSupport.waitFor(() -> search.stationAdapter != null);
		idle();
		shadowOf(search.stationList).performItemClick(0);
		BusStationDetailsActivity details = TestSupport.follow(search, BusStationDetailsActivity.class);
		TestSupport.waitFor(() -> details.busAdapter != null);
		return details;
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void stationSearchListsMatchingStationsNearestFirst() {
		BusTabPagerActivity bus = bus();
		BusSearchStationActivity search = tab(bus, R.string.bus_station, BusSearchStationActivity.class);
		// "ar" matches two stations, which come nearest first: 118 m before 425 m. Each row gives
		// its name and distance text.
		enter(search, search.searchBox, "ar");
		TestSupport.waitFor(() -> search.stationAdapter != null);
		assertEquals(asList("Merdeka Square", "118 m away", "Old Market", "425 m away"), texts(search.stationList));
	}

	@Test
	public void busNumberSearchOpensTheBusWithItsStopsEitherWay() {
		BusTabPagerActivity bus = bus();
		BusSearchBusNoActivity search = tab(bus, R.string.bus, BusSearchBusNoActivity.class);
		// "0" matches every bus number containing a zero: 101, 202 and 303.
		enter(search, search.searchBox, "0");
		TestSupport.waitFor(() -> search.adapter != null);
		assertEquals(asList("101", "202", "303"), texts(search.busList));

		shadowOf(search.busList).performItemClick(0);
		BusNoDetailsActivity details = TestSupport.follow(search, BusNoDetailsActivity.class);
		TestSupport.waitFor(() -> details.stationAdapter != null);
		// The header shows the number, the first and last stops, and the operating hours.
		assertEquals(asList("101", "Central Station", "Bukit Bintang", "Operating Hours", "06:00 - 23:30"),
				texts(details).subList(0, 5));
		assertEquals(asList("Central Station", "Merdeka Square", "Old Market", "Bukit Bintang"), texts(details.stationList));
		details.directionToggle.performClick();
		// The toggle reverses the stop order, so row 1 becomes Old Market.
		assertEquals(asList("Bukit Bintang", "Old Market", "Merdeka Square", "Central Station"), texts(details.stationList));

		// a stop of the inbound list opens that station
		shadowOf(details.stationList).performItemClick(1);
		Intent station = shadowOf(details).getNextStartedActivity();
		assertEquals("3", station.getStringExtra("BusStationID"));
		assertEquals("Old Market", station.getStringExtra("BusStationName"));
	}

	@Test
	public void placeSearchListsTheStationsNearThePickedPlace() {
		BusTabPagerActivity bus = bus();
		BusSearchPlaceActivity search = tab(bus, R.string.bus_place, BusSearchPlaceActivity.class);
		shadowOf(search).setCurrentFocus(search.searchInput);
		search.searchInput.requestFocus();
		idle();
		search.searchInput.setText("bintang");
		// Suggestions fill in asynchronously, so the wait needs both the results and a non-empty
		// dropdown adapter.
		TestSupport.waitFor(() -> search.results != null && search.searchInput.getAdapter().getCount() > 0);
		assertEquals(asList("Bukit Bintang Walk, Jalan Bukit Bintang, Kuala Lumpur"), search.results);

		search.searchInput.showDropDown();
		idle();
		// The suggestion popup is not public on the input, so it is read by reflection in order to
		// click a row.
		ListPopupWindow suggestions = ReflectionHelpers.getField(search.searchInput, "mPopup");
		suggestions.performItemClick(0);
		TestSupport.waitFor(() -> search.placeAdapter != null);
		// Only the first three stations, each a name and a distance, are checked.
		assertEquals(asList("Bukit Bintang", "87 m away", "Twin Towers", "1.2 km away", "Old Market", "1.5 km away"),
				texts(search.placeList).subList(0, 6));

		shadowOf(search.placeList).performItemClick(0);
		BusStationDetailsActivity details = TestSupport.follow(search, BusStationDetailsActivity.class);
		assertEquals("4", details.stationId);
		// The details record which screen opened them.
		assertEquals("BusSearchPlace", details.comeFromWhere);
	}

	@Test
	public void searchAreaGroupsTheFoundStationsByAreaAndOpensOne() {
		BusTabPagerActivity bus = bus();
		BusSearchStationActivity search = tab(bus, R.string.bus_station, BusSearchStationActivity.class);
		// "a" matches every station used here, so all three areas fill.
		enter(search, search.searchBox, "a");
		TestSupport.waitFor(() -> search.stationAdapter != null);
		idle();
		Context context = RuntimeEnvironment.getApplication();
		// The area screen is built directly from the found stations; the list is copied into an
		// ArrayList because putParcelableArrayListExtra takes one.
		BusSearchAreaActivity area = Robolectric.buildActivity(BusSearchAreaActivity.class,
				new Intent(context, BusSearchAreaActivity.class).putParcelableArrayListExtra("station_list",
						new ArrayList<BusStationObject>(search.stations))).setup().get();
		assertEquals(asList("Area 1", "Central Station", "1.8 km away", "Area 2", "Merdeka Square", "118 m away",
				"Old Market", "425 m away", "Area 3", "Bukit Bintang", "1.7 km away"), texts(area.areaList).subList(0, 11));

		// Headers count as rows: 0 Area 1, 1 Central Station, 2 Area 2, 3 Merdeka Square, 4 Old
		// Market.
		shadowOf(area.areaList).performItemClick(4);
		BusStationDetailsActivity details = TestSupport.follow(area, BusStationDetailsActivity.class);
		TestSupport.waitFor(() -> details.busAdapter != null);
		assertTrue(texts(details).containsAll(asList("Old Market", "101")));
	}

	@Test
	public void stationDetailsListItsBusesAndSetTheStationAsOrigin() {
		BusTabPagerActivity bus = bus();
		BusMapFragment map = loadedMap(bus);
		ViewPager tabs = (ViewPager) bus.findViewById(R.id.pager);
		// Moving to item 1 first lets the check below show that setting the origin returns the
		// pager to item 0.
		tabs.setCurrentItem(1);
		BusStationDetailsActivity details = searchStation(bus, "merdeka");
		assertTrue(texts(details.busList).containsAll(asList("101", "303")));

		details.sourceIcon.performClick();
		assertEquals(details.getString(R.string.set_as_origin), message(dialog()));
		// Confirming finishes the details, stores the station as the origin and shows it on the
		// map.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(details.isFinishing());
		assertEquals(0, tabs.getCurrentItem());
		assertEquals("2", pref("SourceID"));
		// The distance is kept as text, so 118 m reads back as "118.0".
		assertEquals("118.0", pref("SourceDistance"));
		assertEquals("Merdeka Square", map.sourceText.getText().toString());
		assertEquals(118.0, map.source.distance, 0);

		shadowOf(details.busList).performItemClick(1);
		// The second bus row starts that bus's details with BusID "3".
		assertEquals("3", shadowOf(details).getNextStartedActivity().getStringExtra("BusID"));
	}

	// ------------------------------------------------------------ rules

	@Test
	public void theStationAlreadyOriginGetsANoticeInsteadOfTheQuestion() {
		BusTabPagerActivity bus = bus();
		BusStationDetailsActivity details = searchStation(bus, "old market");
		details.sourceIcon.performClick();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("3", pref("SourceID"));

		// A second search for the same station opens new details while the origin is still "3".
		BusStationDetailsActivity again = searchStation(bus, "old market");
		again.sourceIcon.performClick();
		assertEquals(again.getString(R.string.bus_set_origin_notice), message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		// The notice only informs the user, so pressing OK leaves the details open.
		assertFalse(again.isFinishing());
	}

	@Test
	public void aBusNumberNotServedShowsNoResult() {
		BusTabPagerActivity bus = bus();
		BusSearchBusNoActivity search = tab(bus, R.string.bus, BusSearchBusNoActivity.class);
		enter(search, search.searchBox, "101A");
		TestSupport.waitFor(() -> search.adapter != null);
		// An unmatched number still sets an adapter, but its list is empty and a no-result dialog
		// shows.
		assertEquals(0, search.buses.size());
		assertEquals(search.getString(R.string.no_result_found), message(dialog()));
	}

	@Test
	public void withoutAConnectionTheSearchAsksForOne() {
		BusTabPagerActivity bus = bus();
		BusSearchStationActivity search = tab(bus, R.string.bus_station, BusSearchStationActivity.class);
		// A null active network makes the search see no connection.
		shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		enter(search, search.searchBox, "market");
		assertEquals(search.getString(R.string.internet_notice), message(dialog()));
		// The query never runs, so no adapter is made.
		assertNull(search.stationAdapter);
	}
}
