/*
 * Adapter for the fixed three-row settings list: row 0 shows the language, row 1 the data source
 * under a header, and row 2 the version. Each setter stores new text and calls
 * notifyDataSetChanged so the list redraws. Until a setter runs, its row shows an empty string.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SettingAdapter extends BaseAdapter{
	private final LayoutInflater inflater;
	final SettingActivity activity;
	String version = "";
	String language = "";
	String dataSource = "";
	
	public SettingAdapter(SettingActivity activity){
		this.activity = activity;
		inflater = (LayoutInflater)activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setLanguage(String language){
		this.language = language;
		notifyDataSetChanged();
	}
	
	public void setDataSource(String dataSource){
		this.dataSource = dataSource;
		notifyDataSetChanged();
	}
	
	public void setVersion(String version){
		this.version = version;
		notifyDataSetChanged();
	}
	
	/**
	 * The row count is fixed and the texts come from the fields rather than a data list, so
	 * getItem returns null.
	 */
	@Override
	public int getCount() {
		return 3;
	}
	
	@Override
	public Object getItem(int position) {
	  return null;
	}
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  /**
   * Each row is its own view type, so a recycled row handed back to getView always has the layout
   * and holder fields its position needs.
   */
  @Override
  public int getViewTypeCount() {
  	return 3;
  }
  
  @Override
  public int getItemViewType(int position) {
  	return position;
  }
  
  @Override
  public View getView(int position, View row, ViewGroup parent) {
  	SettingViewHolder holder;
  	int type = getItemViewType(position);

    if (row == null){
    	holder = new SettingViewHolder(this);
    	
    	switch(type){
    		case 0:
          row = inflater.inflate(R.layout.list_setting_language_item, parent, false);
          holder.text = (TextView)row.findViewById(R.id.tvLanguage);
    			break;
    		case 1:
    			// Row 1 reuses the language layout but also fills its header view, which rows 0
    			// and 2 leave unset.
    			row = inflater.inflate(R.layout.list_setting_language_item, parent, false);
          holder.text = (TextView)row.findViewById(R.id.tvLanguage);
          holder.header = (TextView)row.findViewById(R.id.tvLanguageHeader);
    			break;
    		case 2:
    			row = inflater.inflate(R.layout.list_setting_version_item, parent, false);
          holder.text = (TextView)row.findViewById(R.id.tvVersion);
    			break;
    	}
      
      // The holder is stored on the row so that a recycled row skips the findViewById lookups.
      row.setTag(holder);
    }else{
      holder = (SettingViewHolder)row.getTag();
    }
    
    switch(type){
  		case 0:
        holder.text.setText(language);
  			break;
  		case 1:
  			holder.text.setText(dataSource);
  			holder.header.setText(activity.getString(R.string.data_source));
  			break;
  		case 2:
  			holder.text.setText(version);
  			break;
  	}
          
    return(row);
  }
}
