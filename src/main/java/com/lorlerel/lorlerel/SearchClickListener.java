/*
 * Positive-button handler of the search dialog. It marks menu entry filterIndex, copies the typed
 * text into the fragment, sets selectedFilter to -1 and forceRefresh to true, then reloads from
 * the first page with the loader chosen by databaseFlag.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.widget.EditText;

class SearchClickListener implements DialogInterface.OnClickListener {

	final HotspotFragment fragment;
	final int filterIndex;
	final EditText searchInput;

	SearchClickListener(HotspotFragment fragment, int filterIndex,
			EditText searchInput) {

		this.fragment = fragment;
		this.filterIndex = filterIndex;
		this.searchInput = searchInput;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		fragment.selectFilter(filterIndex);

		// Read at click time, so it holds the final input; an empty string still starts a load.
		fragment.searchText = searchInput.getText().toString();
		fragment.selectedFilter = -1;
		fragment.forceRefresh = true;

		fragment.taskPending = true;
		if(fragment.databaseFlag.equals("on"))
			fragment.currentTask = new HotspotLoadTask(fragment).execute();
			else
				new LocalHotspotLoadTask(fragment).execute();

	}
}
