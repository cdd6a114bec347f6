/*
 * Shows a paged, pull-to-refresh list of embassies for the country picked in a spinner, and sets
 * up the process-wide Universal Image Loader for their images. The "Database" preference decides
 * how the screen starts. With "off", onCreate fills the country spinner from the local database
 * and starts a page task at once. With any other value, including the empty default, onCreate sets
 * no spinner adapter and runs an internet check task instead. Listener and task objects receive
 * the activity and act on its package-visible fields: flags, page counters, lists and progress
 * views. onResume and update, which runs while the activity is observed between onResume and
 * onPause, write connectivity to the "InternetConnection" preference.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InformationEmbassyActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;
	RelativeLayout connectionFailedLayer, rootLayer;
	ProgressBar progressBar;
	LorlerelDatabase repository;
	SharedPreferences preferences;
	String databaseMode;
	
	//Network Reciever
	NetworkStateReceiver networkReceiver;
	
	// JsonParser
	JsonParser helper = new JsonParser();

	// Loading
	ProgressDialog progressDialog;

	// Spinner
	Spinner countrySpinner;
	/**
	 * Adapter for countrySpinner; onCreate creates it only when the database mode is "off".
	 */
	CountrySpinnerAdapter embassyAdapter;

	// Countries of the spinner (State items: id and name)
	List<State> countryList;
	EmbassyListAdapter embassyHelperAdapter;

	// ListView
	PullToRefreshListView embassyListView;
	List<EmbassyInfo> itemList;

	// Paging
	int pageNum = 0;
	/**
	 * Ten items are requested per page, starting from page 0.
	 */
	int pageSize = 10;
	List<EmbassyInfo> pageItems;
	boolean offlineMode;

	// Image Loader
	ImageLoader imageLoader;

	// Flag
	boolean loading, refreshing, footerShown = true, firstLoad = true, hasMore = true, reloading;
	// loadingMore: a next page is loading; loadFinished: the last page is in; isActive: the list
	// is empty, so a reload shows the progress bar; initialSelection: the spinner's first callback
	// is skipped; dataSynced: the countries are loaded, so a check goes straight to the list.
	boolean loadingMore = false, loadFinished = false, isActive = true, initialSelection = true, dataSynced = false;

	AsyncTask currentTask;

	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	
	View footerView;

	/**
	 * Does nothing when no dialog was ever created or when it is no longer showing.
	 */
	final void dismissProgress(){
		
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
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
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_embassy);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);

		getSupportActionBar().setTitle(getString(R.string.embassy_information));
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.action_bar_background));

		// Image loader
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).delayBeforeLoading(200)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		// These options become the loader's defaults: images are cached in memory and on disk,
		// downsampled by whole-number factors, and shown after a 200 ms delay, with a wide default
		// image when the URI is empty.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(options).build();
		// ImageLoader is a process-wide singleton, so every screen that calls getInstance shares
		// this configuration.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		
		// Views
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to an empty string, unlike the "on" default on the assist screen; any value
		// other than "off" takes the online path.
		databaseMode = preferences.getString("Database", "");
		countrySpinner = (Spinner) findViewById(R.id.spCountry);
		embassyListView = (PullToRefreshListView) findViewById(R.id.lvEmbassyInfo);
		connectionFailedLayer = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		rootLayer = (RelativeLayout) findViewById(R.id.RootLayer);
		
		// Sets only the starting visibility of the connection-failed layer, from connectivity at
		// creation time.
		if(isOnline()){
			connectionFailedLayer.setVisibility(View.GONE);
		} else {
			connectionFailedLayer.setVisibility(View.VISIBLE);
		}
		
		preferenceListener = new EmbassyPreferenceChangeListener(InformationEmbassyActivity.this);
		// Registered here and unregistered in onDestroy.
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		// Repository
		repository = LorlerelDatabase.getInstance(context);
		
		// List
		itemList = new ArrayList<EmbassyInfo>();
		// Starts empty so the field is not null on the online path, where onCreate loads no
		// countries.
		countryList = new ArrayList<State>();
		
		if(databaseMode.equals("off")){
			// Country list from the repository
			countryList = repository.getEmbassyCountryList(context);
			
			// Spinner Adapter
			State selectedState = new State(0);
			// The countries come from the local database, and the spinner's first selection is the
			// position of ID 0 in that list.
			embassyAdapter = new CountrySpinnerAdapter(this, context, R.layout.spinner_item, countryList);
			embassyAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
			countrySpinner.setAdapter(embassyAdapter);
			countrySpinner.setSelection(embassyAdapter.findPosition(selectedState));
			countrySpinner.setOnItemSelectedListener(new EmbassyItemSelectedListener(this));
		} 
		
		// List
		embassyListView.setOnRefreshListener(new EmbassyRefreshListener(this));
		// Pulling to refresh and reaching the last visible item go to listener objects that
		// receive this activity.
		embassyListView.setOnLastItemVisibleListener(new EmbassyLoadMoreListener(this));
		
		// List footer
		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = inflater.inflate(R.layout.list_hotspot_empty_view_footer_item, null);
		ListView list = embassyListView.getRefreshableView();
		// The footer is added once here, which is why footerShown starts true.
		list.addFooterView(footerView);

		
		// Same mode check as above: offline starts the page task at once, otherwise
		// EmbassyInternetCheckTask runs first.
		if(databaseMode.equals("off")){
			offlineMode = true;
			new EmbassyPageTask(this).execute();
			
		} else {
			new EmbassyInternetCheckTask(this).execute();
		}
		
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onDestroy();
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

		// Only the Up/home item is handled; all other items go to the superclass.
		return handled ? true : super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		// Removed before super.onPause; this pairs with addObserver in onResume so only one
		// registration exists at a time.
		NetworkStateReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checks connectivity again on resume because changes made while paused were not observed.
		NetworkStateReceiver.getObservable().addObserver(this);
		if(isOnline()){
			PreferenceUtil.setBoolean(context, "InternetConnection", true);
		} else {
			
			PreferenceUtil.setBoolean(context, "InternetConnection", false);
		}
		
	}
	
	/**
	 * Called through the NetworkStateReceiver observable; it ignores both arguments and checks
	 * connectivity itself.
	 */
	@Override
	public void update(Observable observable, Object data) {
		
		if(isOnline()){
			PreferenceUtil.setBoolean(context, "InternetConnection", true);
		} else {
			PreferenceUtil.setBoolean(context, "InternetConnection", false);
		}
		
	}

	
	
	}
