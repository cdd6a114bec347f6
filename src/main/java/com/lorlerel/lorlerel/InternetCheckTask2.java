/*
 * Checks, off the UI thread, that a network is active and that the portal answers before
 * accommodations are loaded. doInBackground records networkAvailable and serverReachable;
 * onPostExecute then shows a no-internet dialog, a server-fail dialog, or starts
 * AccommodationLoadTask and stores it in the activity's loadTask. The progress bar shown in
 * onPreExecute is hidden here on both failure paths and left for AccommodationLoadTask to hide on
 * success.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class InternetCheckTask2 extends AsyncTask<Void, Void, Void>{
	
	final DiscoverAccommodationActivity activity;
	boolean networkAvailable, serverReachable;
	long startTime, endTime;
	
	public InternetCheckTask2(DiscoverAccommodationActivity activity) {

		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		ConnectivityManager connMgr = (ConnectivityManager) this.activity.context
				.getSystemService(this.activity.context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		
		// No active network, or one not connected, skips the request and leaves serverReachable
		// false.
		if (networkInfo != null && networkInfo.isConnected()) {
			networkAvailable = true;
			HttpURLConnection connection = null;
			try{
				URL url = new URL("http://tourguide.example/portal/web/index.php");
				connection = (HttpURLConnection)url.openConnection();
				// Only the connect step is bounded at 2000 ms; any status other than 200,
				// redirects included, counts as unreachable.
				connection.setConnectTimeout(2000);
				connection.connect();
		    	
		    	if(connection.getResponseCode() == 200){
					Log.wtf("Connection", "Success !");
					serverReachable = true;
				}else{
					Log.wtf("Connection", "Fail !");
					serverReachable = false;
				}
			} catch(MalformedURLException e) {
				serverReachable = false;
				Log.wtf("Connection", "Fail !");
			} catch (IOException e) {
				serverReachable = false;
				Log.wtf("Connection", "Fail !");
			} finally {
				// Runs on every path once a connection object exists, so the socket is released
				// even after an IOException.
				if (connection != null) {
					connection.disconnect();
				}
			}
		} else {
			networkAvailable = false;
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	
		startTime = System.nanoTime();
		
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		endTime = System.nanoTime();
		// Nanoseconds to milliseconds, e.g. 250,000,000 ns gives 250.0 ms; the value is only
		// printed and drives no decision.
		double duration = (endTime - startTime) /1000000.0; //ms
	    System.out.println(duration + " in check url");
	    
		if (!networkAvailable) {						

			activity.progressBar.setVisibility(View.GONE);
			
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_internet_connection_));
			alertDialog.setButton(activity.getString(R.string.ok), new NoInternetDialogListener2(this));
			alertDialog.show();
			
		} else {
			if(serverReachable){
				activity.loadTask = new AccommodationLoadTask(this.activity)
						.execute();
			}else{
				activity.progressBar.setVisibility(View.GONE);
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
				alertDialog.setButton(activity.getString(R.string.ok), new ServerFailDialogListener(this));
				alertDialog.show();				
			}
		}			
		
	}
}
