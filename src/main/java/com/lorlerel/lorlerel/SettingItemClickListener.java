/*
 * Reacts to taps on the settings list: row 0 opens a single-choice language dialog, row 1 starts
 * DataManageActivity, and other rows do nothing.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener{
	final SettingActivity activity;
	
	SettingItemClickListener(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if(position == 0){
			int item = 0;
			// Maps the stored code to its dialog index. A missing or unknown code counts as en,
			// index 0.
			String locale = activity.preferences.getString("Locale", "en");
			
			if(locale.equals("en")){
				item = 0;
			}else if(locale.equals("ms")){
				item =  1;
			}else if(locale.equals("zh")){
				item = 2;
			}else if(locale.equals("ar")){
				item = 3;
			}
			
			// The same index is checked in the list and passed to LanguageChoiceListener, which
			// ignores taps on it.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
	    builder.setTitle(activity.getString(R.string.language))
	    	.setSingleChoiceItems(activity.languageNames, item, new LanguageChoiceListener(this, item));
	    builder.setNeutralButton(activity.getString(R.string.cancel), new CancelClickListener3(this));
	    AlertDialog alertDialog = builder.create();
	    alertDialog.show();		
		}else if(position == 1){
			Intent intent = new Intent(activity.context, DataManageActivity.class);
			activity.startActivity(intent);
		}
	}
}
