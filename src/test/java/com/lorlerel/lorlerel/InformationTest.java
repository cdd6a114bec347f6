/*
 * Covers the Information tab's rows: the medical, assist and embassy lists online and offline, the
 * halal list read from the local table, and what the rows do when there is no downloaded data or
 * no network. Each list screen is opened by clicking a row of the tab's list view and building the
 * activity that click started. The test then waits for the screen's adapter and checks that no
 * progress bar is left showing. A spinner pick counts as done once the activity holds a new
 * adapter object. Offline tests first download the data set through the Data manage screen. Rows
 * are checked as their adapter draws them, as names or as full lists of visible texts.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 26, 27, 28 and 30: the Information tab's medical, assist and embassy rows, and the halal list. */
@RunWith(HostTestRunner.class)
public class InformationTest {

	private static <T extends android.app.Activity> T openRow(String database, int row, Class<T> type) {
		// Starts the tab screen in the given mode, clicks the given row of the Information list,
		// and returns the activity that click started.
		TabPagerActivity tabs = TestSupport.startTabs(database);
		IuSupport.click(((InformationFragment) tabs.informationFragment).listView, row);
		return TestSupport.follow(tabs, type);
	}

	private static InformationMedicalActivity openMedical(String database) {
		// Row 0 is medical. The screen is ready once medicalAdapter is set, and neither the
		// progress bar nor the no-internet layout may still be showing.
		InformationMedicalActivity medical = openRow(database, 0, InformationMedicalActivity.class);
		TestSupport.waitFor(() -> medical.medicalAdapter != null);
		assertEquals(View.GONE, medical.progressBar.getVisibility());
		assertEquals(View.GONE, medical.noInternetLayout.getVisibility());
		return medical;
	}

	private static List<String> names(InformationMedicalActivity medical) {
		return IuSupport.names(medical.medicalAdapter, medical.listView.getRefreshableView());
	}

	/** Selects and waits for the list the selection loads. */
	private static void pick(InformationMedicalActivity medical, android.widget.Spinner spinner, int position) {
		// The old adapter is compared by identity, so only a new adapter object ends the wait.
		MedicalInfoAdapter before = medical.medicalAdapter;
		IuSupport.select(spinner, position);
		TestSupport.waitFor(() -> medical.medicalAdapter != before);
	}

	private static void nextPage(InformationMedicalActivity medical) {
		// The size is taken before scrolling, so a page that adds no rows fails the last check.
		int size = medical.medicalList.size();
		TestSupport.scrollToEnd(medical.listView);
		TestSupport.waitFor(() -> !medical.loadingMore);
		assertTrue(medical.medicalList.size() > size);
	}

	@Test
	public void medicalListsTheServerRowsForTheStateAndType() {
		InformationMedicalActivity medical = openMedical("on");
		// The first online page holds ten rows in name order.
		assertEquals(Arrays.asList("Armenian Street Clinic", "Bintang Family Clinic", "City General Hospital",
				"Island Heart Centre", "Klinik Ampang", "Klinik Bangsar", "Klinik Brickfields", "Klinik Bukit Bintang",
				"Klinik Cheras", "Klinik Chow Kit"), names(medical));

		// State id 1 keeps two clinics. Type position 2 then leaves one row, whose four texts are
		// the name, the specialist type, the address lines and the phone.
		pick(medical, medical.stateSpinner, IuSupport.position(medical.stateSpinner, "1"));
		assertEquals(Arrays.asList("Armenian Street Clinic", "Island Heart Centre"), names(medical));
		pick(medical, medical.medicalTypeSpinner, 2);
		assertEquals(Arrays.asList(Arrays.asList("Armenian Street Clinic",
				medical.getString(R.string.specialist) + ": " + medical.getString(R.string.medical_type_dental),
				"9 Lebuh Armenian\nMalaysia, George Town\nPulau Pinang", "0426310000")),
				IuSupport.rows(medical.medicalAdapter, medical.listView.getRefreshableView()));
	}

