/*
 * Grid adapter that shows each InfoRecord as an image loaded from the current shop's gallery
 * folder on the portal, with a progress bar in each cell. Cells are recycled through a
 * GalleryViewHolder4 stored as the view's tag. Each image load reports to a GalleryImageListener2,
 * which toggles that cell's bar.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

public class GalleryAdapter4 extends ArrayAdapter {
    final DiscoverShopDetailsActivity activity;
    public final Context context;
    public final List items;

	public GalleryAdapter4(DiscoverShopDetailsActivity activity, Context context, List items) {
		super(context, R.layout.list_hotspot_gallery_item, items);
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		InfoRecord record = (InfoRecord) items.get(position);
		// Built from activity.shopInfo.galleryFolder, so shopInfo must be loaded and its folder
		// derived before the grid draws.
		String url = "http://portal.example/guide/img/discover/shop/gallery/" + activity.shopInfo.galleryFolder + "/" + record.fileName;
		
		GalleryViewHolder4 holder = null;
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_hotspot_gallery_item, parent, false);
			holder = new GalleryViewHolder4();
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgGallery);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder4) convertView.getTag();
		}
		
		// Clears the bitmap left in a recycled cell so it shows no stale image while the new one
		// loads.
		holder.imageView.setImageBitmap(null);
		
		final ProgressBar progressBar = holder.progressBar;
		final ImageView imageView = holder.imageView;
		
		activity.imageLoader.displayImage(url, holder.imageView, new GalleryImageListener2(this, progressBar, imageView));

		return convertView;
	}
}
