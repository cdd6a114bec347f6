/*
 * Runs a check before hotspot details are loaded. onPreExecute starts the spinner and a timer,
 * doInBackground looks for an active network and then probes the server with one HTTP request, and
 * onPostExecute picks the next step. With a network and a 200 reply it starts
 * HotspotDetailsLoadTask, which hides the spinner when it ends; otherwise it hides the spinner
 * itself and shows a no-internet or server-failure alert.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HotspotConnectionCheckTask extends AsyncTask<Void, Integer, Void>
{

    final HotspotDetailsActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes those writes visible on
     * the UI thread.
     */
    boolean networkConnected;
    /**
     * Only meaningful when networkConnected is true; otherwise it keeps its default false and is
     * not read.
     */
    boolean serverReachable;
    /**
     * nanoTime stamps from onPreExecute and onPostExecute, used only for the logged duration.
     */
    long startTime;
    long endTime;

    public HotspotConnectionCheckTask(HotspotDetailsActivity hotspotdetailsactivity)
    {
        activity = hotspotdetailsactivity;
    }

    @Override
    protected Void doInBackground(Void avoid[])
    {
        ConnectivityManager connectivitymanager = (ConnectivityManager)activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
        if (networkinfo != null && networkinfo.isConnected())
        {
            networkConnected = true;
            HttpURLConnection httpurlconnection = null;
            try
            {
                URL url = new URL("http://travelguide.example/app/web/index.php");
                httpurlconnection = (HttpURLConnection)url.openConnection();
                // Connecting gives up after 2000 ms; the timeout lands in the IOException branch
                // and counts as unreachable.
                httpurlconnection.setConnectTimeout(2000);
                httpurlconnection.connect();
                // Any status other than 200, such as 204 or 404, counts as unreachable.
                if (httpurlconnection.getResponseCode() == 200)
                {
                    Log.wtf("Connection", "Success !");
                    serverReachable = true;
                } else
                {
                    Log.wtf("Connection", "Fail !");
                    serverReachable = false;
                }
            }
            catch (MalformedURLException malformedurlexception)
            {
                serverReachable = false;
                Log.wtf("Connection", "Fail !");
            }
            catch (IOException ioexception)
            {
                serverReachable = false;
                Log.wtf("Connection", "Fail !");
            }
            finally
            {
                if (httpurlconnection != null)
                {
                    // Runs on every path, including both exception branches.
                    httpurlconnection.disconnect();
                }
            }
        } else
        {
            networkConnected = false;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        endTime = System.nanoTime();
        // Converts nanoseconds to milliseconds: 250,000,000 ns elapsed prints "250.0 in check
        // url".
        double d = (double)(endTime - startTime) / 1000000D;
        System.out.println((new StringBuilder()).append(d).append(" in check url").toString());
        // A missing network is reported first; serverReachable is only checked once a network was
        // found.
        if (!networkConnected)
        {
            activity.hideLoading();
            AlertDialog alertdialog1 = (new android.app.AlertDialog.Builder(activity.context)).create();
            alertdialog1.setMessage(activity.getString(R.string.no_internet_connection_));
            alertdialog1.setButton(activity.getString(R.string.ok), new ConnectionErrorOkListener(this));
            alertdialog1.show();
        } else
        if (serverReachable)
        {
            (new HotspotDetailsLoadTask(activity)).execute(new Void[0]);
        } else
        {
            activity.hideLoading();
            AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
            alertdialog.setMessage(activity.getString(R.string.server_connection_fail));
            alertdialog.setButton(activity.getString(R.string.ok), new ServerErrorOkListener(this));
            alertdialog.show();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        startTime = System.nanoTime();
        activity.showLoading();
    }
}
