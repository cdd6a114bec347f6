/*
 * Image loading callbacks for one embassy list row. When loading starts they clear the row's image
 * and show its progress bar. When loading completes the bar is hidden; on failure it is hidden and
 * default_image_wide is shown instead.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

// image loader
class ProgressImageListener extends SimpleImageLoadingListener {

	// attribute

	final EmbassyListAdapter adapter;
	final ImageView image;
	final ProgressBar progress;

	// constructor

	ProgressImageListener(EmbassyListAdapter a, ImageView i, ProgressBar p) {
		adapter = a;
		image = i;
		progress = p;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progress.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progress.setVisibility(View.GONE);
		image.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Clearing the bitmap first means a reused row does not show its earlier image while the
		// new one loads.
		image.setImageBitmap(null);
		progress.setVisibility(View.VISIBLE);
	}
}