	@Test
	public void medicalPagesToTheEndOfTheList() {
		InformationMedicalActivity medical = openMedical("on");
		// The footer shows while more pages remain. Two further pages give twenty and then
		// twenty-one rows, with Melaka Straits Hospital as the twenty-first. After that
		// loadFinished is set and the footer is hidden.
		assertEquals(View.VISIBLE, medical.loadMoreFooter.getVisibility());
		nextPage(medical);
		assertEquals(20, names(medical).size());
		nextPage(medical);
		assertEquals("Melaka Straits Hospital", names(medical).get(20));
		assertTrue(medical.loadFinished);
		assertEquals(View.GONE, medical.loadMoreFooter.getVisibility());
		// at the end the list asks for nothing more
		TestSupport.scrollToEnd(medical.listView);
		assertFalse(medical.loadingMore);
	}

	@Test
	public void medicalOfflineListsAndPagesTheDownloadedRows() {
		// The offline address line shows the postcode, 10200, where the online one shows Malaysia.
		IuSupport.download(d -> d.medicalDownloadButton);
		InformationMedicalActivity medical = openMedical("off");
		assertEquals(Arrays.asList("Armenian Street Clinic", "Specialist: Dental", "9 Lebuh Armenian\n10200, George Town\nPulau Pinang",
				"0426310000"), IuSupport.rows(medical.medicalAdapter, medical.listView.getRefreshableView()).get(0));
		// Two pages make twenty-one rows. One more scroll adds nothing and sets loadFinished.
		nextPage(medical);
		nextPage(medical);
		assertEquals(21, names(medical).size());
		TestSupport.scrollToEnd(medical.listView);
		TestSupport.waitFor(() -> !medical.loadingMore);
		assertTrue(medical.loadFinished);
		assertEquals(21, names(medical).size());

		// State id 6 keeps one hospital. Type position 2 then matches nothing, which shows the
		// no-result alert and leaves the adapter empty.
		pick(medical, medical.stateSpinner, IuSupport.position(medical.stateSpinner, "6"));
		assertEquals(Arrays.asList("Melaka Straits Hospital"), names(medical));
		pick(medical, medical.medicalTypeSpinner, 2);
		assertEquals(medical.getString(R.string.no_result_found), TestSupport.alertMessage());
		assertEquals(0, medical.medicalAdapter.getCount());
	}

	/** Reads the next page as the task does off the main thread, then posts it back. */
	private static void nextPageJoinsOnlyWhenPosted(InformationMedicalActivity medical, Runnable background, Runnable posted) {
		// loadingMore is set by hand because the task's steps are called directly here, not
		// through an executor. The background step alone must leave ten rows shown, and only the
		// post step raises them to twenty.
		medical.loadingMore = true;
		background.run();
		assertEquals(10, medical.medicalAdapter.getCount());
		posted.run();
		assertEquals(20, medical.medicalAdapter.getCount());
	}

	/** A page read off the main thread joins the list the adapter shows only when posted back, so no layout pass sees it early. */
	@Test
	public void aPageReadInTheBackgroundJoinsTheShownListOnlyWhenPosted() {
		InformationMedicalActivity medical = openMedical("on");
		// The online task is checked first. The medical set is then downloaded and the same check
		// runs on the offline task.
		LoadMedicalTask online = new LoadMedicalTask(medical);
		nextPageJoinsOnlyWhenPosted(medical, () -> online.doInBackground(), () -> online.onPostExecute(null));

		IuSupport.download(d -> d.medicalDownloadButton);
		InformationMedicalActivity offline = openMedical("off");
		InformationLoadTask page = new InformationLoadTask(offline);
		nextPageJoinsOnlyWhenPosted(offline, () -> page.doInBackground(), () -> page.onPostExecute(null));
	}

	@Test
	public void medicalRowCallsAndNavigates() {
		InformationMedicalActivity medical = openMedical("on");
		// Row 0 is drawn fresh from the adapter. Its contact button, once confirmed, starts a dial
		// intent with the phone number. The navigate dialog's negative and neutral buttons start a
		// geo URI and a ll-style navigation URI built from the same coordinates.
		View row = medical.medicalAdapter.getView(0, null, medical.listView.getRefreshableView());
		row.findViewById(R.id.imgbtnContact).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		Intent dial = shadowOf(medical).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0426310000", dial.getDataString());

		row.findViewById(R.id.imgbtnNavigate).performClick();
		TestSupport.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("geo:5.415,100.3375?q=5.415,100.3375(Armenian Street Clinic)",
				shadowOf(medical).getNextStartedActivity().getDataString());
		row.findViewById(R.id.imgbtnNavigate).performClick();
		TestSupport.press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("waze://?ll=5.415,100.3375&navigate=yes", shadowOf(medical).getNextStartedActivity().getDataString());
	}

