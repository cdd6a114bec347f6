/*
 * Sets up a two-way converter between an amount in the MYR field and an amount in a foreign
 * currency picked from a spinner. onCreate binds the views, hides the progress and empty layouts,
 * then attaches one text watcher to each amount field, each built with this activity. Loading then
 * starts as either CurrencyLoadTask or ConnectionCheckTask3, chosen by the "Database" preference.
 * The rate fields below start empty or zero and are package-visible, so the tasks and watchers
 * that receive this activity can reach them.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilityCurrencyConverterActivity extends SherlockFragmentActivity {
	final Context context = this;
	EditText etMyr, etForeignCurrency;
	Spinner spForeignCurrency;
	TextView tvMyr, tvMyrDescription, tvForeignCurrencyDescription, tvLastUpdate, tvProgress, tvTermAndCondition;
	RelativeLayout emptyLayout, lytCurrencyConverter;
	ProgressBar progressBar;
	/**
	 * Starts at -1, outside the range of spinner positions, which begin at 0.
	 */
	int selectedPosition = -1;
	CurrencyAdapter currencyAdapter;
	JSONObject ratesJson;
	List items;
	double exchangeRate = 0;
	TextWatcher myrWatcher, foreignWatcher;
	JsonParser sessionState = new JsonParser();
	JSONArray rates = null;
	LorlerelDatabase calculator;
	String databaseStatus;
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_utility_currency_converter);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.currency_converter));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as an empty string, so only a stored value of exactly "off" takes
		// the direct-load branch below.
		databaseStatus = prefs.getString("Database", "");
		
		etMyr = (EditText) findViewById(R.id.etMYR);
		etForeignCurrency = (EditText) findViewById(R.id.etForeignCurrency);
		tvMyr = (TextView) findViewById(R.id.tvMYR);
		spForeignCurrency = (Spinner) findViewById(R.id.spForeignCurrency);
		tvMyrDescription = (TextView) findViewById(R.id.tvMYRDescription);
		tvForeignCurrencyDescription = (TextView) findViewById(R.id.tvForeignCurrencyDescription);
		tvLastUpdate = (TextView) findViewById(R.id.tvLastUpdate);
		tvProgress = (TextView) findViewById(R.id.tvProgress);
		tvTermAndCondition = (TextView) findViewById(R.id.tvTermAndCondition);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		lytCurrencyConverter = (RelativeLayout) findViewById(R.id.lytCurrencyConverter);
		
		progressBar.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		tvProgress.setVisibility(View.GONE);

		// One watcher per field, each handed this activity; both are registered before any load
		// task starts.
		myrWatcher = new ForwardConversionWatcher(this);
		foreignWatcher = new ReverseConversionWatcher(this);
		etMyr.addTextChangedListener(myrWatcher);
		etForeignCurrency.addTextChangedListener(foreignWatcher);
	
		// "off" starts CurrencyLoadTask at once; any other value, including the empty default,
		// runs ConnectionCheckTask3 instead.
		if (databaseStatus.equals("off"))
			new CurrencyLoadTask(this).execute();
		else
			new ConnectionCheckTask3(this).execute();

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes this screen; any other item falls through to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}	
}
