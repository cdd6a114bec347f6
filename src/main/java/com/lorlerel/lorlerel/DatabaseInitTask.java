/*
 * Fills the local database with states off the UI thread, then records that the database exists
 * and starts the first hotspot load.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;

public class DatabaseInitTask extends AsyncTask<Void, Void, Void>{
	
	final HotspotFragment fragment;

	public DatabaseInitTask(HotspotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		LorlerelDatabase repository = LorlerelDatabase.getInstance(fragment.activity);
		repository.populateStates();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Stored before any load starts, so the flag is set even when no loader runs.
		PreferenceUtil.putBoolean(fragment.activity, "isDatabaseCreated", true);
		if(AppUtils.isNetworkAvailable(fragment.activity)){
			if(fragment.databaseFlag.equals("on")){
				fragment.currentTask = new InternetCheckTask(fragment).execute();
			}else if(fragment.databaseFlag.equals("off")){
				(new LocalHotspotLoadTask(fragment)).execute();
			}
		}else{
			// Offline, only "off" mode can load; in "on" mode nothing starts here.
			if(fragment.databaseFlag.equals("off")){
				(new LocalHotspotLoadTask(fragment)).execute();
			}
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
