/*
 * Starts Waze navigation to the accommodation's coordinates, or opens Waze's store page when no
 * app can handle the waze: link.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

// WazeNavigationListener for navigation choice
// This listener will do Waze navigation
class WazeNavigationListener implements DialogInterface.OnClickListener {
	final NavigationClickListener2 navigationListener;
	
	WazeNavigationListener(NavigationClickListener2 navigationListener){
		this.navigationListener = navigationListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
        try {
    		String url = String.format(Locale.ENGLISH, "waze://?ll=" + navigationListener.parentTask.activity.accommodation.latitude + "," + navigationListener.parentTask.activity.accommodation.longitude + "&navigate=yes");
        	Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url));
        	navigationListener.parentTask.activity.startActivity( intent );
        } catch ( ActivityNotFoundException ex  ) {
        	// Only ActivityNotFoundException leads here; the market: link opens the store app's
        	// page for Waze.
        	Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.waze" ) );
        	navigationListener.parentTask.activity.startActivity(intent);
        }
    }
}
