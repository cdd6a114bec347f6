/*
 * Checks connectivity before a hotspot load: in the background it asks the connectivity service
 * for an active connection and, if one exists, opens a request to the app's web server with a
 * 2-second connect timeout. Back on the UI thread it starts HotspotLoadTask as the fragment's
 * currentTask when the server answered HTTP 200, and otherwise hides the progress bar and shows a
 * dialog for no connection or an unreachable server. The two flags carry the background result to
 * the UI step.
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

public class InternetCheckTask extends AsyncTask {
    boolean networkAvailable;
    /**
     * Only consulted when networkAvailable is true; it stays false when no network was found.
     */
    boolean serverReachable;
    long startTime;
    long endTime;
    final HotspotFragment fragment;

    public InternetCheckTask(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    protected Void checkInternetConnection(Void... voids) {
        NetworkInfo networkInfo = ((ConnectivityManager) this.fragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing or disconnected network skips the server probe entirely.
        if (networkInfo == null || !networkInfo.isConnected()) {
            this.networkAvailable = false;
        } else {
            this.networkAvailable = true;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL("http://travelapp.example/app/web/index.php").openConnection();
                // Only the connect step is bounded, at 2000 ms.
                connection.setConnectTimeout(2000);
                connection.connect();
                // Any status other than 200, redirects included, counts as unreachable.
                if (connection.getResponseCode() == 200) {
                    Log.wtf("Connection", "Success !");
                    this.serverReachable = true;
                } else {
                    Log.wtf("Connection", "Fail !");
                    this.serverReachable = false;
                }
            } catch (MalformedURLException e1) {
                this.serverReachable = false;
                Log.wtf("Connection", "Fail !");
            } catch (IOException e2) {
                this.serverReachable = false;
                Log.wtf("Connection", "Fail !");
            } finally {
                // The connection is released whether the probe succeeded or threw.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }

    protected void showConnectionResult(Void result) {
        super.onPostExecute(result);
        this.endTime = System.nanoTime();
        System.out.println(((this.endTime - this.startTime) / 1E06) + " in check url");
        // No network also starts the loading animation; an unreachable server only hides the
        // progress bar.
        if (!this.networkAvailable) {
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.startLoadingAnimation();
            AlertDialog serverFailDialog = new AlertDialog.Builder(this.fragment.activity).create();
            serverFailDialog.setMessage(this.fragment.getString(R.string.no_internet_connection_));
            serverFailDialog.setButton(this.fragment.getString(R.string.ok), new NoInternetDismissListener(this));
            serverFailDialog.show();
        } else if (this.serverReachable) {
            // Recording currentTask lets HotspotLoadTask.onCancelled tell whether it is still the
            // latest load.
            this.fragment.currentTask = new HotspotLoadTask(this.fragment).execute(new Void[0]);
        } else {
            this.fragment.progressBar.setVisibility(View.GONE);
            AlertDialog serverFailDialog2 = new AlertDialog.Builder(this.fragment.activity).create();
            serverFailDialog2.setMessage(this.fragment.getString(R.string.server_connection_fail));
            serverFailDialog2.setButton(this.fragment.getString(R.string.ok), new ServerFailDismissListener(this));
            serverFailDialog2.show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A raw execute() hands an Object[], which cannot be cast to a typed array.
        return checkInternetConnection();
    }

    @Override
    protected void onPostExecute(Object obj) {
        showConnectionResult((Void) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.startTime = System.nanoTime();
        // The progress bar follows showProgress here, but the flag is left set for HotspotLoadTask
        // to consume.
        if (this.fragment.showProgress) {
            this.fragment.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
