/*
 * Binds each LocationItem in the shared list to a row of list_place_result_item. Rows are reused
 * through a holder kept in the row's tag. Icon loading goes to the fragment's image loader, with a
 * new PlaceImageLoadingListener on each bind.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * Lists LocationItem results. Each row shows name, address and distance, and loads the icon at
 * iconUrl.
 */
public class PlaceResultAdapter extends ArrayAdapter {
	private final Context context;
	private final List places;
	/**
	 * Supplies the string resource and the image loader used in getView.
	 */
	final PlaceSearchFragment fragment;
	
	public PlaceResultAdapter(final PlaceSearchFragment fragment, Context context, List places) {
		super(context, R.layout.list_place_result_item, places);
		this.fragment = fragment;
		this.context = context;
		this.places = places;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		PlaceViewHolder2 viewHolder;

		// A new row is inflated and its child views looked up once. A recycled row gets them back
		// from its tag, so the tag of every row made here holds a PlaceViewHolder2.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_place_result_item, parent, false);
			
			viewHolder = new PlaceViewHolder2();
			
			viewHolder.image = (ImageView) rowView.findViewById(R.id.ivPlaceLogo);
			viewHolder.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
			viewHolder.address = (TextView) rowView.findViewById(R.id.tvPlaceName);
			viewHolder.distance = (TextView) rowView.findViewById(R.id.tvPlaceAddress);
			viewHolder.title = (TextView) rowView.findViewById(R.id.tvPlaceDistance);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (PlaceViewHolder2) rowView.getTag();
		}
		
		viewHolder.address.setText(((LocationItem) places.get(position)).name);
		viewHolder.distance.setText(((LocationItem) places.get(position)).address);
		// The distance is formatted with the _km string as the pattern, so its value must fit that
		// pattern's placeholder.
		viewHolder.title.setText(String.format(fragment.getString(R.string._km), ((LocationItem) places.get(position)).distance));
		
		ImageView image = viewHolder.image;
		ProgressBar progressBar = viewHolder.progressBar;
		// The listener is tied to this row's image and spinner, so it updates only the row being
		// bound.
		fragment.imageLoader.displayImage(((LocationItem) places.get(position)).iconUrl, viewHolder.image, new PlaceImageLoadingListener(this, image, progressBar));

		return rowView;
	}
}
