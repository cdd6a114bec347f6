/*
 * Checks that the device has an active network and that the app's server answers a request with
 * HTTP 200, then acts on the result. onPreExecute starts a timer and shows the activity's progress
 * indicator. doInBackground runs checkConnection off the UI thread, which records the outcome in
 * the connected and serverOk flags. onPostExecute passes to showConnectionResult on the UI thread,
 * which reads those flags. It either starts FetchFoodDetailsTask or hides progress and shows a
 * no-internet or server-failure dialog.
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

public class ConnectionCheckTask9 extends AsyncTask<Void, Void, Void> {

    /**
     * Nanosecond timestamps taken in onPreExecute and showConnectionResult, used only to print how
     * long the check took.
     */
    long startTime, endTime;
    final DiscoverFoodDetailsActivity activity;

    public ConnectionCheckTask9(DiscoverFoodDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Written on the background thread and read in showConnectionResult; serverOk keeps its
     * default false when there is no network, but it is only consulted when connected is true.
     */
    boolean connected, serverOk;

    /**
     * Sets connected from the active network state, and sets serverOk only when a network exists;
     * a malformed URL or any I/O error counts as a server failure.
     */
    protected Void checkConnection(Void... arg0) {
        ConnectivityManager con_manager = (ConnectivityManager)
                activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = con_manager.getActiveNetworkInfo();
        if (network_info != null && network_info.isConnected()) {
            connected = true;
            HttpURLConnection connection = null;
            try {
                URL url = new URL("http://travel-app.example/app/web/index.php");
                connection = (HttpURLConnection) url.openConnection();
                // Limits the connection attempt to 2000 ms so an unreachable server fails quickly;
                // no read timeout is set here.
                connection.setConnectTimeout(2000);
                connection.connect();
                // Only status 200 counts as success, so any other status, including a redirect,
                // sets serverOk to false.
                if (connection.getResponseCode() == 200) {
                    Log.wtf("Connection", "Success !");
                    serverOk = true;
                } else {
                    Log.wtf("Connection", "Fail !");
                    serverOk = false;
                }
            } catch (MalformedURLException e1) {
                Log.wtf("Connection", "Fail !");
                serverOk = false;
            } catch (IOException e) {
                Log.wtf("Connection", "Fail !");
                serverOk = false;
            } finally {
                // The connection stays null if openConnection threw, so the check avoids
                // disconnecting a connection that was never created.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            connected = false;
        }
        return null;
    }

    /**
     * Runs on the UI thread after checkConnection, so it can safely touch dialogs and the
     * activity's views.
     */
    protected void showConnectionResult(Void result) {
        super.onPostExecute(result);
        endTime = System.nanoTime();
        // Converts nanoseconds to milliseconds, for example 1,500,000,000 ns divided by 1,000,000
        // gives 1500.0.
        double exec_time = (double) (endTime - startTime)/1000000;
        System.out.println(exec_time + " in check url");
        // Only this branch and the server-failure branch hide progress; on success the indicator
        // stays up for FetchFoodDetailsTask to handle.
        if (!connected) {
            activity.hideProgress();
            AlertDialog builder = new AlertDialog.Builder(activity.context).create();
            builder.setMessage(activity.getString(R.string.no_internet_connection_));
            builder.setButton(activity.getString(R.string.ok),new ConnectionDialogOkListener(this));
            builder.show();
        } else {
            if (serverOk) {
                // The details are loaded only after both the network and the server check pass.
                new FetchFoodDetailsTask(activity).execute(new Void[0]);
            } else {
                activity.hideProgress();
                AlertDialog builder = new AlertDialog.Builder(activity.context).create();
                builder.setMessage(activity.getString(R.string.server_connection_fail));
                builder.setButton(activity.getString(R.string.ok),new ServerDialogOkListener(this));
                builder.show();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return checkConnection( params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showConnectionResult(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The start time is taken on the UI thread just before the background work starts, so the
        // printed time covers the whole check.
        startTime=System.nanoTime();
        activity.showProgress();
    }
}