	private static InformationAssistActivity openAssist(String database) {
		// Row 1 of the tab list is assist; its screen is ready once categoryAdapter is set.
		InformationAssistActivity assist = openRow(database, 1, InformationAssistActivity.class);
		TestSupport.waitFor(() -> assist.categoryAdapter != null);
		assertEquals(View.GONE, assist.progressBar.getVisibility());
		return assist;
	}

	private static List<String> names(InformationAssistActivity assist) {
		return IuSupport.names(assist.categoryAdapter, assist.infoListView.getRefreshableView());
	}

	private static void pick(InformationAssistActivity assist, android.widget.Spinner spinner, int position) {
		InformationListAdapter before = assist.categoryAdapter;
		IuSupport.select(spinner, position);
		TestSupport.waitFor(() -> assist.categoryAdapter != before);
	}

	@Test
	public void assistListsTheServerRowsForTheCategoryAndStateAndCallsThem() {
		InformationAssistActivity assist = openAssist("on");
		// Five rows come back online. Category position 1 keeps the two police stations, and
		// location id 2 then keeps only the tourist police station.
		assertEquals(Arrays.asList("Central Fire and Rescue", "George Town Police Station", "Island Emergency Hospital",
				"Melaka Fire Station", "Tourist Police Station"), names(assist));
		pick(assist, assist.categorySpinner, 1);
		assertEquals(Arrays.asList("George Town Police Station", "Tourist Police Station"), names(assist));
		pick(assist, assist.locationSpinner, IuSupport.position(assist.locationSpinner, "2"));
		assertEquals(Arrays.asList(Arrays.asList("Tourist Police Station", "Category: Police Station",
				"Jalan Hang Tuah\nMalaysia, Kuala Lumpur\nKuala Lumpur", "0321496590")),
				IuSupport.rows(assist.categoryAdapter, assist.infoListView.getRefreshableView()));

		View row = assist.categoryAdapter.getView(0, null, assist.infoListView.getRefreshableView());
		row.findViewById(R.id.imgbtnContact).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:0321496590", shadowOf(assist).getNextStartedActivity().getDataString());
		row.findViewById(R.id.imgbtnNavigate).performClick();
		TestSupport.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("geo:3.144,101.71?q=3.144,101.71(Tourist Police Station)",
				shadowOf(assist).getNextStartedActivity().getDataString());
	}

	@Test
	public void assistOfflineListsTheDownloadedRowsOfTheState() {
		// Offline, all five downloaded rows are listed. State id 1 keeps two of them, and category
		// position 3 then keeps the hospital, whose address shows the postcode.
		IuSupport.download(d -> d.assistDownloadButton);
		InformationAssistActivity assist = openAssist("off");
		assertEquals(5, names(assist).size());
		pick(assist, assist.locationSpinner, IuSupport.position(assist.locationSpinner, "1"));
		assertEquals(Arrays.asList("George Town Police Station", "Island Emergency Hospital"), names(assist));
		pick(assist, assist.categorySpinner, 3);
		assertEquals(Arrays.asList("Island Emergency Hospital", "Category: Hospital", "Jalan Residensi\n10990, George Town\nPulau Pinang",
				"0422225333"), IuSupport.rows(assist.categoryAdapter, assist.infoListView.getRefreshableView()).get(0));
	}

	private static InformationEmbassyActivity openEmbassy(String database) {
		// Row 2 of the tab list is embassy.
		InformationEmbassyActivity embassy = openRow(database, 2, InformationEmbassyActivity.class);
		TestSupport.waitFor(() -> embassy.embassyHelperAdapter != null);
		assertEquals(View.GONE, embassy.progressBar.getVisibility());
		return embassy;
	}

	private static List<String> names(InformationEmbassyActivity embassy) {
		return IuSupport.names(embassy.embassyHelperAdapter, embassy.embassyListView.getRefreshableView());
	}

