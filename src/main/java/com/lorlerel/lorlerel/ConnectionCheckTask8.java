/*
 * Checks that the device has an active network and that the guide server answers with HTTP 200
 * before it loads the entertainment detail. onPreExecute records a start time and shows the
 * activity's loading indicator. doInBackground sets networkConnected and serverReachable on the
 * worker thread, and onPostExecute reads them on the UI thread. If both flags hold, it starts
 * EntertainmentDetailTask, which hides the indicator when it finishes; otherwise it hides the
 * indicator itself and shows an alert with an OK button.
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

public class ConnectionCheckTask8 extends AsyncTask<Void, Void, Void> {

    private final DiscoverEntertainmentDetailsActivity activity;
    boolean networkConnected;
    boolean serverReachable;
    /**
     * Nanosecond timestamps from System.nanoTime, taken in onPreExecute and onPostExecute to time
     * the whole check.
     */
    long startTime;
    long endTime;

    public ConnectionCheckTask8(DiscoverEntertainmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.nanoTime();
        activity.showLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        ConnectivityManager cm = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come before isConnected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            networkConnected = true;
            HttpURLConnection connection = null;
            try {
                URL url = new URL("http://travel-guide.example/guide/web/index.php");
                connection = (HttpURLConnection) url.openConnection();
                // Only the connect phase is bounded, at 2000 ms; a timeout surfaces as an
                // IOException and marks the server unreachable.
                connection.setConnectTimeout(2000);
                connection.connect();
                // Only an exact 200 counts as reachable; any other status, such as 404 or 500,
                // gives false.
                if (connection.getResponseCode() == 200) {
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
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            networkConnected = false;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        endTime = System.nanoTime();
        // Dividing the nanosecond difference by 1,000,000 gives milliseconds, so 350,000,000 ns
        // prints as 350.0.
        double duration = (double) (endTime - startTime) / 1000000;
        System.out.println(duration + " in check url");
        // networkConnected is tested first because serverReachable stays false whenever no network
        // was found.
        if (!networkConnected) {
            activity.hideLoading();
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.no_internet_connection_));
            alertDialog.setButton(activity.getString(R.string.ok), new NoInternetOkListener(this));
            alertDialog.show();
        } else {
            if (serverReachable) {
                new EntertainmentDetailTask(activity).execute();
            } else {
                activity.hideLoading();
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
                alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
                alertDialog.setButton(activity.getString(R.string.ok), new ServerFailOkListener(this));
                alertDialog.show();
            }
        }
    }

}
