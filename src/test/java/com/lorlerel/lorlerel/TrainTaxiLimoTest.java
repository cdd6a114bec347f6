/*
 * Drives the train, taxi and airport-limo screens end to end under Robolectric, starting the
 * program through BusTest helpers and then building or following each activity the screens launch.
 * A geocoder shadow returns whichever Address the static field answer holds, so a test sets that
 * field before a screen asks for the current or picked location. The value stays set for later
 * lookups until a test replaces it. The limo helper returns only once five zone prices and the
 * driver count have loaded, and answer drives the contact-then-code verification dialogs one step
 * at a time. Results of started activities are fed back by hand with receiveResult, so each
 * search, login or registration step reaches the caller in the order the app expects.
 */
package com.lorlerel.lorlerel;

import static com.lorlerel.lorlerel.BusTest.dialog;
import static com.lorlerel.lorlerel.BusTest.idle;
import static com.lorlerel.lorlerel.BusTest.message;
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
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Train and taxi screens (job 24) and the airport limo chain (job 25). */
@RunWith(HostTestRunner.class)
@Config(shadows = TrainTaxiLimoTest.HostGeocoder.class, qualifiers = "h1000dp")
public class TrainTaxiLimoTest {

	/** The host's geocoder: answers every location with the address the test set, or nothing. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		/**
		 * Shared by every call on every Geocoder instance; null makes getFromLocation answer with
		 * an empty list.
		 */
		static Address answer;

		/**
		 * Reports a geocoder as available, so code that checks isPresent goes on to call
		 * getFromLocation.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		/**
		 * Ignores the coordinates and the max count: any location gets the one preset address, or
		 * an empty list when none is set.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			return answer == null ? new ArrayList<Address>() : Collections.singletonList(answer);
		}
	}

	static Address address(String feature, String postcode, String... lines) {
		Address address = new Address(Locale.ENGLISH);
		address.setFeatureName(feature);
		address.setPostalCode(postcode);
		for (int i = 0; i < lines.length; i++) {
			address.setAddressLine(i, lines[i]);
		}
		return address;
	}

	/** The program has started; the host then starts the limo request for one direction. */
	static AirportLimoRequestActivity limo(String accountId, int direction, Address here) {
		// The program start and the tabs come first; the geocoder answer is set afterwards but
		// before the limo activity is built, so the activity's first location lookup already sees
		// it.
		BusTest.start(accountId);
		BusTest.tabs();
		HostGeocoder.answer = here;
		Context context = RuntimeEnvironment.getApplication();
		AirportLimoRequestActivity limo = Robolectric.buildActivity(AirportLimoRequestActivity.class,
				new Intent(context, AirportLimoRequestActivity.class).putExtra("direction", direction)).setup().get();
		// Both conditions matter: five zone prices and a non-empty driver count show that both of
		// the activity's initial loads have come back before any test reads the screen.
		TestSupport.waitFor(() -> limo.zonePriceList.size() == 5 && limo.txtDriverNearby.length() > 0);
		return limo;
	}

