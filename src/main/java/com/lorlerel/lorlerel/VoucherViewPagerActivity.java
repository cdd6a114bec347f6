/*
 * Shows voucher images in a swipeable pager with a sliding-up panel. The image URLs, start
 * position and category come from the launching intent. As the panel slides, moveContentViews
 * shifts or hides the window's non-content views, such as the overlaid action bar. The global
 * ImageLoader is set up here before the pager adapter uses it.
 */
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

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * An activity for generate image slider for images available in voucher
 *
 */
public class VoucherViewPagerActivity extends SherlockFragmentActivity {

	/**
	 * Set in onCreate and read by VoucherPanelSlideListener as the panel moves.
	 */
	SlidingUpPanelLayout slidingLayout;
	/**
	 * Global ImageLoader instance, initialised in onCreate before the pager adapter can load
	 * anything.
	 */
	ImageLoader imageLoader;
	ViewPager galleryPager;
	ZoomableImageView zoomImageView;
	// array list to store image links 
	String[] imageUrls;
	final Context context = this;
	Boolean flag = true;
	// selected category
	String category;


	/**
	 * Resolves the theme's actionBarSize attribute to pixels, or returns 0 if the theme does not
	 * define it.
	 */
	private int getActionBarHeight(){
	    TypedValue tv = new TypedValue();
	    if(getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){
	        return TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
	    } else 
	        return 0;
	}
	
	@SuppressLint("NewApi")
	public void moveContentViews(float offset){
		int actionBarHeight = getActionBarHeight();

	    // The content frame's parent holds both the content and the action bar views, so its
	    // children are walked rather than the content itself.
	    ViewGroup content = (ViewGroup) findViewById(android.R.id.content).getParent();

	    int children = content.getChildCount();
	    for(int i = 0; i < children; i++){
	        View v = content.getChildAt(i);
	        int id = v.getId(); 
	        // The content frame itself is skipped, so only the surrounding views move.
	        if (id!=android.R.id.content) {
	            if (offset<=-actionBarHeight)
	                v.setVisibility(View.GONE);
	            else{
	                v.setVisibility(View.VISIBLE); 
	                // Native translation exists from Honeycomb onward. Older platforms use the
	                // nineoldandroids proxy to get the same effect.
	                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
	                    v.setTranslationY(offset);
	                else
	                    com.nineoldandroids.view.animation.AnimatorProxy.wrap(v).setTranslationY(offset);
	            }
	        }
	    }

	}
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or the request throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY); // let the action bar overlay the content
		
		setContentView(R.layout.activity_voucher_view_pager);
	     
	    slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.slidingLayout);
		// The slide listener calls back into moveContentViews as the panel moves.
		slidingLayout.setPanelSlideListener(new VoucherPanelSlideListener(this));
		
		// Create global configuration and initialize ImageLoader with this
		// configuration
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY) // Keep image max exact
														// values, no mather
														// what the image size
														// is
				.build();

		// Images are cached in memory and on disc, and each view is cleared before a new image
		// loads into it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(defaultOptions).build();

		// ImageLoader must be initialised before getInstance is used for loading.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		// Getting images link from previous activity
		Bundle postBundle = getIntent().getExtras();
		// The launching intent must supply the URL array and category, or later steps fail.
		imageUrls = postBundle.getStringArray("galleryimageurls");
		// selected category
		category = postBundle.getString("VoucherImageCategory");
		// getting selected image position
		int pagerPosition = postBundle.getInt("galleryimageposition", 0);

		// Enabling Up / Back navigation
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		
		// Category "1" titles the screen as merchants and "2" as terms and conditions. Any other
		// value keeps the default title.
		if (category.equals("1")) {
			getSupportActionBar().setTitle(getString(R.string.merchants)); // Set the title
		}
		else if (category.equals("2")) {
			getSupportActionBar().setTitle(getString(R.string.terms_and_conditions)); // Set the title
				
		}
		
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.action_bar_background));

		galleryPager = (ViewPager) findViewById(R.id.gallery_pager);
		
		// Creating adapter for slider
		final VoucherImagePagerAdapter galleryAdapter = new VoucherImagePagerAdapter(this, imageUrls);
		galleryPager.setAdapter(galleryAdapter);
		galleryPager.setOnPageChangeListener(new VoucherPageChangeListener(this, galleryAdapter));
		// The adapter is set first, so the requested start position refers to an existing page.
		galleryPager.setCurrentItem(pagerPosition);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; goto parent activity.
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	
}
