package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows the progress bar while the thumbnail loads and hides it when loading ends; a failed load
 * gets the square placeholder.
 */
class GalleryImageListener extends SimpleImageLoadingListener {
	final GalleryAdapter adapter;
	final ProgressBar progressBar;
	final ImageView imageView;
	
	GalleryImageListener(GalleryAdapter adapter, ProgressBar progressBar, ImageView imageView) { 
		super();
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
		imageView.setImageResource(R.drawable.default_image_square);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

}
