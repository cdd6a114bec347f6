package com.lorlerel.lorlerel;

import android.widget.TextView;

// This is the holder for view in the setting list
public class SettingViewHolder {
	/**
	 * Set only for the data source row; null for the other rows.
	 */
	TextView header;
	TextView text;
	
	final SettingAdapter adapter;
	
	public SettingViewHolder(SettingAdapter adapter){
		this.adapter = adapter;
	}
}
