/*
 * Shows a paged, pull-to-refresh list of hotspots and starts the task that fills it. onCreateView
 * wires the views, the filter menu and the preference listener, then runs DatabaseInitTask on
 * first run or a hotspot load chosen by the "Database" preference. Filter picks, the search dialog
 * and PreferenceChangeListener all reload the same way: they set shared fields such as
 * selectedFilter, searchText, forceRefresh and taskPending, then start a new load task. onPause
 * cancels running tasks and records that in cancelledTask and cancelledGeocode, and onResume
 * restarts them from those flags. A location client feeds one fix into reverse geocoding, and
 * network changes are written to the "InternetConnection" preference.
 */
package com.lorlerel.lorlerel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorlerel.lorlerel.ContextMenu.ContextMenuDialog;
import com.lorlerel.lorlerel.ContextMenu.MenuObject;
import com.lorlerel.lorlerel.ContextMenu.MenuParams;
import com.lorlerel.lorlerel.ContextMenu.interfaces.OnMenuItemClickListener;
import com.lorlerel.lorlerel.ContextMenu.interfaces.OnMenuItemLongClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

/**
 * Hotspot list screen. It reloads through HotspotLoadTask when the "Database" preference is "on",
 * and through LocalHotspotLoadTask for any other value. It also reverse-geocodes one location fix and
 * records network changes in preferences.
 */
public class HotspotFragment extends SherlockFragment implements OnMenuItemClickListener, OnMenuItemLongClickListener, GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener,LocationListener,Observer {
	
	
	
	LorlerelDatabase hotspotManager;
	PullToRefreshListView hotspotList;
	ImageLoader imageLoader;
	ProgressDialog progressDialog;

	DisplayImageOptions displayOptions;
	/**
	 * hotspotItems is replaced by an empty list on every onCreateView.
	 */
	List<HotspotItem> hotspotItems,hotspotData;
	/**
	 * Filter menu entries, kept when the view is recreated; selectFilter and the menu dialog rely
	 * on their order and selected flags.
	 */
	List<MenuObject> menuObjects = new ArrayList<MenuObject>();
	FragmentActivity activity;
	Location lastLocation;
	LocationClient locationClient;
	View footerView;
	private LocationRequest locationRequest;
	/**
	 * True by default; only the RestartActivity path in onCreateView clears it before starting a
	 * load.
	 */
	boolean showProgress = true;
	AnimationDrawable frameAnimation;
	HotspotAdapter hotspotAdapter;
	/**
	 * Handles of the load and geocode tasks; onPause and PreferenceChangeListener check them for
	 * RUNNING status before cancelling.
	 */
	AsyncTask currentTask, geocodeTask;
	/**
	 * Text typed in the search dialog; SearchClickListener sets it together with selectedFilter
	 * -1.
	 */
	String searchText;
	/**
	 * Set by onPause when it cancels a running task and cleared by onResume after any restart, so
	 * each cancel is resumed at most once.
	 */
	boolean cancelledTask = false;
	boolean cancelledGeocode = false;
	/**
	 * PreferenceChangeListener starts InternetCheckTask on a regained connection only while this
	 * is true; nothing in this class clears it.
	 */
	boolean firstResume = true;
	/**
	 * animating decides whether onResume restarts the frame animation; onPause stops the animation
	 * without clearing it.
	 */
	boolean animating = false,forceRefresh=false,dataLoaded=true;
	int pageOffset=0,pageCount=0;
	int retryCount = 0;
	
	int filternull = -1, filter1 = -1, filter2 = -1, filter3 = -1, filter4 = -1, filter5 = -1, filter6 = -1, filter7 = -1, filter8 = -1, filter9 = -1, filter10 = -1;
	
	JsonParser filterStore = new JsonParser();
	RelativeLayout connectionFailedView;
	JSONArray hotspotArray = null;
	JSONArray categoryArray =null;
	JSONArray stateArray = null;
	JSONArray stationArray =null;
	JSONArray imageArray = null;
	JSONArray voucherArray =null;
	JSONArray searchArray = null;
	JSONArray nearbyArray =null;
	JSONArray filterArray = null;
	JSONArray detailArray =null;
	
