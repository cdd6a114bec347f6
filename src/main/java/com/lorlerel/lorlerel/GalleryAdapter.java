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
 * Shows the gallery images of the current accommodation and loads each one from the server by its
 * record fileName. Built for an EventDetailsActivity, it shows the thumbnails of that activity's
 * current event instead.
 */
public class GalleryAdapter extends ArrayAdapter<InfoRecord> {
	public final Context context;
	public final List items;
    final DiscoverAccommodationDetailsActivity activity;
	final EventDetailsActivity eventActivity;

	public GalleryAdapter(DiscoverAccommodationDetailsActivity activity, Context context, List items) {
        super(context, R.layout.list_hotspot_gallery_item, items);
        this.activity = activity;
		this.eventActivity = null;
		this.context = context;
		this.items = items;
	}

	public GalleryAdapter(EventDetailsActivity activity, Context context, List objects) {
		super(context, R.layout.list_hotspot_gallery_item, objects);
		this.activity = null;
		this.eventActivity = activity;
		this.context = context;
		items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (eventActivity != null) {
			// The URL is built from the event's image folder and the item's fileName.
			String picture = "http://events-portal.example/app/img/event/gallery/" + eventActivity.event.imageFolder + "/" + ((InfoRecord) items.get(position)).fileName;
			ImageViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			eventActivity.imageLoader.displayImage(picture, holder.image, new GalleryImageListener(this, holder.progress, holder.image));
			return convertView;
		}

        // The image address joins the accommodation id and the item's fileName. For example, id 7
        // and fileName a.jpg give .../gallery/7/a.jpg.
        final String url = "http://travel-portal.example/app/img/discover/accommodation/gallery/"+activity.accommodation.galleryFolder+"/" +((InfoRecord) items.get(position)).fileName;

        GalleryViewHolder vh;
		// Inflates only for new rows; recycled rows reuse the holder stored in their tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_hotspot_gallery_item,
					parent, false);

            vh = new GalleryViewHolder();

			vh.imageView = (ImageView) convertView.findViewById(R.id.imgGallery);
			vh.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            convertView.setTag(vh);
        } else {
            vh = (GalleryViewHolder) convertView.getTag();
        }

        // Clears a recycled row's old picture so it does not show while the new image loads.
        vh.imageView.setImageBitmap(null);

        final ProgressBar progressBar = vh.progressBar;
        final ImageView imageView = vh.imageView;

        activity.imageLoader.displayImage(url, vh.imageView, new GalleryImageLoadingListener3(this, progressBar, imageView));

		return convertView;
	}
}
