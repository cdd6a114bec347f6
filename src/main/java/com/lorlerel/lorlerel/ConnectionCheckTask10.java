/*
 * Checks that the device has an active network and that the portal's index page answers HTTP 200,
 * then either starts ShopDetailTask or shows a dialog that names the failed check. onPreExecute
 * starts a timer and shows the activity's progress, and the worker thread sets the two flags.
 * onPostExecute logs the elapsed time and then reads the flags on the UI thread.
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

public class ConnectionCheckTask10 extends AsyncTask<Void, Void, Void> {
    final DiscoverShopDetailsActivity activity;

    /**
     * Set on the worker thread and read in onPostExecute; AsyncTask makes the worker's writes
     * visible to that callback.
     */
    boolean isNetworkConnected;
	boolean isServerReachable;
	
	long startTime, endTime;

	public ConnectionCheckTask10(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}

	protected Void checkConnection(Void... params) {
		ConnectivityManager cm = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		
		// Without a connected active network the HTTP probe is skipped, and only
		// isNetworkConnected is read later.
		if (activeNetwork != null && activeNetwork.isConnected()) {
			isNetworkConnected = true;
			URL url;
			HttpURLConnection connection = null;
			try {
				url = new URL("http://portal.example/guide/web/index.php");
				connection = (HttpURLConnection) url.openConnection();
				// Limits only connection setup, to 2000 ms; reading the response code uses the
				// connection's default read timeout.
				connection.setConnectTimeout(2000);
				connection.connect();
				// Any other status, such as 404 or 500, counts as unreachable, the same as a
				// thrown IOException.
				if (connection.getResponseCode() == 200) {
					Log.wtf("Connection", "Success !");
					isServerReachable = true;
				} else {
					Log.wtf("Connection", "Fail !");
					isServerReachable = false;
				}
			} catch (MalformedURLException e) {
				isServerReachable = false;
				Log.wtf("Connection", "Fail !");
			} catch (IOException e) {
				isServerReachable = false;
				Log.wtf("Connection", "Fail !");
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}

		} else {
			isNetworkConnected = false;
		}
		return null;
	}

	protected void showConnectionResult(Void result) {
		super.onPostExecute(result);
		
		endTime = System.nanoTime();
		// Converts nanoseconds to milliseconds: a gap of 1,500,000,000 ns prints 1500.0.
		double difference = (endTime-startTime)/1e6;
		System.out.println(difference  + " in check url");
		
		if (!isNetworkConnected) {
			activity.hideProgress();
			AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
			dialog.setMessage(activity.getString(R.string.no_internet_connection_));
			dialog.setButton(activity.getString(R.string.ok), new NoInternetClickListener(this));
			dialog.show();
		} else {
			if (isServerReachable) {
				new ShopDetailTask(activity).execute();
			} else {
				activity.hideProgress();
				AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
				dialog.setMessage(activity.getString(R.string.server_connection_fail));
				dialog.setButton(activity.getString(R.string.ok), new ServerFailClickListener(this));
				dialog.show();
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return checkConnection(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showConnectionResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		startTime = System.nanoTime();
		activity.showProgress();
	}
}
