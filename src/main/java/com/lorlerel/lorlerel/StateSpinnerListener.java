/*
 * Reloads the assist list when a state is picked: "off" mode loads a page locally, any other mode
 * loads the list from the network when online, and otherwise only a notice is shown.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class StateSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final InformationAssistActivity activity;

	StateSpinnerListener(InformationAssistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Skips the one selection event flagged to be ignored
		if(activity.ignoreStateSelection){
			activity.ignoreStateSelection = false;
		}else{
			if(activity.databaseMode.equals("off")){
				activity.offlineMode = true;
				// The progress bar appears only on the first load.
				if(activity.firstLoad){
					activity.progressBar.setVisibility(View.VISIBLE); // Show the progress bar
				}
				(new AssistPageLoadTask(activity)).execute();
			}else{
				if(activity.isOnline()){
					// Unlike the category spinner, online mode loads the list directly, without an
					// internet check task first.
					activity.offlineMode = true;
					(new AssistListLoadTask(activity)).execute();
				}else{
					AlertDialog alert = new AlertDialog.Builder(activity.context).create();
					alert.setMessage(activity.getString(R.string.internet_notice));
					alert.setButton(activity.getString(R.string.ok), new StateSpinnerCancelListener(this));
					alert.show();
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
