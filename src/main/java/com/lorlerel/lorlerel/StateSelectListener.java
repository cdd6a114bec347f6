/*
 * Applies the state picked in the location dialog, reloads the shop list for it from the first
 * entry, and closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

class StateSelectListener implements DialogInterface.OnClickListener
{
	final DiscoverShopActivity activity;

	StateSelectListener(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// which is the tapped index and must lie within states. The same index is kept as
		// selectedState.
		activity.stateText.setText(activity.states.get(which).name);
		activity.stateId = activity.states.get(which).id;
		activity.selectedState = which;
		// Cancelling keeps a load for the old state from being merged into the reset list.
		if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
			activity.loadTask.cancel(true);
		activity.resetList = true;
		if (activity.noResult)
			activity.loadingView.setVisibility(View.VISIBLE);
		// Online mode starts the load here without a network check.
		if (activity.connectionMode.equals("off"))
			new ShopSearchTask(activity).execute();
		else
			activity.loadTask = new ShopLoadTask(activity).execute();
		dialog.cancel();
	}
}
