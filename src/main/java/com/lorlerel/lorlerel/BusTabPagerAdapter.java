/*
 * Supplies the tab fragments, icons and titles of BusTabPagerActivity to a ViewPager. It returns
 * the activity's own fragment instances rather than creating new ones.
 */
package com.lorlerel.lorlerel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.viewpagerindicator.IconPagerAdapter;

class BusTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements IconPagerAdapter {

	final BusTabPagerActivity activity;

	public BusTabPagerAdapter(BusTabPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity=activity;
	}

	@Override
	public int getIconResId(int position) {
		return BusTabPagerActivity.tabIcons[position];

	}

	@Override
	public int getCount() {

		// The tab count follows the icon array, so tabIcons and the switch in getItem must cover
		// the same positions.
		return BusTabPagerActivity.tabIcons.length;

	}


	@Override
	public Fragment getItem(int pos) {
		switch (pos) {

            case 0:
                return activity.mapFragment;
            case 1:
                return activity.searchFragment;
            case 2:
                return activity.faresFragment;
            case 3:
                return activity.otherFragment;
            default:
                // Any position past 3 falls back to the map fragment.
                return activity.mapFragment;
        }	

	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		// The modulo wraps titles: with 4 titles, position 5 shows title 1.
		return activity.tabTitles[position % activity.tabTitles.length];

	}

}
