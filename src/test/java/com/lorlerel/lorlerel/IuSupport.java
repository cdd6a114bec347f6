package com.lorlerel.lorlerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the information, utilities and voucher tests share: the start with a data mode, downloads, dialogs. */
final class IuSupport {

	private IuSupport() {
	}

	/** Data manage as the host starts it for the Settings row. */
	static DataManageActivity dataManage() {
		TestSupport.startServer();
		return Robolectric.buildActivity(DataManageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DataManageActivity.class)).setup().get();
	}

	/** Clicks a Download/Update/Remove button, says yes and waits for the sync (or removal) to end. */
	static void sync(DataManageActivity activity, Button button) {
		button.performClick();
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				|| !ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/** Downloads one data set through Data manage, as the user does before going offline. */
	static void download(java.util.function.Function<DataManageActivity, Button> button) {
		DataManageActivity activity = dataManage();
		sync(activity, button.apply(activity));
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	/**
	 * Picks a spinner item as the user does and lets the selection callback run once, as a device does (left to
	 * itself, Robolectric's spinner calls the listener directly as well as through the real selection).
	 */
	static void select(Spinner spinner, int position) {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			spinner.setSelection(position);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	static int position(Spinner spinner, String id) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((State) spinner.getItemAtPosition(i)).id.equals(id)) {
				return i;
			}
		}
		throw new AssertionError("no item " + id);
	}

	/** The rows of a list as its adapter draws them, each as its visible texts. */
	static List<List<String>> rows(android.widget.ListAdapter adapter, android.view.ViewGroup parent) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(TestSupport.visibleTexts(adapter.getView(i, null, parent)));
		}
		return rows;
	}

	static List<String> names(android.widget.ListAdapter adapter, android.view.ViewGroup parent) {
		List<String> names = new ArrayList<String>();
		for (List<String> row : rows(adapter, parent)) {
			names.add(row.get(0));
		}
		return names;
	}
}
