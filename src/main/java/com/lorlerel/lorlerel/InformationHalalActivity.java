/*
 * Shows a list of halal places for a state chosen in a spinner. onCreate fills the spinner from
 * the local database's state list and preselects the state saved under "SelectedStateID", using 35
 * when none is saved. It then attaches HalalSelectionListener and starts LoadPlacesTask; both
 * receive the activity and work through its fields. Only the Up/home menu item is handled here.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

public class InformationHalalActivity extends SherlockFragmentActivity {
	
	final Context context = this;
	ListView halalListView;
	List<State> halalList;
	LorlerelDatabase repository;
	SpinnerOptionAdapter halalAdapter;
	Spinner locationSpinner;
	HalalPlaceAdapter adapter;
	List<PlaceItem> modalList;
	SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_halal);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		
		getSupportActionBar().setTitle("Halal Directory");
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.action_bar_background));
		

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Views
		locationSpinner = (Spinner) findViewById(R.id.spLocation);		
		halalListView = (ListView) findViewById(R.id.lvHalalInfo);
		// State Spinner
		repository = LorlerelDatabase.getInstance(context);
		// Despite its name, this list holds states, not places, and it feeds the spinner.
		halalList = repository.getStateList(context);
		State selectedState = new State(preferences.getInt("SelectedStateID", 35));
		
		halalAdapter = new SpinnerOptionAdapter(this, context, R.layout.spinner_item, halalList);
		halalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationSpinner.setAdapter(halalAdapter);
		// findPosition turns the saved state ID into an adapter position before the listener is
		// attached.
		locationSpinner.setSelection(halalAdapter.findPosition(selectedState));
		locationSpinner.setOnItemSelectedListener(new HalalSelectionListener(this));
		
		// Starts loading right after setup, without waiting for a spinner selection.
		new LoadPlacesTask(this).execute();
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			handled = true;
			break;
		}

		// Only the Up/home item is handled; all other items go to the superclass.
		return handled ? true : super.onOptionsItemSelected(item);
	}
}
