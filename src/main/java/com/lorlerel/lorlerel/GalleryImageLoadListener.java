/*
 * Ties one gallery page's progress bar to its image load. The bar is shown when loading starts and
 * hidden when loading completes or fails, and a failed load also gets the square placeholder
 * image.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class GalleryImageLoadListener extends SimpleImageLoadingListener {

    final VoucherImagePagerAdapter adapter;
    final ProgressBar progressBar;

    GalleryImageLoadListener(VoucherImagePagerAdapter albumImagePagerAdapter, ProgressBar progressBar) {
        this.adapter = albumImagePagerAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        // The cast below assumes the loader passes back the ImageView it was asked to fill.
        progressBar.setVisibility(View.GONE);

        // The placeholder goes to the view whose load failed.
        ((ImageView) view).setImageResource(R.drawable.default_image_square);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Called before the image is available, so the bar covers the whole wait.
        progressBar.setVisibility(View.VISIBLE);
    }
}
