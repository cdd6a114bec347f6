/*
 * Opens the entertainment's website in a browser after the user confirms.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class WebsiteOpenDialogClickListener implements DialogInterface.OnClickListener {
    final WebsiteButtonClickListener owner;

    WebsiteOpenDialogClickListener(WebsiteButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = owner.owner.activity.entertainment.website;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        owner.owner.activity.startActivity(i);
    }
}
