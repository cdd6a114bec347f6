/*
 * Starts a BusTripPlannerTask when text changes, but only while location is not ready and
 * tripActive is 1.
 */
package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {

	final BusTripPlannerActivity activity;

	SearchTextWatcher2 (BusTripPlannerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Checks the destination view, not the edited text. Each change that meets the conditions
		// starts another task.
		if(!activity.destinationView.getText().toString().equals("")) {
			System.out.println(activity.locationReady);
			if (!activity.locationReady && activity.tripActive == 1)
				new BusTripPlannerTask(activity).execute();
		}
	}
}
