/*
 * Fires after the search delay on the timer's thread and posts the search to the UI thread, where
 * the AsyncTask is started.
 */
package com.lorlerel.lorlerel;

import java.util.TimerTask;

class SearchDelayTask extends TimerTask {
	final PlaceQueryListener listener;
	final String query;

	SearchDelayTask(PlaceQueryListener listener, String query) {
		this.listener = listener;
		this.query = query;
	}

	@Override
	public void run() {
		listener.fragment.getActivity().runOnUiThread(new SearchTaskRunnable(this));
	}
}
