/*
 * Returns the place from the last successful reverse geocode to the calling activity as the
 * "place" extra with RESULT_OK, then finishes the activity.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectLocationClickListener implements View.OnClickListener {
	final DirectionFragment fragment;

	SelectLocationClickListener(DirectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("place", fragment.selectedPlace);
		fragment.getActivity().setResult(Activity.RESULT_OK, intent);
		fragment.getActivity().finish();
	}
}
