/*
 * Keeps a gallery activity's title and description text in step with the pager. Each time a page
 * is selected, it shows the entries at that page index.
 */
package com.lorlerel.lorlerel;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

	final GalleryViewPagerActivity activity;

	GalleryPageChangeListener(GalleryViewPagerActivity galleryViewPagerActivity) {
		activity = galleryViewPagerActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The selected index must be valid in both titles and descriptions.
		activity.titleText.setText(activity.titles[arg0]);
    	activity.descriptionText.setText(activity.descriptions[arg0]);
	}
}
