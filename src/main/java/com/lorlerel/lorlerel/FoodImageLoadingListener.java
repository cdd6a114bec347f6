/*
 * Tracks the main food image load started by FetchFoodDetailsTask, showing the activity's image
 * spinner when loading starts and hiding it when loading completes or fails.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class FoodImageLoadingListener extends SimpleImageLoadingListener {
	final FetchFoodDetailsTask task;

	FoodImageLoadingListener(FetchFoodDetailsTask task) {
		this.task = task;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
		task.activity.imageProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason fail) {
		task.activity.imageProgressBar.setVisibility(View.GONE);
		// On failure the view gets the bundled wide default picture instead of staying empty.
		task.activity.foodImageView.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		task.activity.imageProgressBar.setVisibility(View.GONE);
	}
}
