package com.lorlerel.lorlerel.AutoScrollViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PagerAdapter that reuses removed page views through a RecycleBin, with the same getView
 * contract as a list adapter.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final RecycleBin recycler;

	public RecyclingPagerAdapter() {
		this(new RecycleBin());
	}
	
	RecyclingPagerAdapter(RecycleBin recycleBin) {
		this.recycler = recycleBin;
		// This calls the overridable getViewTypeCount during construction, so an override must not
		// depend on subclass fields.
		recycleBin.setViewTypeCount(getViewTypeCount());
	}

	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Returning -1 for a position keeps its view out of recycling.
	 */
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Get a View that displays the data at the specified position in the data set.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the item whose view
	 *            we want.
	 * @param convertView
	 *            A recycled view to reuse if possible, or null.
	 * @param container The container to which the newly created view will be attached.
	 * @return A View corresponding to the data at the specified position.
	 */
	public abstract View getView(final int position, final View convertView, final ViewGroup container);

	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		final View view = (View) object;
		container.removeView(view);

		// The type is computed again from the position, so it must still match the view being
		// removed.
		final int viewType = getItemViewType(position);
		if (viewType != -1) {
			recycler.addScrapView(view, position, viewType);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		final int viewType = getItemViewType(position);
		View view = null;
		if (viewType != -1) {
			// This can be null when no scrap fits, and getView must then create the view.
			view = recycler.getScrapView(position, viewType);
		}
		view = getView(position, view, container);

		container.addView(view);
		return view;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		// Each page's key object is its view itself.
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// Active views are scrapped before the base notifies, so rebuilt pages can reuse them.
		recycler.scrapActiveViews();
		super.notifyDataSetChanged();
	}

}
