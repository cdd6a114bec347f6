/*
 * Drives one row's image and spinner while the image loader fetches a picture. Loading start
 * clears the old bitmap and shows the spinner, so a recycled row does not show its previous image.
 * Completion only hides the spinner, since the loader places the bitmap itself; failure hides it
 * and puts in the wide default drawable.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class HotspotImageLoadingListener2 extends SimpleImageLoadingListener {
	final HotspotListAdapter adapter;
	final ImageView imageView;
	final ProgressBar progressBar;
	
	HotspotImageLoadingListener2(HotspotListAdapter _adapter, ImageView _imageView, ProgressBar _progressBar) {
		adapter = _adapter;
		imageView = _imageView;
		progressBar = _progressBar;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    	   progressBar.setVisibility(View.GONE);
	}
	    	    
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	    	       progressBar.setVisibility(View.GONE);
	    	       imageView.setImageResource(R.drawable.default_image_wide);
	}
	    	    
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	    	       imageView.setImageBitmap(null);
	    	       progressBar.setVisibility(View.VISIBLE);
	}
}
