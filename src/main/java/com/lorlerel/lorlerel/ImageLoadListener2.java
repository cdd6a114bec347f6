/*
 * Shows a row's progress bar while its image loads and hides it once loading completes or fails.
 * On failure the ImageView supplied at construction, not the view in the callback, gets the square
 * placeholder.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ImageLoadListener2 extends SimpleImageLoadingListener {

    final VoucherRecordAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    ImageLoadListener2(VoucherRecordAdapter adapter, ProgressBar progressBar, ImageView imageView) {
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
        // Writes to the stored imageView, so the listener must be created for the same view the
        // load targets.
        imageView.setImageResource(R.drawable.default_image_square);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
