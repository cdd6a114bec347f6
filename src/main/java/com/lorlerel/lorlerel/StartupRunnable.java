/*
 * Startup step for MainActivity that fills the countries table, applies the saved or default
 * locale, and routes to the main tabs or the login screen. On first run, the device locale is kept
 * and stored, the "Database" preference is set to "on" and the first-run flag is cleared. Later
 * runs restore the stored language. With a network, users who are not logged in see LoginActivity
 * for a result; without a network, the tabs open directly.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

class StartupRunnable implements Runnable {
	final MainActivity activity;
	StartupRunnable(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	public void run() {
		activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity.context);
	
		PreferenceUtil.putString(activity.context, "AppRestart", "0");
		activity.repository = LorlerelDatabase.getInstance(activity.context);
		activity.repository.populateCountries();
		activity.repository.close();
		
		//check for app first run
		boolean firstTime = activity.preferences.getBoolean("FirstTimeRunApp", true);
		if (firstTime) {
			//set locale
			Locale.setDefault(Locale.getDefault());
			Configuration config = new Configuration();
			config.locale = Locale.getDefault();
			activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
			
			PreferenceUtil.putString(activity.context, "Database", "on");
			PreferenceUtil.putString(activity.context, "Locale", Locale.getDefault().getLanguage());
			PreferenceUtil.putBoolean(activity.context, "FirstTimeRunApp", false);
		}else{
			// Falls back to "en" when no language has been stored.
			String currentLocale = activity.preferences.getString("Locale", "en");
			Locale locale = new Locale(currentLocale);
		    Locale.setDefault(locale);
		    Configuration config = new Configuration();
		    config.locale = locale;
		    activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		}

		//check for user login
		boolean userLogin = activity.preferences.getBoolean("userLogin", false);
		// Login is only offered when a network is available; offline, even a logged-out user goes
		// straight to the tabs.
		if (AppUtils.isNetworkAvailable(activity.context)) {
			if (userLogin) {
				activity.startActivity(new Intent(activity.context,TabPagerActivity.class));
				activity.finish();
			} else {
				Intent intent = new Intent(activity.context, LoginActivity.class);
				intent.putExtra("from", "login");
				activity.startActivityForResult(intent, 100);
			}
		} else {
			activity.startActivity(new Intent(activity.context, TabPagerActivity.class));
			activity.finish();
		}
	}
}
