package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	final ShopDetailTask owner;

	final String[] imageUrls;
	
	final String[] names;
	
	final String[] descriptions;
	
	GalleryItemClickListener(ShopDetailTask owner, String[] imageUrls, String[] names, String[] descriptions)
	{
		this.owner = owner;
		this.imageUrls = imageUrls;
		this.names = names;
		this.descriptions = descriptions;
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Intent viewFoodImage = new Intent(owner.activity.context, GalleryViewPagerActivity.class);
		viewFoodImage.putExtra("galleryimageurls", imageUrls);
		viewFoodImage.putExtra("gallerynames", names);
		viewFoodImage.putExtra("gallerydescriptions", descriptions);
		viewFoodImage.putExtra("galleryimageposition", position);
		owner.activity.startActivity(viewFoodImage);
	}

}
