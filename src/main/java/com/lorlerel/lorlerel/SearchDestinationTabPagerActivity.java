/*
 * Hosts two tabbed pages for a destination search, a place search and a direction view, both built
 * from the latitude, longitude and direction passed in the starting intent. onCreate reads those
 * extras, creates the two fragments, then sets a SearchPagerAdapter on the ViewPager and ties a
 * TabPageIndicator to it. onCreateOptionsMenu adds an action-bar search field linked to this
 * activity's searchable configuration and recolors its text through findAllChildrenOfClass, which
 * walks the view tree recursively.
 */
package com.lorlerel.lorlerel;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Collection;

public class SearchDestinationTabPagerActivity extends SherlockFragmentActivity {

	SherlockFragment mapFragment;
	SherlockFragment directionFragment;
	ViewPager pager;
	ProgressBar progressBar;
	String[] tabTitles;

	double latitude;
	double longitude;
	int direction;

	final Context context = this;

	/**
	 * Returns a new list of every descendant of viewGroup whose class is clazz or a subclass of
	 * it; viewGroup itself is never tested.
	 */
	public static Collection findAllChildrenOfClass(final ViewGroup viewGroup,  final Class clazz)
	{
		final Collection matchingChildren = new ArrayList();
		return collectChildrenOfClass(viewGroup, clazz, matchingChildren);
	}

	private static Collection collectChildrenOfClass(final ViewGroup viewGroup, final Class clazz, final Collection matchingChildren)
	{
		// Depth-first: a child that is itself a ViewGroup is first tested for a match and then
		// searched, so a matching group and its matching children are both added, in tree order.
		for(int i = 0; i < viewGroup.getChildCount(); ++i) 
		{
			final View child = viewGroup.getChildAt(i);

			if(clazz.isAssignableFrom(child.getClass())) 
			{
				matchingChildren.add(child);
			}

			if(child instanceof ViewGroup) 
			{
				collectChildrenOfClass( (ViewGroup)child, clazz, matchingChildren );
			}
		}

		return matchingChildren;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_destination_tab_pager);

		// Titles in page order: index 0 uses the google string and index 1 the map string.
		tabTitles = new String[]{getString(R.string.google), getString(R.string.map)};

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));		

		Bundle bundle = getIntent().getExtras();
		// Without extras the coordinates stay 0.0 and direction 0, the Java field defaults, and
		// both fragments are still built with those values.
		if(bundle!=null)
		{
			latitude = bundle.getDouble("latitude");
			longitude = bundle.getDouble("longitude");
			direction = bundle.getInt("direction");
		}

		mapFragment = PlaceSearchFragment.newInstance(latitude, longitude);
		directionFragment = DirectionFragment.newInstance(latitude, longitude, direction);

		SearchPagerAdapter adapter = new SearchPagerAdapter(this,getSupportFragmentManager());

		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(adapter);

		progressBar = (ProgressBar)findViewById(R.id.progressBar);

		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.actionbar_searchonly, menu );
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);
		searchView.setSubmitButtonEnabled(false);
		searchView.setQueryHint(getString(R.string.search));
		// Runs after the action view exists, so its inner text views, including the query field,
		// can be found and given white text and grey hints.
		Collection<TextView> textViews = findAllChildrenOfClass(searchView, TextView.class);
		for (TextView tv : textViews)
		{
			tv.setTextColor(Color.WHITE);
			tv.setHintTextColor(getResources().getColor(R.color.grey));
		}		
		
		return true;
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
