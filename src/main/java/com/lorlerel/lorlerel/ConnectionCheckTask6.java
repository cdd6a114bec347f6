/*
 * Checks on a background thread whether the device has an active network and whether a fixed
 * server address answers with HTTP 200. It then either starts AccommodationDetailTask for the
 * activity, or hides the loading view and shows an alert. onPreExecute records a start time and
 * shows loading, doInBackground hands off to checkConnection, which sets the two shared flags, and
 * onPostExecute hands off to showResult, which reads them. The flags only mean something once
 * checkConnection has run, and AsyncTask ensures this by calling onPostExecute after
 * doInBackground returns.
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

public class ConnectionCheckTask6 extends AsyncTask<Void, Void, Void> {

    /**
     * Nanosecond timestamps taken in onPreExecute and showResult, used only to print how long the
     * check took.
     */
    long startTime, endTime;
    /**
     * internetAvailable is true when a network is connected; connected is true only when the probe
     * got a 200, and it keeps its default false when there is no network.
     */
    boolean connected, internetAvailable;
    final DiscoverAccommodationDetailsActivity activity;

    public ConnectionCheckTask6(DiscoverAccommodationDetailsActivity activity) {
        this.activity = activity;
    }

    protected Void checkConnection(Void... arg0) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no network at all, so the probe is skipped and
        // showResult shows the no-internet alert.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            internetAvailable = true;
            HttpURLConnection connection = null;
            try {
                // Probe the server to see whether it is reachable
                URL url = new URL("http://travel-portal.example/app/web/index.php");
                connection = (HttpURLConnection) url.openConnection();
                // Caps the connection attempt at 2000 ms; no read timeout is set here.
                connection.setConnectTimeout(2000);
                connection.connect();
                // Only 200 counts as reachable; for example, a 404 or 500 sets connected to false
                // and leads to the server-fail alert.
                if (connection.getResponseCode() == 200) {
                    Log.wtf("Connection", "Success !");
                    connected = true;
                } else {
                    Log.wtf("Connection", "Fail !");
                    connected = false;
                }
            } catch (MalformedURLException e1) {
                connected = false;
                Log.wtf("Connection", "Fail !");

            } catch (IOException e) {
                connected = false;
                Log.wtf("Connection", "Fail !");
            } finally {
                // Runs after success and failure alike so the connection is released; it stays
                // null when openConnection threw.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            internetAvailable = false;
        }


        return null;
    }

    protected void showResult(Void res) {

        super.onPostExecute(res);

        endTime = System.nanoTime();
        // Converts nanoseconds to milliseconds; for example, a difference of 1,500,000 ns prints
        // 1.5.
        double difference = (endTime - startTime) / 1e6;
        System.out.println(difference + " in check url");

        if (!internetAvailable) {
            activity.hideLoading();

            // An alert is created to inform the user
            // that there has been no internet connection
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            // Setting Dialog Message
            alertDialog.setMessage(activity.getString(R.string.no_internet_connection_));
            // Setting OK Button
            alertDialog.setButton(activity.getString(R.string.ok),
                    new NoInternetDialogListener3(this));
            // Showing Alert Message
            alertDialog.show();
        } else {
            if (connected) {
                // The only outcome that leaves the loading view showing, since the detail task
                // takes over from here.
                new AccommodationDetailTask(activity).execute();
            } else {
                activity.hideLoading();
                // An alert is created to inform the user
                // that the server could not be reached
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
                alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
                alertDialog.setButton(activity.getString(R.string.ok),
                        new ServerFailDialogListener2(this));

                // Showing Alert Message
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // Taken before doInBackground runs, so the printed time covers the whole check.
        startTime = System.nanoTime();
        activity.showLoading();


    }

    @Override
    protected Void doInBackground(Void... params) {
        return checkConnection(params);
    }

    @Override
    protected void onPostExecute(Void res) {
        showResult(res);
    }
}
