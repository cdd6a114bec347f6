/*
 * Checks on a background thread that the device has an active network and that the server's portal
 * page answers with HTTP 200. It then either starts NearbyStationLoadTask or shows a failure
 * dialog whose button ends the activity. onPreExecute creates and shows the static progress dialog
 * on BusMapFragment, which NearbyStationLoadTask later dismisses. The result reaches the main
 * thread through the connected field.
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

public class ConnectionCheckTask5 extends AsyncTask<Void, Void, Void> {

    final BusMapFragment fragment;
    /**
     * Written in doInBackground and read in onConnectionChecked; it stays false when there is no
     * active network, because the HTTP probe is then skipped.
     */
    boolean connected;

    public ConnectionCheckTask5(BusMapFragment source) {

        this.fragment = source;
    }

    protected Void checkConnection(Void... arg0) {

        ConnectivityManager mgr = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();

        if (info != null && info.isConnected())
        {
            HttpURLConnection connection = null;
            try {
                URL url = new URL("http://tourguide.example/portal/web/index.php");
                connection = (HttpURLConnection) url.openConnection();
                // Only connecting is limited to 2000 ms; no read timeout is set here, so waiting
                // for the response code is not bounded by this value.
                connection.setConnectTimeout(2000);
                connection.connect();
                // Any status other than 200 counts as not connected.
                if(connection.getResponseCode()==200) {
                    Log.wtf("Connection", "Success !");
                    connected = true;
                } else
                    connected = false;

            } catch (MalformedURLException e1) {
                connected = false;
            } catch (IOException e) {
                connected = false;
            } finally {
                // Runs on every path once openConnection has returned a connection.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }

    protected void onConnectionChecked(Void result) {

        super.onPostExecute(result);

        if (connected) {
            // Run the process to get nearby stations
            fragment.routeTask = new NearbyStationLoadTask(fragment).execute();
        }
        else {
            // The AlertDialog default of cancelable is kept here, so the dialog can be dismissed
            // without pressing the button that finishes the activity.
            AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            dialog.setMessage(fragment.getString(R.string.server_connection_fail));
            dialog.setButton(fragment.getString(R.string.ok), new ConnectionFailFinishListener(this));
            dialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return checkConnection(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        onConnectionChecked(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Pre-initialize progress dialog
        BusMapFragment.progressDialog = new ProgressDialog(fragment.getActivity());
        BusMapFragment.progressDialog.setMessage(fragment.getString(R.string.please_wait_));
        BusMapFragment.progressDialog.setCancelable(false);
        BusMapFragment.progressDialog.show();
    }
}
