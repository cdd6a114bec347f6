/*
 * Page listener for the single-page taxi pager. Selecting page 0 sets the activity's title; scroll
 * events and other pages are ignored.
 */
package com.lorlerel.lorlerel;

import android.support.v4.view.ViewPager;

class TaxiSimplePageListener implements ViewPager.OnPageChangeListener {
	final TaxiTabPagerActivity activity;
	
	TaxiSimplePageListener(TaxiTabPagerActivity activity){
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
		switch(position){
			case 0:
				// No break is needed here because case 0 is the last case.
				activity.getSupportActionBar().setTitle(activity.title);
		}
	}
}
