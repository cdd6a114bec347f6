/*
 * Keeps a row's image and progress spinner in step with the image request made in
 * MedicalInfoAdapter.getView. The image is cleared and the spinner shown when loading starts, and
 * the spinner is hidden again on completion or failure.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener
{
	final MedicalInfoAdapter	adapter;
	final ImageView				image;
	final ProgressBar			progressBar;
	
	ImageLoadListener(MedicalInfoAdapter adapter, ImageView image, ProgressBar progressBar)
	{
		super();
		this.adapter = adapter;
		this.image = image;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
		// Clearing the bitmap keeps a recycled row from showing the previous row's picture while
		// the new one loads.
		image.setImageBitmap(null);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		progressBar.setVisibility(View.GONE);
		// On failure, a default square placeholder replaces the cleared image.
		image.setImageResource(R.drawable.default_image_square);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		progressBar.setVisibility(View.GONE);
	}
}
