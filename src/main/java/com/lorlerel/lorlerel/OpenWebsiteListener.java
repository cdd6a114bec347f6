package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the website dialog. It opens the owner's URL in whatever app handles
 * ACTION_VIEW.
 */
class OpenWebsiteListener implements DialogInterface.OnClickListener {
    final WebsiteLinkClickListener owner;

    OpenWebsiteListener(WebsiteLinkClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String websiteUrl = owner.websiteUrl;
        if (!websiteUrl.startsWith("http://") && !websiteUrl.startsWith("https://")) {
            websiteUrl = "http://" + websiteUrl;
        }

        Intent cIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(websiteUrl));
        owner.fragment.activity.startActivity(cIntent);
    }
}
