package com.lorlerel.lorlerel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email link of the accommodation details, set by AccommodationDetailTask (online) and AccommodationDetailsLoadTask (offline): opens a mail
 * app addressed to the place's email.
 */
class AccommodationEmailClickListener implements View.OnClickListener {
	final DiscoverAccommodationDetailsActivity activity;

	AccommodationEmailClickListener(AccommodationDetailTask task) {
		this.activity = task.activity;
	}

	AccommodationEmailClickListener(AccommodationDetailsLoadTask task) {
		this.activity = task.activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.accommodation.email, null));
		activity.startActivity(Intent.createChooser(intent, "Send email..."));
	}
}
