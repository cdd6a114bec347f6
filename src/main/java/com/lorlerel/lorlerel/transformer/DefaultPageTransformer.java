package com.lorlerel.lorlerel.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Leaves every page as the pager lays it out.
 */
public class DefaultPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
	}
}
