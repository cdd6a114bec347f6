/*
 * Before a list load, checks that the device has an active connection and that the server's index
 * page answers HTTP 200. It then starts LoadMedicalTask, or resets the loading state and shows an
 * alert. onPreExecute records the start time and shows the progress bar. checkUrl runs off the UI
 * thread and sets networkConnected and serverOk. showResult, on the UI thread, picks one of three
 * outcomes from those flags.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlCheckTask extends AsyncTask<Void, Void, Void>
{
	final InformationMedicalActivity	activity;
																
	/**
	 * Written in checkUrl and read in showResult; AsyncTask runs onPostExecute only after
	 * doInBackground returns.
	 */
	boolean								networkConnected;
	/**
	 * Stays false when offline, but showResult tests networkConnected first.
	 */
	boolean								serverOk;
	
	/**
	 * Nanosecond marks used only to print how long the check took.
	 */
	long								startTime;
	long								endTime;
	
	public UrlCheckTask(InformationMedicalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		startTime = System.nanoTime();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected Void doInBackground(Void... params)
	{
		return checkUrl(params);
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		showResult(result);
	}
	
	// Checks that the device is online and that the server answers with HTTP 200
	protected Void checkUrl(Void... params)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		
		if(activeNetInfo != null && activeNetInfo.isConnected())
		{
			networkConnected = true;
			HttpURLConnection connection = null;
			
			try
			{
				URL url = new URL("http://app.example/app/web/index.php");
				connection = (HttpURLConnection)url.openConnection();
				// The 2000 ms limit covers only opening the connection. getResponseCode waits
				// under the connection's default read timeout.
				connection.setConnectTimeout(2000);
				connection.connect();
				
				// Any other status, such as 404 or 500, counts as a server failure.
				if(connection.getResponseCode() == 200)
				{
					Log.wtf("Connection","Success !");
					serverOk = true;
				}
				else
				{
					Log.wtf("Connection","Fail !");
					serverOk = false;
				}
			}
			catch(MalformedURLException e1)
			{
				serverOk = false;
				Log.wtf("Connection","Fail !");
			}
			catch(IOException e)
			{
				serverOk = false;
				Log.wtf("Connection","Fail !");
			}
			finally
			{
				// Disconnecting in finally releases the connection whether the check passed,
				// failed or threw.
				if(connection != null)
				{
					connection.disconnect();
				}
			}
		}
		else
		{
			networkConnected = false;
		}
		
		return null;
	}
	
	protected void showResult(Void result)
	{
		super.onPostExecute(result);
		endTime   = System.nanoTime();
		// Dividing the nanosecond gap by 1e6 gives milliseconds; 350,000,000 ns prints as 350.0.
		double difference = (endTime - startTime)/1e6;
		System.out.println(difference + " in check url");
		
		// Both failure branches end the refresh, clear loadingMore and hide the progress bar, so
		// later scroll or refresh events can start loads again.
		if(!networkConnected)
		{
			activity.listView.onRefreshComplete();
			activity.loadingMore = false;
			activity.progressBar.setVisibility(View.GONE);
			AlertDialog alert = new AlertDialog.Builder(activity.context).create();
			alert.setMessage(activity.getString(R.string.no_internet_connection_));
			alert.setButton(activity.getString(R.string.ok), new UrlCheckDialogListener(this));
			alert.show();
		}
		else if(serverOk)
		{
			// On success, control passes to LoadMedicalTask, which reads resetList and loadingMore
			// as the caller left them.
			new LoadMedicalTask(activity).execute();
		}
		else
		{
			activity.listView.onRefreshComplete();
			activity.loadingMore = false;
			activity.progressBar.setVisibility(View.GONE);
			AlertDialog alert = new AlertDialog.Builder(activity.context).create();
			alert.setMessage(activity.getString(R.string.server_connection_fail));
			alert.setButton(activity.getString(R.string.ok), new UrlCheckErrorDialogListener(this));
			alert.show();
		}
	}
}
