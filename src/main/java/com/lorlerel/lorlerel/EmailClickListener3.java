package com.lorlerel.lorlerel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email link of the online entertainment details (EntertainmentDetailTask): opens a mail app addressed to the place's email.
 */
class EmailClickListener3 implements View.OnClickListener {
	final EntertainmentDetailTask task;

	EmailClickListener3(EntertainmentDetailTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", task.activity.entertainment.email, null));
		task.activity.startActivity(Intent.createChooser(intent, "Send email..."));
	}
}
