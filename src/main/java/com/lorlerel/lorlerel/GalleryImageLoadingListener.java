/*
 * Shows or hides one gallery page's spinner as its image loads. The spinner appears when loading
 * starts and hides when loading completes or fails. On failure, the page's image view shows a
 * default square drawable. The pager adapter creates one listener per page and passes in that
 * page's spinner and image view.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class GalleryImageLoadingListener extends SimpleImageLoadingListener {

	final GalleryPagerAdapter adapter;
	final ProgressBar progressBar;
	final ImageView imageView;

	GalleryImageLoadingListener(GalleryPagerAdapter galleryPagerAdapter,
			ProgressBar progressBar, ImageView imageView) {
		adapter = galleryPagerAdapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		// The placeholder stands in for the failed image, so the page is not left blank.
		imageView.setImageResource(R.drawable.default_image_square);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
