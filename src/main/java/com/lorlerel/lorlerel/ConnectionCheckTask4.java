/*
 * Checks for an active network and then for an HTTP 200 from the portal's index page before
 * starting VoucherDetailTask. onPreExecute shows the activity's loading indicator on the UI
 * thread, doInBackground runs checkServerConnection on a worker thread and records the result in
 * two boolean fields, and onPostExecute reads those fields back on the UI thread. If both checks
 * pass the detail task is started; otherwise the indicator is hidden and a dialog explains which
 * check failed.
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

// Checks the network and the server before starting VoucherDetailTask
public class ConnectionCheckTask4 extends AsyncTask<Void, Void, Void> {

    /**
     * Supplies the connectivity service, the strings, the dialog context and the loading indicator
     * for the task's whole run.
     */
    final VoucherDetailActivity activity;
    /**
     * Set on the worker thread and read in showConnectionResult; when this is false,
     * serverReachable is never probed and keeps its default false.
     */
    boolean networkAvailable;
    boolean serverReachable;

    public ConnectionCheckTask4(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Probes the server only when the active network reports connected, and always returns null
     * because the result travels through the fields.
     */
    protected Void checkServerConnection(Void... voids) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A device with no active network gives null here, which is handled the same as a
        // disconnected network.
        if (netInfo != null && netInfo.isConnected()) {
            networkAvailable = true;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection)
                        new URL("http://travel-portal.example/web/index.php").openConnection();
                // Only the connect phase is bounded, at 2000 ms; getResponseCode below still waits
                // for the reply.
                connection.setConnectTimeout(2000);
                connection.connect();
                // Only exactly 200 counts as reachable, so a redirect or any error status also
                // leads to the server-failure dialog.
                if (connection.getResponseCode() == 200) {
                    Log.wtf("Connection", "Success !");
                    serverReachable = true;
                } else {
                    serverReachable = false;
                }
            } catch (MalformedURLException e) {
                serverReachable = false;
            } catch (IOException e) {
                serverReachable = false;
            } finally {
                // Runs on success and on every caught failure, so the connection is released
                // whichever branch set serverReachable.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            networkAvailable = false;
        }
        return null;
    }

    /**
     * Picks one of three outcomes; the network test comes first, so serverReachable is never
     * consulted for an offline device.
     */
    protected void showConnectionResult(Void result) {
        super.onPostExecute(result);
        if (!networkAvailable) {
            activity.hideLoading();
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.no_internet_connection_));
            alertDialog.setButton(activity.getString(R.string.ok), new ConnectionNoInternetListener(this));
            alertDialog.show();
        } else if (serverReachable) {
            // hideLoading is not called on this branch, so the indicator stays up while
            // VoucherDetailTask starts.
            new VoucherDetailTask(activity).execute();
        } else {
            activity.hideLoading();
            AlertDialog alertDialog2 = new AlertDialog.Builder(activity.context).create();
            alertDialog2.setMessage(activity.getString(R.string.server_connection_fail));
            alertDialog2.setButton(activity.getString(R.string.ok), new ConnectionServerFailListener(this));
            alertDialog2.show();
        }
    }

    /**
     * Runs off the UI thread, which is why the blocking HTTP probe is placed here.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        return checkServerConnection(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        showConnectionResult(result);
    }

    /**
     * Runs on the UI thread before doInBackground, so the loading indicator is visible during the
     * probe.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }
}
