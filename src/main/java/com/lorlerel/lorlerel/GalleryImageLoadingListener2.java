/*
 * Ties one gallery cell's progress bar to the image loader's callbacks: it is shown while the
 * image loads and hidden once the load completes or fails.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class GalleryImageLoadingListener2 extends SimpleImageLoadingListener
{

    final HotspotGalleryAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    GalleryImageLoadingListener2(HotspotGalleryAdapter hotspotgalleryadapter, ProgressBar progressbar, ImageView imageview)
    {
        adapter = hotspotgalleryadapter;
        progressBar = progressbar;
        imageView = imageview;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // On success the loader has already put the bitmap in the view, so only the spinner needs
        // hiding.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
        // On failure the cell gets the square placeholder instead of staying blank after the
        // adapter's setImageBitmap(null).
        imageView.setImageResource(R.drawable.default_image_square);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        progressBar.setVisibility(View.VISIBLE);
    }
}
