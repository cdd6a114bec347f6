package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler that asks before leaving the app. The URL is shown as the dialog message, so the
 * user sees the address before opening it.
 */
class WebsiteLinkClickListener implements View.OnClickListener {
    final EmbassyDetailTask task;
    final String websiteUrl;

    WebsiteLinkClickListener(EmbassyDetailTask task, String websiteUrl) {
        this.task = task;
        this.websiteUrl = websiteUrl;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on task.activity.context, so that context must be set before any
        // click arrives.
        AlertDialog.Builder alert = new AlertDialog.Builder(task.activity.context);
        alert.setTitle(task.activity.getString(R.string.view_website_in_browser_));
        alert.setMessage(websiteUrl);

        // Setting OK Button
        alert.setPositiveButton(task.activity.getString(R.string.ok),new OpenWebsiteListener(WebsiteLinkClickListener.this));

        // Setting Cancel Button
        alert.setNegativeButton(task.activity.getString(R.string.cancel), new CancelDialogListener2(WebsiteLinkClickListener.this));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
