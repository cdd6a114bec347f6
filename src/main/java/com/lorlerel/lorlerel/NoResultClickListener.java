/*
 * OK-button handler for FoodLoadTask's no-result alert; the click only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoResultClickListener implements DialogInterface.OnClickListener {
	final FoodLoadTask task;
	NoResultClickListener(FoodLoadTask task) {
		this.task=task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing 
	}   		
}
