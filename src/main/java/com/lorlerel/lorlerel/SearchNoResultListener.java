/*
 * OK handler for the no-result dialog of SearchEntertainmentTask; it does nothing, so the button's
 * default dismissal closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * DiscoverEntertainmentActivity.java Listener for no result found dialog
 * box
 */
class SearchNoResultListener implements DialogInterface.OnClickListener {

	final SearchEntertainmentTask task;

	SearchNoResultListener(SearchEntertainmentTask search_entertainment_task) {
		this.task = search_entertainment_task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}
}
