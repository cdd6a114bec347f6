package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Opens Waze with navigation to the entertainment's coordinates.
 */
class WazeClickListener3 implements DialogInterface.OnClickListener {

    final NavigationClickListener3 parent;

    WazeClickListener3(NavigationClickListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String url = String
                    .format(Locale.ENGLISH,
                            "waze://?ll=" + parent.task.activity.entertainment.latitude + "," +
                                    parent.task.activity.entertainment.longitude + "&navigate=yes");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            parent.task.activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // If no app handles waze:, opens the Waze store page.
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.waze"));
            parent.task.activity.startActivity(intent);
        }
    }

}
