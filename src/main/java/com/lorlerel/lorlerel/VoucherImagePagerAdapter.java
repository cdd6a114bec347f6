/*
 * Feeds a ViewPager with one zoomable page per image URL, inflating each page and handing its load
 * to the activity's image loader with a listener that drives the page's progress bar. It shares
 * the activity's zoomImageView field: every instantiated page writes to it, and setPrimaryItem
 * then points it at the page now in front. That page's view is the one resetZoom refits.
 */
package com.lorlerel.lorlerel;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

class VoucherImagePagerAdapter extends PagerAdapter {

    private final String[] imageUrls;
    private final LayoutInflater inflater;
    final VoucherViewPagerActivity activity;


    VoucherImagePagerAdapter(VoucherViewPagerActivity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        inflater = activity.getLayoutInflater();
    }

    public void resetZoom() {
        // skip the reset once while the flag is set
        if (activity.flag) {
            activity.flag = false;
        } else {
            activity.zoomImageView.fitImageToView();
        }
    }

    @Override
    public int getCount() {
        // The page count is the URL array length, so an empty array gives an empty pager.
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own root layout, as returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this for the current page, so the field ends up on the visible page's
        // image even after neighbouring pages have been instantiated.
        activity.zoomImageView = (ZoomableImageView) ((View) object).findViewById(R.id.ivGallery);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.item_gallery_pager_image, container, false);

        // Overwritten for each instantiated page; setPrimaryItem then points the activity back at
        // the current page's image view.
        activity.zoomImageView = ((ZoomableImageView) imageLayout.findViewById(R.id.ivGallery));

        // Obtain the ProgressBar View
        final ProgressBar progressBar = ((ProgressBar) imageLayout.findViewById(R.id.progressBar));

        // Using Universal Image Loader for displaying images
        activity.imageLoader.displayImage(imageUrls[position], activity.zoomImageView, new GalleryImageLoadListener(this, progressBar));

        container.addView(imageLayout, 0);
        return imageLayout;
    }
}
