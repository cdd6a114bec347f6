/*
 * Lists accommodation entries in a pull-to-refresh list with a star filter, a search box, a
 * merchant checkbox and a location picker in the action bar. onCreate sets up the shared image
 * loader and builds a map from state id to state name. It attaches listener classes that receive
 * this activity and share its package-private paging and filter fields. It then starts loading
 * with either a local task (Database setting "off") or an internet-check task. As in the data
 * screen, network changes while resumed are written to the "InternetConnection" preference.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DiscoverAccommodationActivity extends SherlockFragmentActivity implements Observer {
	int selectedLocationIndex;

	String searchText;

	String[] locationNames;
	MenuItem locationMenuItem;

	CheckBox merchantCheckBox;
	MovingMarqueeTextView locationTextView;

	final Context context = this;
	EditText searchEditText;

	/**
	 * Paging state shared with the load tasks: pages are counted from 0 with 10 items each, and
	 * totalPages stays 0 until something sets it.
	 */
	int currentPage = 0;
	int pageSize = 10;
	int totalPages = 0;
	List accommodations;
	List allItems;
	List pendingItems;

	/**
	 * Loading flags: showProgress starts true, so the progress bar is shown during the first load
	 * in onCreate.
	 */
	boolean isFirstLoad = false;
	boolean isOfflineMode = false;
	boolean isLoading = false;
	boolean shouldRefresh = true;
	boolean showProgress = true;

	List<AccommodationInfo> filterItems;
	List<AccommodationInfo> resultItems;
	List cachedItems;

	AccommodationAdapter accommodationAdapter;
	PullToRefreshListView listView;

	ImageLoader imageLoader;

	ProgressDialog progressDialog;

	SharedPreferences prefs;
	String databaseSetting;

	List starLabels;
	Spinner starSpinner;

	ProgressBar progressBar;
	View footerView;

	AsyncTask loadTask;

	List locations;
	HashMap locationMap;
	String selectedLocation;
	String selectedStateId;

	LorlerelDatabase locationHelper;

	JsonParser syncStatus = new JsonParser();

	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	RelativeLayout connectionFailedLayout;
	RelativeLayout rootLayout;

	NetworkStateReceiver networkReceiver;

	int unusedIndex;

	/**
	 * Both checks are needed: the dialog may never have been created, or may already be closed.
	 */
	private void dismissProgressDialog() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		if (activeNetworkInfo != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The preselected row is selectedLocationIndex, which onCreateOptionsMenu sets. If the current
	 * name was not found there it is -1, and the dialog opens with no row checked.
	 */
	public void showLocationDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				context);

		// Setting Dialog Title
		builder.setTitle("Select Location");

		builder.setSingleChoiceItems(locationNames, selectedLocationIndex,
				new AccommodationCategoryDialogListener(this));

		builder.setNeutralButton(getString(R.string.cancel),
				new AccommodationDialogCancelListener2(this));

		AlertDialog alertDialog = builder.create();

		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_accommodation);

		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.accommodation));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		// Images are cached in memory and on disc and loaded after a 200 ms delay. Entries with an
		// empty URI show default_image_wide.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.delayBeforeLoading(200)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(defaultOptions).build();
		// Initializes the process-wide ImageLoader singleton; imageLoader below is that same
		// instance.
		ImageLoader.getInstance().init(config);

		imageLoader = ImageLoader.getInstance();

		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// A missing setting reads as "", which is not "off", so the online path is taken by
		// default.
		databaseSetting = prefs.getString("Database", "");

		cachedItems = new ArrayList();

		starSpinner = (Spinner) findViewById(R.id.spAccommodationStar);

		listView = (PullToRefreshListView) this.findViewById(R.id.lvAccommodation);
		searchEditText = (EditText) this.findViewById(R.id.etSearch);
		merchantCheckBox = (CheckBox) this.findViewById(R.id.cbMerchant);

		connectionFailedLayout = (RelativeLayout) findViewById(R.id.LytConnectionFailed);

		Intent i = getIntent();

		// Callers must pass the "FromWhere" extra, because equals is called on it directly;
		// "VoucherDetail" starts the screen with the merchant box checked.
		String from = i.getStringExtra("FromWhere");

		if (from.equals("VoucherDetail")) {
			merchantCheckBox.setChecked(true);
		}

		rootLayout = (RelativeLayout) findViewById(R.id.RootLayer);
		if (isNetworkAvailable()) {
			connectionFailedLayout.setVisibility(View.GONE);
		} else {
			connectionFailedLayout.setVisibility(View.VISIBLE);
		}

		preferenceListener = new ConnectionChangeListener(this);
		prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		footerView = LayoutInflater.from(context).inflate(
				R.layout.list_hotspot_empty_view_footer_item, null);
		// The footer is added to the inner ListView so it appears below the last entry.
		listView.getRefreshableView().addFooterView(footerView);

		LinearLayout dummy = ((LinearLayout) findViewById(R.id.layoutDummy));

		dummy.getViewTreeObserver().addOnGlobalLayoutListener(new AccommodationLayoutWidthListener(this, dummy));

		locationMap = new HashMap();
		locationHelper = LorlerelDatabase.getInstance(context);
		locations = locationHelper.getStateList(context);

		// Only id and name are copied from each State into the map, keyed by id;
		// onCreateOptionsMenu uses the map to turn the selected id into a display name.
		for (int m = 0; m < locations.size(); m++) {
			State tempLocation = new State();

			tempLocation.id = ((State) locations.get(m)).id;
			tempLocation.name = ((State) locations.get(m)).name;

			locationMap.put(tempLocation.id, tempLocation.name);
		}
		locationNames = locationHelper.getStateNames();

		// Read as an int with fallback 35 and turned into a String by concatenation; with no
		// stored value selectedStateId is "35".
		selectedStateId = prefs.getInt("SelectedStateID", 35)
				+ "";

		// List position equals the star count: 0 is any star, 1 to 7 are one to seven stars.
		starLabels = new ArrayList();
		starLabels.add(getString(R.string.any_star));
		starLabels.add(getString(R.string.one_star));
		starLabels.add(getString(R.string.two_stars));
		starLabels.add(getString(R.string.three_stars));
		starLabels.add(getString(R.string.four_stars));
		starLabels.add(getString(R.string.five_stars));
		starLabels.add(getString(R.string.six_stars));
		starLabels.add(getString(R.string.seven_stars));

		ArrayAdapter dataAdapter = new ArrayAdapter(context,
				R.layout.spinner_item, starLabels);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		starSpinner.setAdapter(dataAdapter);
		starSpinner
				.setOnItemSelectedListener(new AccommodationSpinnerListener(this));

		listView.setOnItemClickListener(new AccommodationItemClickListener(this));

		merchantCheckBox
				.setOnCheckedChangeListener(new AccommodationCheckedListener(this));
		searchEditText.setOnKeyListener(new AccommodationKeyListener(this));
		searchEditText.addTextChangedListener(new AccommodationRefreshController(this));

		listView.setOnRefreshListener(new AccommodationPullRefreshListener(this));
		listView.setOnLastItemVisibleListener(new AccommodationLoadMoreListener(this));

		if (showProgress) {
			progressBar.setVisibility(View.VISIBLE);
		}

		// Offline mode loads from the local database; otherwise the internet-check task runs
		// first.
		if (databaseSetting.equals("off")) {
			isOfflineMode = true;
			new LocalAccommodationLoadTask(this).execute();
		} else {
			new InternetCheckTask2(this).execute();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.actionbar_location, menu);
		locationMenuItem = menu.findItem(R.id.BarText_Location);
		locationTextView = (MovingMarqueeTextView) locationMenuItem.getActionView().findViewById(R.id.MtvLocation);
		// Resolves the stored id to a name and then to its position in locationNames; an unknown
		// name gives index -1.
		selectedLocation = ((String) locationMap.get(selectedStateId));
		List location = Arrays.asList(locationNames);

		selectedLocationIndex = location.indexOf(selectedLocation);

		locationTextView.setText(selectedLocation);
		// Tapping the location text opens the picker through this listener.
		locationTextView.setOnClickListener(new AccommodationButtonClickListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	protected void onPause() {
		// Stops network callbacks while paused; this pairs with the addObserver call in onResume.
		networkReceiver.getObservable().deleteObserver(this);

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Writes the flag right after registering, so the preference is current on return.
		networkReceiver.getObservable().addObserver(this);

		if (isNetworkAvailable()) {
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		} else {
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The observable's arguments are ignored; the network is checked again and the result is
	 * stored.
	 */
	public void update(Observable observable, Object data) {
		if (isNetworkAvailable()) {
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		} else {
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
		}
	}

}
