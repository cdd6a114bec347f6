/*
 * Drives the per-row spinner while the image loader fetches a food picture. When loading starts it
 * clears the old bitmap and shows the progress bar. Completion hides the bar, and failure hides it
 * and shows a default wide image.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class FoodImageListener extends SimpleImageLoadingListener {
	final FoodListAdapter adapter;
    final ImageView image;
	final ProgressBar progress;
	FoodImageListener(FoodListAdapter adapter,ImageView image,ProgressBar progress) {
		this.adapter=adapter;
		this.image=image;
		this.progress=progress;
	}
	@Override
	public void onLoadingStarted (String imageUri, View view) {
		// Clearing first stops a recycled row from briefly showing the previous item's picture.
		image.setImageBitmap(null);
		progress.setVisibility(View.VISIBLE);		
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	progress.setVisibility(View.GONE);	
	}
	@Override
	public void onLoadingFailed(String imageUri,View view,FailReason failReason) {
		progress.setVisibility(View.GONE);	
		image.setImageResource(R.drawable.default_image_wide);
	}	
}