	/**
	 * Reads the text of any TextView by id as a String, for comparing against expected labels.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Enters the digits into the contact or code box of the latest dialog, presses Verify and waits for the answer. */
	static AlertDialog answer(String digits) {
		// Kept so the wait below can tell when a new dialog has replaced this one.
		AlertDialog asked = dialog();
		((EditText) shadowOf(asked).getView()).setText(digits);
		asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits until a different dialog is the latest and no progress dialog is still showing, so
		// the returned dialog is the next step (code prompt or error message) rather than the
		// spinner shown during the request.
		TestSupport.waitFor(() -> dialog() != asked && !(dialog() instanceof ProgressDialog && dialog().isShowing()));
		return dialog();
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void trainAndTaxiRowsOpenTheirPages() {
		BusTest.start("1");
		TabPagerActivity tabs = BusTest.tabs();
		PublicTransportFragment transport = (PublicTransportFragment) tabs.publicTransportFragment;
		// The train row offers a list dialog; choosing its second item, LRT, opens the train pager
		// with trainService "2".
		transport.trainLayout.performClick();
		ListAdapter trains = dialog().getListView().getAdapter();
		assertEquals(asList("KTM", "LRT"), asList(trains.getItem(0), trains.getItem(1)));
		shadowOf(dialog()).clickOnItem(1);
		TrainTabPagerActivity train = TestSupport.follow(tabs, TrainTabPagerActivity.class);
		assertEquals("2", train.trainService);
		TrainMapFragment trainMap = (TrainMapFragment) train.mapFragment;
		TrainFaresFragment fares = (TrainFaresFragment) train.fareFragment;
		// The map and fare images load asynchronously, so the test waits for both drawables before
		// switching pages.
		TestSupport.waitFor(() -> trainMap.imageView.getDrawable() != null && fares.imageView.getDrawable() != null);
		((ViewPager) train.findViewById(R.id.pager)).setCurrentItem(1);
		// Turning to the second page retitles the action bar with the fares string.
		assertEquals(train.getString(R.string.bus_fares), String.valueOf(train.getSupportActionBar().getTitle()));

		// The taxi row's first item opens a two-page pager titled TAXI, and both detail images
		// must load.
		transport.taxiLayout.performClick();
		shadowOf(dialog()).clickOnItem(0);
		TaxiTabPagerActivity taxi = TestSupport.follow(tabs, TaxiTabPagerActivity.class);
		assertEquals("TAXI", String.valueOf(taxi.getSupportActionBar().getTitle()));
		TestSupport.waitFor(() -> ((TaxiDetailsFragment) taxi.firstFragment).imageView.getDrawable() != null
				&& ((TaxiDetailsFragment) taxi.secondFragment).imageView.getDrawable() != null);

		// The second item opens the same pager class titled LIMO with a single page, so only
		// firstFragment is checked.
		transport.taxiLayout.performClick();
		shadowOf(dialog()).clickOnItem(1);
		TaxiTabPagerActivity limo = TestSupport.follow(tabs, TaxiTabPagerActivity.class);
		assertEquals("LIMO", String.valueOf(limo.getSupportActionBar().getTitle()));
		assertEquals(1, ((ViewPager) limo.findViewById(R.id.pager)).getAdapter().getCount());
		TestSupport.waitFor(() -> ((TaxiDetailsFragment) limo.firstFragment).imageView.getDrawable() != null);
	}

	@Test
	public void limoRequestPricesThePickedPlaceVerifiesTheContactAndReachesTheCards() {
		// Direction 0 is the trip to the airport, and with no geocoder answer the pick-up is left
		// to the places search below.
		AirportLimoRequestActivity limo = limo("1", 0, null);
		assertEquals("2 drivers nearby", limo.txtDriverNearby.getText().toString());

		// the pick-up point, by a two-word places search
		limo.findViewById(R.id.lytPickup).performClick();
		// getNextStartedActivityForResult removes the intent from the queue; the search activity
		// is built from it, and its result is later delivered back against that same intent.
		Intent searchIntent = shadowOf(limo).getNextStartedActivityForResult().intent;
		SearchDestinationTabPagerActivity search = Robolectric.buildActivity(SearchDestinationTabPagerActivity.class,
				searchIntent).setup().get();
		PlaceSearchFragment places = (PlaceSearchFragment) search.mapFragment;
		places.searchView.setQuery("central market", true);
		TestSupport.waitFor(() -> places.adapter != null && places.progressBar.getVisibility() == View.GONE);
		assertEquals(asList("Central Market", "Jalan Hang Kasturi, Kuala Lumpur"), texts(places.resultList).subList(0, 2));
		// Set just before the result row is clicked, so the geocoding done for the chosen place
		// yields postcode 50000, which the limo screen uses for pricing.
		HostGeocoder.answer = address("Central Market", "50000");
		shadowOf(places.resultList).performItemClick(0);
		shadowOf(limo).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// The postcode arrives asynchronously; once it reads 50000 the route, both zone prices and
		// the fare can be checked, the fare showing the Standard price, MYR 95.00.
		TestSupport.waitFor(() -> "50000".equals(limo.pickupLocation.postalCode));
		idle();
		assertEquals("Central Market - Airport", text(limo, R.id.tvLimoRoute));
		assertEquals("Standard: MYR 95.00\nPremium: MYR 140.00", text(limo, R.id.tvLimoZonePrices));
		assertEquals("MYR 95.00", text(limo, R.id.tvLimoFare));

		// Next: the contact on record is verified with the code it receives (its last four digits)
		limo.nextButton.performClick();
		// Next loads the contact on record first; the dialog prefilled with 0123456789 appears
		// once verifyStatus reads 2 and the progress dialog has closed.
		TestSupport.waitFor(() -> limo.verifyStatus == 2 && !limo.progressDialog.isShowing());
		assertEquals("0123456789", ((EditText) shadowOf(dialog()).getView()).getText().toString());
		// Confirming the contact sends a code, which for 0123456789 is its last four digits, 6789;
		// entering it correctly starts the summary.
		answer("0123456789");
		answer("6789");
		TestSupport.waitFor(() -> shadowOf(limo).peekNextStartedActivity() != null);
		AirportLimoSummaryActivity summary = TestSupport.follow(limo, AirportLimoSummaryActivity.class);
		TestSupport.waitFor(() -> summary.paymentCardAdapter != null);
		// The summary's first seven texts carry over the direction label, both route ends and the
		// fare.
		assertEquals(asList("To KLIA", "From", "Central Market", "To", "Airport", "Fare", "MYR 95.00"), texts(summary).subList(0, 7));
		assertTrue(texts(summary.paymentCardList).containsAll(asList("*1111", "*4444")));
		// the last used card comes selected; a tapped row (below the header) becomes the selection
		assertTrue(((CheckBox) summary.paymentCardList.getChildAt(1).findViewById(R.id.cbSelected)).isChecked());
		shadowOf(summary.paymentCardList).performItemClick(2);
		idle();
		assertFalse(((CheckBox) summary.paymentCardList.getChildAt(1).findViewById(R.id.cbSelected)).isChecked());
		assertTrue(((CheckBox) summary.paymentCardList.getChildAt(2).findViewById(R.id.cbSelected)).isChecked());

		// the pick-up date, then the time
		summary.dateText.performClick();
		idle();
		// Both pickers are accepted with their default values, which leaves the time part at 12:00
		// AM.
		summary.datePickerDialog.getView().findViewById(R.id.done).performClick();
		idle();
		summary.timePickerDialog.getView().findViewById(R.id.done_button).performClick();
		idle();
		assertTrue(summary.etDateTime.getText().toString().endsWith(", 12:00 AM"));

		// The Edit link of the second card opens its add/edit screen, whose loaded fields show the
		// holder, the tab-grouped number, the expiry and the billing place.
		summary.paymentCardList.getChildAt(2).findViewById(R.id.tvEdit).performClick();
		UserPaymentCardAddEditDetailActivity card = TestSupport.follow(summary, UserPaymentCardAddEditDetailActivity.class);
		TestSupport.waitFor(() -> card.paymentCardModel != null);
		assertTrue(texts(card).containsAll(asList("Aina", "5555\t5555\t5555\t4444", "June", "2028", "George Town", "Malaysia")));
	}

	// ------------------------------------------------------------ rules

	@Test
	public void fromTheAirportTheDropOffIsPricedByCategoryAndPostcode() {
		// Direction 1 starts at the airport, so the geocoder's address for the current position
		// becomes the drop-off, priced by its postcode 55100: Standard MYR 110.00, Premium MYR
		// 155.00.
		AirportLimoRequestActivity limo = limo("1", 1, address("Imbi", "55100", "1 Jalan Imbi", "55100 Kuala Lumpur"));
		TestSupport.waitFor(() -> limo.dropoffLocation != null);
		idle();
		assertEquals("1 Jalan Imbi, 55100 Kuala Lumpur", text(limo, R.id.tvDropoffAddress));
		assertEquals("Airport - Imbi", text(limo, R.id.tvLimoRoute));
		assertEquals("Standard: MYR 110.00\nPremium: MYR 155.00", text(limo, R.id.tvLimoZonePrices));
		assertEquals("MYR 110.00", text(limo, R.id.tvLimoFare));

		// Choosing the second category reloads the nearby drivers (now 1) and switches the fare to
		// the Premium price, MYR 155.00.
		limo.findViewById(R.id.rbLimoCategoryTwo).performClick();
		TestSupport.waitFor(() -> limo.progressView.getVisibility() == View.GONE);
		assertEquals("1 drivers nearby", limo.txtDriverNearby.getText().toString());
		assertEquals("MYR 155.00", text(limo, R.id.tvLimoFare));

		// a point picked on the map, in a zone with standard cars only
		limo.findViewById(R.id.lytDropoff).performClick();
		Intent searchIntent = shadowOf(limo).getNextStartedActivityForResult().intent;
		// Set before the search activity is built, because its map page resolves a place at
		// startup and only then enables the set-location button.
		HostGeocoder.answer = address("Batu Caves", "68100", "Jalan Batu Caves", "68100 Selangor");
		SearchDestinationTabPagerActivity search = Robolectric.buildActivity(SearchDestinationTabPagerActivity.class,
				searchIntent).setup().get();
		DirectionFragment map = (DirectionFragment) search.directionFragment;
		assertEquals(search.getString(R.string.dropoff_location), map.pickUpOrDropOffLabel.getText().toString());
		TestSupport.waitFor(() -> map.selectedPlace != null && map.setLocationButton.isEnabled());
		assertEquals("Jalan Batu Caves, 68100 Selangor", map.placeAddressView.getText().toString());
		map.setLocationButton.performClick();
		shadowOf(limo).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		idle();
		assertEquals("Batu Caves", text(limo, R.id.tvDropoffName));
		// Postcode 68100 has only a Standard price; with the second category still selected there
		// is no fare, so "-" is shown together with the no-zone-price message.
		assertEquals("Standard: MYR 130.00", text(limo, R.id.tvLimoZonePrices));
		assertEquals("-", text(limo, R.id.tvLimoFare));
		assertEquals(limo.getString(R.string.limo_no_zone_price), message(dialog()));
	}

	@Test
	public void thePlacesSearchLooksAroundTheGivenPosition() {
		// Starts the test server directly, without starting the program, since the search activity
		// is built from a bare intent.
		TestSupport.startServer();
		// The latitude and longitude extras give the position the places search is made around;
		// the query must find a result near it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDestinationTabPagerActivity.class)
				.putExtra("latitude", 5.4376).putExtra("longitude", 100.3097);
		SearchDestinationTabPagerActivity search = Robolectric.buildActivity(SearchDestinationTabPagerActivity.class,
				intent).setup().get();
		PlaceSearchFragment places = (PlaceSearchFragment) search.mapFragment;
		places.searchView.setQuery("gurney", true);
		TestSupport.waitFor(() -> places.adapter != null && places.progressBar.getVisibility() == View.GONE);
		assertTrue(texts(places.resultList).contains("Gurney Seafront"));
	}

	@Test
	public void nextAsksForALoginAndAWrongCodeIsRefused() {
		// Started without an account id, Next first asks to log in, and confirming starts the
		// login screen for a result.
		AirportLimoRequestActivity limo = limo(null, 0, address("Central Market", "50000"));
		limo.nextButton.performClick();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		Intent loginIntent = shadowOf(limo).getNextStartedActivityForResult().intent;
		// A cancelled login leaves the screen showing the login-required message and goes no
		// further.
		shadowOf(limo).receiveResult(loginIntent, Activity.RESULT_CANCELED, null);
		assertEquals(limo.getString(R.string.limo_login_required), message(dialog()));

		limo.nextButton.performClick();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		loginIntent = shadowOf(limo).getNextStartedActivityForResult().intent;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		login.findViewById(R.id.btRegister).performClick();
		Intent registrationIntent = shadowOf(login).getNextStartedActivityForResult().intent;
		RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, registrationIntent)
				.setup().get();
		// nanoTime makes the address unique, so every run registers a new account.
		registration.emailEditText.setText("limo" + System.nanoTime() + "@mail.example");
		registration.registerButton.performClick();
		TestSupport.waitFor(registration::isFinishing);
		// Results are passed back in chain order, registration to login and then login to limo, as
		// the app would deliver them.
		shadowOf(login).receiveResult(registrationIntent, shadowOf(registration).getResultCode(),
				shadowOf(registration).getResultIntent());
		shadowOf(limo).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

		// a new account has no contact yet: one is asked for, then its code
		TestSupport.waitFor(() -> limo.verifyStatus == 2 && !limo.progressDialog.isShowing());
		assertEquals("", ((EditText) shadowOf(dialog()).getView()).getText().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Please enter valid conctact number.", ShadowToast.getTextOfLatestToast());
		answer("0129876543");
		((EditText) shadowOf(dialog()).getView()).setText("12");
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Please enter valid verification code.", ShadowToast.getTextOfLatestToast());
		assertEquals("Incorrect verification code.", message(answer("0000")));
		// Drains every activity started so far and checks that none is the summary, so a refused
		// code never moves on.
		for (Intent started; (started = shadowOf(limo).getNextStartedActivity()) != null;) {
			assertFalse(started.getComponent().getClassName().endsWith("SummaryActivity"));
		}

		// Next again loads the contact saved earlier, prefilled as 0129876543, whose code is its
		// last four digits, 6543.
		limo.nextButton.performClick();
		TestSupport.waitFor(() -> !limo.progressDialog.isShowing());
		assertEquals("0129876543", ((EditText) shadowOf(dialog()).getView()).getText().toString());
		answer("0129876543");
		answer("6543");
		TestSupport.waitFor(() -> shadowOf(limo).peekNextStartedActivity() != null);
		TestSupport.follow(limo, AirportLimoSummaryActivity.class);

		// once verified, Next goes straight to the summary
		limo.nextButton.performClick();
		// After verification Next skips the dialogs: verifyStatus reads 1 and the summary starts
		// directly.
		TestSupport.waitFor(() -> limo.verifyStatus == 1 && shadowOf(limo).peekNextStartedActivity() != null);
		TestSupport.follow(limo, AirportLimoSummaryActivity.class);
	}

	@Test
	public void cardDetailsGroupTheNumberShowTheIssuerAndPickACountry() {
		BusTest.start("1");
		BusTest.tabs();
		Context context = RuntimeEnvironment.getApplication();
		// The card with id "1" loads showing the Visa logo.
		UserPaymentCardAddEditDetailActivity card = Robolectric.buildActivity(UserPaymentCardAddEditDetailActivity.class,
				new Intent(context, UserPaymentCardAddEditDetailActivity.class).putExtra("paymentcardid", "1")).setup().get();
		TestSupport.waitFor(() -> card.paymentCardModel != null);
		ImageView logo = card.paymentMethodImage;
		assertEquals(R.drawable.payment_card_visa, shadowOf(logo.getDrawable()).getCreatedFromResId());

		// Clearing the number removes the logo.
		card.cardNumberEditText.setText("");
		assertNull(logo.getDrawable());
		// Typing "5555 5555-5555 4444" one character at a time drops the space and the dash and
		// groups the 16 digits with tabs, giving 16 + 3 = 19 characters with the cursor at the
		// end, position 19; the 5555 prefix brings the Mastercard logo.
		for (char digit : "5555 5555-5555 4444".toCharArray()) {
			card.cardNumberEditText.append(String.valueOf(digit));
		}
		assertEquals("5555\t5555\t5555\t4444", card.cardNumberEditText.getText().toString());
		assertEquals(19, card.cardNumberEditText.getSelectionStart());
		assertEquals(R.drawable.payment_card_mastercard, shadowOf(logo.getDrawable()).getCreatedFromResId());

		// The country picker opens with the current country, Malaysia, checked, and choosing Japan
		// writes it into the field.
		card.countryEditText.performClick();
		List<String> countries = asList(card.cardTypeNames);
		assertEquals(countries.indexOf("Malaysia"), dialog().getListView().getCheckedItemPosition());
		shadowOf(dialog()).clickOnItem(countries.indexOf("Japan"));
		assertEquals("Japan", card.countryEditText.getText().toString());
	}
}
