/*
 * Opens the details screen for a tapped embassy row. Every field of the matching itemList entry is
 * copied into the intent extras under the keys shown, and the new activity is started from the
 * list screen.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EmbassyItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Only the task's activity is used, for the context, the item list and startActivity.
	 */
	final EmbassyListTask task;

	EmbassyItemClickListener(EmbassyListTask a) {
		task = a;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// item click listener
		Intent intent = new Intent(task.activity.context, InformationEmbassyDetailsActivity.class);

		// send embassy id
		intent.putExtra("eid", task.activity.itemList.get(arg2 - 1).id);
		// The tapped position is one ahead of the itemList index, e.g. position 3 reads
		// itemList.get(2); position 0 would give index -1 and throw.
		intent.putExtra("EmbassyName", task.activity.itemList.get(arg2 - 1).name);
		intent.putExtra("EmbassyOfCountry", task.activity.itemList.get(arg2 - 1).countryCode);
		intent.putExtra("EmbassyAddOne", task.activity.itemList.get(arg2 - 1).addressOne);
		intent.putExtra("EmbassyAddTwo", task.activity.itemList.get(arg2 - 1).addressTwo);
		intent.putExtra("EmbassyCity", task.activity.itemList.get(arg2 - 1).city);
		intent.putExtra("EmbassyState", task.activity.itemList.get(arg2 - 1).state);
		intent.putExtra("EmbassyCountry", task.activity.itemList.get(arg2 - 1).countryName);
		intent.putExtra("EmbassyPostCode", task.activity.itemList.get(arg2 - 1).postcode);
		// Latitude and longitude go in as double extras; every other field is a string.
		intent.putExtra("EmbassyLatitude", task.activity.itemList.get(arg2 - 1).latitude);
		intent.putExtra("EmbassyLongitude", task.activity.itemList.get(arg2 - 1).longitude);
		intent.putExtra("EmbassyContact", task.activity.itemList.get(arg2 - 1).contact);
		intent.putExtra("EmbassyEmail", task.activity.itemList.get(arg2 - 1).email);
		intent.putExtra("EmbassyWebsite", task.activity.itemList.get(arg2 - 1).website);
		intent.putExtra("EmbassyOfficeHour", task.activity.itemList.get(arg2 - 1).officeHour);
		// start activity
		task.activity.startActivity(intent);

	}

}
