package com.lorlerel.lorlerel;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Loading listener for the bus company logo. It adds nothing to the default behaviour: the
 * loader's display options already cover the empty-URI image.
 */
class CompanyLogoLoadingListener extends SimpleImageLoadingListener {
	final BusCompanyFragment fragment;

	CompanyLogoLoadingListener(BusCompanyFragment fragment) {
		this.fragment = fragment;
	}
}
