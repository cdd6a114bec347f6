/*
 * Drives one result row's icon and spinner while the image loader fetches the icon. The spinner
 * shows from the start of the load until it ends, and a failed load falls back to a default square
 * image.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class PlaceImageLoadingListener extends SimpleImageLoadingListener {
	final PlaceResultAdapter adapter;
	final ImageView logo;
	final ProgressBar progressBar;
	
	PlaceImageLoadingListener(PlaceResultAdapter adapter, ImageView logo, ProgressBar progressBar) {
		this.adapter = adapter;
		this.logo = logo;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		logo.setImageResource(R.drawable.default_image_square);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Clearing the bitmap first keeps a recycled row from showing the previous place's icon
		// while the new one loads.
		logo.setImageBitmap(null);
		progressBar.setVisibility(View.VISIBLE);
	}
	
}
