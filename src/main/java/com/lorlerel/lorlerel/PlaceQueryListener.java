/*
 * Turns search box input into place searches for PlaceSearchFragment. Each change restarts a
 * one-shot timer, so a search runs only after searchDelayMillis pass without a further change. A
 * submit searches at once, and an empty query clears the list and restores the hint message.
 */
package com.lorlerel.lorlerel;

import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;

import java.util.ArrayList;
import java.util.Timer;

class PlaceQueryListener implements OnQueryTextListener {
	final PlaceSearchFragment fragment;
	
	PlaceQueryListener(PlaceSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Runs of spaces become "+", so "  ab  cd " gives "ab+cd", five characters; the length
		// test below uses this form.
		String query = newText.trim().replaceAll("( )+", "+");
		
		// Queries of one or two characters change nothing and leave any pending search in place.
		if (query.length() > 2) {
			fragment.cancelSearch();
			
			fragment.searchTimer = new Timer();
			fragment.searchTask = new SearchDelayTask(this, query);
			fragment.searchTimer.schedule(fragment.searchTask, fragment.searchDelayMillis);
			
		} else if (query.length() == 0) {
			fragment.cancelSearch();
			
			fragment.places = new ArrayList();
			fragment.adapter = new PlaceResultAdapter(fragment, fragment.getActivity(), fragment.places);
			fragment.resultList.setAdapter(fragment.adapter);
			fragment.adapter.notifyDataSetChanged();
			fragment.messageView.setText(fragment.getString(R.string.please_enter_the_name_of_the_place_to_start_searching));
		}
		
		// Returning false leaves the SearchView's own handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		fragment.cancelSearch();
		
		String queryText = query.trim();
		
		if (queryText.length() > 0) {
			fragment.cancelSearch();
			PlacesSearchTask search = new PlacesSearchTask(fragment);
			search.execute(new String[]{queryText.replaceAll("( )+", "+")});
			
		} else {
			fragment.cancelSearch();
			
			fragment.places = new ArrayList();
			fragment.adapter = new PlaceResultAdapter(fragment, fragment.getActivity(), fragment.places);
			fragment.resultList.setAdapter(fragment.adapter);
			fragment.adapter.notifyDataSetChanged();
			fragment.messageView.setText(fragment.getString(R.string.please_enter_the_name_of_the_place_to_start_searching));
		}
		
		return false;
	}
}
