/*
 * Robolectric tests for the entertainment list and its details screen, run in "on" mode (live
 * server) and in "off" mode (data downloaded first). Each test opens the list through
 * entertainments(), which waits for the first adapter. It then changes filters through reload(),
 * which detects each finished reload because a new adapter object replaces the old one.
 * pagesToTheEnd() checks the first page and the one extra page that scrolling fetches. The detail
 * tests first pick Kuala Lumpur, so that row 0 is City Aquarium.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 17: entertainment list, details, rate and review. */
@RunWith(HostTestRunner.class)
public class DiscoverEntertainmentTest {

	/**
	 * Opens the entertainment tile of a Discover tab set to the given "Database" mode. It returns
	 * only once the adapter is non-null, so callers can read the first page of rows straight away.
	 */
	private static DiscoverEntertainmentActivity entertainments(String database) {
		DiscoverFragment tab = DiscoverSupport.discoverTab(database);
		DiscoverEntertainmentActivity list = DiscoverSupport.open(tab, tab.categoryEntertainment,
				DiscoverEntertainmentActivity.class);
		TestSupport.waitFor(() -> list.adapter != null);
		return list;
	}

	private static List<String> reload(DiscoverEntertainmentActivity list, Runnable change) {
		// The adapter is captured before the change runs, so a reload that finishes quickly is
		// still seen. The wait compares by identity: a change that kept the same adapter object
		// would leave it waiting.
		EntertainmentListAdapter before = list.adapter;
		change.run();
		TestSupport.waitFor(() -> list.adapter != before);
		return DiscoverSupport.names(list.listView.getRefreshableView());
	}

	private static void pagesToTheEnd(DiscoverEntertainmentActivity list) {
		ListView rows = list.listView.getRefreshableView();
		List<String> names = DiscoverSupport.names(rows);
		// The first page must hold 10 rows with no name repeated. The two leading rows are
		// compared as a set because their order between themselves is not fixed.
		assertEquals(10, names.size());
		assertEquals(10, new HashSet<String>(names).size());
		assertEquals(new HashSet<String>(Arrays.asList("City Aquarium", "Island Escape Theme Park")),
				new HashSet<String>(names.subList(0, 2)));
		// One scroll to the end must fetch exactly one more row. The wait needs both loadingMore
		// cleared and the count at 11, so it cannot pass while the page is still being appended.
		TestSupport.scrollToEnd(list.listView);
		TestSupport.waitFor(() -> !list.loadingMore && DiscoverSupport.names(rows).size() == 11);
		assertEquals("River Cruise", DiscoverSupport.names(rows).get(10));
	}

	@Test
	public void entertainmentListGroupsNarrowsRefreshesAndPagesToTheEnd() {
		DiscoverEntertainmentActivity list = entertainments("on");
		pagesToTheEnd(list);
		assertTrue(list.loadFinished);

		// The filters build on each other: the state gives two rows and the voucher box cuts them
		// to one. The voucher box is then cleared through reload, so the search for "deck" runs
		// with only the state applied. A pull-to-refresh keeps every current filter and returns
		// the same single row.
		assertEquals(Arrays.asList("City Aquarium", "Sky Deck Bar"), reload(list, () -> DiscoverSupport.pickState(list, "Kuala Lumpur")));
		assertEquals(Arrays.asList("City Aquarium"), reload(list, () -> list.voucherCheckBox.setChecked(true)));
		reload(list, () -> list.voucherCheckBox.setChecked(false));
		assertEquals(Arrays.asList("Sky Deck Bar"), reload(list, () -> list.searchEditText.setText("deck")));
		assertEquals(Arrays.asList("Sky Deck Bar"), reload(list, () -> DiscoverSupport.pull(list.listView)));
	}

	@Test
	public void offlineEntertainmentListComesFromTheDownloadedData() {
		// The download has to come before the list opens in "off" mode, because the offline list
		// reads only the downloaded data.
		DiscoverSupport.download(R.id.btnDiscoverEntertainmentDownload, "LastSyncDateEntertainment");
		DiscoverEntertainmentActivity list = entertainments("off");
		pagesToTheEnd(list);
		// Melaka gives 8 rows offline. The search "river" then runs with Melaka still picked and
		// leaves River Cruise alone.
		assertEquals(8, reload(list, () -> DiscoverSupport.pickState(list, "Melaka")).size());
		assertEquals(Arrays.asList("River Cruise"), reload(list, () -> list.searchEditText.setText("river")));
	}

