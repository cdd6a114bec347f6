package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

/**
 * Thumbnails for the activity's current event; each item is an InfoRecord whose code ends the
 * image URL.
 */
public class GalleryAdapter extends ArrayAdapter {
	public final Context context;
	public final List items;
	final EventDetailsActivity activity;

	public GalleryAdapter(EventDetailsActivity activity, Context context, List objects) {
		super(context, R.layout.list_hotspot_gallery_item, objects);
		this.activity = activity;
		this.context = context;
		items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		// The URL is built from the event's image folder and the item's code.
		String picture = "http://events-portal.example/app/img/event/gallery/" + activity.event.imageFolder + "/" + ((InfoRecord) items.get(position)).code; 
		
		ImageViewHolder holder;
		if (convertView == null) {
		  LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  // Passing the parent with attachToRoot false applies its layout params without adding
		  // the view to it.
		  convertView = inflater.inflate(R.layout.list_hotspot_gallery_item, parent, false);
		  holder = new ImageViewHolder();
		  holder.image = (ImageView) convertView.findViewById(R.id.imgGallery);
		  holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);
		  convertView.setTag(holder);
		} else {
		  holder = (ImageViewHolder) convertView.getTag();
		}
		// Clears the recycled thumbnail so the previous image is not shown while loading.
		holder.image.setImageBitmap(null);
		
		ProgressBar progressBar = holder.progress;
		ImageView image = holder.image;
		activity.imageLoader.displayImage(picture, holder.image, new GalleryImageListener(this, progressBar, image));
		return convertView;
	}

}