	ProgressBar progressBar;
	/**
	 * selectedFilter holds the chosen category: 0 for all, 1 to 6 for the categories at menu
	 * indices 3 to 8, and -1 for a text search.
	 */
	int startIndex = 0, selectedFilter = 0,endIndex=0;
	// taskPending: the next load starts the list again from its first page (set by every reload,
	// for the first load, and again by a cancelled HotspotLoadTask that did not use it).
	boolean hasMore = true, isLoading = false,taskPending=true,hasError=false;
	/**
	 * Default page size of 10 items.
	 */
	int pageSize = 10,selectedState;
	/**
	 * databaseFlag caches the "Database" preference; "on" picks the online loader, and any value
	 * but "off" makes the menu actions require a network.
	 */
	String userEmail,userAccountId,databaseFlag;
	RelativeLayout imageBottomLayout;
	ImageView loadingImage;
	/**
	 * Default shared preferences of the activity; onPause reassigns the same default instance.
	 */
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	private FragmentManager fm;
	private ContextMenuDialog contextMenu;
	/**
	 * Its observable calls update on network changes; the fragment subscribes in onStart and
	 * unsubscribes in onPause, so this must be set before onStart.
	 */
	NetworkStateReceiver networkReceiver;
	boolean forceOffline=false;
	// Paging and list state shared by the online and the offline loaders.
	boolean loadingMore=false, loadFinished=false, listReady=false;
	// Set when the offline list came back empty; the tab shows the no-data prompt again on reselect.
	boolean promptNoData=false;
	// The location client connects once, after the list is first shown.
	boolean connectLocationPending=true;
	boolean itemsEnabled=true;
	int visibleCount=0, imageWidth, imageHeight;

	
	
