/*
 * Shows each bus in the list as a row with its service number. Recycled rows are reused, and each
 * row keeps a BusNoViewHolder2 in its tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class BusNoAdapter2 extends ArrayAdapter {

	final BusStationDetailsActivity activity;
	public final Context context;
	public final List items;

	public BusNoAdapter2(BusStationDetailsActivity activity, Context context, List items) {
		super(context, R.layout.list_bus_station_details_item, items);
		this.activity=activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		BusNoViewHolder2 holder;

		// A null convertView means there is no recycled row. The row is inflated, its TextView is
		// looked up once, and the holder is stored in the tag so later reuses skip the lookup.
		if (convertView == null) {

			LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with false takes layout parameters from the list without attaching
			// the row; the list attaches it itself.
			convertView = inflator.inflate(R.layout.list_bus_station_details_item, parent, false);

			holder = new BusNoViewHolder2();

			holder.busNoView = (TextView) convertView.findViewById(R.id.tvBusNo);

			convertView.setTag(holder);
		} else {
			holder = (BusNoViewHolder2) convertView.getTag();
		}

		// Items are held untyped, so every entry must be a BusNoObject or this cast throws.
		BusNoObject busNoObject = (BusNoObject) items.get(position);

	    holder.busNoView.setText(busNoObject.serviceNumber);

		return convertView;
	}
}
