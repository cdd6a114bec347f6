/*
 * Checks in the background whether a network is active and whether a fixed web address answers,
 * then reacts on the UI thread. onPreExecute stamps the start time and doInBackground delegates to
 * checkUrl, which sets networkConnected and serverReachable. onPostExecute then delegates to
 * showResult, which reads those two flags. With no network it shows a no-connection alert, with a
 * reachable server it starts RemoteHotspotLoadTask, and otherwise it shows a server-failure alert.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConnectionCheckTask extends AsyncTask<Void, Void, Void>  {

	final NearbyHotspotActivity activity;
	/**
	 * Nanosecond stamps from System.nanoTime, set in onPreExecute and showResult and used only for
	 * the elapsed-time printout.
	 */
	long startTime;
	long endTime;
	boolean networkConnected;
	boolean serverReachable;
	

	
	public ConnectionCheckTask(NearbyHotspotActivity activity) {
		this.activity = activity;
	}
	
	protected Void checkUrl(Void... params) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.context
			        .getSystemService(Context.CONNECTIVITY_SERVICE);
		
	
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		
			// getActiveNetworkInfo returns null when no network is active; then networkConnected
			// is false and serverReachable keeps its default of false.
			if (networkInfo!=null&&networkInfo.isConnected()) {
				 networkConnected = true;
				HttpURLConnection connection = null;
				try {
					URL url = new URL("http://guide.example/app/web/index.php");
					connection = (HttpURLConnection) url
							.openConnection();
					// Only the connect step is bounded, to 2000 ms; a timeout throws an
					// IOException subclass, which the catch below turns into unreachable.
					connection.setConnectTimeout(2000);
					connection.connect();
					// Any status other than 200, such as a 301 redirect or a 404, counts as
					// unreachable.
					if (connection.getResponseCode() == 200) {
			
						Log.wtf("Connection", "Success !");
						serverReachable=true;
					} else {
				
						Log.wtf("Connection", "Fail !");
						serverReachable=false;
					
					}
				} catch (MalformedURLException e1) {
					
					serverReachable=false;
					Log.wtf("Connection", "Fail !");
				} catch (IOException e) {
					
					serverReachable=false;
					Log.wtf("Connection", "Fail !");
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}

			} else {
		
				networkConnected = false;
			
			}
			
			
		return null;
	}
	

	
	protected void showResult(Void result) {
		super.onPostExecute(result);
		endTime = System.nanoTime();
        // Converts nanoseconds to milliseconds: a gap of 350,000,000 ns prints 350.0.
        double duration = (double)(endTime-startTime)/1000000;
        System.out.println(duration+" in check url");
		 
		    // The network flag is tested first, so serverReachable only matters when a network was
		    // found.
		    if (!networkConnected) {
		    	AlertDialog dialog= new AlertDialog.Builder(activity.context).create();
		 	    dialog.setMessage(activity.getString(R.string.no_internet_connection_));
		 	    dialog.setButton(activity.getString(R.string.ok), new ConnectionCheckDialogListener(this));
		 	    dialog.show();
		    } else {
		    	if (serverReachable) {   	
		 		// The started load task is kept in activity.task.
		 		activity.task = new RemoteHotspotLoadTask(activity).execute();
		    } else {
		    	AlertDialog dialog= new AlertDialog.Builder(activity.context).create();
		 	    dialog.setMessage(activity.getString(R.string.server_connection_fail));
		 	    dialog.setButton(activity.getString(R.string.ok), new ConnectionFailDialogListener(this));
		 	    dialog.show();
		 		 
		    }
	    
	}
	
}





	@Override
	protected Void doInBackground(Void... params) {
		
		return checkUrl(params);
	}
	
	@Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		startTime = System.nanoTime();
		
    }

}
