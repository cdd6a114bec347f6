package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler that asks before leaving the app. The URL is shown as the dialog message, so the
 * user sees the address before opening it.
 */
class WebsiteLinkClickListener implements View.OnClickListener {
    final EmbassyDetailTask fragment;
    final String websiteUrl;

    WebsiteLinkClickListener(EmbassyDetailTask fragment, String websiteUrl) {
        this.fragment = fragment;
        this.websiteUrl = websiteUrl;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on fragment.activity.context, so that context must be set before any
        // click arrives.
        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.activity.context);
        alert.setTitle(fragment.activity.getString(R.string.view_website_in_browser_));
        alert.setMessage(websiteUrl);

        // Setting OK Button
        alert.setPositiveButton(fragment.activity.getString(R.string.ok),new OpenWebsiteListener(WebsiteLinkClickListener.this));

        // Setting Cancel Button
        alert.setNegativeButton(fragment.activity.getString(R.string.cancel), new CancelDialogListener2(WebsiteLinkClickListener.this));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
