/*
 * Checks in the background whether a network is active and whether the portal server answers with
 * HTTP 200, then on the UI thread either starts a LoadEntertainmentTask or hides the loading view
 * and shows an alert. onPreExecute records the start time and shows the loading view,
 * doInBackground sets networkConnected and serverReachable, and onPostExecute reads them, so these
 * two flags carry the result from the worker thread to the UI thread. The server is probed only
 * when a connected network is present.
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

public class ConnectionCheckTask7 extends AsyncTask<Void, Void, Void>{
	
	final DiscoverEntertainmentActivity activity;
	long startTime, endTime;
	boolean serverReachable, networkConnected;
	
	public ConnectionCheckTask7(DiscoverEntertainmentActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        // Start time in nanoseconds; onPostExecute subtracts it to log how long the check took.
        startTime = System.nanoTime();
        activity.loadingView.setVisibility(View.VISIBLE);
    }
	
	@Override
	protected Void doInBackground(Void... params) {
		final ConnectivityManager connMgr = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		// A null active network means no connection; serverReachable then keeps its default false,
		// and onPostExecute tests networkConnected first anyway.
		if (activeInfo != null && activeInfo.isConnected()) {
			networkConnected = true;
			HttpURLConnection urlConn = null;
			try {
				URL urlServer = new URL("http://portal.example/app/web/index.php");
		        urlConn = (HttpURLConnection) urlServer.openConnection();
		        // A connect attempt that exceeds 2000 ms throws an IOException, which the catch
		        // below turns into an unreachable server.
		        urlConn.setConnectTimeout(2000);
		        urlConn.connect();
		        int responseCode = urlConn.getResponseCode();

	            // Only 200 counts as reachable; a redirect or any error status is treated as a
	            // failure.
	            if (responseCode == HttpURLConnection.HTTP_OK) {
	                Log.wtf("Connection", "Success !");
	                serverReachable = true;
	            } else {
	                Log.wtf("Connection", "Fail !");
	                serverReachable = false;
	            }
	        } catch (MalformedURLException e1) {
	            serverReachable = false;
	            Log.wtf("Connection", "Fail !");
	        } catch (IOException e) {
	            serverReachable = false;
	            Log.wtf("Connection", "Fail !");
	        } finally {
	            // Disconnecting in finally releases the connection whether the probe succeeded,
	            // got a bad status or threw.
	            if (urlConn != null) {
	                urlConn.disconnect();
	            }
	        }
		} else {
			networkConnected = false;
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        endTime   = System.nanoTime();
        // Nanoseconds to milliseconds, e.g. a difference of 1,500,000,000 ns gives 1500.0 ms.
        double totalTime = (endTime - startTime)/1000000.0;
        System.out.println(totalTime + " in check url");
        // The network case is decided before server reachability, so with no network the user
        // always gets the connection message, not the server one.
        if (!networkConnected) {
			activity.loadingView.setVisibility(View.GONE);
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_internet_connection_));
			alertDialog.setButton(activity.getString(R.string.ok), new NoInternetDialogListener4(this));
			alertDialog.show();
		} else {
			if (serverReachable) {
				// The loading view stays visible, and the new task is stored in activity.loadTask
				// so other handlers can cancel it while it runs.
				activity.loadTask = new LoadEntertainmentTask(activity).execute();
			} else {
				activity.loadingView.setVisibility(View.GONE);
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
				alertDialog.setButton(activity.getString(R.string.ok), new ServerFailDialogListener3(this));
				alertDialog.show();
			}
		}
    }
}
