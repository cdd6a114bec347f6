/*
 * Handles the third navigation choice by building a geo: URI from the tapped place's coordinates
 * and address and handing it to any app that accepts ACTION_VIEW for it. Any exception, including
 * the case where no app matches, is caught and only logged.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GeoNavigateListener2 implements DialogInterface.OnClickListener {
    final NavigateClickListener2 owner;

    GeoNavigateListener2(NavigateClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Example: latitude 3.1, longitude 101.7 and address Jalan A give
            // geo:3.1,101.7?q=3.1,101.7(Jalan A); the %s format passes that string through
            // unchanged.
            String url = String.format(
                    Locale.ENGLISH,
                    "%s",
                    "geo:" + ((PlaceItem) owner.adapter.places.get(owner.position)).latitude +
                            "," + ((PlaceItem) owner.adapter.places.get(owner.position)).longitude +
                            "?q=" + ((PlaceItem) owner.adapter.places.get(owner.position)).latitude +
                            "," + ((PlaceItem) owner.adapter.places.get(owner.position)).longitude +
                            "(" + ((PlaceItem) owner.adapter.places.get(owner.position)).address + ")");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            owner.adapter.activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
