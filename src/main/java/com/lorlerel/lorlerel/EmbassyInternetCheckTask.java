/*
 * Checks on a background thread for an active network and whether the server answers with status
 * 200. It then starts the next embassy load or resets the activity's loading state and shows a
 * dialog. onPreExecute records the start time and shows the progress bar, and doInBackground runs
 * checkConnection, which sets networkAvailable and serverReachable. onPostExecute reads those
 * flags through onConnectionChecked. When the server is reachable, activity.dataSynced decides
 * between an EmbassyListTask and a CountryLoadTask. Only the EmbassyListTask is stored in
 * activity.currentTask.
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

public class EmbassyInternetCheckTask extends AsyncTask<Void, Void, Void> {

    final InformationEmbassyActivity activity;
    /**
     * Set only in checkConnection. serverReachable stays false when no network is active.
     */
    boolean networkAvailable;
    boolean serverReachable;
    /**
     * Used only to print how long the check took.
     */
    long startTimeNanos;
    long endTimeNanos;

    public EmbassyInternetCheckTask(InformationEmbassyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        startTimeNanos = System.nanoTime();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    protected Void checkConnection(Void... args) {
        ConnectivityManager connMgr = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means no active network and is treated as not connected.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            networkAvailable = true;

            HttpURLConnection connection = null;
            try {
                URL url = new URL("http://app-server.example/app/web/index.php");

                connection = (HttpURLConnection) url.openConnection();
                // If no connection is made within 2000 ms, an IOException is thrown and caught
                // below, and the server counts as unreachable.
                connection.setConnectTimeout(2000);
                connection.connect();

                // Any status other than 200, including redirects, counts as unreachable.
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
                // Runs on every path, including exceptions, so an opened connection is always
                // released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            networkAvailable = false;
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return checkConnection(args);
    }

    protected void onConnectionChecked(Void result) {
        super.onPostExecute(result);

        endTimeNanos = System.nanoTime();
        // For example, a difference of 80,000,000 ns prints 80.0.
        double elapsedMili = (double) (endTimeNanos - startTimeNanos) / 1000000.0;

        System.out.println(elapsedMili + " in check url");

        // The refresh is completed, loadingMore is cleared and dismissProgress is called before
        // the dialog, so later pulls or scrolls can load again.
        if (networkAvailable == false) {
            activity.embassyListView.onRefreshComplete();
            activity.loadingMore = false;
            activity.dismissProgress();

            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setMessage(activity.getString(R.string.no_internet_connection_));
            dialog.setButton(activity.getString(R.string.ok), new EmbassyNoInternetClickListener(this));
            dialog.show();
        } else {
            // continue to fetch data from server
            if (serverReachable) {
                // The new EmbassyListTask is kept in currentTask, which EmbassyRefreshListener
                // cancels if it is still running when a new refresh begins.
                if (activity.dataSynced) {
                    // get from online
                    activity.currentTask = new EmbassyListTask(activity).execute();
                } else {
                    new CountryLoadTask(activity).execute();
                }
            } else {
                // Same reset as the no-network case, with the server-failure message.
                activity.embassyListView.onRefreshComplete();
                activity.loadingMore = false;
                activity.dismissProgress();

                AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
                dialog.setMessage(activity.getString(R.string.server_connection_fail));
                dialog.setButton(activity.getString(R.string.ok), new EmbassyServerFailClickListener(this));
                dialog.show();
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        onConnectionChecked(result);
    }
}
