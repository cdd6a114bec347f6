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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

/**
 * Entertainment list with location, merchant and search filters. It loads from the local database when
 * "Database" is "off" and otherwise runs a connectivity check first.
 */
public class DiscoverEntertainmentActivity extends SherlockFragmentActivity implements Observer {
	int selectedIndex;

	String searchKeyword;

	String[] locationNames;
	MenuItem locationMenuItem;

	CheckBox voucherCheckBox;
	MovingMarqueeTextView categoryText;

	final Context context = this;
	EditText searchEditText;

	int startPosition = 0;
	int pageSize = 10;
	List<EntertainmentInfo> entertainmentList;
	List<EntertainmentInfo> topPositionList;
	List<EntertainmentInfo> middlePositionList;
	List<EntertainmentInfo> bottomPositionList;
	List<EntertainmentInfo> searchResults;

	boolean reloading = false;
	boolean loadingMore = false;
	boolean loadFinished = false;
	boolean showLoading = true;

	EntertainmentListAdapter adapter;
	PullToRefreshListView listView;

	ImageLoader imageLoader;

	ProgressDialog progressDialog;

	SharedPreferences preferences;
	String loadMode;

	ProgressBar loadingView;
	View footerProgressView;

	AsyncTask loadTask;

	List<State> categories;
	HashMap stateMap;
	String selectedLocation;
	String state;

	LorlerelDatabase repository;

	JsonParser jsonParser = new JsonParser();

	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	RelativeLayout noInternetView;
	RelativeLayout contentView;

	int layoutWidth, imageHeight;

	/**
	 * Guarded so onDestroy can call it when no dialog was created or the dialog is already closed.
	 */
	private void dismissProgressDialog() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Preselects selectedIndex. A value of -1 shows no item checked.
	 */
	public void showLocationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select Location");
		builder.setSingleChoiceItems(locationNames, selectedIndex, new ServerPickerListener(this));
		builder.setNeutralButton(getString(R.string.cancel), new DialogCancelListener3(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_entertainment);

		loadingView = (ProgressBar) findViewById(R.id.progressBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.discover_entertainment));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.delayBeforeLoading(200)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		loadMode = preferences.getString("Database", "");

		entertainmentList = new ArrayList<EntertainmentInfo>();

		listView = (PullToRefreshListView) findViewById(R.id.lvEntertainment);
		searchEditText = (EditText) findViewById(R.id.etSearch);
		voucherCheckBox = (CheckBox) findViewById(R.id.cbMerchant);
		noInternetView = (RelativeLayout) findViewById(R.id.LytConnectionFailed);

		Intent intent = getIntent();
		// Opening from a voucher detail starts with the merchant filter on. The caller must send
		// "FromWhere".
		if (intent.getStringExtra("FromWhere").equals("VoucherDetail")) {
			voucherCheckBox.setChecked(true);
		}

		contentView = (RelativeLayout) findViewById(R.id.RootLayer);
		if (isNetworkAvailable()) {
			noInternetView.setVisibility(View.GONE);
		} else {
			noInternetView.setVisibility(View.VISIBLE);
		}

		preferenceListener = new InternetConnectionListener4(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		footerProgressView = LayoutInflater.from(context).inflate(R.layout.list_hotspot_empty_view_footer_item, null);
		listView.getRefreshableView().addFooterView(footerProgressView);
		footerProgressView.setVisibility(View.GONE);

		LinearLayout dummy = (LinearLayout) findViewById(R.id.layoutDummy);
		dummy.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this, dummy));

		// Maps state id to name, keyed by the id's String form.
		stateMap = new HashMap();
		repository = LorlerelDatabase.getInstance(context);
		categories = repository.getStateList(context);
		for (int i = 0; i < categories.size(); i++) {
			stateMap.put(categories.get(i).id, categories.get(i).name);
		}
		locationNames = repository.getStateNames();
		state = preferences.getInt("SelectedStateID", 35) + "";

		listView.setOnItemClickListener(new EntertainmentItemClickListener(this));
		voucherCheckBox.setOnCheckedChangeListener(new InternetToggleListener(this));
		searchEditText.setOnKeyListener(new EnterKeyListener(this));
		searchEditText.addTextChangedListener(new RefreshScheduler(this));
		listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnLastItemVisibleListener(new PullLoadListener(this));

		if (showLoading) {
			loadingView.setVisibility(View.VISIBLE);
		}

		// Only the exact value "off" reads the local database; "on" or an empty setting goes
		// through the internet check.
		if (loadMode.equals("off")) {
			reloading = true;
			new SearchEntertainmentTask(this).execute();
		} else {
			new ConnectionCheckTask7(this).execute();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.actionbar_location, menu);
		locationMenuItem = menu.findItem(R.id.BarText_Location);
		categoryText = (MovingMarqueeTextView) locationMenuItem.getActionView().findViewById(R.id.MtvLocation);
		selectedLocation = (String) stateMap.get(state);
		// -1 when the name is not in locationNames; the dialog then opens with nothing selected.
		selectedIndex = Arrays.asList(locationNames).indexOf(selectedLocation);
		categoryText.setText(selectedLocation);
		categoryText.setOnClickListener(new ActivityClickListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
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

	/**
	 * Stops network observation while paused and pairs with addObserver in onResume.
	 */
	@Override
	protected void onPause() {
		NetworkStateReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads connectivity on resume because changes during the pause were not observed.
		NetworkStateReceiver.getObservable().addObserver(this);
		PreferenceUtil.putBoolean(context, "InternetConnection", isNetworkAvailable());
	}

	public void update(Observable observable, Object data) {
		PreferenceUtil.putBoolean(context, "InternetConnection", isNetworkAvailable());
	}
}
