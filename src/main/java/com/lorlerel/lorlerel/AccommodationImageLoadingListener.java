/*
 * Shows the header image's progress bar while the image loader fetches the image, and hides it
 * when loading completes or fails. On failure it also puts a default wide picture in the header
 * image view, which it reaches through the task's activity.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

// OnLoadingListener for fetching accommodation image
// To show progress bar while loading the image
class AccommodationImageLoadingListener extends SimpleImageLoadingListener {
	final AccommodationDetailTask parentTask;
	
	AccommodationImageLoadingListener(AccommodationDetailTask parentTask) {
		this.parentTask = parentTask;
	}
	
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	parentTask.activity.imageProgressBar.setVisibility(View.VISIBLE);
    }
 
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    	parentTask.activity.imageProgressBar.setVisibility(View.GONE);
    	// A failed load leaves a placeholder in place of an empty image view.
    	parentTask.activity.accommodationImage.setImageResource(R.drawable.default_image_wide);
    }
 
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	parentTask.activity.imageProgressBar.setVisibility(View.GONE);
    }
}
