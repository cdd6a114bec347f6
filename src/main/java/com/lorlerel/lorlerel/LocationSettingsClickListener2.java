/*
 * Opens the system location settings screen from the location prompt; no bus company screen is
 * started, so the user picks a company again after returning.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener2 implements DialogInterface.OnClickListener {
    LocationSettingsClickListener2(BusCompanySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        selectionListener.choiceListener.fragment.startActivity(intent);
    }
    final BusCompanySelectionListener selectionListener;
}
