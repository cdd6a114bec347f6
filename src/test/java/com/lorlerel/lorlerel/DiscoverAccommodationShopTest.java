/*
 * Checks the discover tab's accommodation and shop screens in the online ("on") and offline
 * ("off") data modes. The lists are opened from the tab, narrowed by stars, state, merchant or
 * voucher and search, and paged to the end; their details screens are checked for text, gallery,
 * contacts, rating and review. reload is how every filter change is observed: it keeps the current
 * adapter, runs the change, waits for the screen to set a new adapter, drains the main looper and
 * reads the row names. Offline tests first download the set through DiscoverSupport.download, so
 * that the list and details read the local database.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 15 and 16: accommodation and shop lists, details, rate and review. */
@RunWith(HostTestRunner.class)
public class DiscoverAccommodationShopTest {

	private static DiscoverAccommodationActivity accommodations(String database) {
		DiscoverFragment tab = DiscoverSupport.discoverTab(database);
		DiscoverAccommodationActivity list = DiscoverSupport.open(tab, tab.categoryAccommodation,
				DiscoverAccommodationActivity.class);
		// All three conditions must hold, so the first page has fully arrived and no load task is
		// still running.
		TestSupport.waitFor(() -> list.accommodationAdapter != null
				&& list.progressBar.getVisibility() != android.view.View.VISIBLE
				&& (list.loadTask == null || list.loadTask.getStatus() == AsyncTask.Status.FINISHED));
		return list;
	}

	private static DiscoverShopActivity shops(String database) {
		DiscoverFragment tab = DiscoverSupport.discoverTab(database);
		DiscoverShopActivity list = DiscoverSupport.open(tab, tab.categoryShop, DiscoverShopActivity.class);
		// The shop list is taken as ready once its adapter is set.
		TestSupport.waitFor(() -> list.adapter != null);
		return list;
	}

	/** Runs a change and waits for the list it reloads (each reload sets a new adapter). */
	private static List<String> reload(Supplier<ListAdapter> adapter, ListView rows, Runnable change) {
		// The old adapter is kept to compare by reference: this relies on each reload setting a
		// new adapter object, so a change that reloads nothing never satisfies the wait.
		ListAdapter before = adapter.get();
		change.run();
		TestSupport.waitFor(() -> adapter.get() != before);
		// Draining the looper lets the new adapter's rows be laid out before their names are read.
		shadowOf(Looper.getMainLooper()).idle();
		return DiscoverSupport.names(rows);
	}

	private static HashSet<String> set(List<String> names) {
		// Sets are compared where the order within a group of rows is not fixed.
		return new HashSet<String>(names);
	}

