/*
 * Keeps a list row's progress bar in step with an image load: when loading starts the image is
 * cleared and the bar shown, and the bar is hidden again on completion or failure, with a default
 * wide image shown on failure.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ImageLoadingListener2 extends SimpleImageLoadingListener {

	final EntertainmentListAdapter adapter;
	final ImageView image;
	final ProgressBar progress;
	ImageLoadingListener2(EntertainmentListAdapter adapter, ImageView image, ProgressBar progress) {
		this.adapter = adapter;
		this.image = image;
		this.progress = progress;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	progress.setVisibility(View.GONE);
    }
	
	@Override
    public void onLoadingStarted(String imageUri, View view) {
        // Set blank bitmap
        image.setImageBitmap(null);
        // Clearing first stops a recycled row from showing the previous entry's picture while the
        // new one loads.
        progress.setVisibility(View.VISIBLE);
    }
	
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		progress.setVisibility(View.GONE);
    	// The fallback drawable replaces the blank image, so a failed row still shows a picture.
    	image.setImageResource(R.drawable.default_image_wide);;
	}
	
}
