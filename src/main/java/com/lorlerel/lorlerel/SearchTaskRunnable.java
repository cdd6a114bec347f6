/*
 * Runs on the UI thread and starts a PlacesSearchTask for the query held by the delayed task.
 */
package com.lorlerel.lorlerel;

class SearchTaskRunnable implements Runnable {
	final SearchDelayTask task;

	SearchTaskRunnable(SearchDelayTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		PlacesSearchTask search = new PlacesSearchTask(task.listener.fragment);
		search.execute(new String[]{task.query});
	}

}
