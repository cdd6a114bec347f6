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
 * Shop list with location, merchant and search filters. It loads from the local database when
 * "Database" is "off" and otherwise runs a connectivity check first.
 */
public class DiscoverShopActivity extends SherlockFragmentActivity implements Observer {
	int selectedState;

	String keyword;

	String[] stateNames;
	MenuItem locationMenuItem;

	CheckBox voucherToggle;
	MovingMarqueeTextView stateText;

	final Context context = this;
	EditText searchEditText;

	int offset = 0;
	int limit = 10;
	List<ShopInfo> shops;
	List<ShopInfo> priorityShops;
	List<ShopInfo> regularShops;
	List<ShopInfo> lowPriorityShops;
	List<ShopInfo> fetchedShops;

	boolean resetList = false;
	boolean loadingMore = false;
	boolean loadFinished = false;
	boolean noResult = true;

	DiscoverShopAdapter adapter;
	PullToRefreshListView listView;

	ImageLoader imageLoader;

	ProgressDialog progressDialog;

	SharedPreferences preferences;
	String connectionMode;

	ProgressBar loadingView;
	View footerView;

	AsyncTask loadTask;

	List<State> states;
	HashMap stateMap;
	String selectedStateName;
	String stateId;

	LorlerelDatabase repository;

	JsonParser jsonParser = new JsonParser();

	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	RelativeLayout noConnectionView;
	RelativeLayout contentView;

	int imageWidth, imageHeight;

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
	 * Preselects selectedState. A value of -1 shows no item checked.
	 */
	public void showLocationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select Location");
		builder.setSingleChoiceItems(stateNames, selectedState, new StateSelectListener(this));
		builder.setNeutralButton(getString(R.string.cancel), new ShopCancelListener2(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_shop);

		loadingView = (ProgressBar) findViewById(R.id.progressBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.discover_shop));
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
		connectionMode = preferences.getString("Database", "");

		shops = new ArrayList<ShopInfo>();

		listView = (PullToRefreshListView) findViewById(R.id.lvShop);
		searchEditText = (EditText) findViewById(R.id.etSearch);
		voucherToggle = (CheckBox) findViewById(R.id.cbMerchant);
		noConnectionView = (RelativeLayout) findViewById(R.id.LytConnectionFailed);

		Intent intent = getIntent();
		// Opening from a voucher detail starts with the merchant filter on. The caller must send
		// "FromWhere".
		if (intent.getStringExtra("FromWhere").equals("VoucherDetail")) {
			voucherToggle.setChecked(true);
		}

		contentView = (RelativeLayout) findViewById(R.id.RootLayer);
		if (isNetworkAvailable()) {
			noConnectionView.setVisibility(View.GONE);
		} else {
			noConnectionView.setVisibility(View.VISIBLE);
		}

		preferenceListener = new InternetConnectionListener6(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		footerView = LayoutInflater.from(context).inflate(R.layout.list_hotspot_empty_view_footer_item, null);
		listView.getRefreshableView().addFooterView(footerView);
		footerView.setVisibility(View.GONE);

		LinearLayout dummy = (LinearLayout) findViewById(R.id.layoutDummy);
		dummy.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener2(this, dummy));

		// Maps state id to name, keyed by the id's String form.
		stateMap = new HashMap();
		repository = LorlerelDatabase.getInstance(context);
		states = repository.getStateList(context);
		for (int i = 0; i < states.size(); i++) {
			stateMap.put(states.get(i).id, states.get(i).name);
		}
		stateNames = repository.getStateNames();
		stateId = preferences.getInt("SelectedStateID", 35) + "";

		listView.setOnItemClickListener(new ShopItemClickListener(this));
		voucherToggle.setOnCheckedChangeListener(new ToggleCheckedListener(this));
		searchEditText.setOnKeyListener(new SearchKeyListener3(this));
		searchEditText.addTextChangedListener(new AutoRefreshScheduler(this));
		listView.setOnRefreshListener(new PullToRefreshListener2(this));
		listView.setOnLastItemVisibleListener(new LoadMoreListener4(this));

		if (noResult) {
			loadingView.setVisibility(View.VISIBLE);
		}

		// Only the exact value "off" reads the local database; "on" or an empty setting goes
		// through the internet check.
		if (connectionMode.equals("off")) {
			resetList = true;
			new ShopSearchTask(this).execute();
		} else {
			new InternetCheckTask3(this).execute();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.actionbar_location, menu);
		locationMenuItem = menu.findItem(R.id.BarText_Location);
		stateText = (MovingMarqueeTextView) locationMenuItem.getActionView().findViewById(R.id.MtvLocation);
		selectedStateName = (String) stateMap.get(stateId);
		// -1 when the name is not in stateNames; the dialog then opens with nothing selected.
		selectedState = Arrays.asList(stateNames).indexOf(selectedStateName);
		stateText.setText(selectedStateName);
		stateText.setOnClickListener(new SearchButtonListener(this));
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
