package com.lorlerel.lorlerel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragment;
import com.viewpagerindicator.IconPagerAdapter;

// This class controls which fragments to be shown through their positions
class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements IconPagerAdapter{
	final TabPagerActivity activity;
	
	public TabPagerAdapter(TabPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public int getIconResId(int position) {// This is for the icon for the tabs
		// position must be below tabIcons.length.
		return TabPagerActivity.tabIcons[position];
	}
		
	@Override
	public int getCount() {
	  // Page count comes from tabIcons; getPageTitle wraps with modulo, so a shorter tabTitles
	  // repeats titles instead of throwing.
	  return TabPagerActivity.tabIcons.length;
	}
	
	@Override
	public Fragment getItem(int position) {
		SherlockFragment fragment;
		
		// Positions 0 to 4 return the activity's own fragments in the order TabPageChangeListener
		// titles them; any other position gets a new InformationFragment.
		switch(position){
			case 0:
				fragment = activity.hotspotsFragment;
				break;
			case 1:
				fragment = activity.discoverFragment;
				break;
			case 2:
				fragment = activity.publicTransportFragment;
				break;
			case 3:
				fragment = activity.informationFragment;
				break;
			case 4:
				fragment = activity.utilitiesFragment;
				break;
			default:
				fragment = InformationFragment.newInstance();
				break;
		}
		
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {// This is for the titles for the tabs
	  return activity.tabTitles[position % activity.tabTitles.length];
	}
}
