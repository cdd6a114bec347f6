/*
 * Tracks the shop header image load for ShopDetailTask. activity.imageProgress shows while the
 * image loads and hides on success or failure, and a failure also swaps in the wide default
 * drawable. It reaches these views through the task's activity.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Loading listener for the shop's header image
 */
class ShopImageListener extends SimpleImageLoadingListener {
	
    final ShopDetailTask task;

	ShopImageListener(ShopDetailTask task) {
		this.task = task;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		task.activity.imageProgress.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		task.activity.imageProgress.setVisibility(View.GONE);
		task.activity.shopImageView.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		task.activity.imageProgress.setVisibility(View.VISIBLE);
	}
}
