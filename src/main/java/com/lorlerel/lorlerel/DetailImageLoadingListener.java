/*
 * Drives the main image's loading indicator from image loader callbacks: visible when loading
 * starts, hidden when it completes or fails.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class DetailImageLoadingListener extends SimpleImageLoadingListener {
    final EntertainmentDetailsTask owner;

    DetailImageLoadingListener(EntertainmentDetailsTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.activity.imageProgress.setVisibility(LinearLayout.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.activity.imageProgress.setVisibility(LinearLayout.GONE);
        // A failed load also puts the default wide image into mainImage, so the header still shows
        // a picture.
        owner.activity.mainImage.setImageResource(R.drawable.default_image_wide);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shown at start so the spinner stays up for the whole load, whichever of complete or
        // failed ends it.
        owner.activity.imageProgress.setVisibility(LinearLayout.VISIBLE);
    }
}
