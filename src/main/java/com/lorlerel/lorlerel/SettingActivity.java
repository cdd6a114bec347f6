/*
 * Shows the settings list: onCreate reads the saved language code and data-source key from the
 * default SharedPreferences, turns each into a display label through languageMap or databaseMap,
 * and hands those labels and the app version name to a SettingAdapter. A SettingItemClickListener
 * given this activity handles taps on the list rows.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends SherlockFragmentActivity {
	TextView settingsTitleView;
	ListView settingsList;
	SettingAdapter settingAdapter;
	final Context context = this;
	SharedPreferences preferences;
	/**
	 * Display names in the same order as the values put into languageMap in onCreate.
	 */
	String[] languageNames = new String[]{"English", "Bahasa Melayu", "简体中文", "لغة العربية"};
	String[] databaseName = new String[]{"Online", "Offline"};
	Map languageMap = new HashMap();
	Map databaseMap = new HashMap();
	String database;
	boolean  isLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		settingsTitleView = (TextView) this.findViewById(R.id.tvCountry);
		settingsList = (ListView) this.findViewById(R.id.lvSetting);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);	
		getSupportActionBar().setTitle(getString(R.string.settings));		
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));


		languageMap.put("en", "English");
		languageMap.put("ms", "Bahasa Melayu");
		languageMap.put("zh", "简体中文");
		languageMap.put("ar", "لغة العربية");

		databaseMap.put("on", getString(R.string.online));
		databaseMap.put("off", getString(R.string.offline));

		// Used as the version label when the package lookup throws; the exception is swallowed so
		// the screen still opens.
		String versionName = "1.0";
		try {
			versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {};

		// Defaults to the "en" code when no "Locale" entry is saved; a code that is not one of the
		// four map keys yields a null label.
		String language = preferences.getString("Locale", "en");
		String setLanguage = (String)languageMap.get(language);

		database = preferences.getString("Database", "");
		// Only "on" and "off" are keys here, so any other stored value gives a null data-source
		// label.
		String setDatabase = (String)databaseMap.get(database);

		settingAdapter = new SettingAdapter(this);
		settingAdapter.setLanguage(setLanguage);
		settingAdapter.setDataSource(setDatabase);
		settingAdapter.setVersion(versionName);			

		settingsList.setAdapter(settingAdapter);		

		settingsList.setOnItemClickListener(new SettingItemClickListener(this));

		isLogin = preferences.getBoolean("userLogin", false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;            
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

}
