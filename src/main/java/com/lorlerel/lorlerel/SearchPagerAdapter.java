/*
 * Supplies the search screen's pages: the activity's map and direction fragments at positions 0
 * and 1, and a new place-search fragment for any later page.
 */
package com.lorlerel.lorlerel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragment;

// This class controls which fragments to be shown through their positions
class SearchPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
	final SearchDestinationTabPagerActivity activity;
	
	public SearchPagerAdapter(SearchDestinationTabPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
		
	@Override
	public int getCount() {
	  return activity.tabTitles.length;
	}
	
	@Override
	public Fragment getItem(int position) {
		SherlockFragment fragment;
		
		switch(position){
			case 0:
				fragment = activity.mapFragment;
				break;
			case 1:
				fragment = activity.directionFragment;
				break;
			default:
				// Built fresh from the activity's current latitude and longitude. The pager asks
				// again only when it holds no fragment for this page.
				fragment = PlaceSearchFragment.newInstance(activity.latitude, activity.longitude);
				break;
		}
		
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
	  // The modulo wraps out-of-range positions: with 3 titles, position 4 shows title 1.
	  return activity.tabTitles[position % activity.tabTitles.length].toUpperCase();
	}
}
