/*
 * Keeps one row's progress bar and picture in step with a Universal-Image-Loader download: the
 * picture is cleared and the bar shown when loading starts, and the bar hidden when it completes
 * or fails.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class DiscoverImageLoadListener extends SimpleImageLoadingListener {

	final AccommodationAdapter adapter;
	final ImageView image;
    final ProgressBar progressBar;
    
	DiscoverImageLoadListener(
			AccommodationAdapter adapter, ImageView image, ProgressBar progressBar){
		
		this.adapter = adapter;
		this.image = image;
        this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Clearing first stops a recycled row from showing the previous item's picture while the
		// new one loads.
		image.setImageBitmap(null);

		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);

		// A failed download shows the bundled wide placeholder instead of an empty view.
		image.setImageResource(R.drawable.default_image_wide);			
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
