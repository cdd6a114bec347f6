/*
 * Reload button handler for the nearby-hotspot map. It loads hotspots from the local database when
 * the stored "Database" preference is "off", and otherwise from the remote source if the device is
 * online. When the device is offline, it shows an internet notice dialog instead. Both load paths
 * set moveToCurrent before starting their task.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotspotButtonListener implements android.view.View.OnClickListener { 
	final NearbyHotspotActivity activity;
	HotspotButtonListener(NearbyHotspotActivity nearbyhotspotactivity){
		super();
		activity = nearbyhotspotactivity;
	}
	
	public void onClick(View view){
		activity.databaseStatus = activity.prefs.getString("Database", "");
		if (activity.databaseStatus.equals("off")) {
        	activity.moveToCurrent = true;
			new LocalHotspotLoadTask(activity).execute(new Void[0]);
		} else {
			if (activity.isOnline()) {
				activity.moveToCurrent = true;
        		// Only the remote task is kept in activity.task; the local task is started without
        		// a stored reference.
        		activity.task = new RemoteHotspotLoadTask(activity).execute(new Void[0]);
			} else {
				AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
        		alertdialog.setMessage(activity.getString(R.string.internet_notice));
        		alertdialog.setButton(activity.getString(R.string.ok), new InternetNoticeDialogListener(this));
        		alertdialog.show();
			}
		}
	}
}
