/*
 * Probes the server in the background before the bus list is loaded. It needs the fragment's
 * networkInfo to exist and be connected; then it opens the web index page with a 2 second connect
 * timeout and counts only an HTTP 200 reply as success. On the main thread it stores
 * BusCompanyLoadTask in the fragment's loadTask when the probe passed, else
 * DefaultBusCompanyLoadTask.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConnectionCheckTask2 extends AsyncTask<Void, Void, Void> {
    public ConnectionCheckTask2(PublicTransportFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Starts false, so with no connected network the probe is skipped and the built-in list is
     * loaded.
     */
    boolean connected;
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected Void doInBackground(Void... arg0) {
        if(fragment.networkInfo != null && fragment.networkInfo.isConnected()) {
            String myUrl = "http://travelapp.example/travelapp/web/index.php";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(myUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(2000);
                connection.connect();
                if(connection.getResponseCode() == 200) {
                    Log.wtf("Connection", "Success !");
                    connected = true;
                } else {
                    connected = false;
                }
            }
            catch(MalformedURLException e) { connected = false; }
            catch(IOException e) { connected = false; }
            finally {
                // The connection is released on every path, whether it succeeded or threw.
                if(connection != null) connection.disconnect();
            }
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if(connected) {
            fragment.loadTask = new BusCompanyLoadTask(fragment).execute();
        } else {
            fragment.loadTask = new DefaultBusCompanyLoadTask(fragment).execute();
        }
    }
    final PublicTransportFragment fragment;
}
