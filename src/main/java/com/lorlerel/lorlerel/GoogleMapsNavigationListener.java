/*
 * Handles the navigation chooser's button labelled 'others' by opening a geo: URI for the
 * accommodation, which any installed map app that handles such links can open.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

// GoogleMapsNavigationListener for navigation choice
// Note: This is the positive button for the dialog
// This listener will do Google Maps / other map app navigation
class GoogleMapsNavigationListener implements DialogInterface.OnClickListener {
	final NavigationClickListener2 navigationListener;
	
	GoogleMapsNavigationListener(NavigationClickListener2 navigationListener){
		this.navigationListener = navigationListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
        try {
        	// The doubles are concatenated with Java's own formatting, which uses a '.' decimal
        	// point. For example, 3.15, 101.7 and name X give 'geo:3.15,101.7?q=3.15,101.7(X)',
        	// where the q part places a labelled pin.
        	String url = String.format(Locale.ENGLISH, "%s", "geo:" + navigationListener.parentTask.activity.accommodation.latitude + "," + navigationListener.parentTask.activity.accommodation.longitude + "?" + "q=" + navigationListener.parentTask.activity.accommodation.latitude + "," + navigationListener.parentTask.activity.accommodation.longitude + "(" + navigationListener.parentTask.activity.accommodation.name + ")");
        	Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url));
        	navigationListener.parentTask.activity.startActivity( intent );
        } catch ( Exception ex  ) {
        	// Any failure, including having no app that can view geo: URIs, is only logged, so the
        	// tap has no visible effect.
        	ex.printStackTrace();
        }
    }
}
