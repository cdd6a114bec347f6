/*
 * On selecting page 0 or 1, asks the other page's TaxiDetailsFragment to redisplay its image and
 * sets the activity's single title.
 */
package com.lorlerel.lorlerel;

import android.support.v4.view.ViewPager;

// When the page is changed, it will show different action bar title
class TaxiPageChangeListener implements ViewPager.OnPageChangeListener {
	final TaxiTabPagerActivity activity;
	
	TaxiPageChangeListener(TaxiTabPagerActivity activity){
		this.activity = activity;
	}
	
 @Override
 public void onPageScrollStateChanged(int state) {}
 
 @Override
 public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
 
 @Override
 public void onPageSelected(int position) {
 	// Both fragments must be TaxiDetailsFragment instances or the cast fails. Positions other than
 	// 0 and 1 are ignored.
 	switch(position){
		case 0:
			((TaxiDetailsFragment)activity.secondFragment).showImages();
			
			activity.getSupportActionBar().setTitle(activity.title);
			break;
		case 1:
			((TaxiDetailsFragment)activity.firstFragment).showImages();
			
			activity.getSupportActionBar().setTitle(activity.title);
			break;
 	}
 }
}
