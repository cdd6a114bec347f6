/*
 * Image-loading callback for one grid cell. It shows the cell's progress bar while loading, hides
 * it when loading ends, and swaps in the square default image on failure. The two constructors
 * differ only in the adapter type they accept; each keeps the adapter, progress bar and image view
 * in final fields.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class GalleryImageListener extends SimpleImageLoadingListener {

    /**
     * Typed as the general ArrayAdapter so that either constructor can fill it.
     */
    final ArrayAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    GalleryImageListener(GalleryAdapter2 adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    GalleryImageListener(GalleryAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String dir, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imgUri, View view, FailReason failReason) {
        imageView.setImageResource(R.drawable.default_image_square);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

}
