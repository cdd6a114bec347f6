/*
 * Checks that the travel server answers before a route is planned. onPreExecute shows a progress
 * dialog that cannot be cancelled. doInBackground requests a fixed server page and stores the
 * result in connected. onPostExecute then starts BusTripPlannerTask, or shows an alert whose OK
 * button closes the activity through FinishActivityListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ServerConnectionCheckTask extends AsyncTask<Void, Void, Void> {

	final BusTripPlannerActivity activity;
	/**
	 * Defaults to false, which also covers the case of no active network.
	 */
	boolean connected;

	public ServerConnectionCheckTask(BusTripPlannerActivity activity){
		this.activity=activity;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.finding_best_route_please_wait));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}


	protected Void doInBackground(Void... args) {

		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();


		if ( networkInfo != null && networkInfo.isConnected() ) {

			HttpURLConnection connection = null;
			try {

				connection = (HttpURLConnection) (new URL("http://travel-guide.example/app/web/index.php").openConnection());
				// The 2000 ms limit applies to opening the connection. Only a 200 reply counts as
				// connected; other codes and exceptions leave it false.
				connection.setConnectTimeout(2000);
				connection.connect();
				if (connection.getResponseCode() == 200) {
					Log.wtf("Connection", "Success !");
					connected=true;
				}else{
					connected=false;
				}


			} catch (MalformedURLException e1) {
				connected=false;

			} catch (IOException e) {
				connected=false;
			} finally {
				// The connection is released on every path, failures included.
				if (connection != null) connection.disconnect();
			}
		}

		return null;
	}

	protected void onPostExecute(Void args) {
		super.onPostExecute(args);

		if(connected){
			new BusTripPlannerTask(activity).execute();
		}
		else
		{
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
			alertDialog.setButton(activity.getString(R.string.ok), new FinishActivityListener(this));
			alertDialog.show();
		}
	}
}
