/*
 * Shows the fare image of one bus company, whose HotspotInfo arrives in the fragment arguments
 * under "BusCompany", together with a connection-failed banner. On creation it records whether a
 * network is present under the shared preference "InternetConnection", then registers
 * PreferenceChangeListener3 so later writes to that key toggle the banner. The image is fetched
 * through the shared ImageLoader with memory and disk caching; the listener is removed in
 * onDestroyView and two cached fare files are deleted in onDestroy.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;

public class BusFaresFragment extends SherlockFragment {
	String busCompanyId;
	FragmentActivity activity;
	RelativeLayout connectionFailedLayout;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	// Loading images
	ImageLoader imageLoader;
	ImageView fareImageView;
	HotspotInfo busCompany;
	
	/**
	 * Returns true whenever getActiveNetworkInfo gives a non-null value.
	 */
	private boolean isNetworkConnected() {
  	  ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
  	 
  	  if (cm.getActiveNetworkInfo() == null) {
  	   return false;
  	  } 
  	  else {
  	   return true;
  	  }
  	}
	
	/**
	 * Deletes the disk-cached fare images for ids 1 and 2 only, so images for any other id stay
	 * cached. Needs imageLoader, which is set in onCreateView.
	 */
	public void clearCachedFares() {
		File cachedImage = imageLoader.getDiscCache().get("http://travelapp.example/travelapp/img/public_transport/bus/fare/bus_fare_1.jpg");
		if(cachedImage.exists())
			cachedImage.delete();
		
		cachedImage = imageLoader.getDiscCache().get("http://travelapp.example/travelapp/img/public_transport/bus/fare/bus_fare_2.jpg");
		if(cachedImage.exists())
			cachedImage.delete();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored here because onCreateView and isNetworkConnected read this field for the context.
		this.activity = (FragmentActivity) activity;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_fares, container, false);
        Bundle extras = getArguments();
        busCompany = new HotspotInfo();
        // Throws if the arguments or this entry are missing, since the id is read on the next
        // line.
        busCompany = (HotspotInfo) extras.getSerializable("BusCompany");
        busCompanyId = busCompany.id;
        
        // The file name is bus_fare_ plus the id, so id "2" gives bus_fare_2.jpg, one of the two
        // files clearCachedFares removes.
        String imgFaresUrl = "http://travelapp.example/travelapp/img/public_transport/bus/fare/bus_fare_" + busCompanyId + ".jpg";
        
        fareImageView = (ImageView) view.findViewById(R.id.imgFares);
        
        connectionFailedLayout = (RelativeLayout) view.findViewById(R.id.LytConnectionFailed);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
     
        // The banner is set directly here because the listener is only registered afterwards and
        // so does not see this write.
        if(isNetworkConnected()) {
			PreferenceUtil.saveBoolean(activity, "InternetConnection", true);
			connectionFailedLayout.setVisibility(View.GONE);
		}
		else {
			PreferenceUtil.saveBoolean(activity, "InternetConnection", false);
			connectionFailedLayout.setVisibility(View.VISIBLE);
        }
        
        preferenceListener = new PreferenceChangeListener3(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        
        // Images load after a 200 ms delay and are sampled down to fit the view, and an empty URL
        // shows the wide default drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .delayBeforeLoading(200)
        .showImageForEmptyUri(R.drawable.default_image_wide)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
        
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
        .defaultDisplayImageOptions(options)
        .build();
        
        // The singleton is configured with these options on each view creation before the image is
        // requested.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        // All four callbacks are empty, so loading progress and failures raise nothing in this
        // fragment.
        imageLoader.displayImage(imgFaresUrl, fareImageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
            
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }
            
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }
            
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        
        return view;
    }
	
	@Override
	public void onDestroyView() {
		// Paired with the registration in onCreateView, so the listener stops touching the banner
		// once this view is gone.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		clearCachedFares(); // clear out cached fare images
	}
	
}