	@Test
	public void accommodationListGroupsByPositionAndPagesToTheEndOnce() {
		DiscoverFragment tab = DiscoverSupport.discoverTab("on");
		// a slow server, as on a device: the list's first request ends after the screen is laid out
		CountDownLatch laidOut = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time, so this blocking task holds back the list's
		// load task, queued after it, until the latch is released after open has returned.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				laidOut.await();
			} catch (InterruptedException e) {
				// The interrupt flag is restored so the interruption is not lost.
				Thread.currentThread().interrupt();
			}
		});
		DiscoverAccommodationActivity list = DiscoverSupport.open(tab, tab.categoryAccommodation,
				DiscoverAccommodationActivity.class);
		laidOut.countDown();
		// The list is read only after its load task has finished.
		TestSupport.waitFor(() -> list.loadTask != null && list.loadTask.getStatus() == AsyncTask.Status.FINISHED);
		ListView rows = list.listView.getRefreshableView();
		List<String> names = DiscoverSupport.names(rows);
		// the star spinner's first selection does not load the list a second time
		assertEquals(10, names.size());
		// The set being as large as the list shows that no name appears twice.
		assertEquals(10, set(names).size());
		// The first two rows are compared as a set, so their order between themselves does not
		// matter.
		assertEquals(set(Arrays.asList("Skyline Grand Hotel", "Heritage Shophouse Inn")), set(names.subList(0, 2)));

		TestSupport.scrollToEnd(list.listView);
		// Scrolling to the end loads the next page, and isFirstLoad turning false marks its
		// arrival.
		TestSupport.waitFor(() -> !list.isFirstLoad);
		names = DiscoverSupport.names(rows);
		assertEquals(11, names.size());
		assertEquals(11, set(names).size());
		assertEquals("Beachfront Resort", names.get(10));
		// A second scroll at the end of all 11 rows must leave isFirstLoad false.
		TestSupport.scrollToEnd(list.listView);
		assertFalse(list.isFirstLoad);
	}

	@Test
	public void accommodationStarsStateMerchantAndSearchNarrowTheList() {
		DiscoverAccommodationActivity list = accommodations("on");
		ListView rows = list.listView.getRefreshableView();
		Supplier<ListAdapter> adapter = () -> list.accommodationAdapter;
		// Spinner position 4 lists the four-star places, and the following filters each narrow the
		// list further.
		List<String> fourStars = reload(adapter, rows, () -> list.starSpinner.setSelection(4));
		assertEquals("Heritage Shophouse Inn", fourStars.get(0));
		assertEquals(set(Arrays.asList("Heritage Shophouse Inn", "Straits Heritage Hotel", "Melaka Tower Hotel")), set(fourStars));
		assertEquals(Arrays.asList("Heritage Shophouse Inn"), reload(adapter, rows, () -> DiscoverSupport.pickState(list, "Pulau Pinang")));
		reload(adapter, rows, () -> list.starSpinner.setSelection(5));
		assertEquals(Arrays.asList("Skyline Grand Hotel", "Beachfront Resort"),
				reload(adapter, rows, () -> DiscoverSupport.pickState(list, "All Locations")));
		assertEquals(Arrays.asList("Skyline Grand Hotel"), reload(adapter, rows, () -> list.merchantCheckBox.setChecked(true)));
		reload(adapter, rows, () -> list.searchEditText.setText("resort"));
		// With five stars and merchants only selected, the search for "resort" matches nothing and
		// shows the no-result alert.
		assertEquals(list.getString(R.string.no_result_found), TestSupport.alertMessage());
	}

	@Test
	public void offlineAccommodationListComesFromTheDownloadedData() {
		// The set is downloaded before the list opens in "off" mode, which reads only the local
		// data.
		DiscoverSupport.download(R.id.btnDiscoverAccommodationDownload, "LastSyncDateAccommodation");
		DiscoverAccommodationActivity list = accommodations("off");
		ListView rows = list.listView.getRefreshableView();
		List<String> names = DiscoverSupport.names(rows);
		assertEquals(10, names.size());
		assertEquals(10, set(names).size());
		assertEquals(set(Arrays.asList("Skyline Grand Hotel", "Heritage Shophouse Inn")), set(names.subList(0, 2)));
		TestSupport.scrollToEnd(list.listView);
		// Offline paging is awaited until the last page has added the 11th row.
		TestSupport.waitFor(() -> !list.isFirstLoad && DiscoverSupport.names(rows).size() == 11);
		assertEquals("Beachfront Resort", DiscoverSupport.names(rows).get(10));

		// The star filter also works offline: position 2 lists the two-star places.
		List<String> twoStars = reload(() -> list.accommodationAdapter, rows, () -> list.starSpinner.setSelection(2));
		assertEquals(set(Arrays.asList("Backpacker Loft", "Jonker Guesthouse", "Settlement Lodge")), set(twoStars));
	}

	@Test
	public void accommodationDetailsShowStarsAndGalleryAndTakeARatingAndAReview() {
		DiscoverAccommodationActivity list = accommodations("on");
		ListView rows = list.listView.getRefreshableView();
		// The state filter puts Heritage Shophouse Inn at row 0, which the details helper opens.
		reload(() -> list.accommodationAdapter, rows, () -> DiscoverSupport.pickState(list, "Pulau Pinang"));
		DiscoverAccommodationDetailsActivity details = DiscoverSupport.details(list, rows, 0,
				DiscoverAccommodationDetailsActivity.class);
		assertTrue(DiscoverSupport.texts(details).containsAll(Arrays.asList("Heritage Shophouse Inn",
				"George Town, Pulau Pinang", "Restored shophouse rooms with courtyards.", "Price: RM220.00 - RM600.00")));
		// The fourth star image is shown and the fifth hidden for a four-star place.
		assertTrue(DiscoverSupport.shown(details, R.id.imgDetailsStar4));
		assertFalse(DiscoverSupport.shown(details, R.id.imgDetailsStar5));
		assertEquals("4.0", DiscoverSupport.text(details, R.id.tvDetailsRating));
		GridView gallery = (GridView) details.findViewById(R.id.gvDetailsGallery);
		// Opening gallery item 0 starts the pager with parallel arrays of image URLs and names,
		// both in gallery order.
		gallery.performItemClick(null, 0, 0);
		Intent pager = shadowOf(details).getNextStartedActivity();
		assertEquals("http://app-server.example/app/img/discover/accommodation/gallery/accommodation_3/accommodation_3_a.jpg",
				pager.getStringArrayExtra("galleryimageurls")[0]);
		assertEquals("Courtyard", pager.getStringArrayExtra("gallerynames")[0]);

		// The user logs in through the rate button's path before rating.
		DiscoverSupport.logInFromRate(details);
		// tvDetailsStar2 counts the ratings of 2 and reads 1 after this one.
		DiscoverSupport.rate(details, R.id.btnDetailsRate, 2);
		assertEquals("3.0", DiscoverSupport.text(details, R.id.tvDetailsRating));
		assertEquals("1", DiscoverSupport.text(details, R.id.tvDetailsStar2));
		DiscoverSupport.rate(details, R.id.tvDetailsEditRating, 4);
		// Editing the rating to 4 brings the average back to 4.0, so an edit replaces the user's
		// rating rather than adding a second one.
		assertEquals("4.0", DiscoverSupport.text(details, R.id.tvDetailsRating));
		DiscoverSupport.review(details, R.id.btnDetailsReview, "Quiet rooms, kind staff.");
		assertEquals("Quiet rooms, kind staff.", DiscoverSupport.text(details, R.id.tvDetailsUserReview));
		DiscoverSupport.review(details, R.id.tvDetailsEditReview, "Quiet rooms.");
		assertTrue(DiscoverSupport.reviews(details).contains("Quiet rooms."));
		// An edited review replaces the earlier one among the reviews rather than appearing beside
		// it.
		assertFalse(DiscoverSupport.reviews(details).contains("Quiet rooms, kind staff."));

		// Opening the same row again shows the edited review and the user's rating block, so both
		// persist beyond this screen.
		DiscoverAccommodationDetailsActivity again = DiscoverSupport.details(list, rows, 0,
				DiscoverAccommodationDetailsActivity.class);
		assertEquals("Quiet rooms.", DiscoverSupport.text(again, R.id.tvDetailsUserReview));
		assertTrue(DiscoverSupport.shown(again, R.id.lytDetailsUserRating));
	}

	@Test
	public void detailsTheServerDoesNotKnowShowTheirMessagesInsteadOfCrashing() {
		TestSupport.startTabs("on");
		// Both details screens are built directly with id "999", outside any list.
		Intent accommodation = new Intent(RuntimeEnvironment.getApplication(), DiscoverAccommodationDetailsActivity.class)
				.putExtra("accommodationid", "999");
		Intent shop = new Intent(RuntimeEnvironment.getApplication(), DiscoverShopDetailsActivity.class).putExtra("shopid", "999");
		for (Activity details : Arrays.asList(
				Robolectric.buildActivity(DiscoverAccommodationDetailsActivity.class, accommodation).setup().get(),
				Robolectric.buildActivity(DiscoverShopDetailsActivity.class, shop).setup().get())) {
			// Each screen passes only once it shows both its promo message and its review message
			// layouts.
			TestSupport.waitFor(() -> DiscoverSupport.shown(details, R.id.lytDetailsPromoMessage)
					&& DiscoverSupport.shown(details, R.id.lytDetailsReviewMessage));
		}
	}

	@Test
	public void offlineAccommodationDetailsComeFromTheDownloadedData() {
		DiscoverSupport.download(R.id.btnDiscoverAccommodationDownload, "LastSyncDateAccommodation");
		DiscoverAccommodationActivity list = accommodations("off");
		ListView rows = list.listView.getRefreshableView();
		reload(() -> list.accommodationAdapter, rows, () -> DiscoverSupport.pickState(list, "Pulau Pinang"));
		DiscoverAccommodationDetailsActivity details = DiscoverSupport.details(list, rows, 0,
				DiscoverAccommodationDetailsActivity.class);
		assertEquals("Heritage Shophouse Inn", DiscoverSupport.text(details, R.id.tvDetailsName));
		assertEquals("George Town, Pulau Pinang", DiscoverSupport.text(details, R.id.tvDetailsLocation));
		assertTrue(DiscoverSupport.shown(details, R.id.imgDetailsStar4));
		// Offline, the gallery holds exactly one image from the downloaded data.
		assertEquals(1, ((GridView) details.findViewById(R.id.gvDetailsGallery)).getAdapter().getCount());
		// with a network the ratings still come from the server
		assertEquals("4.0", DiscoverSupport.text(details, R.id.tvDetailsRating));
	}

	@Test
	public void shopListNarrowsByStateMerchantAndSearchAndPagesToTheEnd() {
		DiscoverShopActivity list = shops("on");
		ListView rows = list.listView.getRefreshableView();
		List<String> names = DiscoverSupport.names(rows);
		assertEquals(10, names.size());
		assertEquals(10, set(names).size());
		assertEquals("Central Craft Market", names.get(0));
		TestSupport.scrollToEnd(list.listView);
		// Shop paging is tracked by loadingMore, and loadFinished is set once the last page is in.
		TestSupport.waitFor(() -> !list.loadingMore);
		assertEquals("Antique Street Shop", DiscoverSupport.names(rows).get(10));
		assertTrue(list.loadFinished);

		Supplier<ListAdapter> adapter = () -> list.adapter;
		assertEquals(Arrays.asList("Central Craft Market", "Starlight Mall"),
				reload(adapter, rows, () -> DiscoverSupport.pickState(list, "Kuala Lumpur")));
		// The voucher toggle keeps only shops with a voucher; turning it off again restores the
		// state's list before the search.
		assertEquals(Arrays.asList("Central Craft Market"), reload(adapter, rows, () -> list.voucherToggle.setChecked(true)));
		reload(adapter, rows, () -> list.voucherToggle.setChecked(false));
		assertEquals(Arrays.asList("Starlight Mall"), reload(adapter, rows, () -> list.searchEditText.setText("mall")));
	}

	@Test
	public void offlineShopListComesFromTheDownloadedData() {
		DiscoverSupport.download(R.id.btnDiscoverShopDownload, "LastSyncDateShop");
		DiscoverShopActivity list = shops("off");
		ListView rows = list.listView.getRefreshableView();
		assertEquals("Central Craft Market", DiscoverSupport.names(rows).get(0));
		TestSupport.scrollToEnd(list.listView);
		TestSupport.waitFor(() -> !list.loadingMore && DiscoverSupport.names(rows).size() == 11);
		assertEquals("Antique Street Shop", DiscoverSupport.names(rows).get(10));
		// The voucher filter stays on when Melaka is picked, so the two filters combine.
		reload(() -> list.adapter, rows, () -> list.voucherToggle.setChecked(true));
		assertEquals(Arrays.asList("Antique Street Shop"), reload(() -> list.adapter, rows, () -> DiscoverSupport.pickState(list, "Melaka")));
	}

	@Test
	public void shopDetailsShowPromoAndContactsAndTakeARatingAndAReview() {
		DiscoverShopActivity list = shops("on");
		ListView rows = list.listView.getRefreshableView();
		DiscoverShopDetailsActivity details = DiscoverSupport.details(list, rows, 0, DiscoverShopDetailsActivity.class);
		assertTrue(DiscoverSupport.texts(details).containsAll(Arrays.asList("Central Craft Market", "Kuala Lumpur, Kuala Lumpur",
				"Batik scarves two for one.")));
		assertEquals(1, ((GridView) details.findViewById(R.id.gvDetailsPromoGallery)).getAdapter().getCount());

		// Contact, website and navigation each ask for confirmation, and TestSupport.press takes
		// the positive button.
		details.findViewById(R.id.tvDetailsContact).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:0323330001", shadowOf(details).getNextStartedActivity().getDataString());
		details.findViewById(R.id.tvDetailsEmail).performClick();
		// Email opens no confirmation: the started intent carries the mail intent in EXTRA_INTENT,
		// whose scheme-specific part is the address.
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("craft@market.example", mail.getData().getSchemeSpecificPart());
		details.findViewById(R.id.tvDetailsWebsite).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://www.craftmarket.example", shadowOf(details).getNextStartedActivity().getDataString());
		details.findViewById(R.id.btnDetailsNavigation).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		// The geo URI holds the shop's coordinates twice, the second time labelled with its name.
		assertEquals("geo:3.1456,101.6955?q=3.1456,101.6955(Central Craft Market)",
				shadowOf(details).getNextStartedActivity().getDataString());

		DiscoverSupport.logInFromRate(details);
		DiscoverSupport.rate(details, R.id.btnDetailsRate, 5);
		assertEquals("1", DiscoverSupport.text(details, R.id.tvDetailsStar5));
		DiscoverSupport.review(details, R.id.btnDetailsReview, "Good pewter.");
		assertTrue(DiscoverSupport.reviews(details).contains("Good pewter."));
		DiscoverSupport.review(details, R.id.tvDetailsEditReview, "Good pewter, fair prices.");
		assertEquals("Good pewter, fair prices.", DiscoverSupport.text(details, R.id.tvDetailsUserReview));
		// Reopening the first row shows the edited review, so the edit is stored beyond this
		// screen.
		DiscoverShopDetailsActivity again = DiscoverSupport.details(list, rows, 0, DiscoverShopDetailsActivity.class);
		assertTrue(DiscoverSupport.reviews(again).contains("Good pewter, fair prices."));
	}

	@Test
	public void offlineShopDetailsComeFromTheDownloadedData() {
		DiscoverSupport.download(R.id.btnDiscoverShopDownload, "LastSyncDateShop");
		DiscoverShopActivity list = shops("off");
		ListView rows = list.listView.getRefreshableView();
		DiscoverShopDetailsActivity details = DiscoverSupport.details(list, rows, 0, DiscoverShopDetailsActivity.class);
		assertEquals("Central Craft Market", DiscoverSupport.text(details, R.id.tvDetailsName));
		assertEquals("Kuala Lumpur, Kuala Lumpur", DiscoverSupport.text(details, R.id.tvDetailsLocation));
		assertEquals("Batik scarves two for one.", DiscoverSupport.text(details, R.id.tvDetailsPromoText));
		// Offline details still show the review layout.
		assertTrue(DiscoverSupport.shown(details, R.id.lytDetailsReview));
	}
}
