/*
 * Loader callbacks for the main hotspot image: the activity's imageProgress shows while the image
 * loads, and the wide placeholder replaces it on failure. The listener can be built for either a
 * HotspotDetailsLoadTask or a HotspotDetailsTask; each constructor sets one and leaves the other
 * null.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class HotspotImageLoadingListener extends SimpleImageLoadingListener
{

    final HotspotDetailsLoadTask task;
    final HotspotDetailsTask owner;

    /**
     * The form HotspotDetailsLoadTask.updateViews uses for the main image.
     */
    HotspotImageLoadingListener(HotspotDetailsLoadTask hotspotdetailsload)
    {
        task = hotspotdetailsload;
        owner = null;
    }

    HotspotImageLoadingListener(HotspotDetailsTask owner)
    {
        this.task = null;
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // Both branches update the same activity views; owner is used when set, otherwise task.
        if (owner != null) {
            owner.activity.imageProgress.setVisibility(View.GONE);
            return;
        }
        task.activity.imageProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
        if (owner != null) {
            owner.activity.imageProgress.setVisibility(View.GONE);
            owner.activity.hotspotImage.setImageResource(R.drawable.default_image_wide);
            return;
        }
        task.activity.imageProgress.setVisibility(View.GONE);
        task.activity.hotspotImage.setImageResource(R.drawable.default_image_wide);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        if (owner != null) {
            owner.activity.imageProgress.setVisibility(View.VISIBLE);
            return;
        }
        task.activity.imageProgress.setVisibility(View.VISIBLE);
    }
}
