/*
 * Opens HotspotDetailsActivity for the tapped row and passes the hotspot id under "hid"; the
 * position indexes activity.hotspots, so that list must match the adapter's order.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LocalHotspotItemClickListener implements AdapterView.OnItemClickListener {
	final LocalHotspotLoadTask task;
	
	LocalHotspotItemClickListener(LocalHotspotLoadTask task) {
		this.task = task;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long row) {
			
			Intent i = new Intent(task.activity.context, HotspotDetailsActivity.class);
			i.putExtra("hid", task.activity.hotspots.get(position).id);
			task.activity.startActivity(i);
		
		
	}

}
