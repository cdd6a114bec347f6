/*
 * Checks the device network, then probes the travel web server before the first shop load.
 * onPreExecute shows the loading view and starts a timer. doInBackground sets networkConnected and
 * serverReachable. onPostExecute then either starts a ShopLoadTask kept in the activity's
 * loadTask, or hides the loading view and shows a notice. Both flags are written on the worker
 * thread and read only after it finishes.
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

public class InternetCheckTask3 extends AsyncTask<Void, Void, Void>
{
	/**
	 * Has meaning only when networkConnected is true; it is never probed otherwise.
	 */
	boolean serverReachable;

	boolean networkConnected;

	long startTime;

	long endTime;

	final DiscoverShopActivity activity;

	public InternetCheckTask3(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	protected Void checkConnection(Void... params)
	{
		ConnectivityManager cm = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected())
		{
			networkConnected = true;
			HttpURLConnection connection = null;
			try
			{
				URL url = new URL("http://travelportal.example/travel/web/index.php");
				connection = (HttpURLConnection) url.openConnection();
				// A connect attempt that passes 2000 ms throws a timeout, which is an IOException
				// and marks the server unreachable.
				connection.setConnectTimeout(2000);
				connection.connect();
				// Only 200 counts as reachable; any other code, such as 404 or 500, marks the
				// server unreachable.
				if (connection.getResponseCode() == 200)
				{
					Log.wtf("Connection", "Success !");
					serverReachable = true;
				}
				else
				{
					Log.wtf("Connection", "Fail !");
					serverReachable = false;
				}
			}
			catch (MalformedURLException e1)
			{
				serverReachable = false;
				Log.wtf("Connection", "Fail !");
			}
			catch (IOException e)
			{
				serverReachable = false;
				Log.wtf("Connection", "Fail !");
			}
			finally
			{
				// Runs on success and on failure, so the connection is released either way.
				if (connection != null)
					connection.disconnect();
			}
		}
		else
			networkConnected = false;
		return null;
	}

	protected void showConnectionResult(Void result)
	{
		super.onPostExecute(result);

		endTime = System.nanoTime();
		// Converts nanoseconds to milliseconds. For example, a gap of 350,000,000 ns prints 350.0.
		double milisecondspassed = (endTime - startTime) / 1000000.0;
		System.out.println(milisecondspassed + " in check url");

		// No network is checked first, because in that case the server flag was never set by a
		// probe.
		if (!networkConnected)
		{
			activity.loadingView.setVisibility(View.GONE);
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_internet_connection_));
			alertDialog.setButton(activity.getString(R.string.ok), new NoInternetNoticeListener(this));
			alertDialog.show();
		}
		else
		{
			// Keeping the task on the activity lets later refreshes cancel it.
			if (serverReachable)
				activity.loadTask = new ShopLoadTask(activity).execute();
			else
			{
				activity.loadingView.setVisibility(View.GONE);
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
				alertDialog.setButton(activity.getString(R.string.ok), new ServerFailNoticeListener(this));
				alertDialog.show();
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return checkConnection(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		showConnectionResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// Timing starts on the UI thread just before the probe runs.
		startTime = System.nanoTime();
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
