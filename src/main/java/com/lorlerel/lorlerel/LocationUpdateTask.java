/*
 * Timer callback that hands each tick to DistanceUpdateRunnable on the UI thread, where views may
 * be changed.
 */
package com.lorlerel.lorlerel;

import java.util.TimerTask;

class LocationUpdateTask extends TimerTask{

	final BusTripPlannerActivity activity;

	LocationUpdateTask (BusTripPlannerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new DistanceUpdateRunnable(this));
	}
}
