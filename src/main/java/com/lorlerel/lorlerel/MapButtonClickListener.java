/*
 * On a tap, offers a choice of navigation apps for the entertainment's location, or shows a
 * no-internet alert when offline. Each choice is handled by a dialog listener that reads the
 * coordinates through this listener's owner.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class MapButtonClickListener implements View.OnClickListener {
    final EntertainmentDetailsTask owner;

    MapButtonClickListener(EntertainmentDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Checked on every tap, so a connection lost after the details loaded still blocks the
        // chooser.
        if (!AppUtils.isNetworkAvailable(owner.activity.context)) {
            AppUtils.showAlert(owner.activity.getString(R.string.oops_), owner.activity.getString(R.string.no_internet_connection_),
                    owner.activity.context);
        } else {
            // setup the alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.context);
            builder.setTitle(owner.activity.getString(R.string.how_to_go));
            builder.setMessage(owner.activity.getString(R.string.choose_navigation_app_));
            // add the buttons
            builder.setNeutralButton(owner.activity.getString(R.string.waze),
                    new WazeDialogClickListener(this));
            builder.setNegativeButton(owner.activity.getString(R.string.google_maps),
                    new GoogleMapsNavigateDialogClickListener(this));
            // The positive "others" choice uses a plain geo URI so that any map app can take it.
            builder.setPositiveButton(owner.activity.getString(R.string.others),
                    new GoogleMapsDialogClickListener(this));

            builder.show();
        }
    }
}
