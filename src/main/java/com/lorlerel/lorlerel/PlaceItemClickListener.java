/*
 * When a search result is tapped, returns that LocationItem to the calling activity under the
 * "place" extra with RESULT_OK and finishes the activity; SelectLocationClickListener uses the
 * same key.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	final PlaceSearchFragment fragment;
	
	PlaceItemClickListener(PlaceSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("place", (Serializable) fragment.places.get(position));
		fragment.getActivity().setResult(Activity.RESULT_OK, intent);
		fragment.getActivity().finish();
	}

}
