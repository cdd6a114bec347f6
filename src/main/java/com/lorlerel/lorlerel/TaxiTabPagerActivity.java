/*
 * Shows taxi or limousine details chosen by the "TaxiService" intent extra: "1" gives the title
 * TAXI and arguments for both TaxiDetailsFragment pages, "2" gives the title LIMO with arguments
 * only for the first page. The screen reuses the bus tab layout, and the tab indicator is hidden,
 * with a different page-change listener for each service.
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

public class TaxiTabPagerActivity extends SherlockFragmentActivity {

	String[] tabTitles;
	SherlockFragment firstFragment = new TaxiDetailsFragment(),secondFragment = new TaxiDetailsFragment();
	TabPageIndicator tabIndicator;
	String taxiService;
	String title;
	final Context context = this;

	/**
	 * Back simply finishes, with no confirmation.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_tab_pager);

		// Each bundle carries the service code and its own "PageOfFragment" value, "1" or "2", so
		// the two fragments receive different page numbers.
		Bundle bundle1 = new Bundle();
		taxiService = getIntent().getStringExtra("TaxiService");
		bundle1.putString("TaxiService", taxiService);
		bundle1.putString("PageOfFragment", "1");

		Bundle bundle2 = new Bundle();
		bundle2.putString("TaxiService", taxiService);
		bundle2.putString("PageOfFragment", "2");

		if(taxiService.equals("1")) {
			firstFragment.setArguments(bundle1);
			secondFragment.setArguments(bundle2);
		} else if(taxiService.equals("2")) {
			firstFragment.setArguments(bundle1);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);		

		if(taxiService.equals("1")) {
			title = "TAXI";
		} else if(taxiService.equals("2")) {
			title = "LIMO";
		}
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		// Titles reuse the bus map and bus fares strings.
		tabTitles = new String[]{getString(R.string.bus_map), getString(R.string.bus_fares)};
		TaxiPagerAdapter adapter = new TaxiPagerAdapter(this,getSupportFragmentManager());
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		// Higher than the two pages, so neither page is destroyed while the other is shown.
		pager.setOffscreenPageLimit(6);
		pager.setAdapter(adapter);
		tabIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		tabIndicator.setViewPager(pager);
		// The indicator stays attached to the pager and still gets a page-change listener even
		// though it is not shown.
		tabIndicator.setVisibility(View.GONE);
		if(taxiService.equals("1")) {
			tabIndicator.setOnPageChangeListener(new TaxiPageChangeListener(this));
		} else if(taxiService.equals("2")) {
			tabIndicator.setOnPageChangeListener(new TaxiSimplePageListener(this));
		}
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
