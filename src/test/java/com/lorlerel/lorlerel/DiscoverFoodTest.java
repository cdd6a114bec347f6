/*
 * Robolectric tests for the Discover tab and for the food list and details screens. The tab tests
 * check the advertisement pager and how a category tile behaves in "off" mode with no data and in
 * "on" mode with no network. The list tests open the list through foods() and drive it through
 * reload(): a change counts as finished when a new adapter object appears. They cover paging, the
 * filters by state, halal, voucher and search, and the offline copy of the data. The details tests
 * check the shown info, the galleries, the contact, email, website and navigation actions, and
 * rating and review with the server. They also check that rating and review are refused on bad
 * input or without a network.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: the Discover tab (carousel, tiles) and food: list, details, rate and review. */
@RunWith(HostTestRunner.class)
public class DiscoverFoodTest {

	private static ListView rows(DiscoverFoodActivity list) {
		// The list is a pull-to-refresh wrapper, and the rows live in its inner refreshable
		// ListView.
		return list.listView.getRefreshableView();
	}

	private static DiscoverFoodActivity foods(String database) {
		DiscoverFragment tab = DiscoverSupport.discoverTab(database);
		// Returns only after the first page has loaded, which is when the adapter is first set.
		DiscoverFoodActivity list = DiscoverSupport.open(tab, tab.categoryFood, DiscoverFoodActivity.class);
		TestSupport.waitFor(() -> list.adapter != null);
		return list;
	}

	/** Runs a change and waits for the list it reloads. */
	private static List<String> reload(DiscoverFoodActivity list, Runnable change) {
		// The adapter is taken before the change runs, so a reload that finishes at once is not
		// missed. The identity check means a change that leaves the adapter unchanged would never
		// return.
		FoodListAdapter before = list.adapter;
		change.run();
		TestSupport.waitFor(() -> list.adapter != before);
		return DiscoverSupport.names(rows(list));
	}

	@Test
	public void discoverTabShowsTheAdvertisementsAndATapOpensTheAdvertisedSite() {
		DiscoverFragment tab = DiscoverSupport.discoverTab("on");
		// The advertisement adapter is set after loading, and three link URLs are expected.
		TestSupport.waitFor(() -> tab.advertisementAdapter != null);
		assertEquals(3, tab.advertisementAdapter.linkUrls.length);
		// the page shown first is the first advertisement
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Idling the main looper lets pending posts run, so the pager has settled before its
		// current page is read.
		assertEquals(0, tab.advertisementPager.getCurrentItem());
		// A tap on the first page's image first asks in an alert that shows the link. Only the
		// positive button then starts an ACTION_VIEW intent for that link.
		tab.advertisementPager.getChildAt(0).findViewById(R.id.ivGallery).performClick();
		assertEquals("http://travelguide.example/promo/food-week", TestSupport.alertMessage());
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		Intent browser = shadowOf(tab.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://travelguide.example/promo/food-week", browser.getDataString());
	}

	@Test
	public void tilesAskForDownloadedDataOfflineAndForANetworkOnline() {
		DiscoverFragment tab = DiscoverSupport.discoverTab("off");
		// In "off" mode with nothing downloaded, the tile opens a no-data alert, and its positive
		// button leads to DataManageActivity instead of the food list.
		tab.categoryFood.performClick();
		assertEquals(tab.getString(R.string.no_data_food), TestSupport.alertMessage());
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(DataManageActivity.class.getName(),
				shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());

		// commit() writes the preference synchronously, so the next tile click already sees "on"
		// mode. Offline, that click shows the internet notice and starts nothing.
		TestSupport.preferences().edit().putString("Database", "on").commit();
		TestSupport.offline();
		tab.categoryFood.performClick();
		assertEquals(tab.getString(R.string.internet_notice), TestSupport.alertMessage());
		assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());
	}

