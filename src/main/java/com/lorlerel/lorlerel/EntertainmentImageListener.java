/*
 * Tracks the loading of the main entertainment image into imgEntertainment. The image progress bar
 * shows when loading starts and hides when it completes or fails. A failed load falls back to the
 * wide default image. It reaches these views through the task's activity.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class EntertainmentImageListener extends SimpleImageLoadingListener {

    final EntertainmentDetailTask task;

    EntertainmentImageListener(EntertainmentDetailTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingStarted(String dir, View view) {
        task.activity.progressBarImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imgUri, View view, FailReason failReason) {
        task.activity.progressBarImage.setVisibility(View.GONE);
        task.activity.imgEntertainment.setImageResource(R.drawable.default_image_wide);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        task.activity.progressBarImage.setVisibility(View.GONE);
    }

}
