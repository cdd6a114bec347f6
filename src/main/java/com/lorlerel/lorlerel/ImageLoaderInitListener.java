/*
 * Waits for the container's first layout to learn its width, then sizes hotspot images from it and
 * configures the shared image loader.
 */
package com.lorlerel.lorlerel;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

class ImageLoaderInitListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HotspotFragment fragment;
    final LinearLayout layout;

    ImageLoaderInitListener(HotspotFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps later layout passes from running the initialization again.
        this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.fragment.imageWidth = this.layout.getWidth();
        this.fragment.imageHeight = AppUtils.scaleDimension(this.fragment.imageWidth);
        this.fragment.imageLoader = ImageLoader.getInstance();
        // The loader uses a weak-reference memory cache and a single download thread, with the
        // fragment's display options as the default.
        this.fragment.imageLoader.init(new ImageLoaderConfiguration.Builder(this.fragment.activity).memoryCache(new WeakMemoryCache()).threadPoolSize(1).defaultDisplayImageOptions(this.fragment.displayOptions).build());
    }
}
