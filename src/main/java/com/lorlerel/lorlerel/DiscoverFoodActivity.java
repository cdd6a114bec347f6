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
import android.widget.ListView;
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

/**
 * Food listing screen. It loads from the local repository when the "Database" preference is "off",
 * and from the online source otherwise. While resumed it observes network changes and keeps the
 * "InternetConnection" preference current.
 */
public class DiscoverFoodActivity extends SherlockFragmentActivity implements Observer {

    final Context context = this;
    int offset = 0, retryCount = 0;
    boolean loadingFlag = false;
    JsonParser foodAdapter = new JsonParser();
    JSONArray foodArray = null;
    MenuItem locationMenuItem;
    EditText searchEditText;
    CheckBox halalCheckBox, merchantCheckBox;
    RelativeLayout rootLayer, connectionFailedLayer;
    PullToRefreshListView foodListView;
    FoodLoader foodLoader;
    NetworkStateReceiver networkReceiver;
    List foodList;
    List cityList, stateList, locationListA, locationListB, locationListC;
    View emptyFooterView;
    String lastQuery, databaseMode, selectedLocation, selectedStateId;
    String[] locationNames;
    AsyncTask currentTask;
    boolean filterActive = false, offlineMode = false;
    LorlerelDatabase locationDatabase;
    ImageLoader imageLoader;
    ProgressBar progressBar;
    SharedPreferences preferences;
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    int currentPage = 0, loadCount;
    boolean showProgress = true;
    int pageSize = 10;
    HashMap stateNameMap;
    MovingMarqueeTextView locationTextView;
    int selectedIndex;

    /**
     * True whenever an active network is reported. Its connected state is not checked.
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
        // selectedIndex comes from onCreateOptionsMenu. A value of -1 means the saved state's name
        // was not found, and then no item is pre-checked.
        builder.setSingleChoiceItems(locationNames, selectedIndex, new LocationChoiceListener(this));
        builder.setNeutralButton(getString(R.string.cancel), new CancelDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_food);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(android.R.color.transparent);

        getSupportActionBar().setTitle(getString(R.string.food));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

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
        // The loader must be initialised before getInstance() is used for display, so the options
        // above apply to every image on this screen.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is "" rather than null so the equals check below is safe. Any value other
        // than "off" takes the online path.
        databaseMode = preferences.getString("Database", "");

        foodList = new ArrayList<>();

        halalCheckBox = (CheckBox) findViewById(R.id.cbHalal);
        foodListView = (PullToRefreshListView) findViewById(R.id.lvFood);
        searchEditText = (EditText) findViewById(R.id.etSearch);
        merchantCheckBox = (CheckBox) findViewById(R.id.cbMerchant);
        connectionFailedLayer = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
        // The launching intent must carry a "FromWhere" extra. getStringExtra returns null when it
        // is absent, and equals would then throw.
        if (getIntent().getStringExtra("FromWhere").equals("VoucherDetail"))
            merchantCheckBox.setChecked(true);
        rootLayer = (RelativeLayout) findViewById(R.id.RootLayer);
        if (isNetworkAvailable())
            connectionFailedLayer.setVisibility(View.GONE);
        else
            connectionFailedLayer.setVisibility(View.VISIBLE);

        preferenceListener = new PreferenceChangeListener(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // The footer is added during onCreate. Older ListView versions accept footers only before
        // setAdapter is called.
        emptyFooterView = LayoutInflater.from(this).inflate(R.layout.list_hotspot_empty_view_footer_item, null);
        ((ListView) foodListView.getRefreshableView()).addFooterView(emptyFooterView);
        emptyFooterView.setVisibility(View.GONE);

        LinearLayout dummyLayer = (LinearLayout) findViewById(R.id.layoutDummy);
        ViewTreeObserver vto = dummyLayer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutReadyListener(this, dummyLayer));

        // Map each state id to its display name
        stateNameMap = new HashMap();
        locationDatabase = LorlerelDatabase.getInstance(context);
        stateList = locationDatabase.getStateList(context);
        // The map is keyed by state id. The lookup in onCreateOptionsMenu uses a String key, so a
        // match needs the id stored in that same string form, for example "35".
        for (int i = 0; i < stateList.size(); i++) {
            State state = new State();
            state.id = ((State) stateList.get(i)).id;
            state.name = ((State) stateList.get(i)).name;
            stateNameMap.put(state.id, state.name);
        }
        locationNames = locationDatabase.getStateNames();
        // State 35 is used when no state has been saved. The id is turned into a String by
        // concatenation to match the map keys.
        selectedStateId = "" + preferences.getInt("SelectedStateID", 35);
        State state = new State(preferences.getInt("SelectedStateID", 35));

        halalCheckBox.setOnCheckedChangeListener(new HalalCheckListener(this));
        merchantCheckBox.setOnCheckedChangeListener(new MerchantCheckListener(this));
        foodListView.setOnItemClickListener(new ListItemClickListener(this));
        foodListView.setOnRefreshListener(new RefreshListener(this));
        foodListView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        if (showProgress)
            progressBar.setVisibility(View.VISIBLE);
        // This is the only place offlineMode becomes true.
        if (databaseMode.equals("off")) {
            offlineMode = true;
            new OfflineLoadTask(this).execute();
        } else
            new FoodLoadTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.actionbar_location, menu);
        locationMenuItem = menu.findItem(R.id.BarText_Location);
        locationTextView = (MovingMarqueeTextView) locationMenuItem.getActionView().findViewById(R.id.MtvLocation);
        // This is null when the saved id is missing from the map. indexOf then returns -1, and the
        // text view shows nothing.
        selectedLocation = (String) stateNameMap.get(selectedStateId);
        selectedIndex = Arrays.asList(locationNames).indexOf(selectedLocation);
        locationTextView.setText(selectedLocation);
        locationTextView.setOnClickListener(new LocationClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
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
        // This pairs with addObserver in onResume, so no network updates reach the activity while
        // it is paused.
        networkReceiver.getInstance().deleteObserver(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is written on every resume because update() only runs on later changes. The
        // state may have changed while the activity was paused.
        networkReceiver.getInstance().addObserver(this);
        if (isNetworkAvailable())
            PreferenceUtil.saveBoolean(context, "InternetConnection", true);
        else
            PreferenceUtil.saveBoolean(context, "InternetConnection", false);
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    /**
     * The network state is checked again instead of reading the notification argument, so the
     * stored flag always matches isNetworkAvailable().
     */
    @Override
    public void update(Observable observable, Object o) {
        if (isNetworkAvailable())
            PreferenceUtil.saveBoolean(context, "InternetConnection", true);
        else
            PreferenceUtil.saveBoolean(context, "InternetConnection", false);
    }
}
