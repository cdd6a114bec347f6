/*
 * Decides what a tap on the accommodation card does, using the voucher detail activity's shared
 * preferences and its network check. When the "Database" preference is "off", it opens
 * DiscoverAccommodationActivity only if an accommodation sync date is stored; otherwise it shows a
 * dialog whose positive button leads to DataManageActivity. For any other value, including an
 * unset one read as "", a live connection is required, and without one only an internet notice
 * appears. Each dialog button is handled by a small listener class that keeps a reference to this
 * instance.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class AccommodationCardClickListener implements View.OnClickListener {
    final VoucherDetailActivity activity;

    AccommodationCardClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The preference is read again on every tap, so a change made on the data management
        // screen applies at once. The value is also copied into the activity's databaseStatus
        // field.
        activity.databaseStatus = activity.prefs.getString("Database", "");

        if (activity.databaseStatus.equals("off")) {
            // An empty LastSyncDateAccommodation, or a missing one through the "" default, is
            // taken to mean no accommodation data is stored.
            if (activity.prefs.getString("LastSyncDateAccommodation", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setMessage(activity.getString(R.string.no_data_accommodation));

                builder.setPositiveButton(activity.getString(R.string.data_source), new AccommodationOpenDataManageListener(this));
                builder.setNegativeButton(activity.getString(R.string.cancel), new AccommodationDialogCancelListener(this));
                builder.show();
            } else {
                // Open up the accommodation page
                Intent intent = new Intent(activity.context, DiscoverAccommodationActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            }
        } else {
            if (activity.isNetworkConnected()) {
                // Open up the accommodation page
                Intent intent = new Intent(activity.context, DiscoverAccommodationActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            } else {
                AlertDialog alert = new AlertDialog.Builder(activity.context).create();
                alert.setMessage(activity.getString(R.string.internet_notice));

                alert.setButton(activity.getString(R.string.ok), new AccommodationDialogOkListener(this));

                alert.show();
            }
        }
    }
}
