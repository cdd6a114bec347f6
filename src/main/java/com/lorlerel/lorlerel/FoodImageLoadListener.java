/*
 * Ties the food image's loading indicator to the image loader's callbacks. The indicator is shown
 * when loading starts and hidden when loading completes or fails. On failure the image view also
 * falls back to a default wide picture.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class FoodImageLoadListener extends SimpleImageLoadingListener {

	final LoadFoodDetailsTask detailsTask;
	
	FoodImageLoadListener(LoadFoodDetailsTask task) {
		this.detailsTask = task;
	}
	
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	detailsTask.activity.imageLoadingView.setVisibility(View.VISIBLE);
	}
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	detailsTask.activity.imageLoadingView.setVisibility(View.GONE);
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    	detailsTask.activity.imageLoadingView.setVisibility(View.GONE);
    	// The default picture takes the place of the image that failed to load, so the header
    	// still shows an image.
    	detailsTask.activity.foodImage.setImageResource(R.drawable.default_image_wide);
    }
    
}
