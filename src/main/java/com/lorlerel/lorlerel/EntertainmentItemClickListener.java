/*
 * Opens the details screen for a tapped list row, passing the entry's id under "entertainmentid".
 * In load mode "off" it opens directly; otherwise it opens only when a network is available and
 * shows an internet notice when it is not.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EntertainmentItemClickListener implements AdapterView.OnItemClickListener {
	final DiscoverEntertainmentActivity activity;
	EntertainmentItemClickListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.loadMode.equals("off")) {
			Intent i = new Intent(activity.context, DiscoverEntertainmentDetailsActivity.class);
			// Row positions are one ahead of entertainmentList indices: position 1 reads entry 0,
			// position 2 reads entry 1.
			i.putExtra("entertainmentid", activity.entertainmentList.get(position-1).id);
			activity.startActivity(i);
		} else {
			if (activity.isNetworkAvailable()){
				Intent i = new Intent(activity.context, DiscoverEntertainmentDetailsActivity.class);
				i.putExtra("entertainmentid", activity.entertainmentList.get(position-1).id);
				activity.startActivity(i);
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new ItemClickDialogListener(this));
				alertDialog.show();
			}
		}
	}
}
