/*
 * Positive button of the call dialog: opens the dialer prefilled with the tapped place's contact
 * number, read through the owning click listener's adapter and position.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialNumberListener2 implements DialogInterface.OnClickListener {
    final CallClickListener2 owner;

    DialNumberListener2(CallClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent dialNumber = new Intent(android.content.Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer and the user still confirms the call, so no call
        // permission is involved.
        dialNumber.setData(Uri.parse("tel:" + ((PlaceItem) owner.adapter.places.get(owner.position)).contact));
        owner.adapter.activity.startActivity(dialNumber);
    }
}
