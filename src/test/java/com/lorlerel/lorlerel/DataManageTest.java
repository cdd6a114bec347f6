/*
 * Exercises the data manage screen against the server's data. For each set in SETS it taps
 * Download, Update and Remove in turn and checks the set's sync date preference, the button
 * visibility of every row and the local table's row count. serverRows reads that count straight
 * from the server's data.json. Further tests cover an update after an older stored date with rows
 * missing, a download whose URL the server answers with an error, and the online/offline switch
 * with no network. Each SETS entry ties together a preference key, a table name and a Row lambda,
 * so a new data set needs all three.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 6: Data manage downloads, updates and removes each data set into the local database; the online/offline switch. */
@RunWith(HostTestRunner.class)
public class DataManageTest {

	/** A data set's row: Download, Update, Remove and the sync date text. */
	interface Row {
		/**
		 * The four views always come in the order Download, Update, Remove, date text; the tests
		 * index them 0 to 3 and visibility() reads them in that order.
		 */
		View[] of(DataManageActivity a);
	}

	/** Each data set: its sync date preference, its table, its row on the screen. */
	private static final Object[][] SETS = {
			{"LastSyncDateHotspot", "Hotspot", (Row) a -> new View[] {a.hotspotDownloadButton, a.hotspotUpdateButton,
					a.hotspotRemoveButton, a.hotspotSyncDateText}},
			{"LastSyncDateFood", "Food", (Row) a -> new View[] {a.foodDownloadButton, a.foodUpdateButton, a.foodRemoveButton,
					a.foodSyncDateText}},
			{"LastSyncDateEntertainment", "Entertainment", (Row) a -> new View[] {a.entertainmentDownloadButton,
					a.entertainmentUpdateButton, a.entertainmentRemoveButton, a.entertainmentSyncDateText}},
			{"LastSyncDateShop", "Shop", (Row) a -> new View[] {a.shopDownloadButton, a.shopUpdateButton, a.shopRemoveButton,
					a.shopSyncDateText}},
			{"LastSyncDateAccommodation", "Accommodation", (Row) a -> new View[] {a.accommodationDownloadButton,
					a.accommodationUpdateButton, a.accommodationRemoveButton, a.accommodationSyncDateText}},
			{"LastSyncDateMedical", "InfoMedical", (Row) a -> new View[] {a.medicalDownloadButton, a.medicalUpdateButton,
					a.medicalRemoveButton, a.medicalSyncDateText}},
			{"LastSyncDateAssist", "InfoAssist", (Row) a -> new View[] {a.assistDownloadButton, a.assistUpdateButton,
					a.assistRemoveButton, a.assistSyncDateText}},
			{"LasySyncDateEmbassy", "InfoEmbassy", (Row) a -> new View[] {a.embassyDownloadButton, a.embassyUpdateButton,
					a.embassyRemoveButton, a.embassySyncDateText}},
			{"LasySyncDateEvent", "Event", (Row) a -> new View[] {a.eventDownloadButton, a.eventUpdateButton, a.eventRemoveButton,
					a.eventSyncDateText}},
			{"LastSyncDateCurrency", "UtilityCurrency", (Row) a -> new View[] {a.currencyDownloadButton, a.currencyUpdateButton,
					a.currencyRemoveButton, a.currencySyncDateText}}};

