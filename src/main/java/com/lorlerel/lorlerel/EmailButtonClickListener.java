package com.lorlerel.lorlerel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email link of the offline entertainment details (EntertainmentDetailsTask): opens a mail app addressed to the place's email.
 */
class EmailButtonClickListener implements View.OnClickListener {
	final EntertainmentDetailsTask task;

	EmailButtonClickListener(EntertainmentDetailsTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", task.activity.entertainment.email, null));
		task.activity.startActivity(Intent.createChooser(intent, "Send email..."));
	}
}
