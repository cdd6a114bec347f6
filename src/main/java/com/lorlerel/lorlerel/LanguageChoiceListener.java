/*
 * Handles a tap in the single-choice language dialog. A new choice stores its code, switches the
 * app locale, sets restart flags in preferences and closes the settings activity with RESULT_OK.
 * Tapping the entry that was already checked does nothing, so the dialog stays open.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Locale;

class LanguageChoiceListener implements DialogInterface.OnClickListener{
	/**
	 * Index of the language that was checked when the dialog opened.
	 */
	final int selected;
	final SettingItemClickListener parent;
	
	LanguageChoiceListener(SettingItemClickListener parent, int selected){
		this.parent = parent;
		this.selected = selected;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int position) {
		if(position != selected){
			String localeName = "en";
			
			// Positions follow the dialog's list order: 0 en, 1 ms, 2 zh, 3 ar. Any other position
			// writes no preference and falls back to en.
			switch(position){
				case 0:
					PreferenceUtil.put(parent.activity.context, "Locale", "en");
					localeName = "en";
					break;
				case 1:
					PreferenceUtil.put(parent.activity.context, "Locale", "ms");
					localeName = "ms";
					break;
				case 2:
					PreferenceUtil.put(parent.activity.context, "Locale", "zh");
					localeName = "zh";
					break;
				case 3:
					localeName = "ar";
					PreferenceUtil.put(parent.activity.context, "Locale", "ar");
					break;
			}
			
			// Looks up the display name for the code, for example "zh", in the activity's
			// languageMap and shows it in the settings row.
			parent.activity.settingAdapter.setLanguage((String)parent.activity.languageMap.get(localeName));
			
			Locale locale = new Locale(localeName);
			Locale.setDefault(locale);
			
			Configuration config = new Configuration();
			config.locale = locale;
      
      parent.activity.getBaseContext().getResources().updateConfiguration(config, 
    		  parent.activity.getBaseContext().getResources().getDisplayMetrics());
      
      // These flags stay in preferences for code that runs after this activity finishes.
      PreferenceUtil.put(parent.activity.context, "RestartActivity", true);
      PreferenceUtil.put(parent.activity.context, "LocalChanged", true);
      
			dialog.cancel();
			
			Intent intent = new Intent();
			parent.activity.setResult(Activity.RESULT_OK, intent);
			parent.activity.finish();
		}
	}
}
