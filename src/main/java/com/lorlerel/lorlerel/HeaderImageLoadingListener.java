/*
 * Keeps the header progress bar in step with the image loader's callbacks for the accommodation
 * header image.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class HeaderImageLoadingListener extends SimpleImageLoadingListener {

    final AccommodationDetailsLoadTask task;

    HeaderImageLoadingListener(AccommodationDetailsLoadTask task) {

        this.task = task;

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

        // The spinner appears as soon as the loader starts on the header image.
        task.activity.pbHeaderImage.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        // On failure the spinner is hidden and a wide default drawable fills the header, so it
        // isn't left blank.
        task.activity.pbHeaderImage.setVisibility(View.GONE); task.activity.ivHeaderImage.setImageResource(R.drawable.default_image_wide);

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // Success only hides the spinner, since the loader itself puts the bitmap into the view.
        task.activity.pbHeaderImage.setVisibility(View.GONE);

    }

}
