/*
 * Hosts the place search screen. Its menu search box feeds PlaceQueryListener, which schedules or
 * runs PlacesSearchTask, and tapped results go back through PlaceItemClickListener. Those classes
 * read and replace the fields here: the pending search's timer and task, the result list and
 * adapter, and the views found in onCreateView. onCreate sets up the image loader the adapter uses
 * for icons.
 */
package com.lorlerel.lorlerel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.SearchView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class PlaceSearchFragment extends SherlockFragment {
	/**
	 * Pause after the last change to the query before a search starts.
	 */
	final long searchDelayMillis = 1000;
	/**
	 * Replaced on each scheduled search; both stay null until the first one.
	 */
	Timer searchTimer;
	TimerTask searchTask;
	JsonParser helper = new JsonParser();
	
	double latitude = 0;
	double longitude = 0;
	
	JSONArray results = null;
	PlaceResultAdapter adapter;
	List places;
	
	TextView messageView;
	SearchView searchView;
	ProgressBar progressBar;
	ListView resultList;
	
	ImageLoader imageLoader;
	
	final double distanceMeters(double lng1, double lat1, double lng2, double lat2) { // haversine distance in meters
	    // The factor converts degrees to radians, and sinHalfLat is the squared sine of half the
	    // latitude difference.
	    double sinHalfLat = Math.pow(Math.sin((lat2 - lat1) * 0.017453292519943295 / 2.0), 2.0);
	    double cosLat1 = Math.cos(lat1 * 0.017453292519943295);
	    double h = Math.cos(0.017453292519943295 * lat2) * cosLat1
	    		* Math.pow(Math.sin((lng2 - lng1) * 0.017453292519943295 / 2.0), 2.0) + sinHalfLat;

	    // h is the haversine of the central angle; the angle times 6.367E06 gives meters, rounded.
	    // Two points one degree of latitude apart on one meridian give 111125.
	    return Math.round(Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6.367E06);
	}
	
	public static PlaceSearchFragment newInstance(double latitude, double longitude) {
		Bundle b = new Bundle();
		b.putDouble("latitude", latitude);
		b.putDouble("longitude", longitude);
		
		PlaceSearchFragment fragment = new PlaceSearchFragment();
		fragment.setArguments(b);
		
		return fragment;
	}
	
	/**
	 * Cancelling the task and then its timer drops any pending search and ends the timer's thread.
	 * Before the first scheduled search both fields are null, and the exception that follows is
	 * caught and printed.
	 */
	final void cancelSearch() {
		try {
			searchTask.cancel();
			searchTimer.cancel();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
	    .cacheInMemory(true)
	    .cacheOnDisc(true)
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    .delayBeforeLoading(200)
	    .showImageForEmptyUri(R.drawable.default_image_wide)
	    .bitmapConfig(Bitmap.Config.ARGB_8888)
	    .build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
	    .defaultDisplayImageOptions(defaultOptions)
	    .build();
		
	    // Sets up the shared ImageLoader singleton with memory and disk caching and the wide
	    // default image for an empty icon URL, and keeps it for PlaceResultAdapter.
	    ImageLoader.getInstance().init(config);
	    imageLoader = ImageLoader.getInstance();
	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Shown here because DirectionFragment hides the same menu action.
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new PlaceQueryListener(this));
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		Bundle b = getArguments();
		latitude = b.getDouble("latitude");
		longitude = b.getDouble("longitude");
		
		View v = inflater.inflate(R.layout.fragment_search_destination_google_place, container, false);
		
		resultList = (ListView) v.findViewById(R.id.lvGoogleResult);
		messageView = (TextView) v.findViewById(R.id.tvMessage);
		// The progress bar is looked up in the activity's layout, not in this fragment's view.
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
		
		resultList.setOnItemClickListener(new PlaceItemClickListener(this));
		
		messageView.setText(getString(R.string.please_enter_the_name_of_the_place_to_start_searching));
		
		return v;
	}
}
