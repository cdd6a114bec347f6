package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Call" button of the call confirmation on the food and accommodation details (and the online
 * entertainment details). ACTION_DIAL opens the dialer with the place's contact number filled in;
 * the user still places the call.
 */
class CallConfirmClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final String contact;

	CallConfirmClickListener(ContactCallClickListener owner) {
		this.activity = owner.task.activity;
		this.contact = owner.task.activity.food.contact;
	}

	CallConfirmClickListener(CallClickListener6 owner) {
		this.activity = owner.detailsTask.activity;
		this.contact = owner.detailsTask.activity.food.contact;
	}

	CallConfirmClickListener(PhoneCallClickListener owner) {
		this.activity = owner.parentTask.activity;
		this.contact = owner.parentTask.activity.accommodation.contact;
	}

	CallConfirmClickListener(PhoneCallClickListener2 owner) {
		this.activity = owner.detailsTask.activity;
		this.contact = owner.detailsTask.activity.accommodation.contact;
	}

	CallConfirmClickListener(CallClickListener5 owner) {
		this.activity = owner.task.activity;
		this.contact = owner.task.activity.entertainment.contact;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + contact));
		activity.startActivity(intent);
	}
}
