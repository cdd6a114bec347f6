/*
 * Handles the Waze button of the directions dialog by opening a waze navigation URI for the food's
 * coordinates. If no app can handle that URI, it opens the app's store page instead.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class WazeClickListener4 implements DialogInterface.OnClickListener {

	final DirectionsClickListener2 directionsListener;
	
	WazeClickListener4(DirectionsClickListener2 directionsListener) {
		this.directionsListener = directionsListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
    		// With latitude 3.1 and longitude 101.7, the ll parameter reads 3.1,101.7 and
    		// navigate=yes follows it.
    		String url = String.format(Locale.ENGLISH, "waze://?ll=" + 
				directionsListener.detailsTask.activity.food.latitude + "," + 
				directionsListener.detailsTask.activity.food.longitude + 
				"&navigate=yes");
    		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
    		directionsListener.detailsTask.activity.startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    		//if Waze is not installed, open its Google Play page
    		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
    		// Only ActivityNotFoundException from the first intent reaches this store fallback.
    		directionsListener.detailsTask.activity.startActivity(intent);
    	}
	}
	
}
