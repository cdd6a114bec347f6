package com.lorlerel.lorlerel;

import android.support.v4.view.ViewPager;

/**
 * Resets the zoom of the page image when another voucher image page is selected.
 */
class VoucherPageChangeListener implements ViewPager.OnPageChangeListener {

	final VoucherViewPagerActivity activity;
	final VoucherImagePagerAdapter adapter;

	VoucherPageChangeListener(VoucherViewPagerActivity activity, VoucherImagePagerAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onPageSelected(int position) {
		adapter.resetZoom();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
