package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ShopImageLoadingListener extends SimpleImageLoadingListener
{
	final ShopDetailsLoadTask parent;
	
	ShopImageLoadingListener(ShopDetailsLoadTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
	{
		parent.activity.imageProgressView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) 
	{
		parent.activity.imageProgressView.setVisibility(View.GONE);
		parent.activity.shopImageView.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) 
	{
		parent.activity.imageProgressView.setVisibility(View.VISIBLE);
	}

}
