/*
 * Drives the events screen against the test server and the shared local database. Each test
 * commits the data mode to the default preferences, builds the activity and waits until its event
 * adapter exists before reading fields. The helpers look up a day's background in the calendar's
 * date-to-drawable map and send a date straight to the calendar listener, then drain the main
 * looper so posted work is done before the checks. Online tests check that the server's events are
 * sorted and marked, that selecting a day moves the highlight, and that an event opens its details
 * with the gallery. The offline test seeds one event and one gallery row first.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import hirondelle.date4j.DateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 29: the events calendar and list, online and offline, and an event's details. */
@RunWith(HostTestRunner.class)
public class EventsTest {

	private SharedPreferences preferences;
	private Context app;

	@Before
	public void setUp() {
		// Started before any activity is built, so the online loads have a server to reach.
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/** The database instance outlives a test: leave no rows for the next one. */
	@After
	public void tearDown() {
		LorlerelDatabase.getInstance(app).clearEvents();
	}

	private EventActivity events(String database) {
		// commit writes the mode before it returns, so it is stored when the activity is built on
		// the next line.
		preferences.edit().putString("Database", database).commit();
		EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
		// The test reads events and eventList only after eventAdapter is set; waitFor polls until
		// then.
		TestSupport.waitFor(() -> events.eventAdapter != null);
		return events;
	}

	/**
	 * Splits a date such as 2026-01-01 into 2026, 1 and 1 and builds the map key for midnight,
	 * with hour, minute, second and nanosecond all zero; a day with no entry in the map gives
	 * null.
	 */
	private static Drawable background(EventActivity events, String date) {
		String[] ymd = date.split("-");
		return events.calendar.getBackgroundForDateTimeMap().get(new DateTime(Integer.valueOf(ymd[0]),
				Integer.valueOf(ymd[1]), Integer.valueOf(ymd[2]), 0, 0, 0, 0));
	}

	private static boolean isBlue(EventActivity events, Drawable drawable) {
		// instanceof is false for null, so a day with no background is never blue; any drawable
		// other than a ColorDrawable is not blue either.
		return drawable instanceof ColorDrawable
				&& ((ColorDrawable) drawable).getColor() == events.getResources().getColor(R.color.blue);
	}

	private static void tap(EventActivity events, String date) throws Exception {
		// Calls the calendar listener directly instead of touching a cell, with a null view. The
		// date is parsed with the activity's own dateFormat, so formatting selectedDate gives back
		// the same text.
		events.calendar.getCaldroidListener().onSelectDate(events.dateFormat.parse(date), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theServersEventDaysAreMarkedAndADayTapSelectsIt() throws Exception {
		EventActivity events = events("on");
		// The test server is expected to send six events. Each date must not come after the next
		// one, compared as strings, which matches date order for zero-padded text like 2026-01-01.
		assertEquals(6, events.events.size());
		for (int i = 1; i < events.events.size(); i++) {
			assertTrue(events.events.get(i - 1).date.compareTo(events.events.get(i).date) <= 0);
		}
		String day = events.events.get(0).date;
		assertTrue(isBlue(events, background(events, day)));

		tap(events, day);
		assertEquals(day, events.dateFormat.format(events.selectedDate));
		// Once the first event day is selected, its background is still set but is no longer blue.
		assertTrue(!isBlue(events, background(events, day)) && background(events, day) != null);
		assertEquals(View.VISIBLE, events.eventList.getVisibility());

		// a day without events is selected too; the event day goes back to blue
		tap(events, "2026-01-01");
		assertEquals("2026-01-01", events.dateFormat.format(events.selectedDate));
		assertTrue(isBlue(events, background(events, day)));
	}

	@Test
	public void anEventOpensItsDetailsWithTheGallery() {
		EventActivity events = events("on");
		// Position 0 is taken as the first event, so events.get(0) is the one whose details open.
		events.eventList.getWrappedList().performItemClick(null, 0, 0);
		// Under Robolectric the click only records the intent, so the details activity is built
		// from it here.
		Intent open = shadowOf(events).getNextStartedActivity();
		EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, open).setup().get();
		assertEquals(events.events.get(0).title, ((TextView) details.findViewById(R.id.tvEventTitle)).getText().toString());
		assertEquals(events.events.get(0).galleries.size(), ((GridView) details.findViewById(R.id.gvGallery)).getCount());
	}

	@Test
	public void offlineTheDownloadedEventsAreListedAndOpened() {
		LorlerelDatabase database = LorlerelDatabase.getInstance(app);
		// Cleared first so rows from another test do not change the count. The gallery's ownerId
		// "5" matches the event's id 5.
		database.clearEvents();
		Event event = new Event();
		event.id = 5;
		event.title = "Night Market";
		event.date = "2026-12-20";
		event.venue = "Old Town";
		event.description = "Stalls along the river";
		event.imageFile = "event_5_x.jpg";
		event.language = "en";
		event.enabled = "1";
		List<Event> list = new ArrayList<Event>();
		list.add(event);
		database.insertEvents(list);
		InfoRecord gallery = new InfoRecord();
		gallery.galleryId = 9;
		gallery.fileName = "event_5_a.jpg";
		gallery.name = "Stalls";
		gallery.description = "";
		gallery.language = "en";
		gallery.ownerId = "5";
		gallery.enabled = "1";
		List<InfoRecord> galleries = new ArrayList<InfoRecord>();
		galleries.add(gallery);
		database.insertEventGalleries(galleries);

		EventActivity events = events("off");
		// In off mode the list comes from the database, so exactly the one seeded event is
		// expected.
		assertEquals(1, events.events.size());
		events.eventList.getWrappedList().performItemClick(null, 0, 0);
		Intent open = shadowOf(events).getNextStartedActivity();
		// The event id travels as the string extra eventid.
		assertEquals("5", open.getStringExtra("eventid"));
		EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, open).setup().get();
		assertEquals("Night Market", ((TextView) details.findViewById(R.id.tvEventTitle)).getText().toString());
		// The image file event_5_x.jpg is expected to give the folder event_5.
		assertEquals("event_5", details.event.imageFolder);
		assertEquals(1, ((GridView) details.findViewById(R.id.gvGallery)).getCount());
	}
}
