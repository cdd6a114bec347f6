/*
 * Supplies one page per image URL to a ViewPager. Each page inflates an image layout and asks the
 * activity's image loader to display the URL into it. A per-page loading listener drives that
 * page's spinner. The page view itself is the key object the pager tracks.
 */
package com.lorlerel.lorlerel;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

class GalleryPagerAdapter extends PagerAdapter {

	final GalleryViewPagerActivity activity;
	private final String[] imageUrls;
	private final LayoutInflater inflater;

	GalleryPagerAdapter(GalleryViewPagerActivity galleryViewP, String[] imageUrls) {
		activity = galleryViewP;
		this.imageUrls = imageUrls;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The pager passes back the object that instantiateItem returned, which is the page view,
		// so it can be removed directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated with attachToRoot false, so the view can be added explicitly below and then
		// returned as the page key.
		View imageLayout = inflater.inflate(R.layout.item_gallery_pager_image, view, false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ivGallery);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.progressBar);

		// Loading runs asynchronously. The listener shows the spinner, hides it when loading ends,
		// and sets a fallback image if loading fails.
		activity.imageLoader.displayImage(imageUrls[position], imageView, new GalleryImageLoadingListener(this,spinner,imageView));
		
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view itself as its key.
		return view.equals(object);
	}
}
