/*
 * Image-load callbacks for the event details screen: the activity's progress bar is shown while
 * the picture loads and hidden when loading ends, and on failure the activity's image view falls
 * back to a wide default picture.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class EventDetailsImageListener extends SimpleImageLoadingListener {
	final EventDetailsActivity activity;
	
	EventDetailsImageListener(EventDetailsActivity activity) { 
		super();
		this.activity = activity;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.progressBar.setVisibility(View.GONE);
		activity.imageView.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
