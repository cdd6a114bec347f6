/*
 * Opens the coordinates in any app that handles geo URIs, labelling the point with the
 * entertainment's name.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GoogleMapsDialogClickListener implements DialogInterface.OnClickListener {
    final MapButtonClickListener owner;

    GoogleMapsDialogClickListener(MapButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // For example, latitude 3.1, longitude 101.7 and name "Park" give
            // "geo:3.1,101.7?q=3.1,101.7(Park)"; the "%s" format passes the built string through
            // unchanged.
            String everywhereUri = String.format(Locale.ENGLISH, "%s", "geo:" +
                    owner.owner.activity.entertainment.latitude + "," + owner.owner.activity.entertainment.longitude + "?q="
                    + owner.owner.activity.entertainment.latitude + "," +
                    owner.owner.activity.entertainment.longitude + "(" +
                    owner.owner.activity.entertainment.name + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(everywhereUri));
            owner.owner.activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
