/*
 * Handles a tap on the website by showing the address in a confirmation dialog. OK passes to
 * OpenWebsiteClickListener to open it, and Cancel closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class WebsiteClickListener2 implements View.OnClickListener {

    final AccommodationDetailsLoadTask detailsTask;

    WebsiteClickListener2(AccommodationDetailsLoadTask detailsTask) {

        this.detailsTask = detailsTask;

    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(detailsTask.activity.context);

        // The message shows the address as stored, before OpenWebsiteClickListener adds any
        // missing scheme.
        builder.setTitle(detailsTask.activity.getString(R.string.view_website_in_browser_)); builder.setMessage(detailsTask.activity.accommodation.website);

        builder.setPositiveButton(detailsTask.activity.getString(R.string.ok), new OpenWebsiteClickListener(this));

        builder.setNegativeButton(detailsTask.activity.getString(R.string.cancel), new WebsiteCancelClickListener(this));

        builder.create().show();

    }

}
