/*
 * Updates one gallery row while the image loader fetches its picture. The progress bar is shown
 * when loading starts and hidden when loading finishes or fails. On failure a default square image
 * is shown instead.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class GalleryImageLoadingListener4 extends SimpleImageLoadingListener {
    /**
     * Stored but never read by these callbacks.
     */
    private final GalleryAdapter3 adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    GalleryImageLoadingListener4(GalleryAdapter3 adapter, ProgressBar progressBar, ImageView imageView) {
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
        // Sets the fallback image before hiding the progress bar, so a failed row is not left
        // empty.
        imageView.setImageResource(R.drawable.default_image_square);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loader itself sets the loaded bitmap on the view, so this callback only hides the
        // progress bar.
        progressBar.setVisibility(View.GONE);
    }
}
