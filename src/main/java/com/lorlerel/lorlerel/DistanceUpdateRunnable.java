/*
 * Refreshes the trip planner's distance label on the UI thread. It shows kilometres from one
 * kilometre up and whole metres below that.
 */
package com.lorlerel.lorlerel;

import java.util.Locale;

class DistanceUpdateRunnable implements Runnable{

	final LocationUpdateTask task;

	DistanceUpdateRunnable (LocationUpdateTask task) {
		this.task=task;
	}

	@Override
	public void run() {
		String measure="";
		// Until a longitude is known, the label shows the wait message.
		if (task.activity.currentLng == null)
		{
			task.activity.distanceView.setText(R.string.please_wait_);
		}
		else{
			if(!task.activity.destinationView.getText().toString().equals("")) {
				double distance = Double.valueOf(task.activity.distanceBetween(task.activity.currentLng, task.activity.currentLat, task.activity.destinationLng, task.activity.destinationLat));
				distance = distance / 1000;
				// Example: 2500 m gives 2.5, shown in km. 750.9 m gives 0.7509, so it is scaled
				// back and truncated to 750 m.
				if (distance >= 1) {
					measure = String.format(Locale.ENGLISH, task.activity.getString(R.string._km_away), distance);
				} else {
					distance = distance * 1000;
					measure = String.format(Locale.ENGLISH, task.activity.getString(R.string._m_away), (int) distance);
				}
				task.activity.distanceView.setText(measure);
			}
		}
	}

}
