package com.lorlerel.lorlerel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email link of the food details, set by FetchFoodDetailsTask (online) and LoadFoodDetailsTask (offline): opens a mail
 * app addressed to the place's email.
 */
class FoodEmailClickListener implements View.OnClickListener {
	final DiscoverFoodDetailsActivity activity;

	FoodEmailClickListener(FetchFoodDetailsTask task) {
		this.activity = task.activity;
	}

	FoodEmailClickListener(LoadFoodDetailsTask task) {
		this.activity = task.activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.food.email, null));
		activity.startActivity(Intent.createChooser(intent, "Send email..."));
	}
}
