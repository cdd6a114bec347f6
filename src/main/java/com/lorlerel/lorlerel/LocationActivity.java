package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Lists the states with the chosen one ticked. A tap stores the state's id as "SelectedStateID"
 * and closes the screen; the hotspot list reloads on that preference change.
 */
public class LocationActivity extends SherlockActivity {

	final Context context = this;
	SharedPreferences preferences;
	LorlerelDatabase repository;
	List stateList;
	LocationAdapter adapter;
	ListView listView;
	View progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.location));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		listView = (ListView) findViewById(R.id.lvLocation);
		progressView = findViewById(R.id.progressBar);

		new StateLoadTask(this).execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
