package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

//spinner listner
class CountrySelectedListener implements AdapterView.OnItemSelectedListener {

	final CountryLoadTask task;

	CountrySelectedListener(CountryLoadTask t) {
		task = t;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// A true initialSelection swallows this one selection and clears itself, so only a later selection
		// triggers a reload.
		if (task.activity.initialSelection == true)
			task.activity.initialSelection = false;
		else {
			// check internet connection
			if (task.activity.isOnline()) {
				task.activity.offlineMode = true;	// reset the list before reloading
				new EmbassyInternetCheckTask(task.activity).execute();
			} else {
				// Without a connection only a notice is shown, and the current list is left as it
				// is.
				AlertDialog alertDialog = new AlertDialog.Builder(task.activity.context).create();
				alertDialog.setMessage(task.activity.getString(R.string.internet_notice));
				alertDialog.setButton(task.activity.getString(R.string.ok), new InternetNoticeListener(this));
				alertDialog.show();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
