/*
 * Decides what tapping the food category does. When the "Database" preference reads "off", the
 * food list opens only if "LastSyncDateFood" holds a value; an empty value shows a dialog whose
 * positive button leads to the data screen. For any other value, the list opens only while a
 * network is active, and otherwise a notice appears.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class FoodClickListener implements View.OnClickListener {

	final DiscoverFragment fragment;
	
	FoodClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// Re-read on every tap so the newest value is used; an unset key reads as "" and takes the
		// network branch.
		fragment.database = fragment.preferences.getString("Database", "");
    	  	
    	if(fragment.database.equals("off")) {
    		
    		String LastSyncDate = fragment.preferences.getString("LastSyncDateFood", "");
		
    		if(LastSyncDate.equals("")) {
			
    			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity()); 
			
    			builder.setMessage(fragment.getString(R.string.no_data_food));
			
    			builder.setPositiveButton(fragment.getString(R.string.data_source), new FoodDataSourceListener(this));
				
    			builder.setNegativeButton(fragment.getString(R.string.cancel), new FoodCancelListener(this));
				
    			builder.show();
			
    		} else {
				
    			Intent i = new Intent(fragment.activity, DiscoverFoodActivity.class);
				
    			// Both branches add this extra, naming the discover fragment as the caller.
    			i.putExtra("FromWhere", "DiscoverFragment");
			
    			fragment.startActivity(i);
			
    		}
    	
    	} else {
    		
    		if(fragment.isInternetConnected()) {
    		
    			Intent i = new Intent(fragment.getActivity(), DiscoverFoodActivity.class);
    		
    			i.putExtra("FromWhere", "DiscoverFragment");
			
    			fragment.startActivity(i);
    			
    		} else {
    			
    			AlertDialog alertDialog = new AlertDialog.Builder(fragment.activity).create();
    	  
    			alertDialog.setMessage(fragment.getString(R.string.internet_notice));
    	  
    			alertDialog.setButton(fragment.getString(R.string.ok), new FoodOkListener(this));
    	        
    			alertDialog.show();
    			
    		}
    		
    	}
		
	}
	
}
