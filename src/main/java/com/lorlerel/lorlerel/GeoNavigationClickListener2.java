/*
 * Handles the 'others' button of the navigation chooser by sending a geo: URI to whatever app can
 * view it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GeoNavigationClickListener2 implements DialogInterface.OnClickListener {

    final NavigationChoiceClickListener parentListener;

    GeoNavigationClickListener2(NavigationChoiceClickListener parentListener) {

        this.parentListener = parentListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any failure here, such as no app accepting geo: URIs, is printed and swallowed, so the
        // dialog simply closes.
        try {

            // Builds geo:lat,lng?q=lat,lng(name), which centres on the point and labels the pin
            // with the accommodation name. For example, 3.1, 101.6 and the name Inn give
            // geo:3.1,101.6?q=3.1,101.6(Inn). The numbers are turned into text by concatenation
            // before format runs.
            String url = String.format(Locale.ENGLISH, "%s", "geo:" + parentListener.detailsTask.activity.accommodation.latitude + "," + parentListener.detailsTask.activity.accommodation.longitude + "?q="
                    + parentListener.detailsTask.activity.accommodation.latitude + "," + parentListener.detailsTask.activity.accommodation.longitude + "(" + parentListener.detailsTask.activity.accommodation.name
                    + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            parentListener.detailsTask.activity.startActivity(intent);

        } catch (Exception e) {e.printStackTrace();}

    }

}
