/*
 * Spinner adapter over a list of State entries; each row shows the entry's name in tvSpinnerText
 * of the spinner_item layout. Lookups go through the countries list held here: getItem goes to
 * getCountry, and getPosition goes to findPosition.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// the spinner adapter
public class CountrySpinnerAdapter extends ArrayAdapter<Object> {
	
	// attribute
	final InformationEmbassyActivity activity;
	public final Context context;
	public final List countries;

	// contructor
	
	public CountrySpinnerAdapter (InformationEmbassyActivity a,Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		
		activity = a;
    	this.context = context;
        this.countries = objects;
	}
	
	// find position by country id
	public int findPosition (State country) {
		// Returns the first index whose id equals the given id. With no match it falls back to the
		// last index, e.g. 4 for a 5-entry list, or -1 for an empty list.
		for (int x=0; x<countries.size(); x++) {
			State current = (State) countries.get(x);
			if (current.id.equals(country.id))
				return x;
		}
		return countries.size()-1;
	}
	
	// get country based on position
	public State getCountry (int position) {
		return (State) countries.get(position);
	}

	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return getCountry(position);
	}

	@Override
	public int getPosition (Object o) {
		return findPosition((State)o);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		// A recycled convertView is reused; a row is inflated only when none is given.
		if(convertView == null) {
            convertView =  ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_item, parent, false);
        }

		TextView top = (TextView) convertView.findViewById(R.id.tvSpinnerText);
        top.setText(((State)countries.get(position)).name);

        return convertView;
	}

}
