/*
 * Per-row image-load callbacks for the event list: the row's progress bar is shown while its
 * picture loads and hidden afterwards, and on failure the row's image view gets a square default
 * picture.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class EventImageListener extends SimpleImageLoadingListener {
	final EventListAdapter adapter;
	final ProgressBar progressBar;
	final ImageView imageView;
	
	EventImageListener(EventListAdapter adapter, ProgressBar progressBar, ImageView imageView) { 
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
		progressBar.setVisibility(View.GONE);
		// It uses the image view passed to the constructor rather than the callback's view
		// argument, so the fallback lands on the view the load was started for.
		imageView.setImageResource(R.drawable.default_image_square);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

}
