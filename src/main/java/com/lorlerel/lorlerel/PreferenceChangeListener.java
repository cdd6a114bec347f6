/*
 * Restarts HotspotFragment's hotspot load when watched preferences change. Before each new load it
 * cancels any RUNNING currentTask and sets taskPending, so the load starts from the first page.
 * For "Database" and "SelectedStateID" it picks HotspotLoadTask when the source is "on" and a
 * network exists, and LocalHotspotLoadTask when it is not "on"; "LastSyncDateHotspot" reloads only
 * in offline mode. "InternetConnection" toggles the connection-failed banner and can start
 * InternetCheckTask.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final HotspotFragment fragment;

	PreferenceChangeListener(HotspotFragment fragment) {

		this.fragment = fragment;
	}

	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		// reloads the hotspots when the data source, sync date, state or
		// connection state changes

		if (key.equals("Database")) {
			// With "on" but no network, nothing is cancelled or started; only the cached flag
			// changes.
			fragment.databaseFlag = preferences.getString("Database", "");
			if (fragment.databaseFlag.equals("on")) {
				if (fragment.isNetworkAvailable()) {

					if (fragment.currentTask != null
							&& fragment.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
						fragment.currentTask.cancel(true);
					}
					fragment.taskPending = true;
					fragment.currentTask = new HotspotLoadTask(fragment).execute();
				}

			} else {
				// forceOffline is raised for any value other than "on", including an empty one.
				fragment.forceOffline = true;
				if (fragment.currentTask != null
						&& fragment.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
					fragment.currentTask.cancel(true);
				}
				fragment.taskPending = true;
				fragment.currentTask = new LocalHotspotLoadTask(fragment).execute();
			}

		}
		
		if (key.equals("LastSyncDateHotspot")) {
			fragment.databaseFlag = preferences.getString("Database", "");

			if (!fragment.databaseFlag.equals("on")) {
				fragment.forceOffline = true;
				if (fragment.currentTask != null
						&& fragment.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
					fragment.currentTask.cancel(true);
				}
				fragment.taskPending = true;
				fragment.currentTask = new LocalHotspotLoadTask(fragment).execute();
			}
		
			
			

		}

		if (key.equals("SelectedStateID")) {

			// Uses the cached databaseFlag instead of rereading the preference.
			if (fragment.databaseFlag.equals("on")) {
				if (fragment.isNetworkAvailable()) {

					if (fragment.currentTask != null
							&& fragment.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
						fragment.currentTask.cancel(true);
					}
					fragment.taskPending = true;
					fragment.currentTask = new HotspotLoadTask(fragment).execute();
				}

			} else {
				if (fragment.currentTask != null
						&& fragment.currentTask.getStatus() == AsyncTask.Status.RUNNING) {
					fragment.currentTask.cancel(true);
				}
				fragment.taskPending = true;
				fragment.currentTask = new LocalHotspotLoadTask(fragment).execute();
			}
			
		}

		if (key.equals("InternetConnection")) {

			// if there is a key changes for internet connection

			if (preferences.getBoolean(key, false)) {
				 fragment.connectionFailedView.setVisibility(View.GONE);
				// A load still running (the first one, started with the screen) is not doubled.
				if (fragment.firstResume && (fragment.currentTask == null
						|| fragment.currentTask.getStatus() != AsyncTask.Status.RUNNING)) {
					// The flag is reread here; with an offline source a regained connection only
					// hides the banner.
					fragment.databaseFlag = preferences.getString("Database", "");
					if (fragment.databaseFlag.equals("on")) {
						fragment.taskPending = true;
						fragment.currentTask = new InternetCheckTask(fragment)
								.execute();
					}
				}

			} else {
				fragment.connectionFailedView.setVisibility(View.VISIBLE);
			}

		}
	}
}
