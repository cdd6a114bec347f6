/*
 * Empties the activity's bus number search box on click without starting a new search.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.view.View.OnClickListener;

class ClearSearchClickListener implements OnClickListener{
	
	final BusSearchBusNoActivity activity;
	
	ClearSearchClickListener(BusSearchBusNoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchBox.setText("");
	}
}