	private static InformationEmbassyDetailsActivity openJapan(InformationEmbassyActivity embassy) {
		EmbassyListAdapter before = embassy.embassyHelperAdapter;
		// Selects country id 369 by its spinner position and waits for the new adapter. The row
		// named Embassy of Japan is looked up by name, with exactly two rows expected for that
		// country.
		IuSupport.select(embassy.countrySpinner, IuSupport.position(embassy.countrySpinner, "369"));
		TestSupport.waitFor(() -> embassy.embassyHelperAdapter != before);
		int row = names(embassy).indexOf("Embassy of Japan");
		assertEquals(2, names(embassy).size());
		// row 0 of the list view is the pull-to-refresh header
		IuSupport.click(embassy.embassyListView.getRefreshableView(), row + 1);
		InformationEmbassyDetailsActivity details = TestSupport.follow(embassy, InformationEmbassyDetailsActivity.class);
		// The details are returned only after their progress dialog has closed.
		TestSupport.waitFor(() -> !details.progressDialog.isShowing());
		return details;
	}

	@Test
	public void embassyListsByCountryAndItsDetailsMailBrowseAndNavigate() {
		InformationEmbassyActivity embassy = openEmbassy("on");
		assertEquals(Arrays.asList("Consulate of Japan", "Embassy of China", "Embassy of Japan", "High Commission of Australia",
				"High Commission of Singapore", "High Commission of the United Kingdom"), names(embassy));
		// The first spinner entry stays in front and the rest are compared sorted.
		assertEquals(Arrays.asList("All Country", "Australia", "China", "Japan", "Singapore", "United Kingdom"), countries(embassy));
		InformationEmbassyDetailsActivity details = openJapan(embassy);
		assertEquals(Arrays.asList("Embassy of Japan", "11 Persiaran Stonor\nKuala Lumpur, 50450\nKuala Lumpur", "0321772600",
				"consular@japan-embassy.example", "Mon-Fri 09:00 - 16:30", "www.japan-embassy.example"),
				TestSupport.visibleTexts(details.findViewById(android.R.id.content)));

		details.emailView.performClick();
		// The email tap starts a wrapping intent, so the mailto address is read from the intent
		// carried in its EXTRA_INTENT.
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("consular@japan-embassy.example", mail.getData().getSchemeSpecificPart());
		details.websiteView.performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://www.japan-embassy.example", shadowOf(details).getNextStartedActivity().getDataString());
		details.navigateButton.performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("geo:3.155,101.719?q=3.155,101.719(Embassy of Japan)", shadowOf(details).getNextStartedActivity().getDataString());
	}

	@Test
	public void embassyOfflineListsTheDownloadedCountriesAndDetails() {
		IuSupport.download(d -> d.embassyDownloadButton);
		InformationEmbassyActivity embassy = openEmbassy("off");
		assertEquals(6, names(embassy).size());
		assertEquals(Arrays.asList(embassy.getString(R.string.all_countries), "Australia", "China", "Japan", "Singapore",
				"United Kingdom"), countries(embassy));
		InformationEmbassyDetailsActivity details = openJapan(embassy);
		assertEquals(Arrays.asList("Embassy of Japan", "11 Persiaran Stonor\nKuala Lumpur, 50450\nKuala Lumpur", "0321772600",
				"consular@japan-embassy.example", "Mon-Fri 09:00 - 16:30", "www.japan-embassy.example"),
				TestSupport.visibleTexts(details.findViewById(android.R.id.content)));
	}

