/*
 * Waze button of the navigation chooser. It opens Waze on the accommodation's coordinates with
 * navigation started, or opens the Waze store listing when no app handles the waze: link.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class WazeNavigationClickListener2 implements DialogInterface.OnClickListener {

    final NavigationChoiceClickListener parentListener;

    WazeNavigationClickListener2(NavigationChoiceClickListener parentListener) {

        this.parentListener = parentListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {

            String url = String.format(Locale.ENGLISH, "waze://?ll=" + parentListener.detailsTask.activity.accommodation.latitude + "," + parentListener.detailsTask.activity.accommodation.longitude
                         + "&navigate=yes");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            parentListener.detailsTask.activity.startActivity(intent);

        } catch (ActivityNotFoundException ex) {

            // Waze is not installed, open its store page instead
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            // Runs only on ActivityNotFoundException. Other exceptions from the first
            // startActivity are not caught here.
            parentListener.detailsTask.activity.startActivity(intent);

        }

    }

}
