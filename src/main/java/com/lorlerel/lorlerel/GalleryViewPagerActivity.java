package com.lorlerel.lorlerel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Pages the gallery images handed over by a details screen. The sliding panel shows the current
 * page's title and description; the action bar moves away in a parallax as the panel is dragged.
 * Extras: "galleryimageurls", "gallerynames", "gallerydescriptions" (String[]) and
 * "galleryimageposition" (int, the page to open on).
 */
public class GalleryViewPagerActivity extends SherlockFragmentActivity {

	SlidingUpPanelLayout slidingLayout;
	ImageLoader imageLoader;
	ViewPager galleryPager;
	String[] imageUrls;
	String[] titles;
	String[] descriptions;
	TextView titleText;
	TextView descriptionText;
	final Context context = this;

	/**
	 * Returns the theme's action bar height in pixels, or 0 when the theme resolves no
	 * actionBarSize.
	 */
	private int getActionBarHeight() {
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		} else
			return 0;
	}

	/**
	 * Moves every sibling of the content frame (the action bar views) up by -offset pixels, and
	 * hides them once they are fully off screen.
	 */
	@SuppressLint("NewApi")
	public void moveContentViews(float offset) {
		int actionBarHeight = getActionBarHeight();
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content).getParent();

		int children = content.getChildCount();
		for (int i = 0; i < children; i++) {
			View v = content.getChildAt(i);
			if (v.getId() != android.R.id.content) {
				if (offset <= -actionBarHeight)
					v.setVisibility(View.GONE);
				else {
					v.setVisibility(View.VISIBLE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						v.setTranslationY(offset);
					else
						com.nineoldandroids.view.ViewHelper.setTranslationY(v, offset);
				}
			}
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView: the action bar overlays the pages.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		setContentView(R.layout.activity_gallery_view_pager);

		slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.slidingLayout);
		slidingLayout.setPanelSlideListener(new GalleryPanelSlideListener(this));

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		Bundle postBundle = getIntent().getExtras();
		imageUrls = postBundle.getStringArray("galleryimageurls");
		titles = postBundle.getStringArray("gallerynames");
		descriptions = postBundle.getStringArray("gallerydescriptions");
		int pagerPosition = postBundle.getInt("galleryimageposition", 0);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.gallery));
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.action_bar_background));

		titleText = (TextView) findViewById(R.id.tvGalleryTitle);
		descriptionText = (TextView) findViewById(R.id.tvGalleryDescription);

		galleryPager = (ViewPager) findViewById(R.id.gallery_pager);
		galleryPager.setAdapter(new GalleryPagerAdapter(this, imageUrls));
		galleryPager.setOnPageChangeListener(new GalleryPageChangeListener(this));
		galleryPager.setCurrentItem(pagerPosition);
		// The page change listener only reports later pages; the first one is filled here.
		titleText.setText(titles[pagerPosition]);
		descriptionText.setText(descriptions[pagerPosition]);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
