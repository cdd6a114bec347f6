/*
 * Image loader callbacks with two modes, chosen by constructor: a non-null parent selects the
 * details-screen mode, and otherwise the row fields are used. Each callback checks parent first
 * and returns early, so the row fields, null in that mode, are not touched.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows the row's progress bar while the image loader fetches a shop image. Built from a
 * ShopDetailsLoadTask, it drives the header image and its progress view instead.
 */
class ShopImageLoadingListener extends SimpleImageLoadingListener {
	final DiscoverShopAdapter adapter;
	final ImageView imageView;
	final ProgressBar progressBar;
	final ShopDetailsLoadTask parent;
	ShopImageLoadingListener(DiscoverShopAdapter adapter, ImageView imageView, ProgressBar progressBar) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.progressBar = progressBar;
		this.parent = null;
	}

	ShopImageLoadingListener(ShopDetailsLoadTask parent) {
		this.adapter = null;
		this.imageView = null;
		this.progressBar = null;
		this.parent = parent;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (parent != null) {
			parent.activity.imageProgressView.setVisibility(View.VISIBLE);
			return;
		}
		// Clearing the bitmap first keeps a recycled row from showing the previous shop's image
		// while the new one loads.
		imageView.setImageBitmap(null);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (parent != null) {
			parent.activity.imageProgressView.setVisibility(View.GONE);
			// On failure, both modes fall back to the default_image_wide drawable.
			parent.activity.shopImageView.setImageResource(R.drawable.default_image_wide);
			return;
		}
		progressBar.setVisibility(View.GONE);
		imageView.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (parent != null) {
			parent.activity.imageProgressView.setVisibility(View.GONE);
			return;
		}
		// Only the progress view changes here; the image itself is left to the loader.
		progressBar.setVisibility(View.GONE);
	}
}
