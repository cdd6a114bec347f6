/*
 * Sets up the bus-number search screen. It finds the list, the search box and the clear button,
 * and reads the CheckLocationService preference (empty when unset) and the BusCompanyID extra. It
 * then hands this activity to the clear, key and text-change listeners that respond to the user's
 * input.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.List;

import org.json.JSONArray;

public class BusSearchBusNoActivity extends SherlockFragmentActivity{
	ListView busList;
	BusNoAdapter adapter;
	List<BusNoObject> buses;
	ProgressDialog progressDialog;
	EditText searchBox;
	Button clearButton;
	String busCompanyId;
	String selectedBusNo;
	final Context context= this;
	JsonParser helper= new JsonParser();
	JSONArray busesJson = null;
	SharedPreferences prefs;
	String locationService;
	
	/**
	 * Returns true whenever the connectivity service gives back any active NetworkInfo, without
	 * checking whether that network is actually connected.
	 */
	final boolean isNetworkAvailable(){
	    boolean ret = false;
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if(netInfo != null) {
	        ret = true;
	    }
	    return ret;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_search_busno);
		busList=(ListView) findViewById(R.id.lvBusNo);
		searchBox = (EditText) findViewById(R.id.etSearch);
		clearButton = (Button) findViewById(R.id.btnClear);
		
		prefs= PreferenceManager.getDefaultSharedPreferences(context);
		locationService= prefs.getString("CheckLocationService",""); 
		
		Intent i= getIntent();
		busCompanyId= i.getStringExtra("BusCompanyID");
		
		
		// The clear button starts hidden, and nothing in onCreate makes it visible again.
		clearButton.setVisibility(View.INVISIBLE);
		
		
		
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		
		// Both a key listener and a text watcher are attached, so key presses and text edits each
		// reach their own handler.
		searchBox.setOnKeyListener(new SearchKeyListener(this));
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
		}
}
