/*
 * Opens BusNoDetailsActivity for a tapped bus result and passes its id under "BusID". The position
 * indexes the activity's buses list, which BusNoSearchTask also handed to the adapter, so the rows
 * and list entries line up.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class BusNoItemClickListener implements OnItemClickListener {
	
	final BusNoSearchTask task;
	
	BusNoItemClickListener(BusNoSearchTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent(task.activity.context, BusNoDetailsActivity.class);
		intent.putExtra("BusID", task.activity.buses.get(position).busId);
		task.activity.startActivity(intent);
	}
}
