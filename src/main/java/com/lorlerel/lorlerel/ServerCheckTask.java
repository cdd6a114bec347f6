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

/**
 * Checks for an active network and a 200 reply from the server. It then starts
 * RemoteEventLoadTask, or shows an alert if the check fails.
 */
public class ServerCheckTask extends AsyncTask<Void, Void, Void> {

    /**
     * Starts as false and stays false when there is no active network, because the check is then
     * skipped.
     */
    boolean connected;
    final EventActivity activity;

    public ServerCheckTask(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressView.setVisibility(View.VISIBLE);
    }

    protected Void checkServerConnection(Void... results) {
        // Check for server connectivity
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL("http://travel-guide.example/web/index.php");
                connection = (HttpURLConnection) url.openConnection();
                // Gives up connecting after 2000 ms.
                connection.setConnectTimeout(2000);
                connection.connect();
                // Any status other than 200 counts as unreachable.
                if (connection.getResponseCode() == 200) {
                    Log.wtf("Connection", "Success !");
                    connected = true;
                } else
                    connected = false;
            } catch (MalformedURLException e1) {
                connected = false;
            } catch (IOException e) {
                connected = false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return (null);
    }

    protected void showConnectionResult(Void results) {
        super.onPostExecute(results);

        // If server is connected, continue to download events
        if (connected) {
            (new RemoteEventLoadTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Display an alert
            final AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
            // The listener does nothing, and pressing the button only closes the alert.
            alertDialog.setButton(activity.getString(R.string.ok), new DismissDialogListener2(ServerCheckTask.this));
            // Display the alert
            alertDialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return checkServerConnection(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showConnectionResult(result);
    }
}