	/**
	 * filter is a menu index from buildFilterMenu: 1 opens the search dialog, 2 to 8 select a
	 * category and reload, and 0 or any other value does nothing. Each category branch stores
	 * filter minus 2 in selectedFilter, so picking index 5, sightseeing, gives selectedFilter 3.
	 */
	public void onFilterSelected( int filter) {
		if(filter == 1){
			//Open dialog
			LayoutInflater factory = LayoutInflater.from(activity);
			final View textEntryView = factory.inflate(
					R.layout.dialog_hotspot_search, null);

			// The dialog cannot be closed by back or by an outside touch, so only its buttons
			// close it; SearchClickListener gets the EditText and reads its text when OK is
			// pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setView(textEntryView);
			EditText et = (EditText) textEntryView
					.findViewById(R.id.etSearch);
			// Plain single-line text with keyboard suggestions turned off.
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.ok,
					new SearchClickListener(this, filter, et));
			builder.setNegativeButton(R.string.cancel,
					new CancelClickListener(this));

			AlertDialog dialog = builder.create();
			dialog.show();
			
			
		}else if(filter == 2){
			//reload page
			selectFilter(filter);
			selectedFilter = 0;

		    // taskPending makes the load start from the first page; forceRefresh false marks a
		    // category reload rather than a search.
		    taskPending = true;
		    forceRefresh = false;
		    // databaseFlag defaults to "", which takes the LocalHotspotLoadTask branch. That task is
		    // not stored in currentTask here, so the cancel in onPause does not reach it.
		    if(databaseFlag.equals("on"))
		        currentTask = new HotspotLoadTask(this).execute();
		    else
		    	new LocalHotspotLoadTask(this).execute();
		}else if(filter == 3){
			
			//reload page
			selectFilter(filter);
			selectedFilter = 1;

		    taskPending = true;
		    forceRefresh = false;
		    if(databaseFlag.equals("on"))
		        currentTask = new HotspotLoadTask(this).execute();
		    else
		    	new LocalHotspotLoadTask(this).execute();
		}else if(filter == 4){
			
			//reload page
			selectFilter(filter);
			selectedFilter = 2;
			
			forceRefresh = false;
			taskPending = true;
			if(databaseFlag.equals("on"))
			    currentTask = new HotspotLoadTask(this).execute();
			else
				new LocalHotspotLoadTask(this).execute();
		}else if(filter == 5){
			
			//reload page
			selectFilter(filter);
			selectedFilter = 3;
			
			taskPending = true;
			forceRefresh = false;
			if(databaseFlag.equals("on"))
			    currentTask = new HotspotLoadTask(this).execute();
			else
				new LocalHotspotLoadTask(this).execute();
		}else if(filter == 6){
			
			//reload page
			selectFilter(filter);
			selectedFilter = 4;
			
			taskPending = true;
			forceRefresh = false;
			if(databaseFlag.equals("on"))
			    currentTask = new HotspotLoadTask(this).execute();
			else
				new LocalHotspotLoadTask(this).execute();
		}else if(filter == 7){
			
			//reload page
			selectFilter(filter);
			selectedFilter = 5;

			taskPending = true;
			forceRefresh = false;
			if(databaseFlag.equals("on"))
			    currentTask = new HotspotLoadTask(this).execute();
			else
				new LocalHotspotLoadTask(this).execute();
		}else if(filter == 8){
			
			//reload page
			selectFilter(filter);
			selectedFilter = 6;

			taskPending = true;
			forceRefresh = false;
			if(databaseFlag.equals("on"))
			    currentTask = new HotspotLoadTask(this).execute();
			else
				new LocalHotspotLoadTask(this).execute();
		}

		
	}
	
	/**
	 * Shows the clicked position as a short toast; no filter or load is triggered here.
	 */
	@Override
	public void onMenuItemClick(View clickedView, int position) {
	    Toast.makeText(activity, String.valueOf(position), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same toast as a normal click.
	 */
	@Override
	public void onMenuItemLongClick(View clickedView, int position) {
	    Toast.makeText(activity, String.valueOf(position), Toast.LENGTH_SHORT).show();
	}
	
	

	/**
	 * The order of the adds below sets each entry's index, and selectFilter and onFilterSelected
	 * rely on it: 0 close, 1 search, 2 all, 3 kid, 4 adventure, 5 sightseeing, 6 history, 7
	 * religion, 8 beach. Entries are appended only while menuObjects is still empty.
	 */
	public void buildFilterMenu(){
		
		MenuObject close = new MenuObject();
		close.setResource(R.drawable.filterbutton_close);
		close.setSelected(0);
		// The close entry uses one parsed value for both its transparent and its selected
		// resource.
		int rsDrawIDinTransparent = Integer.parseInt("2130837714");
		close.setTransparentResource(rsDrawIDinTransparent);
		close.setSelectedResource(rsDrawIDinTransparent);
		
		MenuObject mSearch = new MenuObject(getString(R.string.search));
		mSearch.setResource(R.drawable.filterbutton_search);
		mSearch.setSelected(0);
		int rsDrawIDinTransparentSearch = Integer.parseInt("2130837721");
		int rsDrawIDinSelectedSearch = Integer.parseInt("2130837722");
		mSearch.setTransparentResource(rsDrawIDinTransparentSearch);
		mSearch.setSelectedResource(rsDrawIDinSelectedSearch);
		
		MenuObject mAll = new MenuObject(getString(R.string.all));
		mAll.setResource(R.drawable.filterbutton_all);
		// All is the only entry built as selected, matching the selectedFilter default of 0.
		mAll.setSelected(1);
		int rsDrawIDinTransparentAll = Integer.parseInt("2130837710");
		int rsDrawIDinSelectedAll = Integer.parseInt("2130837711");
		mAll.setTransparentResource(rsDrawIDinTransparentAll);
		mAll.setSelectedResource(rsDrawIDinSelectedAll);
		
		MenuObject mKid = new MenuObject(getString(R.string.kid));
		mKid.setResource(R.drawable.filterbutton_kid);
		mKid.setSelected(0);
		int rsDrawIDinTransparentKid = Integer.parseInt("2130837717");
		int rsDrawIDinSelectedKid = Integer.parseInt("2130837718");
		mKid.setTransparentResource(rsDrawIDinTransparentKid);
		mKid.setSelectedResource(rsDrawIDinSelectedKid);
		
		MenuObject mAdventure = new MenuObject(getString(R.string.adventure));
		mAdventure.setResource(R.drawable.filterbutton_adventure);
		mAdventure.setSelected(0);
		int rsDrawIDinTransparentAdventure = Integer.parseInt("2130837708");
		int rsDrawIDinSelectedAdventure = Integer.parseInt("2130837709");
		mAdventure.setTransparentResource(rsDrawIDinTransparentAdventure);
		mAdventure.setSelectedResource(rsDrawIDinSelectedAdventure);
	
		MenuObject mSightseeing = new MenuObject(getString(R.string.sightseeing));
		mSightseeing.setResource(R.drawable.filterbutton_sightseeing);
		mSightseeing.setSelected(0);
		int rsDrawIDinTransparentSightseeing = Integer.parseInt("2130837723");
		int rsDrawIDinSelectedSightseeing = Integer.parseInt("2130837724");
		mSightseeing.setTransparentResource(rsDrawIDinTransparentSightseeing);
		mSightseeing.setSelectedResource(rsDrawIDinSelectedSightseeing);
		
		MenuObject mHistory = new MenuObject(getString(R.string.history));
		mHistory.setResource(R.drawable.filterbutton_culture);
		mHistory.setSelected(0);
		int rsDrawIDinTransparentHistory = Integer.parseInt("2130837715");
		int rsDrawIDinSelectedHistory = Integer.parseInt("2130837716");
		mHistory.setTransparentResource(rsDrawIDinTransparentHistory);
		mHistory.setSelectedResource(rsDrawIDinSelectedHistory);
		
		MenuObject mReligion = new MenuObject(getString(R.string.religion));
		mReligion.setResource(R.drawable.filterbutton_religion);
		mReligion.setSelected(0);
		int rsDrawIDinTransparentReligion = Integer.parseInt("2130837719");
		int rsDrawIDinSelectedReligion = Integer.parseInt("2130837720");
		mReligion.setTransparentResource(rsDrawIDinTransparentReligion);
		mReligion.setSelectedResource(rsDrawIDinSelectedReligion);
		
		MenuObject mBeach = new MenuObject(getString(R.string.beach));
		mBeach.setResource(R.drawable.filterbutton_beach);
		mBeach.setSelected(0);
		int rsDrawIDinTransparentBeach = Integer.parseInt("2130837712");
		int rsDrawIDinSelectedBeach = Integer.parseInt("2130837713");
		mBeach.setTransparentResource(rsDrawIDinTransparentBeach);
		mBeach.setSelectedResource(rsDrawIDinSelectedBeach);
		
		
	    	
	    // Only the close entry gets this background color.
	    close.setBackgroundColor(R.color.transparency50_black);

	    // This method runs on every onCreateView. The guard keeps the first nine entries and their
	    // selection state and drops the freshly built ones, so the list never grows past nine.
	    if (menuObjects.isEmpty()) {
	    menuObjects.add(close);
	    menuObjects.add(mSearch);
	    menuObjects.add(mAll);
	    menuObjects.add(mKid);
	    menuObjects.add(mAdventure);
	    menuObjects.add(mSightseeing);
	    menuObjects.add(mHistory);
	    menuObjects.add(mReligion);
	    menuObjects.add(mBeach);
	    }
	    
	    
	    // A new ContextMenuDialog is built on every call from the shared list. It is sized by the
	    // toolbar height dimension and cannot be closed by touching outside it.
	    MenuParams menuParams = new MenuParams();
	    menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
	    menuParams.setMenuObjects(menuObjects);
	    menuParams.setClosableOutside(false);
	    contextMenu = ContextMenuDialog.newInstance(menuParams);
		
	}
	
	/**
	 * Clears every entry's selected flag, then marks index filter. filter must be below the list
	 * size or get throws; with an empty list nothing is marked. Callers pass 1 for search and 2 to
	 * 8 for categories.
	 */
	public void selectFilter(int filter){
		
		for (int x = 0; x < menuObjects.size(); x++) {
			
			menuObjects.get(x).selected=0;
			
		}
		
		if(menuObjects.size() != 0){
			menuObjects.get(filter).selected=1;	
		}
		
	
	}

	private void stopLocationUpdates() {
		locationClient.removeLocationUpdates(this);
	}

	/**
	 * A cached fix is used at once; only when none exists are periodic updates requested, and
	 * onLocationChanged removes them on the first fix.
	 */
	private void requestLocationUpdates() {
		Location lastLoc = locationClient.getLastLocation();
		if (lastLoc != null) {// if there are cached location
			onLocationChanged(lastLoc);
		} else {
			locationClient.requestLocationUpdates(locationRequest, this);
		}
	}

	/**
	 * True only for SUCCESS; any other result, including an update being required, counts as
	 * unavailable.
	 */
	private boolean isPlayServicesAvailable() {
		// Check Google Play Services on device
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(activity);
		// If Google Play services is available
		return resultCode == ConnectionResult.SUCCESS;
	}
	
	
	
	final boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
	            Context.CONNECTIVITY_SERVICE);
	    // Reports whether the system has an active network at all.
	    return cm.getActiveNetworkInfo() != null;
	  }
	
	/**
	 * Geocoder.isPresent exists from API level 9, so older devices skip that check, which the
	 * NewApi suppression covers. The location is read again from the client and kept in
	 * lastLocation, so onResume can rerun a cancelled geocode with the same fix; a null last
	 * location is passed to the task unchanged.
	 */
	@SuppressLint("NewApi")
	public void geocodeLastLocation() {
		if (Build.VERSION.SDK_INT < 9 || Geocoder.isPresent()) {
			if (isPlayServicesAvailable()) {
				lastLocation = locationClient.getLastLocation();
				geocodeTask = new ReverseGeocodeTask(this,activity)
						.execute(lastLocation);
			}
		}
	}
	
	
	
	protected void startLoadingAnimation() {
		frameAnimation.start();
	}

	protected void stopLoadingAnimation() {
		frameAnimation.stop();
	}

	/**
	 * The host must be a FragmentActivity; any other activity makes this cast throw
	 * ClassCastException.
	 */
	@Override
	public void onAttach(Activity innerActivity) {
		super.onAttach(innerActivity);
		activity = (FragmentActivity) innerActivity;
	}

	/**
	 * Called once the location client connects; it fetches a fix for geocoding.
	 */
	public void onConnected(Bundle dataBundle) {
		requestLocationUpdates();

	}

	public void onDisconnected() {

	}

	/**
	 * Only failures with a resolution start the resolution activity, under request code 9000, and
	 * the host activity receives the result. Other failures are ignored.
	 */
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(activity, 9000);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Inflates the action bar menu whose items onOptionsItemSelected handles.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.actionbar_locationandnearby, menu);
	}

	/**
	 * Builds the view in a fixed order: views and filter menu, then preferences, the restart
	 * check, the connection banner and listener, list listeners, animation and image options, the
	 * first load task, and last the location request and client. The load task is started before
	 * locationClient exists, and the progress bar shown at the top is hidden again before the
	 * method returns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_hotspot,
				container, false);
		// Needed for onCreateOptionsMenu to be called for this fragment.
		setHasOptionsMenu(true);

		hotspotManager = LorlerelDatabase.getInstance(activity);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		connectionFailedView = (RelativeLayout) rootView.findViewById(R.id.LytConnectionFailed);
		progressBar.setVisibility(View.VISIBLE);

		// build filter menu
		buildFilterMenu();

		hotspotItems = new ArrayList<HotspotItem>();
	
		// preferences for database
	    preferences = PreferenceManager.getDefaultSharedPreferences(activity);		
	    databaseFlag = preferences.getString("Database", "");
	   
	  //check app restart or not
	    String appRestartFlag = (preferences.getString("AppRestart", ""));
	   
	    // onPause writes AppRestart as "1" when the always-finish-activities setting is on. Here
	    // that value relaunches MainActivity and finishes the host, though the rest of this method
	    // still runs.
	    if(appRestartFlag.equals("1")){
	    	 Intent i = new Intent(activity, MainActivity.class);
	    	 startActivity(i);
	    	 activity.finish();

	    }
	    
	  //check if connection is true
	    if(isNetworkAvailable()){
	    	// The connection-failed banner reflects the state at creation;
	    	// PreferenceChangeListener toggles it later.
	    	connectionFailedView.setVisibility(View.GONE);
	    }else{
	    	connectionFailedView.setVisibility(View.VISIBLE);
	    }
	   
	  //settings listener
	    preferenceListener = new PreferenceChangeListener(this);
	    // Registered here and unregistered in onDestroy, so preference changes reach the fragment
	    // for its whole life, even while its view is gone.
	    preferences
				.registerOnSharedPreferenceChangeListener(preferenceListener);
	    
		progressBar.setVisibility(View.GONE);

		hotspotList = (PullToRefreshListView) rootView
				.findViewById(R.id.lvHotspot);
		
		// Pull-to-refresh and reaching the last item are handled by separate listeners that
		// receive this fragment.
		hotspotList.setOnRefreshListener(new HotspotRefreshListener(this));
		
		hotspotList.setOnLastItemVisibleListener(new HotspotLoadMoreListener(this));
		
		footerView = inflater.inflate(
				R.layout.list_hotspot_empty_view_footer_item, null);
		// The footer is attached once and starts hidden.
		hotspotList.getRefreshableView().addFooterView(footerView);
		footerView.setVisibility(View.GONE);

		// gif image
		imageBottomLayout = (RelativeLayout) rootView
				.findViewById(R.id.lytImageBottom);
		loadingImage = (ImageView) rootView.findViewById(R.id.imgGif);

		loadingImage
				.setBackgroundResource(R.drawable.animaiton_voucher);
		// getBackground returns the drawable set on the line before; the cast requires that
		// resource to be an animation list.
		frameAnimation = (AnimationDrawable) loadingImage
				.getBackground();
		loadingImage.setOnClickListener(new VoucherButtonClickListener(this));

		// Image options: disc caching, in-sample integer downscaling, a 200 ms delay before each
		// load and full ARGB_8888 bitmaps.
		displayOptions = new DisplayImageOptions.Builder().cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.delayBeforeLoading(200).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();

		final LinearLayout dummy = (LinearLayout) rootView
				.findViewById(R.id.layoutDummy);
		final ViewTreeObserver vto = dummy.getViewTreeObserver();

		// The listener receives the dummy layout and is called on each global layout pass of its
		// tree.
		vto.addOnGlobalLayoutListener(new ImageLoaderInitListener(this,dummy));

		// The first run builds the database. Otherwise every branch picks the same task by
		// databaseFlag, and only the RestartActivity branch differs, clearing that flag and
		// setting showProgress to false.
		if(!preferences.getBoolean("isDatabaseCreated", false))
			currentTask = new DatabaseInitTask(this).execute();
		else{
			if(AppUtils.isNetworkAvailable(activity))
			{
				// RestartActivity is read and reset to false before the load, so only one creation
				// sees it set.
				boolean flag = preferences.getBoolean(
						"RestartActivity", false);
				
				if (flag) {
					PreferenceUtil.putBoolean(
							activity,
							"RestartActivity",
							false);
					showProgress = false;
					if(databaseFlag.equals("on"))
						currentTask = new HotspotLoadTask(this).execute();
					else
						new LocalHotspotLoadTask(this).execute();
				} 
				else {
					
					if(databaseFlag.equals("on"))
						currentTask = new HotspotLoadTask(this).execute();
					else
						new LocalHotspotLoadTask(this).execute();
				}
				
			}
			else
			{
				if(databaseFlag.equals("on"))
					currentTask = new HotspotLoadTask(this).execute();
				else
					new LocalHotspotLoadTask(this).execute();
			}
		}
			

			
		// onOptionsItemSelected uses it to find and show the filter dialog by tag.
		fm = activity.getSupportFragmentManager();
			  
			  
			  // Get current location and reverse geocoding
			  
			  locationRequest = LocationRequest.create();
			  // Updates every 5000 ms, no faster than 1000 ms, at balanced power accuracy; this
			  // fragment is both the connection and the failure callback.
			  locationRequest.setInterval(5000);
			  locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			  locationRequest.setFastestInterval(1000);
			  locationClient = new LocationClient(activity, this, this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Any error while unregistering is swallowed so destruction continues.
			preferences
					.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		} catch (Exception e) {

		}
	}

	/**
	 * Updates are removed first so only one fix is handled; geocoding then rereads the last known
	 * location instead of using location.
	 */
	public void onLocationChanged(Location location) {

		stopLocationUpdates();
		geocodeLastLocation();

	}

	/**
	 * Returns true for the three handled items and the superclass result for any other.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean itemSelected = true;
		switch (menuItem.getItemId()) {
		// Location button pressed
		case R.id.action_location:
				
			// Re-read on every press because the preference may have changed. "off" opens
			// LocationActivity without a network; any other value needs one or shows a notice
			// instead.
			databaseFlag = preferences.getString("Database", "");
			if(databaseFlag.equals("off"))
        	{
	        	Intent i = new Intent(activity, LocationActivity.class);
	        	
				startActivity(i);	
        	}
        	else
			{
				if(isNetworkAvailable())
        		{
					Intent i = new Intent(activity, LocationActivity.class);
				
					startActivity(i);				
        		}
				else
				{
						
					AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
					alertDialog.setMessage(getString(R.string.internet_notice));
					alertDialog.setButton(getString(R.string.ok), new HotspotDialogNoopListener(this));
					alertDialog.show();
					
				}
			}
		
			break;
		// Nearby button pressed
		case R.id.action_nearby:
			// Check if the internet is available
			if (isNetworkAvailable()) 
			{
				// Nearby needs a network and at least one enabled provider, GPS or network. An
				// exception while querying leaves both flags false, so the location-settings
				// prompt is shown.
				LocationManager lm = null;
				boolean gps_enabled = false, network_enabled = false;

				lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

				try {
					gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
					network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				} catch (Exception ex) {
				}

				if (!gps_enabled && !network_enabled) {
					// notify user
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
					dialog.setMessage(getString(R.string.location_service_is_not_available));
					dialog.setPositiveButton(getString(R.string.location_settings),
							new LocationSettingsClickListener(this));
					dialog.setNegativeButton(getString(R.string.cancel),
							new GpsPromptNoopListener(this));
					dialog.show();
				} else {
					Intent nearbyHotspotIntent = new Intent(activity,
							NearbyHotspotActivity.class);
					startActivity(nearbyHotspotIntent);
				}
		
			
		      }else
		      {
		    	AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
				alertDialog.setMessage(getString(R.string.internet_notice));
				alertDialog.setButton(getString(R.string.ok), new DialogNoopListener(this));
				alertDialog.show();
		        
		        
		      }
			break;
			
			//filter for list
			
		case R.id.context_menu:
			// Check if the internet is available when online
			databaseFlag = preferences.getString("Database", "");
			// Same network rule as the location item. The tag lookup keeps the filter dialog from
			// being shown again while it is already added.
			if(databaseFlag.equals("off"))
        	{  
					if (fm.findFragmentByTag(ContextMenuDialog.TAG) == null) {
					contextMenu.show(fm, ContextMenuDialog.TAG);
					}

	        }
	        else{
			if (isNetworkAvailable()) 
				{  
					if (fm.findFragmentByTag(ContextMenuDialog.TAG) == null) {
						contextMenu.show(fm, ContextMenuDialog.TAG);
					}
					
				
		      }else
		      {
		    	AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
				alertDialog.setMessage(getString(R.string.internet_notice));
				alertDialog.setButton(getString(R.string.ok), new NoOpClickListener(this));
				alertDialog.show();
	
		      }
	        }
			break;
		default:
			itemSelected = super.onOptionsItemSelected(menuItem);
		}
		return itemSelected;

	}

	/**
	 * Order: flag a restart when the system finishes activities on leave, stop observing the
	 * network, drop any progress dialog, cancel running tasks and stop the animation. Only tasks
	 * in RUNNING state are cancelled; a task still PENDING is left alone and sets no flag.
	 */
	public void onPause() {
		super.onPause();
	
		// ALWAYS_FINISH_ACTIVITIES is 1 when the developer option to destroy activities on leave
		// is on; 0 is used when it is unset.
		int manualRestartFlag = Settings.System.getInt(activity.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
		
		 if(manualRestartFlag==1){
		    	//set flag for auto restart
		    	preferences = PreferenceManager.getDefaultSharedPreferences(activity);		
		        PreferenceUtil.putString(activity,"AppRestart","1");
		       
		    } 
		
		//unregister observer for network updater
		networkReceiver.getObservable().deleteObserver(this);
		//dialog
		if (progressDialog != null) {
			// Nulled so a later pause does not dismiss it again.
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (currentTask != null
				&& currentTask.getStatus() == AsyncTask.Status.RUNNING) {
			// cancel(true) may interrupt the worker thread; the flag lets onResume restart the
			// load.
			currentTask.cancel(true);
			cancelledTask = true;
		}
		if (geocodeTask != null
				&& geocodeTask.getStatus() == AsyncTask.Status.RUNNING) {
			geocodeTask.cancel(true);
			cancelledGeocode = true;
		}
		// Cancel loading animation
		stopLoadingAnimation();

	}

	/**
	 * Writes the current connection state on every resume, then restarts work cancelled by
	 * onPause: an online load through InternetCheckTask and a geocode with the stored
	 * lastLocation.
	 */
	public void onResume() {
		super.onResume();
		
		
		//set flag to check internet connection
		if(isNetworkAvailable())
    	{
          PreferenceUtil.putBoolean(activity,"InternetConnection",true);
    	}
    	else
    	{
    		PreferenceUtil.putBoolean(activity,"InternetConnection",false);
    		
    	}
		
		
		// A cancelled load is restarted only when databaseFlag is "on"; otherwise the flag is just
		// cleared below.
		if (cancelledTask && databaseFlag.equals("on")) {
			 currentTask = new InternetCheckTask(this).execute();
		}
		if (cancelledGeocode) {
			geocodeTask = new ReverseGeocodeTask(this,activity)
					.execute(lastLocation);
		}
		// Cleared even when nothing was restarted, so an old cancel never triggers a later
		// restart.
		cancelledTask = false;
		cancelledGeocode = false;
		// resume loading animation
		if (animating) {
			// Restarted because onPause stops the animation but keeps animating set.
			startLoadingAnimation();
		}
	}
	

	public void onStart(){
		super.onStart();
		// Paired with deleteObserver in onPause.
		networkReceiver.getObservable().addObserver(this);
	}
	
	/**
	 * Every notification rewrites "InternetConnection" from the live network state; the observable
	 * and data arguments are not used.
	 */
	@Override
	public void update(Observable observable, Object data) {
		//set flag to check internet connection
		if(isNetworkAvailable())
    	{
          PreferenceUtil.putBoolean(activity,"InternetConnection",true);
    	}
    	else
    	{
    		PreferenceUtil.putBoolean(activity,"InternetConnection",false);
    		
    	}

	}
}
