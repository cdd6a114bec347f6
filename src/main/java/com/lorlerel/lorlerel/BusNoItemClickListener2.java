/*
 * Opens BusNoDetailsActivity for the tapped bus and passes its ID as the "BusID" extra.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BusNoItemClickListener2 implements AdapterView.OnItemClickListener{

	final BusStationDetailLoadTask task;

	BusNoItemClickListener2 (BusStationDetailLoadTask task) {
		this.task=task;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(task.activity.context, BusNoDetailsActivity.class);
		
		// The position indexes activity.buses, the same list the adapter shows, so the tapped row
		// and the bus match.
		i.putExtra("BusID", task.activity.buses.get(position).busId);
		task.activity.startActivity(i);
	}
}
