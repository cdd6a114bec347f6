/*
 * Supplies the train pager's pages and tab icons from the activity. The page count is the length
 * of the static tabIcons array, titles cycle through tabTitles, and getItem returns fragments the
 * activity already holds instead of creating new ones.
 */
package com.lorlerel.lorlerel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragment;
import com.viewpagerindicator.IconPagerAdapter;

class TrainTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements IconPagerAdapter {

	final TrainTabPagerActivity activity;
	
    public TrainTabPagerAdapter(TrainTabPagerActivity activity, FragmentManager fm) {
        super(fm);
		this.activity = activity;
    }

    @Override
    public int getCount() {
        return TrainTabPagerActivity.tabIcons.length;
    }

	@Override
	public int getIconResId(int position) {
		return TrainTabPagerActivity.tabIcons[position];
	}

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside tabTitles when there are more icons than titles; for
        // example, position 2 with two titles shows title 0.
        return activity.tabTitles[position % activity.tabTitles.length];
    }
    
	@Override
	public Fragment getItem(int position) {
		SherlockFragment fragment;
		switch (position) {
		case 0: fragment = activity.mapFragment; break;
		case 1: fragment = activity.fareFragment; break;
		// Positions past 1 fall back to the map fragment.
		default: fragment = activity.mapFragment; break;
		}
		return fragment;
	}

}
