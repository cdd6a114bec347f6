/*
 * Exercises the hotspot tab, with its paging, filters and search, plus the state picker, the
 * nearby map and the details screen. Online tests run against the test server. Offline tests use
 * rows seeded into the shared database, which tearDown clears again. setUp starts the server and
 * commits online mode with the first-run flag off, and the offline test overwrites the mode
 * afterwards. Most steps click a view or call a listener, drain the main looper so posted work
 * runs, then poll with waitFor on fragment or activity fields until a load or dialog has settled.
 * Dialogs are reached through the latest alert Robolectric recorded, and started screens through
 * the intents the shadows record.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.actionbarsherlock.view.MenuItem;
import com.lorlerel.lorlerel.ContextMenu.ContextMenuDialog;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 4, 8, 9, 10, 11 and 12: location, the hotspot list, nearby, details, rating and review, gallery. */
@RunWith(HostTestRunner.class)
public class HotspotsTest {

	private SharedPreferences preferences;
	private Context app;

	@Before
	public void setUp() {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
		// Both values are committed before any test builds an activity.
		preferences.edit().putString("Database", "on").putBoolean("FirstTimeRunApp", false).commit();
	}

	/** The database instance outlives a test: leave no rows for the next one. */
	@After
	public void tearDown() {
		LorlerelDatabase.getInstance(app).clearHotspots();
	}

	private static void idle() {
		// Runs what is queued on the main looper, so work posted by a click is done before the
		// next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog lastAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		// Clicks the button given by its DialogInterface constant, then drains the looper so its
		// handler's posted work finishes.
		dialog.getButton(button).performClick();
		idle();
	}

	private HotspotFragment hotspotTab() {
		// Builds the whole tab screen. The fragment is returned only once the first load has set
		// listReady and the list view is enabled again, so hotspotItems is never read mid-load.
		TabPagerActivity tabs = Robolectric.buildActivity(TabPagerActivity.class).setup().get();
		HotspotFragment fragment = (HotspotFragment) tabs.hotspotsFragment;
		TestSupport.waitFor(() -> fragment.listReady && fragment.hotspotList.isEnabled());
		return fragment;
	}

	private static void waitForLoad(HotspotFragment fragment) {
		// Both must hold: the current task has finished, and the list view has been enabled again.
		TestSupport.waitFor(() -> fragment.currentTask.getStatus() == AsyncTask.Status.FINISHED
				&& fragment.hotspotList.isEnabled());
	}

