/*
 * Applies a choice from the location list dialog. The chosen State's name goes into the location
 * text, and its id and list index are stored on the activity. The list is then reloaded from the
 * local store or the server, depending on the database setting, and the dialog is closed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class AccommodationCategoryDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationCategoryDialogListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        // which indexes activity.locations directly, so the dialog's items must be in the same
        // order as that list.
        activity.locationTextView.setText(((State)activity.locations.get(which)).name);
        activity.selectedStateId = ((State)activity.locations.get(which)).id;
        activity.selectedLocationIndex = which;
        // A running server load is cancelled first, so its result is dropped rather than filling
        // the list for the previous state.
        if(activity.loadTask != null && activity.loadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
            activity.loadTask.cancel(true);
        activity.isOfflineMode = true;
        if(activity.showProgress)
            activity.progressBar.setVisibility(View.VISIBLE);
        if(activity.databaseSetting.equals("off"))
            (new LocalAccommodationLoadTask(activity)).execute(new Void[0]);
        else
            activity.loadTask = (new AccommodationLoadTask(activity)).execute(new Void[0]);
        dialog.cancel();
    }
}
