/*
 * Opens the details screen for a tapped hotspot and passes its id as the "hid" extra. In "off"
 * mode it opens directly; otherwise a network connection is required, and without one an offline
 * notice is shown instead.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotspotItemClickListener implements AdapterView.OnItemClickListener {
	
	final HotspotListUpdateTask controller;

	HotspotItemClickListener(HotspotListUpdateTask controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> item, View itemView, int position, long itemId) {
		// Positions are shifted by one because of the list header
		if(controller.fragment.databaseFlag.equals("off")){
			Intent intent = new Intent(controller.fragment.activity, HotspotDetailsActivity.class);
			// For example, tapping position 3 reads hotspotItems index 2.
			intent.putExtra("hid", controller.fragment.hotspotItems.get(position - 1).id);
			controller.fragment.startActivity(intent);
		}else{
			// The check runs at tap time, so a connection lost after the list loaded still blocks
			// the details screen.
			if(controller.fragment.isNetworkAvailable()){
				Intent intent = new Intent(controller.fragment.activity, HotspotDetailsActivity.class);
				intent.putExtra("hid", controller.fragment.hotspotItems.get(position - 1).id);
				controller.fragment.startActivity(intent);
			}else{
				AlertDialog alert = new AlertDialog.Builder(controller.fragment.activity).create();
				alert.setMessage(controller.fragment.getString(R.string.internet_notice));
				alert.setButton(controller.fragment.getString(R.string.ok), new HotspotNoticeOkListener(this));
				alert.show();
			}
		}
	}
}
