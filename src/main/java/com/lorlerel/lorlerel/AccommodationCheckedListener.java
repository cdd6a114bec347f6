/*
 * Reloads the accommodation list whenever the bound compound button changes; the new checked state
 * is not read. With the offline setting the list reloads from the local store. Online, it reloads
 * from the server when the network is up and otherwise shows the internet notice.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.CompoundButton;

class AccommodationCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationCheckedListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Local loads are not kept in loadTask; only server loads are tracked there, so only those
        // can be cancelled by later reloads.
        if(activity.databaseSetting.equals("off"))
        {
            activity.isOfflineMode = true;
            if(activity.showProgress)
                activity.progressBar.setVisibility(View.VISIBLE);
            (new LocalAccommodationLoadTask(activity)).execute(new Void[0]);
            return;
        }
        if(activity.isNetworkAvailable())
        {
            // Cancelling the running server load before starting the new one drops the older
            // request's result in favour of the current one.
            if(activity.loadTask != null && activity.loadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
                activity.loadTask.cancel(true);
            activity.isOfflineMode = true;
            if(activity.showProgress)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.loadTask = (new AccommodationLoadTask(activity)).execute(new Void[0]);
        } else
        {
            android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
            alertdialog.setMessage(activity.getString(com.lorlerel.lorlerel.R.string.internet_notice));
            alertdialog.setButton(activity.getString(com.lorlerel.lorlerel.R.string.ok), new AccommodationCheckedOkListener(this));
            alertdialog.show();
            return;
        }
    }
}
