/*
 * Reacts only to page selection; the scroll callbacks are empty. Selecting page 0 also checks the
 * stored Database setting. When that setting is "off" and the hotspot fragment's promptNoData flag
 * is set, it shows a dialog leading to DataManageActivity.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;

// When the page is changed, it will show different action bar title
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabPagerActivity activity;
	
	TabPageChangeListener(TabPagerActivity activity){
		this.activity = activity;
	}
	
 @Override
 public void onPageScrollStateChanged(int state) {}
 
 @Override
 public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
 
 @Override
 public void onPageSelected(int position) {
 	switch(position){
		case 0:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.hotspots));
			// The setting is copied into the activity's selectedTabName and defaults to an empty
			// string when it was never stored.
			activity.selectedTabName = activity.preferences.getString("Database", "");

			if(activity.selectedTabName.equals("off")){
         // hotspotsFragment must be a HotspotFragment here, or the cast throws ClassCastException.
         boolean show = ((HotspotFragment)activity.hotspotsFragment).promptNoData;
				 
        if(show){
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
      		builder.setMessage(activity.getString(R.string.no_data_hotspot));
      		// The positive button opens the data screen; the negative one runs no code.
      		builder.setPositiveButton(activity.getString(R.string.data_source), new OpenDataManageListener2(this));
      		builder.setNegativeButton(activity.getString(R.string.cancel), new DismissClickListener(this));
      		builder.show();
        }
			}
			break;
		case 1:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.discover));
			break;
		case 2:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.public_transport));
			break;
		case 3:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.information));
			break;
		// Positions above 4 leave the title unchanged.
		case 4:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.utilities));
			break;
 	}
 }
}
