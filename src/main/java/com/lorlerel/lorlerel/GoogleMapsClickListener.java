/*
 * Handles one button of the directions dialog. It builds a geo URI that centres on the food's
 * coordinates and labels the point with the food name. It then asks the system to open that URI
 * with whichever app handles ACTION_VIEW.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GoogleMapsClickListener implements DialogInterface.OnClickListener {

	final DirectionsClickListener2 directionsListener;
	
	GoogleMapsClickListener(DirectionsClickListener2 directionsListener) {
		this.directionsListener = directionsListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
    		// With latitude 3.1, longitude 101.7 and name Cafe, this yields
    		// geo:3.1,101.7?q=3.1,101.7(Cafe).
    		String url = String.format(Locale.ENGLISH, "%s", "geo:" + 
				directionsListener.detailsTask.activity.food.latitude + "," + 
				directionsListener.detailsTask.activity.food.longitude + "?q=" + 
				directionsListener.detailsTask.activity.food.latitude + "," + 
				directionsListener.detailsTask.activity.food.longitude + "(" + 
				directionsListener.detailsTask.activity.food.name + ")");
    		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
    		directionsListener.detailsTask.activity.startActivity(intent);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
	
}
