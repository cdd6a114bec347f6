/*
 * Supplies the taxi screen's pages from the activity's two prebuilt fragments: service "1" gets
 * two pages, and any other service gets a single page.
 */
package com.lorlerel.lorlerel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragment;

class TaxiPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
	final TaxiTabPagerActivity activity;
	
	public TaxiPagerAdapter(TaxiTabPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
		
	@Override
	public int getCount() {
		if(activity.taxiService.equals("1")){
			return 2;
		}else{
			return 1;
		}
	}
	
	@Override
	public Fragment getItem(int position) {
		SherlockFragment fragment;
		
		if(activity.taxiService.equals("1")){
			switch(position){
				case 0:
					fragment = activity.firstFragment;
					break;
				case 1:
					fragment = activity.secondFragment;
					break;
				// An out-of-range position falls back to the first fragment instead of failing.
				default:
					fragment = activity.firstFragment;
					break;
			}
		}else{
			fragment = activity.firstFragment;
		}
		
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
	  // The modulo wraps the position, so with 2 titles, position 3 maps to title 1.
	  return activity.tabTitles[position % activity.tabTitles.length];
	}
}
