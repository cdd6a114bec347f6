/*
 * Shows four bus fragments in a swipeable pager with tabs, and each fragment gets the same
 * argument bundle holding the "BusCompany" extra from the launching intent. onCreate builds that
 * bundle, sets up the action bar, and then connects the adapter, pager and indicator. The
 * indicator is kept in a static field so that selectFirstTab can jump to page 0 without an
 * activity instance, but only after onCreate has run.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.TabPageIndicator;

public class BusTabPagerActivity extends SherlockFragmentActivity {
	
	final Context context = this;
	
	/**
	 * The fragments are created when the activity is, so onCreate can give them their arguments
	 * before the adapter attaches them.
	 */
	SherlockFragment mapFragment = new BusMapFragment();
	SherlockFragment searchFragment = new BusSearchFragment();
	SherlockFragment faresFragment = new BusFaresFragment();
	SherlockFragment otherFragment = new BusCompanyFragment();
	
	SharedPreferences preferences;
	
	String[] tabTitles;
	
	static final int[] tabIcons = { R.drawable.selector_menu_bus_map, R.drawable.selector_menu_bus_search,
			R.drawable.selector_menu_bus_fare, R.drawable.selector_menu_bus_other };
	
	/**
	 * Holds the indicator of the most recently created activity and is null until onCreate runs.
	 */
	static com.viewpagerindicator.TabPageIndicator indicator;
	
	static void selectFirstTab() {		
		indicator.setCurrentItem(0);
	}
	
	//Method for hiding keyboard
	void hideKeyboard() {
		
		// Only hide when a view has focus
	    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		    
	    View focused = getCurrentFocus();
	    // getCurrentFocus returns null when no view has focus, and a focused view is needed to get
	    // the window token.
	    if (focused != null) {
	       inputManager.hideSoftInputFromWindow(focused.getWindowToken(),
	         InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_tab_pager);
		
		Intent intent = getIntent();
		HotspotInfo bus = (HotspotInfo) intent.getSerializableExtra("BusCompany");
		
		// The same Bundle instance goes to all four fragments; if the extra is absent, null is
		// stored under the key.
		Bundle bundle = new Bundle();
		bundle.putSerializable("BusCompany", bus);
		mapFragment.setArguments(bundle);
		searchFragment.setArguments(bundle);
		faresFragment.setArguments(bundle);
		otherFragment.setArguments(bundle);		
		
        //ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.bus_map));
		
        //Set Background of Whole Bar.
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
				
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
        // The titles line up index by index with tabIcons: map, search, fares, other.
        tabTitles = new String[] { getString(R.string.bus_map), getString(R.string.bus_search), getString(R.string.bus_fares), getString(R.string.bus_other) };
		BusTabPagerAdapter adapter = new BusTabPagerAdapter(this, getSupportFragmentManager());
		
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The limit of 6 is above the four pages, so every page stays alive once it is created.
		pager.setOffscreenPageLimit(6);
		pager.setAdapter(adapter);
		indicator = (com.viewpagerindicator.TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new TabPageChangeListener2(this));
		
	}
	
	//ActionBar Back Action
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId()){
		// The up arrow finishes the activity just as the back key does.
		case(android.R.id.home):
			//Back action as usual.
			finish();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
