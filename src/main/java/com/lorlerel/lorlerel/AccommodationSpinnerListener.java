/*
 * Reloads the accommodation list when a spinner item is selected. The reload comes from the local
 * store for setting "off", or from the server when the network is up; otherwise the internet
 * notice is shown. The shouldRefresh flag lets one selection event pass without loading.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.AdapterView;

class AccommodationSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationSpinnerListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // When shouldRefresh is set, this selection is consumed once: the flag is cleared and
        // nothing loads, so the next selection reloads normally. Spinners also report a selection
        // when it is set in code.
        if(activity.shouldRefresh)
        {
            activity.shouldRefresh = false;
            return;
        }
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
            alertdialog.setButton(activity.getString(com.lorlerel.lorlerel.R.string.ok), new AccommodationSpinnerOkListener(this));
            alertdialog.show();
            return;
        }
    }

    /**
     * Nothing is reloaded when the selection is cleared.
     */
    @Override
	public void onNothingSelected(AdapterView adapterview)
    {
    }
}
