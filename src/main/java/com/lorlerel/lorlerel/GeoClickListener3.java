/*
 * Handles the Others choice in the navigation dialog. It opens a geo: URI for the entertainment's
 * coordinates, labelled with its name, in whatever app handles ACTION_VIEW for it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GeoClickListener3 implements DialogInterface.OnClickListener {

    final NavigationClickListener3 parent;

    GeoClickListener3(NavigationClickListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The coordinates are concatenated in and only the name fills %s; for example, 3.1,
            // 101.6 and the name Park give geo:3.1,101.6?q=3.1,101.6(Park).
            String url = String
                    .format(Locale.ENGLISH,
                            "geo:" + parent.task.activity.entertainment.latitude + "," +
                                    parent.task.activity.entertainment.longitude + "?q=" + parent.task.activity.entertainment.latitude + "," +
                                    parent.task.activity.entertainment.longitude + "(%s)", parent.task.activity.entertainment.name);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            parent.task.activity.startActivity(intent);
        } catch (Exception ex) {
            // Any failure, such as no app handling geo: URIs, is only printed.
            ex.printStackTrace();
        }
    }

}
