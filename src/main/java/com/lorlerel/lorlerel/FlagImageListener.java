/*
 * Image loading callbacks for the embassy flag on the details screen. The activity's progress bar
 * is shown when loading starts and hidden when it completes or fails.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

// image loader
class FlagImageListener extends SimpleImageLoadingListener {

	// attribute

	final EmbassyDetailTask task;

	// constructor

	FlagImageListener(EmbassyDetailTask p) {
		task = p;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		task.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		task.activity.progressBar.setVisibility(View.GONE);
		// On failure the flag view shows the default_image_wide drawable instead of staying empty.
		task.activity.flagView.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		task.activity.progressBar.setVisibility(View.VISIBLE);
	}
}
