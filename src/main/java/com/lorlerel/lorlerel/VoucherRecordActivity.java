/*
 * Lists the voucher redemption history for the account whose id and email come in the intent,
 * showing the email above a ListView. onCreate initializes the shared ImageLoader and starts
 * VoucherHistoryTask, keeping it in loadTask, only when a network is active; without one it shows
 * a dialog instead. As in the voucher detail screen, the "InternetConnection" preference is
 * refreshed on resume and on each network update, and the activity observes networkReceiver only
 * between onResume and onPause.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

public class VoucherRecordActivity extends SherlockFragmentActivity implements Observer {
	final Context context = this;

	TextView tvEmail;
	ListView listRecord;

	ProgressDialog loadingDialog;

	ImageLoader imageLoader;
	JsonParser sessionState = new JsonParser();
	JSONArray recordsJson = null;

	List records;
	String  userAccountId, userEmail;
	VoucherRecordAdapter recordAdapter;
	/**
	 * Both start true; shouldLoad is what lets onCreate start the history load.
	 */
	boolean autoRefresh = true, shouldLoad = true;
	// True while no record is listed (before a load, or when it came back empty): a reconnect
	// then reloads.
	boolean noRecords = true;

	RelativeLayout lytConnectionFailed;
	SharedPreferences prefs;
	SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
	NetworkStateReceiver networkReceiver;
	/**
	 * Kept so a load still running can be cancelled before a new one is started.
	 */
	AsyncTask loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ivoucher_record);

		listRecord = (ListView) findViewById(R.id.lvRecord);
		tvEmail = (TextView) findViewById(R.id.tvEmail);
		
		Intent intent = getIntent();
		userAccountId = intent.getStringExtra("useraccountid");
		userEmail = intent.getStringExtra("useremail");
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		lytConnectionFailed = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		
		// Sets only the initial banner; later changes are written to the preference.
		if (isNetworkConnected())
			lytConnectionFailed.setVisibility(View.GONE);
		else 
			lytConnectionFailed.setVisibility(View.VISIBLE);
		
		// Registered here and removed in onDestroy, so it stops receiving changes once the screen
		// is destroyed.
		prefsListener = new VoucherRecordPreferenceListener(this);
		prefs.registerOnSharedPreferenceChangeListener(prefsListener);
		
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);
		
		tvEmail.setText(userEmail);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.redemption_history));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));   
		
		if (isNetworkConnected()) {
			if (shouldLoad) {
				if (loadTask != null && loadTask.getStatus() == Status.RUNNING) {
					// cancel(true) may interrupt the running task's background thread.
					loadTask.cancel(true);
				}
				
				// execute returns the task itself, which becomes the new loadTask.
				loadTask = new VoucherHistoryTask(this).execute();
			}
		} else {
			// Without a network nothing is loaded; the dialog's button goes to
			// VoucherRecordDismissListener.
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setMessage(getString(R.string.no_internet_connection_));
			alertDialog.setButton(getString(R.string.ok), new VoucherRecordDismissListener(this));
			alertDialog.show();
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {	
		this.networkReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-observes network changes on each resume and rewrites the stored flag from the current
		// state.
		this.networkReceiver.getObservable().addObserver(this);
		
		if (isNetworkConnected())
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		else
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	final void showLoading() {
		// Built once with this activity and reused; not cancellable, so it stays up until
		// hideLoading.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage(getString(R.string.please_wait_));
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Only checks that an active network exists, not whether it is connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		}
		return true;
	}

	@Override
	public void update(Observable observable, Object data) {
	    if (isNetworkConnected())
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		else
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in onCreate before the superclass teardown.
		prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
		super.onDestroy();
	}
}
