/*
 * Lists bus search results, one row per BusNoObject showing its service number. Recycled rows are
 * reused through a BusNoViewHolder stored in each row's tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class BusNoAdapter extends ArrayAdapter<BusNoObject>{
	
	final BusSearchBusNoActivity activity;
	public final Context context;
	/**
	 * This is the same list given to the superclass; getView reads positions from it and casts
	 * each element to BusNoObject.
	 */
	public final List items;


	public BusNoAdapter(BusSearchBusNoActivity activity, Context context, List objects) {
		super(context, R.layout.list_bus_search_busno_item, objects);
		this.activity = activity;
		this.context = context;
		this.items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusNoViewHolder holder;

		View rowView = convertView;
		
		// A new row is inflated without attaching it to the parent, since the list view attaches
		// it. The holder caches the label lookup so later reuse skips findViewById.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			rowView = inflater.inflate(R.layout.list_bus_search_busno_item, parent,
					false);

				holder = new BusNoViewHolder();
				holder.label = (TextView) rowView.findViewById(R.id.tvItem);
				rowView.setTag(holder);

		} else {
			// A recycled row always carries the holder that was tagged on it when it was first
			// inflated.
			holder = (BusNoViewHolder) rowView.getTag();
		}

		BusNoObject busObj = (BusNoObject) items.get(position);

		holder.label.setText(busObj.serviceNumber);

		return rowView;
	}

}