	@Test
	public void foodListOpenedWithoutConnectionLoadsWhenItComesBack() {
		DiscoverFragment tab = DiscoverSupport.discoverTab("on");
		// The tile is clicked while still online, so the list activity is started. Going offline
		// before following it makes the list's first load fail and show the failure layout.
		tab.categoryFood.performClick();
		TestSupport.offline();
		DiscoverFoodActivity list = TestSupport.follow(tab.getActivity(), DiscoverFoodActivity.class);
		TestSupport.waitFor(() -> list.getString(R.string.no_internet_connection_).equals(TestSupport.alertMessage()));
		assertTrue(DiscoverSupport.shown(list, R.id.LytConnectionFailed));

		TestSupport.online();
		// Once back online the list loads without any further tap, hides the failure layout and
		// shows the 10-row first page.
		TestSupport.waitFor(() -> list.adapter != null);
		assertFalse(DiscoverSupport.shown(list, R.id.LytConnectionFailed));
		assertEquals(10, DiscoverSupport.names(rows(list)).size());
	}

	@Test
	public void foodListGroupsByPositionAndPagesToTheEnd() {
		DiscoverFoodActivity list = foods("on");
		List<String> names = DiscoverSupport.names(rows(list));
		assertEquals(10, names.size());
		assertEquals(new HashSet<String>(Arrays.asList("Harbour Dim Sum", "Lorong Noodle House")),
				new HashSet<String>(names.subList(0, 2)));
		// Laksa Stall is not on the first page; it comes in as the 11th row once scrolling fetches
		// the next page.
		assertFalse(names.contains("Laksa Stall"));

		TestSupport.scrollToEnd(list.listView);
		TestSupport.waitFor(() -> !list.isLoadingMore);
		names = DiscoverSupport.names(rows(list));
		assertEquals(11, names.size());
		assertEquals("Laksa Stall", names.get(10));
		// After the last page, loadFinished is set and the loading footer is GONE.
		assertTrue(list.loadFinished);
		assertEquals(View.GONE, list.loadingView.getVisibility());

		// at the end the list asks for nothing more
		TestSupport.scrollToEnd(list.listView);
		// This second scroll to the end is checked at once: isLoadingMore stays false and the
		// count stays at 11, so nothing more is fetched.
		assertFalse(list.isLoadingMore);
		assertEquals(11, DiscoverSupport.names(rows(list)).size());
	}

	@Test
	public void foodListNarrowsByStateHalalMerchantAndSearch() {
		DiscoverFoodActivity list = foods("on");
		assertEquals(Arrays.asList("Harbour Dim Sum", "Laksa Stall"),
				reload(list, () -> DiscoverSupport.pickState(list, "Pulau Pinang")));
		assertEquals(Arrays.asList("Laksa Stall"), reload(list, () -> list.halalCheckBox.setChecked(true)));
		// The box is cleared outside reload and the code waits for the row count to return to 2.
		// This keeps the next reload from taking its adapter snapshot while this reload is still
		// pending.
		list.halalCheckBox.setChecked(false);
		TestSupport.waitFor(() -> DiscoverSupport.names(rows(list)).size() == 2);
		assertEquals(Arrays.asList("Harbour Dim Sum"), reload(list, () -> list.voucherCheckBox.setChecked(true)));

		// typed words reload the list once the typing pauses
		list.voucherCheckBox.setChecked(false);
		TestSupport.waitFor(() -> DiscoverSupport.names(rows(list)).size() == 2);
		assertEquals(Arrays.asList("Laksa Stall"), reload(list, () -> list.searchInput.setText("laksa")));
	}

	@Test
	public void foodSearchWithNoMatchSaysSoAndEnterSearchesAgain() {
		DiscoverFoodActivity list = foods("on");
		// The search "zzz" reloads to zero rows and opens the no-result alert. The alert is
		// dismissed so that later alert reads see the next dialog.
		assertEquals(0, reload(list, () -> list.searchInput.setText("zzz")).size());
		assertEquals(list.getString(R.string.no_result_found), TestSupport.alertMessage());
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);