	@Test
	public void entertainmentDetailsShowTheInfoAndTakeARatingAndAReview() {
		DiscoverEntertainmentActivity list = entertainments("on");
		ListView rows = list.listView.getRefreshableView();
		reload(list, () -> DiscoverSupport.pickState(list, "Kuala Lumpur"));
		// Row 0 is City Aquarium only because Kuala Lumpur was picked first.
		DiscoverEntertainmentDetailsActivity details = DiscoverSupport.details(list, rows, 0,
				DiscoverEntertainmentDetailsActivity.class);
		assertTrue(DiscoverSupport.texts(details).containsAll(Arrays.asList("City Aquarium", "Kuala Lumpur, Kuala Lumpur",
				"A tunnel through a shark tank and touch pools.", "Children enter free on Mondays.")));
		GridView gallery = (GridView) details.findViewById(R.id.gvDetailsGallery);
		// Tapping gallery item 0 starts the pager with the image URL array and the description
		// array. The promo gallery is checked the same way against its own path.
		gallery.performItemClick(null, 0, 0);
		Intent pager = shadowOf(details).getNextStartedActivity();
		assertTrue(pager.getStringArrayExtra("galleryimageurls")[0].endsWith("/gallery/entertainment_1/entertainment_1_a.jpg"));
		assertEquals("A 90 metre tunnel.", pager.getStringArrayExtra("gallerydescriptions")[0]);
		((GridView) details.findViewById(R.id.gvDetailsPromoGallery)).performItemClick(null, 0, 0);
		assertTrue(shadowOf(details).getNextStartedActivity().getStringArrayExtra("galleryimageurls")[0]
				.endsWith("/promogallery/entertainment_1/promo_entertainment_1_a.jpg"));

		// The user has to log in through the rate button before rating. The rating is given as 3
		// and then edited to 5, and the review is written and then edited.
		DiscoverSupport.logInFromRate(details);
		DiscoverSupport.rate(details, R.id.btnDetailsRate, 3);
		DiscoverSupport.rate(details, R.id.tvDetailsEditRating, 5);
		DiscoverSupport.review(details, R.id.btnDetailsReview, "Walk the shark tunnel twice.");
		DiscoverSupport.review(details, R.id.tvDetailsEditReview, "Walk the tunnel twice.");
		// A fresh details screen must read back the edited values: rating 5.0, the second review
		// text, and that text inside the review list.
		DiscoverEntertainmentDetailsActivity again = DiscoverSupport.details(list, rows, 0,
				DiscoverEntertainmentDetailsActivity.class);
		assertEquals("5.0", DiscoverSupport.text(again, R.id.tvDetailsRating));
		assertEquals("Walk the tunnel twice.", DiscoverSupport.text(again, R.id.tvDetailsUserReview));
		assertTrue(DiscoverSupport.reviews(again).contains("Walk the tunnel twice."));
	}

	@Test
	public void offlineEntertainmentDetailsCallMailOpenTheWebsiteAndNavigate() {
		DiscoverSupport.download(R.id.btnDiscoverEntertainmentDownload, "LastSyncDateEntertainment");
		DiscoverEntertainmentActivity list = entertainments("off");
		ListView rows = list.listView.getRefreshableView();
		reload(list, () -> DiscoverSupport.pickState(list, "Kuala Lumpur"));
		DiscoverEntertainmentDetailsActivity details = DiscoverSupport.details(list, rows, 0,
				DiscoverEntertainmentDetailsActivity.class);
		assertEquals("City Aquarium", DiscoverSupport.text(details, R.id.tvDetailsName));
		assertEquals("Children enter free on Mondays.", DiscoverSupport.text(details, R.id.tvDetailsPromoText));

		// The contact and website links need the positive button of their alert, while navigation
		// here takes the negative button, which yields a geo URI with the place name as its label.
		// The email link starts a chooser, so the mail intent is read from its EXTRA_INTENT.
		details.findViewById(R.id.tvDetailsContact).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:0324440001", shadowOf(details).getNextStartedActivity().getDataString());
		details.findViewById(R.id.tvDetailsEmail).performClick();
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("fish@aquarium.example", mail.getData().getSchemeSpecificPart());
		details.findViewById(R.id.tvDetailsWebsite).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://www.aquarium.example", shadowOf(details).getNextStartedActivity().getDataString());
		details.findViewById(R.id.btnDetailsNavigation).performClick();
		TestSupport.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("geo:3.1537,101.713?q=3.1537,101.713(City Aquarium)",
				shadowOf(details).getNextStartedActivity().getDataString());
	}
}
