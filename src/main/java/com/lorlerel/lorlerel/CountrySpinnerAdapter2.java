/*
 * Spinner adapter whose entry 0 is a header. The closed spinner shows that entry as hint text, and
 * the drop-down list hides it, so only entries 1 and up can be picked from the list. Items must be
 * Strings, because getItem and getItemText cast them.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CountrySpinnerAdapter2 extends ArrayAdapter {

	final UserPaymentCardAddEditDetailActivity activity;
	public final List items;
	public final Context context;
	
	public CountrySpinnerAdapter2(UserPaymentCardAddEditDetailActivity activity, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
		this.items = objects;
		this.context = context;
	}

	public String getItemText(int position) {
		return (String) items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		
		// A fresh zero-height, GONE TextView stands in for the header. Regular rows pass null
		// instead of convertView, so this placeholder is never reused as a real row.
		if (position == 0) {
			// hide the header item
			final TextView tv = new TextView(getContext());
			convertView = tv;
			tv.setHeight(0);
			tv.setVisibility(View.GONE);
		} else {
			// regular item
			convertView = super.getDropDownView(position, null, parent);
		}		
		parent.setVerticalScrollBarEnabled(false);
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reuses a recycled row when one is given, otherwise inflates spinner_item_arrow_only.
		if( convertView == null ) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			convertView = inflater.inflate(R.layout.spinner_item_arrow_only, parent, false);
		}
	
		TextView textView = (TextView) convertView.findViewById(R.id.tvSpinnerText);
		// Position 0 clears the text and shows its label as a hint. The clear matters because a
		// recycled row may still hold another item's text.
		if (position == 0) {
			textView.setText("");
			textView.setHint((CharSequence) items.get(0));
		} else textView.setText((CharSequence) items.get(position));
		
		return convertView;
	}
	
}
