/*
 * Shows languages in an expandable list: each group is a String heading, and childMap maps it to a
 * List of KeyValueEntry rows. Child rows show the entry's value. Group rows show the heading and a
 * "+" or "-" indicator for collapsed or expanded.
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

/**
 * adapter class for language list
 */
public class LanguageExpandableAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final List groups;
	/**
	 * Maps each group heading to its list of KeyValueEntry children. A heading with no entry makes
	 * child lookups throw.
	 */
	private final HashMap childMap;
	
	public LanguageExpandableAdapter(Context context, List groups,
			HashMap childMap) {
		this.context = context;
		this.groups = groups;
		this.childMap = childMap;
	}

	// To get the child element
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Resolves the group's heading first, then indexes into that heading's child list.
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
		// The cast requires every child list to hold KeyValueEntry objects.
		KeyValueEntry child = (KeyValueEntry) getChild(groupPosition, childPosition);
		LanguageViewHolder holder = null;
		
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_language_item,
					null); // object that is created for each list item
			
			// create object for holding each list item
			holder = new LanguageViewHolder();

			holder.languageText = (TextView) convertView.findViewById(R.id.tvLanguage);
			holder.languageTypeText = (TextView) convertView.findViewById(R.id.tvLanguageType);
			
			convertView.setTag(holder);
		} else {
			
			// The row was inflated earlier in this method, so its tag holds a LanguageViewHolder.
			holder = (LanguageViewHolder) convertView.getTag(); // tag set to convert view
		}
		holder.languageText.setText(child.value);
		
		// Only the first child of a group gets the Malay type label. For other positions, the type
		// text is left as the layout or recycled row already had it.
		switch (childPosition) {
		case 0:
			holder.languageTypeText.setText(context.getString(R.string.malay));
			break;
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
			convertView = inflater.inflate(R.layout.list_language_group, null);
		}
		TextView tvItem = (TextView) convertView.findViewById(R.id.tvGroup);
		tvItem.setText(group);
		
		TextView tvIndicator = (TextView) convertView.findViewById(R.id.tvIndicator);
		// The indicator is set on every bind, so a recycled group row always matches its current
		// expanded state.
		if (isExpanded) {
			tvIndicator.setText("-");
		} else {
			tvIndicator.setText("+");
		}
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