		// Focus is set on the search field before Enter is sent to it. Typing "noodle" is first
		// left to reload by itself to a single row. The Enter key must then start a new reload
		// that returns the same row.
		shadowOf(list).setCurrentFocus(list.searchInput);
		list.searchInput.setText("noodle");
		TestSupport.waitFor(() -> list.adapter.getCount() == 1);
		assertEquals(Arrays.asList("Lorong Noodle House"), reload(list, () -> list.searchInput.dispatchKeyEvent(
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))));
	}

	@Test
	public void offlineFoodListComesFromTheDownloadedData() {
		// The downloaded data must give the same first page, last page, state filter and halal
		// filter as the live server.
		DiscoverSupport.download(R.id.btnDiscoverFoodDownload, "LastSyncDateFood");
		DiscoverFoodActivity list = foods("off");
		List<String> names = DiscoverSupport.names(rows(list));
		assertEquals(10, names.size());
		assertEquals(new HashSet<String>(Arrays.asList("Harbour Dim Sum", "Lorong Noodle House")),
				new HashSet<String>(names.subList(0, 2)));
		TestSupport.scrollToEnd(list.listView);
		TestSupport.waitFor(() -> !list.isLoadingMore);
		assertEquals("Laksa Stall", DiscoverSupport.names(rows(list)).get(10));

		assertEquals(Arrays.asList("Harbour Dim Sum", "Laksa Stall"),
				reload(list, () -> DiscoverSupport.pickState(list, "Pulau Pinang")));
		assertEquals(Arrays.asList("Laksa Stall"), reload(list, () -> list.halalCheckBox.setChecked(true)));
	}

	@Test
	public void foodDetailsShowTheInfoGalleryPromoAndComments() {
		DiscoverFoodActivity list = foods("on");
		DiscoverSupport.pickState(list, "Kuala Lumpur");
		// pickState is not wrapped in reload here. The wait on the first row's name makes sure row
		// 0 is Lorong Noodle House before it is tapped.
		TestSupport.waitFor(() -> DiscoverSupport.names(rows(list)).get(0).equals("Lorong Noodle House"));
		DiscoverFoodDetailsActivity details = DiscoverSupport.details(list, rows(list), 0, DiscoverFoodDetailsActivity.class);
		List<String> texts = DiscoverSupport.texts(details);
		assertTrue(texts.containsAll(Arrays.asList("Lorong Noodle House", "Kuala Lumpur, Kuala Lumpur",
				"Hand-pulled noodles in a clear beef broth.", "Free iced tea with every bowl this month.")));
		assertTrue(DiscoverSupport.reviews(details).contains("Rich broth, a long queue at lunch."));
		// The address ends with the postcode line and then the state. The price is compared with
		// its "Price: " prefix removed, and the shop is expected to be halal with a 4.0 rating.
		assertTrue(DiscoverSupport.text(details, R.id.tvDetailsAddress).endsWith("Kuala Lumpur, 50200\nKuala Lumpur"));
		assertEquals("RM8.00 - RM25.00", DiscoverSupport.text(details, R.id.tvDetailsPrice).replace("Price: ", ""));
		assertTrue(DiscoverSupport.shown(details, R.id.imgDetailsHalal));
		assertEquals("4.0", DiscoverSupport.text(details, R.id.tvDetailsRating));

		GridView gallery = (GridView) details.findViewById(R.id.gvDetailsGallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// Tapping gallery item 1 passes both full arrays and position 1 to
		// GalleryViewPagerActivity. An image with no description is sent as "No description".
		gallery.performItemClick(null, 1, 1);
		Intent pager = shadowOf(details).getNextStartedActivity();
		assertEquals(GalleryViewPagerActivity.class.getName(), pager.getComponent().getClassName());
		assertEquals("http://travelguide.example/app/img/discover/food/gallery/food_1/food_1_b.jpg",
				pager.getStringArrayExtra("galleryimageurls")[1]);
		assertEquals("No description", pager.getStringArrayExtra("gallerydescriptions")[1]);
		assertEquals(1, pager.getIntExtra("galleryimageposition", -1));

		GridView promo = (GridView) details.findViewById(R.id.gvDetailsPromoGallery);
		promo.performItemClick(null, 0, 0);
		assertEquals("http://travelguide.example/app/img/discover/food/promogallery/food_1/promo_food_1_a.jpg",
				shadowOf(details).getNextStartedActivity().getStringArrayExtra("galleryimageurls")[0]);
	}

	@Test
	public void foodDetailsCallMailOpenTheWebsiteAndNavigate() {
		DiscoverFoodActivity list = foods("on");
		DiscoverSupport.pickState(list, "Pulau Pinang");
		TestSupport.waitFor(() -> DiscoverSupport.names(rows(list)).get(0).equals("Harbour Dim Sum"));
		DiscoverFoodDetailsActivity details = DiscoverSupport.details(list, rows(list), 0, DiscoverFoodDetailsActivity.class);

		// The contact alert's positive button starts ACTION_DIAL with a tel URI. The email link
		// starts a chooser that wraps a mailto intent.
		details.findViewById(R.id.tvDetailsContact).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0421110003", dial.getDataString());

		details.findViewById(R.id.tvDetailsEmail).performClick();
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto", mail.getScheme());
		assertEquals("dimsum@mail.example", mail.getData().getSchemeSpecificPart());

		details.findViewById(R.id.tvDetailsWebsite).performClick();
		assertEquals("www.dimsum.example", TestSupport.alertMessage());
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://www.dimsum.example", shadowOf(details).getNextStartedActivity().getDataString());

		// The navigation alert is opened twice. The positive button gives a geo URI labelled with
		// the place name, and the neutral button gives a navigate URI that uses the same
		// coordinates.
		details.findViewById(R.id.btnDetailsNavigation).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("geo:5.417,100.337?q=5.417,100.337(Harbour Dim Sum)",
				shadowOf(details).getNextStartedActivity().getDataString());
		details.findViewById(R.id.btnDetailsNavigation).performClick();
		TestSupport.press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("waze://?ll=5.417,100.337&navigate=yes", shadowOf(details).getNextStartedActivity().getDataString());
	}

	@Test
	public void foodRatingAndReviewAskForLoginThenComeBackFromTheServer() {
		DiscoverFoodActivity list = foods("on");
		DiscoverSupport.pickState(list, "Pulau Pinang");
		TestSupport.waitFor(() -> DiscoverSupport.names(rows(list)).get(0).equals("Harbour Dim Sum"));
		DiscoverFoodDetailsActivity details = DiscoverSupport.details(list, rows(list), 0, DiscoverFoodDetailsActivity.class);
		// The 4-star count is kept before rating, so the changes below can be checked against it.
		String count = DiscoverSupport.text(details, R.id.tvDetailsStar4);

		DiscoverSupport.logInFromRate(details);
		assertTrue(DiscoverSupport.shown(details, R.id.lytDetailsRate));
		DiscoverSupport.rate(details, R.id.btnDetailsRate, 4);
		assertTrue(DiscoverSupport.shown(details, R.id.lytDetailsUserRating));
		// A first rating of 4 adds one to the 4-star count. Editing it to 2 brings that count back
		// to the start, so an edit moves the user's vote instead of adding a second one.
		assertEquals(String.valueOf(Integer.parseInt(count) + 1), DiscoverSupport.text(details, R.id.tvDetailsStar4));
		DiscoverSupport.rate(details, R.id.tvDetailsEditRating, 2);
		assertEquals(count, DiscoverSupport.text(details, R.id.tvDetailsStar4));
		assertEquals(2f, ((android.widget.RatingBar) details.findViewById(R.id.rbDetailsUserRating)).getRating(), 0);

		DiscoverSupport.review(details, R.id.btnDetailsReview, "Crisp prawn dumplings.");
		assertTrue(DiscoverSupport.shown(details, R.id.lytDetailsUserReview));
		assertEquals("Crisp prawn dumplings.", DiscoverSupport.text(details, R.id.tvDetailsUserReview));
		DiscoverSupport.review(details, R.id.tvDetailsEditReview, "Crisp prawn dumplings, go early.");
		// the screen, opened again, reads back what the server kept
		DiscoverFoodDetailsActivity again = DiscoverSupport.details(list, rows(list), 0, DiscoverFoodDetailsActivity.class);
		// This fresh screen must show the edited review, both in the user's own slot and in the
		// review list, along with the rating of 2.
		assertEquals("Crisp prawn dumplings, go early.", DiscoverSupport.text(again, R.id.tvDetailsUserReview));
		assertTrue(DiscoverSupport.reviews(again).contains("Crisp prawn dumplings, go early."));
		assertEquals(2f, ((android.widget.RatingBar) again.findViewById(R.id.rbDetailsUserRating)).getRating(), 0);
	}

	@Test
	public void anEmptyOrOverlongReviewAndAZeroRatingAreRefused() {
		DiscoverFoodActivity list = foods("on");
		// No state is picked here, so row 0 is whichever place the first page starts with.
		DiscoverFoodDetailsActivity details = DiscoverSupport.details(list, rows(list), 0, DiscoverFoodDetailsActivity.class);
		DiscoverSupport.logInFromRate(details);

		// An empty review keeps the dialog open and shows the zero-word toast.
		AlertDialog dialog = DiscoverSupport.review(details, R.id.btnDetailsReview, "");
		assertTrue(dialog.isShowing());
		assertEquals(details.getString(R.string.review_hotspot_dialog_toast_for_zero_word), ShadowToast.getTextOfLatestToast());
		// 501 characters is one more than the 500 the dialog accepts. The dialog stays open, the
		// over-500 toast shows, and no user review appears.
		char[] longText = new char[501];
		Arrays.fill(longText, 'a');
		((android.widget.EditText) shadowOf(dialog).getView()).setText(new String(longText));
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(dialog.isShowing());
		assertEquals(details.getString(R.string.review_hotspot_dialog_toast_for_500_words_above),
				ShadowToast.getTextOfLatestToast());
		assertFalse(DiscoverSupport.shown(details, R.id.lytDetailsUserReview));

		// A rating of 0 is refused with its own toast, and no user rating layout is shown.
		DiscoverSupport.rate(details, R.id.btnDetailsRate, 0);
		assertEquals(details.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate), ShadowToast.getTextOfLatestToast());
		assertFalse(DiscoverSupport.shown(details, R.id.lytDetailsUserRating));
	}

	@Test
	public void offlineFoodDetailsComeFromTheDownloadedDataAndRatingsNeedANetwork() {
		// Offline details must still show the name, location, promo text, a review, both gallery
		// images and the voucher label.
		DiscoverSupport.download(R.id.btnDiscoverFoodDownload, "LastSyncDateFood");
		DiscoverFoodActivity list = foods("off");
		DiscoverSupport.pickState(list, "Kuala Lumpur");
		TestSupport.waitFor(() -> DiscoverSupport.names(rows(list)).get(0).equals("Lorong Noodle House"));
		DiscoverFoodDetailsActivity details = DiscoverSupport.details(list, rows(list), 0, DiscoverFoodDetailsActivity.class);
		assertTrue(DiscoverSupport.texts(details).containsAll(Arrays.asList("Lorong Noodle House",
				"Kuala Lumpur, Kuala Lumpur", "Free iced tea with every bowl this month.")));
		assertTrue(DiscoverSupport.reviews(details).contains("Rich broth, a long queue at lunch."));
		assertEquals(2, ((GridView) details.findViewById(R.id.gvDetailsGallery)).getAdapter().getCount());
		assertTrue(DiscoverSupport.shown(details, R.id.tvDetailsVoucher));

		TestSupport.offline();
		// a reload of the list may still run: it refills the rows behind the adapter
		TestSupport.waitFor(() -> !list.foodList.isEmpty());
		// Opened with no network, the details still show the name and the review message layout.
		// The rate button only brings up the internet notice.
		DiscoverFoodDetailsActivity noNetwork = DiscoverSupport.details(list, rows(list), 0, DiscoverFoodDetailsActivity.class);
		assertEquals("Lorong Noodle House", DiscoverSupport.text(noNetwork, R.id.tvDetailsName));
		assertTrue(DiscoverSupport.shown(noNetwork, R.id.lytDetailsReviewMessage));
		noNetwork.findViewById(R.id.btnDetailsRate).performClick();
		assertEquals(noNetwork.getString(R.string.internet_notice), TestSupport.alertMessage());
	}
}
