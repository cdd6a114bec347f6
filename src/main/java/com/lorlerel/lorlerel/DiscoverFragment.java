/*
 * Builds the discover screen: four category tiles, an auto-scrolling advertisement pager and a
 * no-connection banner. When a network is active, onCreateView starts the first advertisement
 * fetch with coordinates "0","0". onStart connects the location client, and its onConnected path
 * reads the last or next location and fetches again with real coordinates. onPause stops scrolling
 * and cancels a running fetch, and onResume restarts that fetch with "0","0". Connection changes
 * arrive through the "InternetConnection" preference and DiscoverPreferenceListener, and the
 * category tiles pass their clicks to listener objects that read this fragment's fields.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.lorlerel.lorlerel.AutoScrollViewPager.AutoScrollViewPager;
import com.lorlerel.lorlerel.transformer.DefaultPageTransformer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONArray;

public class DiscoverFragment extends SherlockFragment implements ConnectionCallbacks,
		OnConnectionFailedListener, LocationListener{
	
	LinearLayout categoryEntertainment, categoryFood, categoryShop, categoryAccommodation;
	
	AutoScrollViewPager advertisementPager;
	DiscoverAdvertisementAdapter advertisementAdapter;
	/**
	 * Holds the latest advertisement fetch so that onPause can cancel it; each new fetch replaces
	 * it.
	 */
	AsyncTask advertisementTask;
	/**
	 * Default shared preferences, assigned in onCreateView; the click and preference listeners
	 * read it.
	 */
	SharedPreferences preferences; 
	OnSharedPreferenceChangeListener preferenceListener;
	
	ImageLoader imageLoader;
	/**
	 * Set in onAttach, so methods using it, isInternetConnected among them, need the fragment
	 * attached.
	 */
	FragmentActivity activity; 
	/**
	 * Written by DiscoverAdvertisementTask on its background thread and read in its onPostExecute.
	 */
	JSONArray advertisements;
	JsonParser jsonParser = new JsonParser();
	RelativeLayout connectionFailedLayout;
	/**
	 * pendingAdvertisementLoad marks a fetch cancelled by onPause that onResume must restart.
	 * canLoadAdvertisement stays true until a fetch succeeds and gates retries when the connection
	 * returns.
	 */
	boolean pendingAdvertisementLoad = false, canLoadAdvertisement = true;
	/**
	 * Cached "Database" preference; each category click refreshes it before use.
	 */
	String database;
	

	private LocationRequest locationRequest;
    /**
     * Created in onCreateView, connected in onStart and disconnected in onStop, so it is live only
     * while the fragment is started.
     */
    private LocationClient locationClient;
    
    public DiscoverFragment() {
	}
    
  //Define a request code to send to Google Play services
    //This code is returned in Activity.onActivityResult
    private final static int
            CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, because any other activity makes this cast throw.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_discover,
				container, false);  

		categoryEntertainment = (LinearLayout) rootView.findViewById(R.id.lytDiscoverCategory1);
		categoryFood = (LinearLayout) rootView.findViewById(R.id.lytDiscoverCategory2);
		categoryShop = (LinearLayout) rootView.findViewById(R.id.lytDiscoverCategory3);
		categoryAccommodation = (LinearLayout) rootView.findViewById(R.id.lytDiscoverCategory4);
		advertisementPager = (AutoScrollViewPager) rootView.findViewById(R.id.vpDiscoverAdvertisement);
		connectionFailedLayout = (RelativeLayout) rootView.findViewById(R.id.LytConnectionFailed);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		database = preferences.getString("Database", "");
    	        
        // Publishes the current state under "InternetConnection" and shows the banner only when no
        // network is active.
        if (isInternetConnected()) {
        	
        	PreferenceUtil.setBoolean(activity, "InternetConnection", true);
        	
        	connectionFailedLayout.setVisibility(View.GONE);
        
        } else {
       
        	PreferenceUtil.setBoolean(activity, "InternetConnection", false);
        	
        	connectionFailedLayout.setVisibility(View.VISIBLE);
        	
        }

        // Unregistered in onDestroyView, so each created view registers one listener and removes
        // it when the view goes.
        preferenceListener = new DiscoverPreferenceListener(this);
        
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
		
		advertisementPager.setStopScrollWhenTouch(false);
		advertisementPager.setAutoScrollDurationFactor(4);
		advertisementPager.setPageTransformer(true, new DefaultPageTransformer());
		
		// The pager's height is derived from the screen width rather than fixed in the layout.
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        
        advertisementPager.getLayoutParams().height = AppUtils.scaleDimension(screenWidth);
        
        /*****************************************************************************************/
		/************* Universal Image Loader : Setup and initialize the image loader ************/
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
	        .cacheInMemory(true)
	        .cacheOnDisc(true)
	        .resetViewBeforeLoading(true)
	        .imageScaleType(ImageScaleType.EXACTLY)
	        .build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())	
	        .defaultDisplayImageOptions(defaultOptions)
	        .build();
	
		// Configures the process-wide ImageLoader singleton that the adapter reaches through
		// imageLoader.
		ImageLoader.getInstance().init(config);
		
		imageLoader = ImageLoader.getInstance();
		
		/*******************************************************************************************/
		
		categoryEntertainment.setOnClickListener(new EntertainmentClickListener(this));
		
        categoryFood.setOnClickListener(new FoodClickListener(this));
        
        categoryShop.setOnClickListener(new ShopClickListener(this));
        
        categoryAccommodation.setOnClickListener(new AccommodationClickListener(this));
        
        // Create a new global location parameters object
        locationRequest = LocationRequest.create();

        // Set the update interval
        locationRequest.setInterval(5000L);

        // Use balanced power accuracy
        locationRequest.setPriority(
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Set the interval ceiling to one second
        locationRequest.setFastestInterval(1000L);

        // Create a new location client, using the enclosing class to handle callbacks.
        locationClient = new LocationClient(getActivity(), this, this);
        
        LocationManager lm = null;
		if(lm == null) {
			lm = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE); 
		}
		
		try {
			lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch(Exception ex) {}
		 
 
    	// Starts an immediate fetch with placeholder coordinates "0","0"; once the location client
    	// delivers a fix, onLocationChanged fetches again with real ones.
    	if (isInternetConnected()) {
    		
            advertisementTask = new DiscoverAdvertisementTask(this).execute("0","0");
            
    	} 
		
		return rootView;
	
	}

	/**
	 * Uses the cached last location when there is one. Otherwise it subscribes for updates, and
	 * the first update lands in onLocationChanged, which unsubscribes.
	 */
	private void requestLocation() {
		
		Location currentLocation = locationClient.getLastLocation();
		
		if(currentLocation != null)
			onLocationChanged(currentLocation);
		else
			locationClient.requestLocationUpdates(locationRequest, this);
	}
	
	/**
	 * The request code is CONNECTION_FAILURE_RESOLUTION_REQUEST (9000). "LocationSample" is the tag
	 * of the dialog fragment in the manager.
	 */
	private void showErrorDialog(int errorCode) {
        // Get the error dialog from Google Play services
        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
            errorCode,
            getActivity(),
            CONNECTION_FAILURE_RESOLUTION_REQUEST);
        
        // If Play services supplies no dialog, nothing is shown.
        if (errorDialog != null) {
        	
        	ErrorDialogFragment errorFragment = new ErrorDialogFragment();
        	errorFragment.setDialog(errorDialog);
        	// Wrapped in a DialogFragment so that the support fragment manager owns the dialog.
        	errorFragment.show(getActivity().getSupportFragmentManager(), "LocationSample");
            
        }
    }
	
	private void stopLocationUpdates() {
        // This fragment registered itself as the only listener to remove.
        locationClient.removeLocationUpdates(this);
    }
	
	/**
	 * Counts the device as online whenever an active network is reported, without checking whether
	 * it is connected. It needs activity, so call it only while the fragment is attached.
	 */
	final boolean isInternetConnected() {

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		if(cm.getActiveNetworkInfo() != null)
			return true;
		else
			return false;

	}
	
	@Override
    public void onConnected(Bundle dataBundle) {
        // Runs after locationClient.connect() in onStart succeeds.
        requestLocation();
    }

    @Override
    public void onDisconnected() {
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Google Play services can resolve some errors it detects.
        // If the error has a resolution, try sending an Intent to
        // start a Google Play services activity that can resolve
        // error.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        getActivity(),CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            // If no resolution is available, display a dialog to the user with the error.
            showErrorDialog(connectionResult.getErrorCode());
        }
    }
    
    @Override
    public void onLocationChanged(Location location) {

        // Unsubscribes before fetching, so one subscription yields a single fetch.
        stopLocationUpdates();
        
        // Coordinates are passed as decimal strings, latitude first, as the task expects.
        advertisementTask = new DiscoverAdvertisementTask(this).execute(String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));
        
    }

	@Override
	public void onPause() {
		
		super.onPause();
		
		// Auto-scroll stops while the fragment is paused and restarts in onResume.
		advertisementPager.stopAutoScroll();

		if(advertisementTask != null) {
			
			// Only a fetch that is still running is cancelled and remembered. A cancelled
			// AsyncTask skips onPostExecute, so without the flag its results would never be
			// installed.
			if(advertisementTask.getStatus() == AsyncTask.Status.RUNNING) {
				
				advertisementTask.cancel(true);
				
				pendingAdvertisementLoad = true;
			
			}
			
		}
		
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		if(pendingAdvertisementLoad) {
			
			// The restart uses "0","0" rather than the last known coordinates.
			advertisementTask = new DiscoverAdvertisementTask(this).execute("0","0");
			
			pendingAdvertisementLoad = false;
		}
		
		advertisementPager.startAutoScroll();

	}
	
	/**
	 * Connecting the client leads to onConnected, which fetches the ads again for the position.
	 */
	@Override
	public void onStart() {
		super.onStart();
		locationClient.connect();
	}

	@Override
	public  void onStop() {
       
		// Updates are removed only while the client is connected, and before it is disconnected.
		if (locationClient.isConnected()) {
            stopLocationUpdates();
        }
        
        locationClient.disconnect();
		
        super.onStop();
    }

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView; without it the listener would keep changing
		// the banner of a destroyed layout.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onDestroyView();
	}
}
