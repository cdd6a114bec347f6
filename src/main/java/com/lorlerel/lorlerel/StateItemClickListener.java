/*
 * Stores the tapped state's id as the SelectedStateID preference and closes the location screen.
 * The id must parse as an integer, or the click throws.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.AdapterView;

class StateItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final StateLoadTask owner;

	StateItemClickListener(StateLoadTask stateloadtask) {
		super();
		owner = stateloadtask;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		State state = (State) owner.activity.stateList.get(i);
		PreferenceUtil.putInt(owner.activity.context, "SelectedStateID",
				Integer.parseInt(state.id));
		owner.activity.finish();
	}
}
