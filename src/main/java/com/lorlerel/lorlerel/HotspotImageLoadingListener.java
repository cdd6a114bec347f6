package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Drives the main image's progress bar: 0 is VISIBLE while loading, and 8 is GONE when finished.
 */
class HotspotImageLoadingListener extends SimpleImageLoadingListener
{

    final HotspotDetailsLoadTask task;

    HotspotImageLoadingListener(HotspotDetailsLoadTask hotspotdetailsload)
    {
        task = hotspotdetailsload;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        task.activity.imageProgressBar.setVisibility(8);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
        task.activity.imageProgressBar.setVisibility(8);
        // On failure the wide placeholder takes the image's place.
        task.activity.hotspotImage.setImageResource(R.drawable.default_image_wide);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        task.activity.imageProgressBar.setVisibility(0);
    }
}
