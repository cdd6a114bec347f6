/*
 * Treats a key-down of Enter on the watched view as a search. It reloads the accommodation list
 * from the local store when the database setting is "off", or from the server when the network is
 * up, and otherwise shows the internet notice. Every other key event, including the Enter key-up,
 * is reported as not handled.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AccommodationKeyListener
    implements android.view.View.OnKeyListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationKeyListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Only ACTION_DOWN is acted on, so one press of Enter starts one load rather than two.
        if(keyevent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER)
        {
            if(activity.databaseSetting.equals("off"))
            {
                activity.isOfflineMode = true;
                if(activity.showProgress)
                    activity.progressBar.setVisibility(View.VISIBLE);
                (new LocalAccommodationLoadTask(activity)).execute(new Void[0]);
                // Returning false here lets the view process the Enter key as well, while the
                // online paths return true to consume it.
                return false;
            } else
            if(activity.isNetworkAvailable())
            {
                if(activity.loadTask != null && activity.loadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
                    activity.loadTask.cancel(true);
                activity.isOfflineMode = true;
                if(activity.showProgress)
                    activity.progressBar.setVisibility(View.VISIBLE);
                // After the server load starts, the soft keyboard is hidden; this needs a focused
                // view, since a null from getCurrentFocus() would throw.
                activity.loadTask = (new AccommodationLoadTask(activity)).execute(new Void[0]);
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } else
            {
                android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
                alertdialog.setMessage(activity.getString(com.lorlerel.lorlerel.R.string.internet_notice));
                alertdialog.setButton(activity.getString(com.lorlerel.lorlerel.R.string.ok), new AccommodationKeyOkListener(this));
                alertdialog.show();
                return true;
            }
            return true;
        } else
        {
            return false;
        }
    }
}
