/*
 * Shows and hides one advertisement page's progress bar while the image loader fetches that page's
 * picture. The adapter creates one listener per getView call and gives it that page's bar and
 * image view. The bar appears when loading starts and is hidden after a success or a failure.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class AdvertisementImageLoadingListener extends SimpleImageLoadingListener {

	final DiscoverAdvertisementAdapter adapter;
	final ProgressBar progressBar;
	final ImageView imageView;
	
	AdvertisementImageLoadingListener(DiscoverAdvertisementAdapter adapter, ProgressBar progressBar, ImageView imageView) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
		
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE); 
        }

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		// After a failed load, the page shows the bundled square placeholder instead of an empty
		// view.
		imageView.setImageResource(R.drawable.default_image_square);
        }

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
    	}
}
