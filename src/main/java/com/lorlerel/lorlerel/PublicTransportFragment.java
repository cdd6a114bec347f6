/*
 * Builds the public-transport screen and keeps a connection banner in step with a stored flag.
 * onCreateView records whether a network is active in the "InternetConnection" preference and sets
 * the banner to match. It then registers ConnectionPreferenceListener2 so that later writes of
 * that flag toggle the banner, wires the train, taxi and hidden airport layouts, and starts a load
 * task. The task is ConnectionCheckTask2 with a network and DefaultBusCompanyLoadTask without one.
 * onPause cancels a running task and flags it so onResume starts a ConnectionCheckTask2, and
 * onDestroyView unregisters the preference listener.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.List;

import org.json.JSONArray;

public class PublicTransportFragment extends SherlockFragment {
	/**
	 * Set in onAttach and used as the context for preference writes and the bus adapter.
	 */
	android.support.v4.app.FragmentActivity activity;
	RelativeLayout busLayout, trainLayout,taxiLayout, airportLayout;
	 RelativeLayout connectionFailedLayout;
	String[] busNames;
	String[] trainNames={"KTM","LRT"};
    String[] taxiNames={"TAXI","LIMO"};

	
	int resultCode;
	List items;
	ProgressDialog progressDialog;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	/**
	 * Holds the last started load task so that onPause can cancel it.
	 */
	AsyncTask loadTask;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	/**
	 * Set only when onPause cancels a running task; onResume reads it and clears it.
	 */
	boolean taskCancelled=false;
	
	JsonParser transportData = new JsonParser();
	JSONArray transportArray = null;
	
	/**
	 * Returns true whenever the system reports an active network, without asking whether it is
	 * connected; the fragment must be attached, since getActivity is used.
	 */
	final boolean isInternetConnected() {
		return ((ConnectivityManager) this.getActivity().getSystemService(
				Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
	
	}
	

	/**
	 * busLayout and busNames must be assigned before this runs; the adapter is handed to a
	 * BusChoiceClickListener set on busLayout.
	 */
	final void setupBusDialog() {
		BusCompanyAdapter adapter = new BusCompanyAdapter(this,
				activity.getApplicationContext(), R.layout.list_dialog_bus_item,
				busNames);
		busLayout.setOnClickListener(new BusChoiceClickListener(this, adapter));
		
		
	}
	
	/**
	 * The train adapter lists the two entries of trainNames in the bus item layout; trainLayout
	 * must already be found.
	 */
	private void setupTrainDialog() {
		TrainOptionAdapter adapter = new TrainOptionAdapter(this,
				getActivity().getApplicationContext(), R.layout.list_dialog_bus_item,
				trainNames);
		trainLayout.setOnClickListener(new TrainSelectionClickListener(this, adapter));
		
		
	}
	private void setupTaxiDialog() {
		TaxiOptionAdapter adapter = new TaxiOptionAdapter(this,
				getActivity().getApplicationContext(), R.layout.list_dialog_bus_item,
				taxiNames);
		taxiLayout.setOnClickListener(new TaxiSelectionClickListener(this, adapter));
		
		
	}
	
	/**
	 * The activity must be a support FragmentActivity, or the cast throws ClassCastException.
	 */
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (android.support.v4.app.FragmentActivity) activity;
    }

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        View rootView = inflater.inflate(R.layout.fragment_public_transport, container, false);
        trainLayout =(RelativeLayout) rootView.findViewById(R.id.lytTrainService);
        taxiLayout =(RelativeLayout) rootView.findViewById(R.id.lytTaxiService);
        connectionFailedLayout = (RelativeLayout) rootView.findViewById(R.id.LytConnectionFailed);   
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The flag is written before the listener is registered below, so this first write cannot
        // reach the listener; the banner is therefore set directly here.
        if (isInternetConnected()) {
        	PreferenceUtil.putBoolean(activity, "InternetConnection", true);
        	connectionFailedLayout.setVisibility(View.GONE);
        } else {
        	PreferenceUtil.putBoolean(activity, "InternetConnection", false);
        	connectionFailedLayout.setVisibility(View.VISIBLE);
        }
        preferenceListener = new ConnectionPreferenceListener2(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        // These need trainLayout and taxiLayout, which are found above.
        setupTrainDialog();
        setupTaxiDialog();     
        // The airport layout is hidden but still gets its click listener.
        airportLayout = (RelativeLayout) rootView.findViewById(R.id.lytAirportLimo);  
        airportLayout.setVisibility(View.GONE);
        airportLayout.setOnClickListener(new KliaDirectionClickListener(this));
        busLayout = (RelativeLayout) rootView.findViewById(R.id.lytBusService);
        busLayout.setClickable(false);
        // A second check picks the load task; the manager and active NetworkInfo are kept in
        // fields before ConnectionCheckTask2 starts.
        if (isInternetConnected()) {
        	 connectivityManager = (ConnectivityManager) this.getActivity().getSystemService(
					Activity.CONNECTIVITY_SERVICE);
			 networkInfo = connectivityManager.getActiveNetworkInfo();
        	loadTask = new ConnectionCheckTask2(this).execute();
        	
        } else {
        	loadTask = new DefaultBusCompanyLoadTask(this).execute();
        }
       
        
        
		return rootView;

	}
	
	/**
	 * Dismissing the progress dialog and nulling it keeps a shown dialog from outliving the paused
	 * screen. Only a RUNNING task is cancelled, so a pending or finished one is left alone.
	 * cancel(true) may interrupt its background thread, and taskCancelled tells onResume to start
	 * a new one.
	 */
	@Override
	public void onPause() {
	   super.onPause();
       if (progressDialog != null) {
           progressDialog.dismiss();
           progressDialog = null;
       }
       if (loadTask!=null) {
       if (loadTask.getStatus()==AsyncTask.Status.RUNNING) {
    	  loadTask.cancel(true);
    	  taskCancelled=true;
       }
       }
	   
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Restart the load that was cancelled in onPause.
		if (taskCancelled) {
			loadTask = new ConnectionCheckTask2(this).execute();
			taskCancelled=false;
		}
	}

	/**
	 * Unregistering stops preference writes from touching connectionFailedLayout after the view is
	 * gone; nulling the field makes a repeated call skip this.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (preferenceListener != null) {
			preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
			preferenceListener = null;
		}
	}
}
