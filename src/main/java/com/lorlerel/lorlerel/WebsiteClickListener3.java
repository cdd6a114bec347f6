/*
 * Click handler for the website text, attached only when the website is non-empty. It asks for
 * confirmation in a dialog whose message is the raw website value. OK goes to OpenWebsiteListener3
 * and Cancel goes to WebsiteCancelListener2.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class WebsiteClickListener3 implements View.OnClickListener {

    final EntertainmentDetailTask task;

    WebsiteClickListener3(EntertainmentDetailTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder websiteAlert = new AlertDialog.Builder(
                task.activity.context);
        websiteAlert.setTitle(task.activity.getString(R.string.view_website_in_browser_));
        websiteAlert.setMessage(task.activity.entertainment.website);
        websiteAlert.setPositiveButton(task.activity.getString(R.string.ok),
                new OpenWebsiteListener3(this));
        websiteAlert.setNegativeButton(task.activity.getString(R.string.cancel),
                new WebsiteCancelListener2(this));
        websiteAlert.create().show();
    }

}
