/*
 * Shows a train service's map and fares as two pages, TrainMapFragment and TrainFaresFragment, for
 * the service named by the "TrainService" intent extra. onCreate passes that value to both
 * fragments, sets a TrainTabPagerAdapter on the ViewPager and hides the tab indicator while still
 * giving it a TrainTabPageChangeListener.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.TabPageIndicator;

public class TrainTabPagerActivity extends SherlockFragmentActivity {

	String[] tabTitles;
	SherlockFragment mapFragment = new TrainMapFragment(),fareFragment = new TrainFaresFragment();
	TabPageIndicator tabIndicator;
	String trainService;
	final Context context = this;
	/**
	 * One selector each for the map and fare tabs, in tabTitles order.
	 */
	static final int[] tabIcons = new int[]{
			R.drawable.selector_menu_bus_map,
			R.drawable.selector_menu_bus_fare
	};

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_tab_pager);

		// The same Bundle object is set as the arguments of both fragments, so both see the
		// identical service value.
		Bundle bundle = new Bundle();
		trainService = getIntent().getStringExtra("TrainService");
		bundle.putString("TrainService", trainService);
		fareFragment.setArguments(bundle);
		mapFragment.setArguments(bundle);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);		

		// The title is the map string whatever service was chosen.
		getSupportActionBar().setTitle(R.string.map);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		tabTitles = new String[]{getString(R.string.bus_map), getString(R.string.bus_fares)};
		TrainTabPagerAdapter adapter = new TrainTabPagerAdapter(this,getSupportFragmentManager());
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		// Larger than the page count, so both pages remain created.
		pager.setOffscreenPageLimit(6);
		pager.setAdapter(adapter);
		tabIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		tabIndicator.setViewPager(pager);
		tabIndicator.setVisibility(View.GONE);
		tabIndicator.setOnPageChangeListener(new TrainTabPageChangeListener(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;            
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

}
