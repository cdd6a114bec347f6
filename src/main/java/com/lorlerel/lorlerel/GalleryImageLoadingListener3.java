/*
 * Shows a progress bar while one gallery image loads and hides it when loading ends, putting a
 * default square image in the view if the load fails. Each instance is tied to one row's progress
 * bar and image view.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class GalleryImageLoadingListener3 extends SimpleImageLoadingListener {
    final GalleryAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    GalleryImageLoadingListener3(GalleryAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure the placeholder replaces the empty bitmap the adapter set, before the spinner
        // is hidden.
        imageView.setImageResource(R.drawable.default_image_square);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // On success the image loader has already shown the bitmap, so only the spinner needs
        // hiding.
        progressBar.setVisibility(View.GONE);
    }
}
