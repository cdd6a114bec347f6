/*
 * Android screen that lists food items and lets the user filter them with two check boxes, a
 * search box, pull-to-refresh, load-more and a location picker in the action bar. onCreate sets up
 * the image loader, reads saved preferences, builds a map from state id to state name and wires
 * every listener, then starts FoodSearchTask when the "Database" preference is "off" and
 * CheckConnectionTask otherwise. onCreateOptionsMenu reads stateNameMap and stateCode, so both
 * must be filled in onCreate first. While the screen is in the foreground, network changes arrive
 * through update and are recorded under the "InternetConnection" preference.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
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

import org.json.JSONArray;

public class DiscoverFoodActivity extends SherlockFragmentActivity implements Observer {

    /**
     * Alias for the activity, passed to dialog builders, the image loader config, the database and
     * PreferenceUtil.
     */
    final Context context = this;
    int startPosition = 0, retryCount = 0;
    boolean loadingFlag = false;
    JsonParser jsonParser = new JsonParser();
    JSONArray foodArray = null;
    MenuItem locationMenuItem;
    EditText searchInput;
    CheckBox halalCheckBox, voucherCheckBox;
    RelativeLayout contentLayout, noInternetBar;
    PullToRefreshListView listView;
    NetworkStateReceiver networkReceiver;
    List<FoodItem> foodList;
    List<FoodItem> featuredFoods, regularFoods, promotedFoods, searchResults;
    FoodListAdapter adapter;
    /**
     * Raw lists; categories holds State objects returned by the repository, which the loop in
     * onCreate casts back to State.
     */
    List cityList, categories, locationListA, locationListB, locationListC;
    View loadingView;
    String keyword, onlineMode, selectedLocation, stateCode;
    String[] locationNames;
    AsyncTask loadTask;
    boolean filterActive = false, resetList = false;
    boolean isLoadingMore = false, loadFinished = false;
    LorlerelDatabase repository;
    ImageLoader imageLoader;
    ProgressBar progressView;
    SharedPreferences preferences;
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    int currentPage = 0, loadCount;
    boolean showProgress = true;
    int pageSize = 10;
    int imageWidth, imageHeight;
    /**
     * Keyed by state id, valued by state name; built once in onCreate.
     */
    HashMap stateNameMap;
    MovingMarqueeTextView categoryText;
    /**
     * Position of the selected location's name in locationNames, or -1 when that name is not in
     * the array.
     */
    int selectedCategoryIndex;

    /**
     * Returns true whenever the system reports an active network record at all; it does not check
     * whether that network is actually connected.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public void showLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Location");
        // selectedCategoryIndex comes from onCreateOptionsMenu. A value of -1 means the saved state's name
        // was not found, and then no item is pre-checked.
        builder.setSingleChoiceItems(locationNames, selectedCategoryIndex, new FoodCategoryPickListener(this));
        builder.setNeutralButton(getString(R.string.cancel), new FoodCancelDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_food);
        progressView = (ProgressBar) findViewById(R.id.progressBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(android.R.color.transparent);

        getSupportActionBar().setTitle(getString(R.string.food));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

        // Images are cached in memory and on disc, downsampled by a power of two, loaded after a
        // 200 ms delay, and replaced by a wide default image when the URI is empty.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .delayBeforeLoading(200)
                .showImageForEmptyUri(R.drawable.default_image_wide)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // The global ImageLoader must be initialised before getInstance is used for display calls,
        // so init comes first.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to an empty string, so only an explicit "off" selects the offline path further
        // down.
        onlineMode = preferences.getString("Database", "");

        foodList = new ArrayList<FoodItem>();

        halalCheckBox = (CheckBox) findViewById(R.id.cbHalal);
        listView = (PullToRefreshListView) findViewById(R.id.lvFood);
        searchInput = (EditText) findViewById(R.id.etSearch);
        voucherCheckBox = (CheckBox) findViewById(R.id.cbMerchant);
        noInternetBar = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
        // The launching intent must carry a "FromWhere" extra; without it getStringExtra returns
        // null and equals throws.
        if (getIntent().getStringExtra("FromWhere").equals("VoucherDetail"))
            voucherCheckBox.setChecked(true);
        contentLayout = (RelativeLayout) findViewById(R.id.RootLayer);
        // The offline bar reflects connectivity only at creation time; later changes are not
        // applied to it here.
        if (isNetworkAvailable())
            noInternetBar.setVisibility(View.GONE);
        else
            noInternetBar.setVisibility(View.VISIBLE);

        preferenceListener = new InternetConnectionListener5(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // The footer view is inflated without a parent, added below the inner ListView and hidden
        // immediately.
        loadingView = LayoutInflater.from(this).inflate(R.layout.list_hotspot_empty_view_footer_item, null);
        listView.getRefreshableView().addFooterView(loadingView);
        loadingView.setVisibility(View.GONE);

        LinearLayout dummyLayer = (LinearLayout) findViewById(R.id.layoutDummy);
        ViewTreeObserver vto = dummyLayer.getViewTreeObserver();
        // A global layout listener fires after layout, when the dummy layer's measured size is
        // available.
        vto.addOnGlobalLayoutListener(new FoodLayoutWidthListener(this, dummyLayer));

        // Map each state id to its display name
        stateNameMap = new HashMap();
        repository = LorlerelDatabase.getInstance(context);
        categories = repository.getStateList(context);
        // HashMap lookups use equals, so the String stateCode built below finds a name only when
        // the ids stored here are equal strings.
        for (int i = 0; i < categories.size(); i++) {
            State state = new State();
            state.id = ((State) categories.get(i)).id;
            state.name = ((State) categories.get(i)).name;
            stateNameMap.put(state.id, state.name);
        }
        locationNames = repository.getStateNames();
        // Stored as the decimal text of the saved id; with no saved value the default 35 gives
        // "35".
        stateCode = "" + preferences.getInt("SelectedStateID", 35);
        State state = new State(preferences.getInt("SelectedStateID", 35));

        halalCheckBox.setOnCheckedChangeListener(new OfflineToggleListener(this));
        voucherCheckBox.setOnCheckedChangeListener(new OnlineToggleListener(this));
        listView.setOnItemClickListener(new FoodItemClickListener(this));
        listView.setOnRefreshListener(new PullRefreshListener2(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener3(this));
        searchInput.setOnKeyListener(new SearchKeyListener2(this));
        searchInput.addTextChangedListener(new FoodTimerScheduler(this));
        // showProgress starts as true, so the progress bar is visible whenever the first load
        // begins.
        if (showProgress)
            progressView.setVisibility(View.VISIBLE);
        // Offline mode sets resetList and searches immediately; any other mode first runs the
        // connection check task.
        if (onlineMode.equals("off")) {
            resetList = true;
            new FoodSearchTask(this).execute();
        } else
            new CheckConnectionTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.actionbar_location, menu);
        locationMenuItem = menu.findItem(R.id.BarText_Location);
        categoryText = (MovingMarqueeTextView) locationMenuItem.getActionView().findViewById(R.id.MtvLocation);
        // Null when stateCode has no entry in stateNameMap, and then the marquee text is set to
        // null.
        selectedLocation = (String) stateNameMap.get(stateCode);
        // For example, if locationNames is {"A", "B"} and the saved name is "B", the index is 1
        // and that item is pre-checked in showLocationDialog.
        selectedCategoryIndex = Arrays.asList(locationNames).indexOf(selectedLocation);
        categoryText.setText(selectedLocation);
        categoryText.setOnClickListener(new FoodRetryClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up button closes the screen and reports the item as handled.
            case android.R.id.home:
                result = true;
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Removing the observer before pausing means update runs only while the screen is resumed;
        // it pairs with addObserver in onResume.
        networkReceiver.getObservable().deleteObserver(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver.getObservable().addObserver(this);
        // The connectivity value is written again on resume, so a change that happened while
        // paused is recorded before any new notification arrives.
        if (isNetworkAvailable())
            PreferenceUtil.saveBoolean(context, "InternetConnection", true);
        else
            PreferenceUtil.saveBoolean(context, "InternetConnection", false);
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Called by the network receiver's Observable; it records the current connectivity in the
        // same way as onResume.
        if (isNetworkAvailable())
            PreferenceUtil.saveBoolean(context, "InternetConnection", true);
        else
            PreferenceUtil.saveBoolean(context, "InternetConnection", false);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so preference changes stop reaching this activity
        // after it is destroyed.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroy();
    }
}
