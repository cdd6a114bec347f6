package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class HotspotImageLoadingListener extends SimpleImageLoadingListener {

	final HotspotDetailsTask owner;

	HotspotImageLoadingListener(HotspotDetailsTask owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		this.owner.activity.imageProgress.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		this.owner.activity.imageProgress.setVisibility(View.GONE);

        this.owner.activity.hotspotImage.setImageResource(R.drawable.default_image_wide);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		this.owner.activity.imageProgress.setVisibility(View.VISIBLE);
	}

}
