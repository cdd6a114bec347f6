package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Lists hospitals and clinics filtered by state and medical type, with paging and pull-to-refresh.
 * Mode "off" pages the downloaded data (InformationLoadTask); otherwise the server is checked
 * first (UrlCheckTask) and then asked (LoadMedicalTask). Like the assist screen, it observes
 * network changes only to keep the "InternetConnection" preference current.
 */
public class InformationMedicalActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;

	// Views
	PullToRefreshListView listView;
	ProgressBar progressBar;
	View loadMoreFooter;
	Spinner stateSpinner, medicalTypeSpinner;
	RelativeLayout noInternetLayout, contentLayout;

	// List
	MedicalInfoAdapter medicalAdapter;
	List<MedicalInfo> medicalList;
	/** The last page read from the local database. */
	List resultList;
	List<State> stateList;
	StateSpinnerAdapter stateAdapter;
	List<String> typeList;
	/**
	 * Keys 1 and up match medicalTypeSpinner positions 1 and up, because position 0 is the "all
	 * categories" entry.
	 */
	SparseArray<String> specialistNames = new SparseArray<String>();

	/**
	 * loadingMore: a next page is loading; loadFinished: the last page is in; resetList: the next
	 * load replaces the list; showProgress: the list is empty, so a reload shows the progress bar
	 * and a reconnect reloads. The ignore flags skip the first callback each spinner makes when it
	 * is laid out.
	 */
	boolean loadingMore = false, loadFinished = false, resetList = false, showProgress = true,
			ignoreStateSelection = true, ignoreTypeSelection = true;

	// Paging (local database)
	int offset = 0;
	int pageSize = 10;

	/** The "Database" preference: "off" reads the local database. */
	String autoLoad;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	LorlerelDatabase repository;
	JsonParser jsonParser = new JsonParser();
	AsyncTask loadTask;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_medical);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);

		getSupportActionBar().setTitle(getString(R.string.medical));
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.action_bar_background));

		// Image loader (the row logos)
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).delayBeforeLoading(200)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to "on", so only an explicit "off" takes the local database path below.
		autoLoad = preferences.getString("Database", "on");

		// Views
		medicalList = new ArrayList<MedicalInfo>();
		stateSpinner = (Spinner) findViewById(R.id.spLocation);
		medicalTypeSpinner = (Spinner) findViewById(R.id.spCategory);
		listView = (PullToRefreshListView) findViewById(R.id.lvMedicalInfo);
		noInternetLayout = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		contentLayout = (RelativeLayout) findViewById(R.id.RootLayer);

		// Connection state
		if (checkNetwork()) {
			noInternetLayout.setVisibility(View.GONE);
		} else {
			noInternetLayout.setVisibility(View.VISIBLE);
		}

		// Kept in a field: SharedPreferences holds its listeners only weakly.
		preferenceListener = new PreferenceChangeListener2(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		// Type spinner
		specialistNames.put(1, getString(R.string.medical_type_general));
		specialistNames.put(2, getString(R.string.medical_type_dental));
		specialistNames.put(3, getString(R.string.medical_type_children));

		typeList = new ArrayList<String>();
		// Index 0 is the "all" entry, which shifts the real types to the keys of specialistNames.
		typeList.add(getString(R.string.all_categories));
		for (int key = 1; key <= specialistNames.size(); key++) {
			typeList.add(specialistNames.get(key));
		}

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
				context, R.layout.spinner_item, typeList);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		medicalTypeSpinner.setAdapter(typeAdapter);
		medicalTypeSpinner.setOnItemSelectedListener(new MedicalTypeSpinnerListener(this));

		// State spinner
		repository = LorlerelDatabase.getInstance(context);
		stateList = repository.getStateList(context);

		// Falls back to state id 35 (all locations) when no state has been stored yet.
		State selectedState = new State(preferences.getInt("SelectedStateID", 35));

		stateAdapter = new StateSpinnerAdapter(this, context, R.layout.spinner_item, stateList);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		stateSpinner.setSelection(stateAdapter.findPosition(selectedState));
		stateSpinner.setOnItemSelectedListener(new StateSpinnerListener2(this));

		// List
		listView.setOnRefreshListener(new PullToRefreshListener(this));
		listView.setOnLastItemVisibleListener(new LoadMoreListener2(this));

		// List footer, on the inner ListView of the pull-to-refresh wrapper
		LayoutInflater inflater = LayoutInflater.from(context);
		loadMoreFooter = inflater.inflate(R.layout.list_hotspot_empty_view_footer_item, null);
		ListView list = listView.getRefreshableView();
		list.addFooterView(loadMoreFooter);

		// First load: from the start of the list.
		resetList = true;
		if (autoLoad.equals("off")) {
			new InformationLoadTask(this).execute();
		} else {
			new UrlCheckTask(this).execute();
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

		return handled ? true : super.onOptionsItemSelected(item);
	}

	/**
	 * Any active network counts as online; its connected state is not checked.
	 */
	final boolean checkNetwork() {
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

	@Override
	protected void onPause() {
		// Removed here and re-added in onResume, so update() is only called while the activity is
		// in the foreground.
		NetworkStateReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		NetworkStateReceiver.getObservable().addObserver(this);
		// Re-syncs the flag on resume, since changes that happened while paused were not observed.
		PreferenceUtil.setBoolean(context, "InternetConnection", checkNetwork());
	}

	/**
	 * Called through NetworkStateReceiver's observable. Both arguments are ignored and
	 * connectivity is read again.
	 */
	@Override
	public void update(Observable observable, Object data) {
		PreferenceUtil.setBoolean(context, "InternetConnection", checkNetwork());
	}

	@Override
	protected void onDestroy() {
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onDestroy();
	}
}
