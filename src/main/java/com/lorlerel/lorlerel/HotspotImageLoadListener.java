/*
 * Links one row's progress bar and image view to an image download, showing the bar while loading
 * and hiding it once the download ends, whether it failed or completed.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class HotspotImageLoadListener extends SimpleImageLoadingListener {
    final HotspotAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    HotspotImageLoadListener(HotspotAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed download puts the bundled default wide image in the view, so the row is not
        // left blank.
        this.imageView.setImageResource(R.drawable.default_image_wide);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.progressBar.setVisibility(View.GONE);
    }
}
