/*
 * Positive-button handler for the accommodation no-data dialog. It opens DataManageActivity from
 * the fragment's activity so the user can obtain data before trying the category again.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class AccommodationDataSourceListener implements android.content.DialogInterface.OnClickListener {

	final AccommodationClickListener clickListener;
	
	AccommodationDataSourceListener(AccommodationClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		Intent i = new Intent(clickListener.fragment.activity, DataManageActivity.class);
		
    	clickListener.fragment.startActivity(i);
		
	}

}
