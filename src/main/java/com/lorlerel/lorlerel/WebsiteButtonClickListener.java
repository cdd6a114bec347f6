/*
 * Asks the user to confirm before opening the entertainment's website, showing the address as the
 * dialog message.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class WebsiteButtonClickListener implements View.OnClickListener {
    final EntertainmentDetailsTask owner;

    WebsiteButtonClickListener(EntertainmentDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.activity.context);

        alertDialog.setTitle(owner.activity.getString(R.string.view_website_in_browser_));

        alertDialog.setMessage(owner.activity.entertainment.website);

        // OK hands off to a listener that adds a scheme if needed and opens the browser, while
        // cancel just closes the dialog.
        alertDialog.setPositiveButton(owner.activity.getString(R.string.ok),
                new WebsiteOpenDialogClickListener(this));

        alertDialog.setNegativeButton(owner.activity.getString(R.string.cancel),
                new WebsiteCancelDialogClickListener(this));

        alertDialog.create().show();
    }
}
