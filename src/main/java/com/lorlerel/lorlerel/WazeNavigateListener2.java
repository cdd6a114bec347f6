package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class WazeNavigateListener2 implements DialogInterface.OnClickListener {
    final NavigateClickListener2 owner;

    WazeNavigateListener2(NavigateClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try
        {
            String url = String.format(
                    Locale.ENGLISH,
                    "waze://?ll=" +
                            ((PlaceItem) owner.adapter.places.get(owner.position)).latitude +
                            "," + ((PlaceItem) owner.adapter.places.get(owner.position)).longitude + "&navigate=yes");


            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            owner.adapter.activity.startActivity(intent);
        }
        catch ( ActivityNotFoundException ex  )
        {
            // Only ActivityNotFoundException leads here; any other failure of the first
            // startActivity propagates.
            Intent intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            owner.adapter.activity.startActivity(intent);
        }
    }
}
