/*
 * Positive-button handler for the entertainment no-data dialog. It opens DataManageActivity from
 * the fragment's activity so the user can obtain data before trying the category again.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class EntertainmentDataSourceListener implements android.content.DialogInterface.OnClickListener {

	final EntertainmentClickListener clickListener;
	
	EntertainmentDataSourceListener(EntertainmentClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		Intent i = new Intent(clickListener.fragment.activity, DataManageActivity.class);
		
    	clickListener.fragment.startActivity(i);
		
	}

}
