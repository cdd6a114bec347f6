/*
 * Shows a pull-to-refresh list of assistance hotlines, filtered by a state spinner and a category
 * spinner and loaded page by page. onCreate builds the views and reads the "Database" preference.
 * When it is "off", onCreate starts a page load task at once; otherwise it first runs an internet
 * check task. The listener and task objects all receive the activity and work through its
 * package-visible fields, such as the page counters, the loading flags and the item lists. A
 * shared-preference listener lives from onCreate to onDestroy, while the activity observes
 * NetworkStateReceiver only between onResume and onPause, and onResume and update store the
 * connectivity result under "InternetConnection".
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InformationAssistActivity extends SherlockFragmentActivity implements Observer {

	/**
	 * Holds the activity itself so setup code and the helper objects it creates can use it
	 * wherever a Context is needed.
	 */
	final Context context = this;
	List<State> locationList;
	Spinner locationSpinner, categorySpinner;
	AssistSpinnerAdapter locationAdapter;
	RelativeLayout connectionFailedLayer, rootLayer;
	boolean offlineMode;
	SharedPreferences preferences;
	ProgressBar progressBar;
	NetworkStateReceiver networkReceiver;

	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	// JsonParser
	JsonParser helper = new JsonParser();
	// ListView
	PullToRefreshListView infoListView;
	InformationListAdapter categoryAdapter;
	List<AssistHotline> itemList;
	// Category
	List<String> categoryList;
	/**
	 * Maps category numbers 1 to 3 to their display names, in the same order as positions 1 to 3
	 * of categoryList.
	 */
	SparseArray<String> categoryNames = new SparseArray<String>();
	List<AssistHotline> pendingList;
	View footerView;

	// Paging
	int pageNum = 0;
	/**
	 * Ten items are requested per page, and the page counter starts at 0.
	 */
	int pageSize = 10;
	/**
	 * Starting values: nothing is loading or refreshing, the first load is still pending, more
	 * pages are assumed, and the footer counts as shown because onCreate adds it.
	 */
	boolean loading = false, refreshing = false, firstLoad = true, hasMore = true, footerShown = true;
	/**
	 * loadingMore: a next page is loading; loadFinished: the last page is in. The ignore flags skip
	 * the first callback each spinner makes when it is laid out.
	 */
	boolean loadingMore = false, loadFinished = false, ignoreStateSelection = true, ignoreCategorySelection = true;
	/**
	 * Value of the "Database" preference; "off" selects offline mode in onCreate.
	 */
	String databaseMode;

	LorlerelDatabase repository;
	AsyncTask<Void, Void, Void> currentTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_assist);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);

		getSupportActionBar().setTitle(getString(R.string.assist_information));
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.action_bar_background));
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to "on", so with no saved value the activity takes the online path and runs the
		// internet check first.
		databaseMode = preferences.getString("Database", "on");

		// Views
		itemList = new ArrayList<AssistHotline>();
		locationSpinner = (Spinner) findViewById(R.id.spLocation);
		categorySpinner = (Spinner) findViewById(R.id.spCategory);
		infoListView = (PullToRefreshListView) findViewById(R.id.lvAssistInfo);
		connectionFailedLayer = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The progress bar is visible from creation, before any task has run.
		progressBar.setVisibility(View.VISIBLE);
		rootLayer = (RelativeLayout) findViewById(R.id.RootLayer);
		
		
		
		// Connection state
		if(isOnline()){
			// Sets only the starting visibility of the connection-failed layer, from whether an
			// active network exists when the activity is created.
			connectionFailedLayer.setVisibility(View.GONE);
		} else {
			connectionFailedLayer.setVisibility(View.VISIBLE);
		}
		
		  preferenceListener = new ConnectionPreferenceListener(InformationAssistActivity.this);
		  // Registered here and unregistered in onDestroy, so it stays registered while the
		  // activity is paused.
		  preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
		
		// Category Spinner

		categoryNames.put(1, getString(R.string.police_station));
		categoryNames.put(2, getString(R.string.fire_rescue));
		categoryNames.put(3, getString(R.string.hospital));

		categoryList = new ArrayList<String>();
		// Position 0 is the unfiltered choice, and positions 1 to 3 match the keys stored in
		// categoryNames.
		categoryList.add(getString(R.string.all_categories));
		categoryList.add(getString(R.string.police_station));
		categoryList.add(getString(R.string.fire_rescue));
		categoryList.add(getString(R.string.hospital));

		ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(
				context, R.layout.spinner_item, categoryList);
		categoryAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		categorySpinner.setAdapter(categoryAdapter);
		categorySpinner
				.setOnItemSelectedListener(new StateSpinnerListener(this));

		// State Spinner
		repository = LorlerelDatabase.getInstance(context);
		// The state list always comes from the local database, whatever the "Database" setting is.
		locationList = repository.getStateList(context);

		// Restores the last chosen state from "SelectedStateID", or uses ID 35 when none is saved;
		// findPosition turns that ID into a spinner position.
		State selectedState = new State(preferences.getInt("SelectedStateID", 35));

		
		locationAdapter = new AssistSpinnerAdapter(this, context,
				R.layout.spinner_item, locationList);
		locationAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationSpinner.setAdapter(locationAdapter);
		locationSpinner.setSelection(locationAdapter
				.findPosition(selectedState));
		locationSpinner
				.setOnItemSelectedListener(new CategorySpinnerListener(this));

		// Listener
		infoListView.setOnRefreshListener(new RefreshListener(this));
		// Pulling to refresh and reaching the last visible item both go to listener objects that
		// receive this activity.
		infoListView
				.setOnLastItemVisibleListener(new LoadMoreListener(this));
		
		// List footer
		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = inflater.inflate(R.layout.list_hotspot_empty_view_footer_item, null);
		ListView list = infoListView.getRefreshableView();
		// The footer is added once here, which is why footerShown starts true.
		list.addFooterView(footerView);
		

		// With "off", offlineMode is set and the page task starts at once; any other value,
		// including the default "on", runs the internet check task first.
		if(databaseMode.equals("off")){
			offlineMode = true;
			new AssistPageLoadTask(this).execute();
		} else {
			new AssistInternetCheckTask(this).execute();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			handled = true;
			break;
		}

		// Only the Up/home item is handled here; all other items go to the superclass.
		return handled ? true : super.onOptionsItemSelected(item);
	}
	

	/**
	 * Returns true as soon as ConnectivityManager reports an active network; this call needs the
	 * network-state permission.
	 */
	final boolean isOnline() {
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}
	
	@Override
	protected void onPause() {
		
		 // Removed before super.onPause so no network updates reach the activity while it is in
		 // the background; this pairs with addObserver in onResume.
		 NetworkStateReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	
		// Adding in onResume and removing in onPause keeps one registration at a time, and
		// connectivity is checked again right away because changes made while paused were not
		// observed.
		NetworkStateReceiver.getObservable().addObserver(this);
		if(isOnline()){
			PreferenceUtil.setBoolean(context, "InternetConnection", true);
		} else {
			
			PreferenceUtil.setBoolean(context, "InternetConnection", false);
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
	     
	}
	
	/**
	 * Called through the NetworkStateReceiver observable; it ignores both arguments and checks
	 * connectivity itself before storing the result.
	 */
	@Override
	public void update(Observable observable, Object data) {
		
		if(isOnline()){
			PreferenceUtil.setBoolean(context, "InternetConnection", true);
		} else {
			PreferenceUtil.setBoolean(context, "InternetConnection", false);
		}
		
	}
	

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onDestroy();
	}
}
