/*
 * Feeds a spinner with State entries, showing each entry's name in a spinner_item row. getItem
 * returns the State itself, so a selected item can be cast straight to State. getPosition maps a
 * State back to its index by matching ids.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class StateSpinnerAdapter extends ArrayAdapter
{
	final InformationMedicalActivity	activity;
	public final List<State>			items;
	public final Context				context;
	
	public StateSpinnerAdapter(InformationMedicalActivity activity, Context context, int textViewResourceId, List<State> items)
	{
		super(context, textViewResourceId, items);
		this.activity = activity;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view is reused; only its text is reset below.
		if(convertView == null)
		{
			LayoutInflater infalInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.spinner_item, parent, false);
		}
		
		TextView text = (TextView)convertView.findViewById(R.id.tvSpinnerText);
		text.setText(items.get(position).name);
		return convertView;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return getItemAt(position);
	}
	
	public State getItemAt(int position)
	{
		return items.get(position);
	}
	
	@Override
	public int getPosition(Object aObject)
	{
		return findPosition((State)aObject);
	}
	
	/**
	 * Matches on id rather than identity and returns the first match. With no match it returns the
	 * last index, for example 4 for five items, and -1 for an empty list.
	 */
	public int findPosition(State state)
	{
		for(int i = 0;i < items.size();++ i)
		{
			State itemState = items.get(i);
			
			if(itemState.id.equals(state.id))
			{
				return i;
			}
		}
		
		return items.size() - 1;
	}
}
