/*
 * List adapter that shows each State in the given list as one row and marks the selected state
 * with a check mark. Rows are recycled through a StateViewHolder stored as the view's tag, so each
 * row's TextView is looked up only once.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class LocationAdapter extends ArrayAdapter {
	final LocationActivity activity;
	private final Context context;
	private final List locations;

	public LocationAdapter(LocationActivity locationactivity,
			Context context, List locations) {
		super(context, R.layout.list_location_item, locations);
		activity = locationactivity;
		this.context = context;
		this.locations = locations;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final StateViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder is attached as the tag.
		if (convertView == null) {
			LayoutInflater layoutinflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutinflater.inflate(R.layout.list_location_item,
					parent, false);
			holder = new StateViewHolder();
			holder.stateName = (TextView) convertView
					.findViewById(R.id.tvState);
			convertView.setTag(holder);
		} else {
			holder = (StateViewHolder) convertView.getTag();
		}

		String stateName = "";
		if (((State) locations.get(position)).selected) { 
			stateName = "✓" + "\u2001" + ((State) locations.get(position)).name; 
		} else { 
			stateName = "\u2001" + "\u2001" + ((State) locations.get(position)).name;
			}

		holder.stateName.setText(stateName);

		return convertView;
	}
}
