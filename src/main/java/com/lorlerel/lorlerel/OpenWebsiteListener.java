package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the website dialog. It opens the owner's URL in whatever app handles
 * ACTION_VIEW. Built from a WebsiteClickListener, it opens that listener's food or shop site.
 */
class OpenWebsiteListener implements DialogInterface.OnClickListener {
    final WebsiteLinkClickListener owner;
    final WebsiteClickListener listener;

    OpenWebsiteListener(WebsiteLinkClickListener owner) {
        this.owner = owner;
        this.listener = null;
    }

    OpenWebsiteListener(WebsiteClickListener listener) {
        this.owner = null;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String websiteUrl = owner != null ? owner.websiteUrl
                : listener.task != null ? listener.task.activity.food.website : listener.parent.activity.shopInfo.website;
        if (!websiteUrl.startsWith("http://") && !websiteUrl.startsWith("https://")) {
            websiteUrl = "http://" + websiteUrl;
        }

        Intent cIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(websiteUrl));
        if (owner == null) {
            if (listener.task != null) listener.task.activity.startActivity(cIntent);
            else listener.parent.activity.startActivity(cIntent);
            return;
        }
        owner.task.activity.startActivity(cIntent);
    }
}