	/** Opens the filter menu from the action bar and taps the item at the given position. */
	private static void pickFilter(HotspotFragment fragment, int position) {
		// Builds a MenuItem through java.lang.reflect.Proxy whose handler answers every call with
		// R.id.context_menu, so getItemId reports the filter menu's item to onOptionsItemSelected.
		MenuItem item = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(),
				new Class<?>[] {MenuItem.class}, (proxy, method, args) -> R.id.context_menu);
		fragment.onOptionsItemSelected(item);
		idle();
		// Looked up by its tag after idle has run the transaction that shows it.
		ContextMenuDialog menu = (ContextMenuDialog) fragment.getFragmentManager().findFragmentByTag(ContextMenuDialog.TAG);
		// the support library wraps the menu's scroll view, which holds the column of items
		ViewGroup scroll = (ViewGroup) ((ViewGroup) menu.getView()).getChildAt(0);
		((ViewGroup) scroll.getChildAt(0)).getChildAt(position).performClick();
		idle();
	}

	private static List<String> names(HotspotFragment fragment) {
		// Names are read from the fragment's item list, not from the drawn rows.
		List<String> names = new ArrayList<String>();
		for (HotspotItem item : fragment.hotspotItems) {
			names.add(item.name);
		}
		return names;
	}

	@Test
	public void theListFiltersSearchesAndOpensDetails() {
		HotspotFragment fragment = hotspotTab();
		int all = fragment.hotspotItems.size();
		// The server's unfiltered list is expected to hold eight hotspots, all in one page, and
		// the adapter draws the same eight.
		assertEquals(8, all);
		assertEquals(all, fragment.hotspotAdapter.getCount());
		// the server sent its last page: reaching the end loads nothing more
		assertTrue(fragment.loadFinished);
		// With loadFinished set, the listener starts nothing, so loadingMore stays false.
		new HotspotLoadMoreListener(fragment).onLastItemVisible();
		assertFalse(fragment.loadingMore);

		// menu position 3 is the kid filter, category 1
		pickFilter(fragment, 3);
		waitForLoad(fragment);
		assertEquals(1, fragment.selectedFilter);
		// The kid filter keeps two of the eight hotspots, and Bird Park is one of them.
		assertEquals(2, fragment.hotspotItems.size());
		assertTrue(names(fragment).contains("Bird Park"));

		// Filter 1 opens a search dialog instead of filtering. The typed word reloads the list and
		// resets selectedFilter to -1, and tower matches only Twin Towers Park.
		fragment.onFilterSelected(1);
		AlertDialog search = lastAlert();
		((EditText) search.findViewById(R.id.etSearch)).setText("tower");
		press(search, DialogInterface.BUTTON_POSITIVE);
		waitForLoad(fragment);
		assertEquals(-1, fragment.selectedFilter);
		assertEquals("[Twin Towers Park]", names(fragment).toString());

		// "all" starts the list again instead of adding to it, and so does a pull
		pickFilter(fragment, 2);
		waitForLoad(fragment);
		assertEquals(all, fragment.hotspotItems.size());
		// The refresh listener is called directly, the same call a pull would make.
		new HotspotRefreshListener(fragment).onRefresh(fragment.hotspotList);
		waitForLoad(fragment);
		assertEquals(all, fragment.hotspotItems.size());

		// row 1 is the first item (row 0 is the pull-to-refresh header)
		fragment.hotspotList.getRefreshableView().performItemClick(null, 1, 1);
		// The click is recorded on the fragment's activity, whose next intent names the details
		// screen and carries the first item's id as the hid extra.
		Intent details = shadowOf(fragment.activity).getNextStartedActivity();
		assertEquals(HotspotDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(fragment.hotspotItems.get(0).id, details.getStringExtra("hid"));
	}

	@Test
	public void aFurtherPageLeavesTheRowsWorkingWhetherItCameOrFailed() {
		HotspotFragment fragment = hotspotTab();
		// Forcing loadFinished back to false makes the listener ask for a page past the last one.
		// The list must still end up enabled.
		fragment.loadFinished = false;
		new HotspotLoadMoreListener(fragment).onLastItemVisible();
		TestSupport.waitFor(() -> !fragment.loadingMore);
		assertTrue(fragment.hotspotList.isEnabled());

		// the server answers the next page with an error
		fragment.filterStore = new JsonParser() {
			@Override
			public JSONObject requestWithParams(String url, String method, List<NameValuePair> params) {
				return super.requestWithParams(url.replace("get_hotspot_v2", "unknown"), method, params);
			}
		};
		fragment.loadFinished = false;
		new HotspotLoadMoreListener(fragment).onLastItemVisible();
		waitForLoad(fragment);
		assertFalse(fragment.loadingMore);
		// After the failed page, the eight rows already loaded remain and loadingMore is cleared.
		assertEquals(8, fragment.hotspotItems.size());
	}

	/**
	 * Builds a complete local row from n. The name is Spot followed by the letter n places after
	 * A, so 3 gives Spot D. The latitude is 3.1 plus n hundredths, so 3 gives 3.13.
	 */
	private static HotspotItem localHotspot(int id) {
		HotspotItem item = new HotspotItem();
		item.id = "" + id;
		item.name = "Spot " + (char) ('A' + id);
		item.addressOne = "Jalan " + id;
		item.addressTwo = "";
		item.city = "Ipoh";
		item.state = "2";
		item.country = "389";
		item.postcode = "30000";
		item.latitude = 3.1 + id / 100.0;
		item.longitude = 101.7;
		item.description = "Local spot " + id;
		item.imageFileName = "hotspot_" + id + "_x.jpg";
		item.language = "en";
		item.mainId = "" + id;
		item.enabled = "1";
		item.createdDate = "";
		item.lastModifiedDate = "";
		return item;
	}

	@Test
	public void offlineTheListPagesTheLocalDatabaseAndDetailsReadIt() {
		List<HotspotItem> local = new ArrayList<HotspotItem>();
		// Thirteen rows make a first page of ten and a second page of three.
		for (int i = 1; i <= 13; i++) {
			local.add(localHotspot(i));
		}
		LorlerelDatabase.getInstance(app).clearHotspots();
		LorlerelDatabase.getInstance(app).insertHotspots(local);
		// Committed after the rows are stored. In off mode, with isDatabaseCreated true, the tab
		// pages the local table.
		preferences.edit().putString("Database", "off").putBoolean("isDatabaseCreated", true).commit();

		HotspotFragment fragment = hotspotTab();
		// The first page holds ten rows and the next call adds the remaining three. A third call
		// adds nothing, sets loadFinished and leaves the count at thirteen.
		assertEquals(10, fragment.hotspotItems.size());
		new HotspotLoadMoreListener(fragment).onLastItemVisible();
		TestSupport.waitFor(() -> !fragment.loadingMore);
		assertEquals(13, fragment.hotspotItems.size());
		new HotspotLoadMoreListener(fragment).onLastItemVisible();
		TestSupport.waitFor(() -> !fragment.loadingMore);
		assertTrue(fragment.loadFinished);
		assertEquals(13, fragment.hotspotItems.size());

		HotspotDetailsActivity details = Robolectric.buildActivity(HotspotDetailsActivity.class,
				new Intent(app, HotspotDetailsActivity.class).putExtra("hid", "3")).setup().get();
		// Waits until the comments progress is gone and the name is filled. The row with hid 3 is
		// Spot D, and its folder is expected to be hotspot_3.
		TestSupport.waitFor(() -> details.commentsProgress.getVisibility() == View.GONE && details.tvName.length() > 0);
		assertEquals("Spot D", details.tvName.getText().toString());
		assertEquals("Local spot 3", details.tvDescription.getText().toString());
		assertEquals("hotspot_3", details.hotspot.galleryFolder);
	}

	@Test
	public void locationStoresTheTappedState() {
		// The states table is filled before the picker opens, and the picker is expected to list
		// seventeen rows.
		LorlerelDatabase.getInstance(app).populateStates();
		LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
		TestSupport.waitFor(() -> location.adapter != null);
		assertEquals(17, location.adapter.getCount());
		// the stored state (none yet: 35, all locations) is ticked
		assertTrue(((State) location.stateList.get(0)).selected);
		// Tapping row 1 stores that state's id as an int under SelectedStateID and finishes the
		// picker.
		location.listView.performItemClick(null, 1, 1);
		assertEquals(Integer.parseInt(((State) location.stateList.get(1)).id), preferences.getInt("SelectedStateID", 35));
		assertTrue(location.isFinishing());
	}

	@Test
	public void nearbyPutsTheHotspotsAroundTheFixOnTheMap() {
		// A GPS fix at 3.15, 101.71 is set on the shadow location manager, with the provider
		// enabled, before the activity is built.
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(3.15);
		fix.setLongitude(101.71);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(fix);

		NearbyHotspotActivity nearby = Robolectric.buildActivity(NearbyHotspotActivity.class).setup().get();
		TestSupport.waitFor(() -> nearby.adapter != null);
		assertTrue(nearby.adapter.getCount() > 0);
		// one marker per row, plus the user's own ("default")
		assertEquals(nearby.adapter.getCount() + 1, nearby.map.getMarkers().size());
		// The list shown must equal the list received from the server.
		assertEquals(nearby.remoteHotspots, nearby.hotspotList);

		// Position 0 maps to the first remote hotspot; this list has no header row to skip.
		nearby.listView.performItemClick(null, 0, 0);
		assertEquals(nearby.remoteHotspots.get(0).id,
				shadowOf(nearby).getNextStartedActivity().getStringExtra("hid"));
	}

	private HotspotDetailsActivity details(String id) {
		// Each call builds a new details activity for the id and returns only once reloadPending
		// is false, so its fields hold the loaded hotspot.
		HotspotDetailsActivity details = Robolectric.buildActivity(HotspotDetailsActivity.class,
				new Intent(app, HotspotDetailsActivity.class).putExtra("hid", id)).setup().get();
		TestSupport.waitFor(() -> !details.reloadPending);
		return details;
	}

	@Test
	public void detailsShowTheHotspotItsGalleryAndDirections() {
		HotspotDetailsActivity details = details("1");
		assertEquals("Twin Towers Park", details.tvName.getText().toString());
		assertEquals(2, details.galleryView.getCount());
		assertEquals("hotspot_1", details.hotspot.galleryFolder);

		details.directionsButton.performClick();
		// Confirming directions starts a geo URI built from the hotspot's coordinates, labelled
		// with its name.
		press(lastAlert(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("geo:3.1579,101.7116?q=3.1579,101.7116(Twin Towers Park)",
				shadowOf(details).getNextStartedActivity().getData().toString());

		// Tapping gallery item 1 opens the pager on page 1, with names and descriptions passed as
		// string arrays. Moving back to page 0 must update both the title and the description.
		details.galleryView.performItemClick(null, 1, 1);
		Intent pages = shadowOf(details).getNextStartedActivity();
		GalleryViewPagerActivity gallery = Robolectric.buildActivity(GalleryViewPagerActivity.class, pages).setup().get();
		assertEquals(1, gallery.galleryPager.getCurrentItem());
		assertEquals(pages.getStringArrayExtra("gallerynames")[1], gallery.titleText.getText().toString());
		gallery.galleryPager.setCurrentItem(0);
		idle();
		assertEquals(pages.getStringArrayExtra("gallerynames")[0], gallery.titleText.getText().toString());
		assertEquals(pages.getStringArrayExtra("gallerydescriptions")[0], gallery.descriptionText.getText().toString());
	}

	@Test
	public void rateAndReviewNeedALoginAndComeBackInTheDetails() {
		HotspotDetailsActivity details = details("2");
		details.rateLayout.performClick();
		// While logged out, the rate tap asks for a login, and confirming it starts LoginActivity
		// for a result.
		press(lastAlert(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// The logged-in state is written straight to preferences, so the next tap opens the rating
		// dialog instead.
		preferences.edit().putBoolean("userLogin", true).putString("UserAccountID", "1").commit();
		details.rateLayout.performClick();
		AlertDialog rate = lastAlert();
		((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4f);
		press(rate, DialogInterface.BUTTON_POSITIVE);
		// rateSuccess is no longer -1 once an answer has come. The test also waits for the
		// progress dialog to close before reading the rating layout.
		TestSupport.waitFor(() -> details.rateSuccess != -1 && !details.progressDialog.isShowing());
		assertEquals(View.VISIBLE, details.userRatingLayout.getVisibility());
		assertEquals(4f, details.userRatingBar.getRating(), 0f);

		details.writeReviewLayout.performClick();
		AlertDialog review = lastAlert();
		EditText text = (EditText) shadowOf(review).getView();
		// An empty text keeps the dialog open, and so does a text of 501 characters. Only the
		// short text closes it and is sent.
		press(review, DialogInterface.BUTTON_POSITIVE);
		assertTrue("an empty review is refused", review.isShowing());
		StringBuilder tooLong = new StringBuilder();
		for (int i = 0; i < 501; i++) {
			tooLong.append('a');
		}
		text.setText(tooLong);
		press(review, DialogInterface.BUTTON_POSITIVE);
		assertTrue("501 characters are refused", review.isShowing());
		text.setText("Lovely birds");
		press(review, DialogInterface.BUTTON_POSITIVE);
		TestSupport.waitFor(() -> details.reviewSuccess != -1 && !details.progressDialog.isShowing());
		assertEquals("Lovely birds", details.tvUserReview.getText().toString());

		// A fresh details screen for the same id must read the review and the four stars back, and
		// the review must appear among the listed reviews.
		HotspotDetailsActivity again = details("2");
		assertEquals("Lovely birds", again.tvUserReview.getText().toString());
		assertEquals(4f, again.userRatingBar.getRating(), 0f);
		boolean listed = false;
		for (int i = 0; i < again.reviewAdapter.getCount(); i++) {
			listed |= "Lovely birds".equals(again.reviewAdapter.getItem(i).text);
		}
		assertTrue(listed);
	}
}
