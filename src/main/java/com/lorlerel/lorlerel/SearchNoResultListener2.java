/*
 * OK-button handler for FoodSearchTask's no-result alert; the click only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class SearchNoResultListener2 implements DialogInterface.OnClickListener {
	final FoodSearchTask task;
	SearchNoResultListener2(FoodSearchTask task) {
		this.task=task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing 
	}   		
}
