/*
 * OK handler of the website dialog. It opens the accommodation's website in a browser through an
 * ACTION_VIEW intent.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWebsiteClickListener implements DialogInterface.OnClickListener {

    final WebsiteClickListener2 parentListener;

    OpenWebsiteClickListener(WebsiteClickListener2 parentListener) {

        this.parentListener = parentListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String url = parentListener.detailsTask.activity.accommodation.website;

        if (!url.startsWith("http://") && !url.startsWith("https://")) {url = "http://" + url;}

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        parentListener.detailsTask.activity.startActivity(intent);

    }

}
