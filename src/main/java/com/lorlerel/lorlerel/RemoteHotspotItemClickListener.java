/*
 * Opens HotspotDetailsActivity for the tapped row and passes the hotspot id under "hid"; the
 * position indexes activity.remoteHotspots, the same list the remote adapter is built on.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RemoteHotspotItemClickListener implements AdapterView.OnItemClickListener {
	final RemoteHotspotLoadTask task;
	
	RemoteHotspotItemClickListener(RemoteHotspotLoadTask task) {
		this.task = task;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long row) {
			
			Intent i = new Intent(task.activity.context, HotspotDetailsActivity.class);
			i.putExtra("hid", task.activity.remoteHotspots.get(position).id);
			task.activity.startActivity(i);
		
		
	}

}
