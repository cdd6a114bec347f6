/*
 * Sets the action bar title for the selected tab and hides the soft keyboard whenever the pager
 * moves to one of the four known tabs.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener{

	final BusTabPagerActivity activity;

	TabPageChangeListener2 (BusTabPagerActivity activity) {
		this.activity=activity;
	}

	/**
	 * The scrolling callbacks are empty, so only a page selection updates the screen.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	
	@Override
	public void onPageSelected(int position) {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Positions match BusTabPagerAdapter.getItem: 0 is map, 1 search, 2 fares and 3 other. Any
		// other position changes nothing.
		switch(position){
		case 0:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.bus_map));
			activity.hideKeyboard();
			break;

		case 1:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.bus_search));
			activity.hideKeyboard();
			break;

		case 2:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.bus_fares));
			activity.hideKeyboard();
			break;

		case 3:
			activity.getSupportActionBar().setTitle(activity.getString(R.string.bus_other));
			activity.hideKeyboard();
			break;
			
		}
		
	}
}
