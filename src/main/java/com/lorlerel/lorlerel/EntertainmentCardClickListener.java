/*
 * Routes a tap on the entertainment card either to DiscoverEntertainmentActivity or to a dialog.
 * In "off" database mode the page needs a stored entertainment sync date; without one, the user is
 * offered the data management screen. In every other mode, including an unset preference, the page
 * needs a network connection, and without one an internet notice is shown. The dialog buttons use
 * the unsuffixed Entertainment listener classes, each of which keeps this listener as its parent.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class EntertainmentCardClickListener implements View.OnClickListener {
    final VoucherDetailActivity activity;

    EntertainmentCardClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The preference is fetched on every click rather than cached, so a mode switch made
        // elsewhere takes effect on the next tap.
        activity.databaseStatus = activity.prefs.getString("Database", "");

        if (activity.databaseStatus.equals("off")) {
            // The "" default makes an absent sync date behave the same as an empty one and lead to
            // the no-data dialog.
            if (activity.prefs.getString("LastSyncDateEntertainment", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setMessage(activity.getString(R.string.no_data_entertainment));

                builder.setPositiveButton(activity.getString(R.string.data_source), new EntertainmentOpenDataManageListener(this));
                builder.setNegativeButton(activity.getString(R.string.cancel), new EntertainmentDialogCancelListener(this));

                builder.show();
            } else {
                // Open up the entertainment page
                Intent intent = new Intent(activity.context, DiscoverEntertainmentActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            }
        } else {
            if (activity.isNetworkConnected()) {
                // Open up the entertainment page
                Intent intent = new Intent(activity.context, DiscoverEntertainmentActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            } else {
                AlertDialog alert = new AlertDialog.Builder(activity.context).create();
                alert.setMessage(activity.getString(R.string.internet_notice));

                alert.setButton(activity.getString(R.string.ok), new EntertainmentDialogOkListener(this));

                alert.show();
            }
        }
    }
}
