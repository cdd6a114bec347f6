/*
 * Handles taps on the hotspot list once LocalHotspotLoadTask has filled it, reaching the fragment
 * through that task. It opens the details screen with the hotspot's id as "hid", directly in "off"
 * mode and only with a connection otherwise.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotspotTaskItemClickListener implements AdapterView.OnItemClickListener {
	
	final LocalHotspotLoadTask task;

	HotspotTaskItemClickListener(LocalHotspotLoadTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> item, View itemView, int position, long itemId) {
		// Positions are shifted by one because of the list header
		if(task.fragment.databaseFlag.equals("off")){
			Intent intent = new Intent(task.fragment.activity, HotspotDetailsActivity.class);
			// For example, tapping position 1 opens hotspotItems index 0.
			intent.putExtra("hid", task.fragment.hotspotItems.get(position - 1).id);
			task.fragment.startActivity(intent);
		}else{
			if(task.fragment.isNetworkAvailable()){
				Intent intent = new Intent(task.fragment.activity, HotspotDetailsActivity.class);
				intent.putExtra("hid", task.fragment.hotspotItems.get(position - 1).id);
				task.fragment.startActivity(intent);
			}else{
				// With no connection the user gets a notice and stays on the list.
				AlertDialog alert = new AlertDialog.Builder(task.fragment.activity).create();
				alert.setMessage(task.fragment.getString(R.string.internet_notice));
				alert.setButton(task.fragment.getString(R.string.ok), new TaskNoticeOkListener(this));
				alert.show();
			}
		}
	}
}