	static int count(String table) {
		// The database comes from the app's shared instance; the cursor and database are both
		// closed before returning, so each count opens them afresh.
		SQLiteDatabase db = LorlerelDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// The table name is joined into the SQL as it stands; the callers here pass only names
		// from SETS.
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	/** The rows the server's data holds for a table (events from this year on, as the server sends them). */
	static int serverRows(String table) {
		try {
			// The path is relative to the working directory the tests run in.
			JSONArray rows = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/data.json")),
					StandardCharsets.UTF_8)).getJSONArray(table);
			int count = 0;
			// Event dates are compared with the current year as strings: a date beginning with
			// this year has the year as its prefix and sorts at or after it, while a date from an
			// earlier year sorts before it and is not counted.
			String year = new java.text.SimpleDateFormat("yyyy").format(new java.util.Date());
			for (int i = 0; i < rows.length(); i++) {
				count += table.equals("Event") && rows.getJSONObject(i).getString("EventDate").compareTo(year) < 0 ? 0 : 1;
			}
			return count;
		} catch (Exception e) {
			// Checked I/O and JSON exceptions are wrapped so that callers need not declare them.
			throw new RuntimeException(e);
		}
	}

	private static String visibility(View[] row) {
		StringBuilder b = new StringBuilder();
		for (View v : row) {
			// One letter per view in Row order, so "-VVV" means Download hidden and Update, Remove
			// and the date shown.
			b.append(v.getVisibility() == View.VISIBLE ? 'V' : '-');
		}
		return b.toString();
	}

	@Test
	public void eachDataSetDownloadsUpdatesAndRemoves() {
		// One screen serves every set in turn, so each set must end with its row back at "V---",
		// or the assertRows checks for the later sets would fail.
		DataManageActivity manage = IuSupport.dataManage();
		for (Object[] set : SETS) {
			String key = (String) set[0], table = (String) set[1];
			View[] row = ((Row) set[2]).of(manage);

			// After the download, the preference holds a non-empty date, and the date text is the
			// last_sync_date label followed by that date.
			IuSupport.sync(manage, (Button) row[0]);
			String date = TestSupport.preferences().getString(key, "");
			assertFalse(table, date.isEmpty());
			assertEquals(table, manage.getString(R.string.last_sync_date) + date, ((TextView) row[3]).getText().toString());
			assertRows(manage, set, "-VVV");
			// The local table must hold exactly as many rows as the server's data does for it.
			assertEquals(table, serverRows(table), count(table));
			assertTrue(table, ShadowToast.getTextOfLatestToast().endsWith("download completed."));

			// an update says it updated (or that nothing changed since), the rows stay
			IuSupport.sync(manage, (Button) row[1]);
			String said = ShadowToast.getTextOfLatestToast();
			assertTrue(said, said.endsWith("is up to date.") || said.endsWith("update completed."));
			assertRows(manage, set, "-VVV");
			assertEquals(table, serverRows(table), count(table));

			IuSupport.sync(manage, (Button) row[2]);
			// After removal the key holds an empty string: the null default would be returned only
			// if the key were absent.
			assertEquals(table, "", TestSupport.preferences().getString(key, null));
			assertRows(manage, set, "V---");
			assertEquals(table, 0, count(table));
		}
	}

	/** The set's row shows Download, Update, Remove and date as given (V visible); the other rows show Download only. */
	private static void assertRows(DataManageActivity manage, Object[] set, String shown) {
		// other == set compares references, so only the set under test is checked against shown.
		for (Object[] other : SETS) {
			assertEquals(set[1] + " / " + other[1], other == set ? shown : "V---", visibility(((Row) other[2]).of(manage)));
		}
	}

	@Test
	public void updateFetchesEveryPageChangedSinceTheStoredDate() {
		DataManageActivity manage = IuSupport.dataManage();
		// The set is downloaded first; then its stored date is set back and its rows with ids
		// above 20 are deleted, so only an update that fetches every changed page can restore the
		// count.
		IuSupport.sync(manage, manage.medicalDownloadButton);
		// the copy on the device dates from before the server's last changes and lacks the second page
		TestSupport.preferences().edit().putString("LastSyncDateMedical", "2025-08-01 00:00:00").commit();
		SQLiteDatabase db = LorlerelDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("DELETE FROM InfoMedical WHERE InfoMedicalID > 20");
		// The database is closed so the update's own connection sees the deletion.
		db.close();

		IuSupport.sync(manage, manage.medicalUpdateButton);
		// The count equals the server's again, and the stored date has moved on from the value set
		// above.
		assertEquals(serverRows("InfoMedical"), count("InfoMedical"));
		assertEquals(manage.getString(R.string.medical_data_update_completed), ShadowToast.getTextOfLatestToast());
		assertNotEquals("2025-08-01 00:00:00", TestSupport.preferences().getString("LastSyncDateMedical", ""));
	}

	@Test
	public void aDownloadTheServerAnswersWithAnErrorEndsWithTheFailureAlertAndNoDate() {
		DataManageActivity manage = IuSupport.dataManage();
		// The task is built directly with a URL the server answers with an error, so the screen's
		// buttons are bypassed.
		HotspotSyncTask task = new HotspotSyncTask(manage);
		task.url = "https://travelguide.example/api/no_such_script.php";
		task.execute();
		// The test waits for the task's own status, since no screen field changes on failure.
		TestSupport.waitFor(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
		assertEquals(manage.getString(R.string.server_connection_fail), TestSupport.alertMessage());
		// A failed download stores no sync date for the set.
		assertEquals("", TestSupport.preferences().getString("LastSyncDateHotspot", ""));
	}

	@Test
	public void theSwitchSetsTheDataModeAndDownloadsNeedANetwork() {
		// "on" is stored before the screen opens, so the switch starts checked.
		TestSupport.preferences().edit().putString("Database", "on").commit();
		DataManageActivity manage = IuSupport.dataManage();
		assertTrue(manage.databaseSwitch.isChecked());
		// Each toggle of the switch writes "off" or "on" to the Database preference at once.
		manage.databaseSwitch.setChecked(false);
		assertEquals("off", TestSupport.preferences().getString("Database", null));
		manage.databaseSwitch.setChecked(true);
		assertEquals("on", TestSupport.preferences().getString("Database", null));

		// Once offline, a download tap only shows the internet notice: the button stays visible
		// and no date is stored.
		TestSupport.offline();
		manage.assistDownloadButton.performClick();
		assertEquals(manage.getString(R.string.internet_notice), TestSupport.alertMessage());
		assertEquals(View.VISIBLE, manage.assistDownloadButton.getVisibility());
		assertEquals("", TestSupport.preferences().getString("LastSyncDateAssist", ""));
	}
}
