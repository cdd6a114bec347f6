/*
 * Checks off the UI thread whether the device has an active network and whether the portal server
 * answers an HTTP request with status 200. On the UI thread it then either starts a FoodLoadTask
 * or hides the progress view and shows an alert. onPreExecute records the start time and shows the
 * progress view. doInBackground hands off to checkConnection, which sets hasNetwork and
 * serverReachable, and onPostExecute hands off to showConnectionResult, which reads those two
 * flags. The flags are written on the background thread and read only after AsyncTask delivers the
 * result to the UI thread.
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

public class CheckConnectionTask extends AsyncTask<Void, Void, Void> {
    /**
     * The activity whose context, progress view and loadTask field both callbacks read and write.
     */
    final DiscoverFoodActivity activity;
    /**
     * Timestamps from System.nanoTime, taken in onPreExecute and in showConnectionResult, used
     * only for the printed duration.
     */
    long startTime, endTime;

    /**
     * Results of checkConnection; serverReachable is only set when hasNetwork is true and keeps
     * its default of false otherwise.
     */
    boolean hasNetwork, serverReachable;

    public CheckConnectionTask(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread and always returns null; the outcome travels through the two
     * flag fields.
     */
    protected Void checkConnection(Void... voids) {
        ConnectivityManager connMgr = (ConnectivityManager)
                activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both null and a
        // not-connected network count as no network.
        if (networkInfo != null && networkInfo.isConnected()) {
            hasNetwork = true;
            HttpURLConnection urlConnection = null;
            try {
                URL checkUrl = new URL("http://travel-portal.example/web/index.php");
                urlConnection = (HttpURLConnection) checkUrl.openConnection();
                // A server that does not accept the connection within 2000 ms makes connect throw
                // an IOException, which marks the server unreachable.
                urlConnection.setConnectTimeout(2000);
                urlConnection.connect();
                // Only status 200 counts as reachable; any other code, such as 404 or 500, takes
                // the failure branch.
                if (urlConnection.getResponseCode() == 200) {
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
                // urlConnection is still null if URL construction or openConnection threw before
                // the assignment, hence the check.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        } else {
            hasNetwork = false;
        }

        return null;
    }

    /**
     * Runs on the UI thread with the flags set by checkConnection: no network shows one alert;
     * network plus a reachable server starts the load; network without a reachable server shows a
     * second alert.
     */
    protected void showConnectionResult(Void aVoid) {
        super.onPostExecute(aVoid);
        endTime = System.nanoTime();
        // Dividing nanoseconds by 1,000,000 gives milliseconds, e.g. 2,500,000,000 ns prints as
        // 2500.0.
        double duration = (double) (endTime - startTime) / 1000000;
        System.out.println( duration + " in check url");
        if (!hasNetwork) {
            // The progress view is hidden because no load follows; in the reachable branch it
            // stays visible while FoodLoadTask runs.
            activity.progressView.setVisibility(View.GONE);
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.no_internet_connection_));
            alertDialog.setButton(activity.getString(R.string.ok),
                    new NoNetworkDialogListener(this));
            alertDialog.show();
        } else {
            if (serverReachable) {
                // Storing the task in activity.loadTask lets other listeners check its status and
                // cancel it before starting a new load.
                activity.loadTask = new FoodLoadTask(activity).execute();
            } else {
                activity.progressView.setVisibility(View.GONE);
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
                alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
                alertDialog.setButton(activity.getString(R.string.ok),
                        new ServerFailDialogListener4(this));
                alertDialog.show();
            }
        }
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        return checkConnection(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showConnectionResult(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Taken on the UI thread before doInBackground starts, so the printed duration covers the
        // whole check.
        startTime = System.nanoTime();
        activity.progressView.setVisibility(View.VISIBLE);
    }
}
