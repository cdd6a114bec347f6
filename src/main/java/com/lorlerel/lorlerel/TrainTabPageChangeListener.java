/*
 * Reacts to tab changes in the train pager. Selecting page 0 calls showImages on the activity's
 * fare fragment and sets the title from R.string.bus_map. Page 1 does the same for the map
 * fragment with R.string.bus_fares. Other positions and scroll events do nothing.
 */
package com.lorlerel.lorlerel;

import android.support.v4.view.ViewPager;

class TrainTabPageChangeListener implements ViewPager.OnPageChangeListener {

	final TrainTabPagerActivity activity;
	
	TrainTabPageChangeListener(TrainTabPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			TrainFaresFragment fareFragment = ((TrainFaresFragment) activity.fareFragment);
			fareFragment.showImages();
			activity.getSupportActionBar().setTitle(activity.getString(R.string.bus_map));
			break;
		case 1:
			TrainMapFragment mapFragment = ((TrainMapFragment) activity.mapFragment);
			mapFragment.showImages();
			activity.getSupportActionBar().setTitle(activity.getString(R.string.bus_fares));
			break;
		}
	}
	
}
