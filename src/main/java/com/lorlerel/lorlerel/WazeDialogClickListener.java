/*
 * Starts turn-by-turn navigation in Waze to the entertainment's coordinates, and sends the user to
 * the store page for Waze when no app handles the link.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class WazeDialogClickListener implements DialogInterface.OnClickListener {
    final MapButtonClickListener owner;

    WazeDialogClickListener(MapButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String url = String.format(Locale.ENGLISH, "waze://?ll=" +
                    owner.owner.activity.entertainment.latitude
                    + "," +
                    owner.owner.activity.entertainment.longitude
                    + "&navigate=yes");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            owner.owner.activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            owner.owner.activity.startActivity(intent);
        }
    }
}
