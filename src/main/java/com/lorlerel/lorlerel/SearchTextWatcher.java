/*
 * Shows the clear button while the search box holds any text and makes it invisible when the box
 * is empty, checking on every text change. The other two callbacks do nothing.
 */
package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;

class SearchTextWatcher implements TextWatcher {

	final BusSearchBusNoActivity activity;
	
	private final long delayMillis;
    private Timer timer;

	SearchTextWatcher(BusSearchBusNoActivity activity) {
		this.activity = activity;
		
		this.timer = null;
		this.delayMillis = 0L;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// INVISIBLE, unlike GONE, keeps the button's space in the layout while the box is empty.
		if (activity.searchBox.getText().toString().length() > 0) {

			activity.clearButton.setVisibility(View.VISIBLE);

		} else {
			activity.clearButton.setVisibility(View.INVISIBLE);
		}
	}
}
