/*
 * Shows bus stations in an expandable list: each group is a String heading, and childMap maps that
 * heading to the list of BusStationObject rows under it. Each child row shows a station name and,
 * when known, a distance in kilometres or metres. Child rows reuse a view holder stored in the
 * row's tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * adapter class for bus station list
 */
public class BusStationExpandableAdapter extends BaseExpandableListAdapter {

	private final Context context;
	/**
	 * Group headings. Each one must be a String that is also a key in childMap.
	 */
	private final List groups;
	/**
	 * Maps each group heading to a List of BusStationObject. A heading with no entry makes
	 * getChild and getChildrenCount throw.
	 */
	private final HashMap childMap;
	
	public BusStationExpandableAdapter(Context context, List groups,
			HashMap childMap) {
		this.context = context;
		this.groups = groups;
		this.childMap = childMap;
	}

	// To get the child element
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Finds the group's heading first, then uses it as the key for that group's child list.
		return ((List) childMap.get(groups.get(groupPosition))).get(
                childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The cast needs every child list to hold BusStationObject instances.
		BusStationObject child = (BusStationObject) getChild(groupPosition, childPosition);
		BusStationViewHolder holder = null;
		
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Views are inflated only when the list has no recycled row to offer. The holder then
			// caches both TextViews, so later binds skip findViewById.
			convertView = inflater.inflate(R.layout.list_bus_search_station_item,
					null); // object that is created for each list item
			
			// create object for holding each list item
			holder = new BusStationViewHolder();

			holder.itemText = (TextView) convertView.findViewById(R.id.tvItem);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tvDistance);
			
			convertView.setTag(holder);
		} else {
			
			// A recycled row always carries the holder that was set when it was inflated.
			holder = (BusStationViewHolder) convertView.getTag(); // tag set to convert view
		}
		holder.itemText.setText(child.stationName);
		
		// A distance of -1 marks it as unknown, and the distance text is hidden.
		if (child.distance==-1) {
			holder.distanceText.setVisibility(View.GONE);
		} else {
			// The distance is taken as metres and divided by 1000. For example, 2500 gives 2.5, so
			// the km string is used. 850 gives 0.85, so the metre string is used with 850 as a
			// whole number.
			double distance = child.distance/1000;
			String text;
			if (distance>=1) {
				text = String.format(Locale.ENGLISH, context.getString(R.string._km_away), distance);
			} else {
				text = String.format(Locale.ENGLISH, context.getString(R.string._m_away), child.distance.intValue());
			}
			holder.distanceText.setText(text);
			// The row may be recycled from one where the distance was hidden, so it is made
			// visible again here.
			holder.distanceText.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) childMap.get(groups.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String group = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Group rows use the language list's group layout and fill only its tvGroup text.
			convertView = inflater.inflate(R.layout.list_language_group, null);
		}
		TextView tvItem = (TextView) convertView.findViewById(R.id.tvGroup);
		tvItem.setText(group);
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
