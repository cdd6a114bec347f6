package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows the row's progress bar while the image loader fetches a shop image.
 */
class ShopImageLoadingListener extends SimpleImageLoadingListener {
	final DiscoverShopAdapter adapter;
	final ImageView imageView;
	final ProgressBar progressBar;
	ShopImageLoadingListener(DiscoverShopAdapter adapter, ImageView imageView, ProgressBar progressBar) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Clears the bitmap of a recycled row so the previous shop's image is not shown during
		// loading.
		imageView.setImageBitmap(null);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		imageView.setImageResource(R.drawable.default_image_wide);
	}

	/**
	 * The loader sets the bitmap itself, so only the progress bar is hidden here.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
