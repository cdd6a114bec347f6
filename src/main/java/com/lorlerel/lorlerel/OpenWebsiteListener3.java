/*
 * OK handler for the website dialog that opens the entertainment's website through an ACTION_VIEW
 * intent.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWebsiteListener3 implements DialogInterface.OnClickListener {

    final WebsiteClickListener3 parent;

    OpenWebsiteListener3(WebsiteClickListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = parent.task.activity.entertainment.website;
        if (!url.startsWith("http://") &&
                !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        parent.task.activity.startActivity(intent);
    }

}
