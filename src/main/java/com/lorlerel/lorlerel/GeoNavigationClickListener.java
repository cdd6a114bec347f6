/*
 * Handles a dialog button by starting a geo: view intent for the current hotspot, so any installed
 * map app that accepts geo: URIs can show and navigate to it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GeoNavigationClickListener implements DialogInterface.OnClickListener {
    final HotspotMapClickListener owner;

    GeoNavigationClickListener(HotspotMapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        try
        {
            // Builds geo:lat,lng?q=lat,lng(name) by concatenation, e.g. 3.1, 101.6 and "Park" give
            // geo:3.1,101.6?q=3.1,101.6(Park). The "%s" format returns that string unchanged, and
            // any failure to launch is printed and swallowed.
            String str = String.format(Locale.ENGLISH, "%s", "geo:" + owner.owner.activity.hotspot.latitude
                    + "," + owner.owner.activity.hotspot.longitude + "?q=" + owner.owner.activity.hotspot.latitude
                    + "," + owner.owner.activity.hotspot.longitude + "(" + owner.owner.activity.hotspot.name + ")");
            Intent geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            this.owner.owner.activity.startActivity(geoIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