	/**
	 * Reads the State name of each spinner entry. Only the entries after the first are sorted, so
	 * the all-countries entry stays at the top and the order the others arrive in does not matter.
	 */
	private static List<String> countries(InformationEmbassyActivity embassy) {
		List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < embassy.countrySpinner.getCount(); i++) {
			names.add(((State) embassy.countrySpinner.getItemAtPosition(i)).name);
		}
		java.util.Collections.sort(names.subList(1, names.size()));
		return names;
	}

	@Test
	public void halalListsThePlacesOfTheChosenState() {
		TestSupport.startTabs("on");
		// Replaces whatever InfoHalal held with two rows, for state ids 1 and 2. The screen is
		// built after this, so its first load finds exactly two rows.
		SQLiteDatabase db = LorlerelDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("DELETE FROM InfoHalal");
		db.execSQL("INSERT INTO InfoHalal VALUES (1, 'Nasi Kandar Corner', '5 Lebuh Chulia', '', 'George Town', 1, 389, '10200',"
				+ " '5.4180', '100.3380', '042610000', '2025-01-01', '2025-01-01')");
		db.execSQL("INSERT INTO InfoHalal VALUES (2, 'Kampung Baru Grill', '3 Jalan Raja Muda', '', 'Kuala Lumpur', 2, 389, '50300',"
				+ " '3.1650', '101.7000', '0326910000', '2025-01-01', '2025-01-01')");
		db.close();
		InformationHalalActivity halal = Robolectric.buildActivity(InformationHalalActivity.class).setup().get();
		TestSupport.waitFor(() -> halal.adapter != null && halal.adapter.getCount() == 2);
		// the list loads once more for the spinner's first selection; the tasks run one after another
		IuSupport.select(halal.locationSpinner, IuSupport.position(halal.locationSpinner, "1"));
		TestSupport.waitFor(() -> halal.adapter.getCount() == 1);
		// The address joins the first line, the postcode, the city and the state name, which here
		// is 10200, George Town and Pulau Pinang for state id 1.
		assertEquals(Arrays.asList(Arrays.asList("Nasi Kandar Corner", "5 Lebuh Chulia\n10200, George Town\nPulau Pinang", "042610000")),
				IuSupport.rows(halal.adapter, halal.halalListView));

		View row = halal.adapter.getView(0, null, halal.halalListView);
		row.findViewById(R.id.imgbtnContact).performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:042610000", shadowOf(halal).getNextStartedActivity().getDataString());
		row.findViewById(R.id.imgbtnNavigate).performClick();
		TestSupport.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("geo:5.418,100.338?q=5.418,100.338(Nasi Kandar Corner)", shadowOf(halal).getNextStartedActivity().getDataString());
	}

	@Test
	public void aListThatFoundNoNetworkLoadsWhenTheConnectionComesBack() {
		TestSupport.startTabs("on");
		// the connection drops as the screen opens
		TestSupport.offline();
		InformationMedicalActivity medical = Robolectric.buildActivity(InformationMedicalActivity.class).setup().get();
		// With no connection, the screen shows the no-internet alert and layout and hides the
		// progress bar. Going online again must load the first page of ten without another tap.
		TestSupport.waitFor(() -> medical.getString(R.string.no_internet_connection_).equals(TestSupport.alertMessage()));
		assertEquals(View.VISIBLE, medical.noInternetLayout.getVisibility());
		assertEquals(View.GONE, medical.progressBar.getVisibility());
		TestSupport.online();
		TestSupport.waitFor(() -> medical.medicalAdapter != null);
		assertEquals(View.GONE, medical.noInternetLayout.getVisibility());
		assertEquals(10, names(medical).size());
	}

	@Test
	public void rowsAskForDownloadedDataOfflineAndForANetworkOnline() {
		TabPagerActivity tabs = TestSupport.startTabs("off");
		// Drains the intents already started while the tabs opened, so the checks below see only
		// what the row clicks start.
		while (shadowOf(tabs).getNextStartedActivity() != null) {
			// only what the rows start counts
		}
		ListView rows = ((InformationFragment) tabs.informationFragment).listView;
		// In off mode with nothing downloaded, each of the three rows shows its own no-data
		// message, picked by row index. The positive button then opens Data manage.
		for (int row = 0; row < 3; row++) {
			IuSupport.click(rows, row);
			assertEquals(tabs.getString(new int[] {R.string.no_data_medical, R.string.no_data_assist_hotlines,
					R.string.no_data_embassy}[row]), TestSupport.alertMessage());
			TestSupport.press(AlertDialog.BUTTON_POSITIVE);
			assertEquals(DataManageActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		}

		// Online mode with the network down makes the embassy row show the internet notice and
		// start nothing.
		TestSupport.preferences().edit().putString("Database", "on").commit();
		TestSupport.offline();
		IuSupport.click(rows, 2);
		assertEquals(tabs.getString(R.string.internet_notice), TestSupport.alertMessage());
		assertNull(shadowOf(tabs).getNextStartedActivity());
	}
}
